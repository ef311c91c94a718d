package com.dalnelin.engine;

/**
 * Forwards a foreground transition to the static engine on the handler thread.
 */
class ForegroundTask implements Runnable {
    final FactualEngineService service;
    ForegroundTask(FactualEngineService service) {
        this.service = service;
    }
    @Override
    public void run() {
        FactualEngineService.engine.notifyForeground();
    }
}
