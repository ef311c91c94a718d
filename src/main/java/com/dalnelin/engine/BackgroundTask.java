/*
 * Handler task that sends the shared static engine a background status event.
 */
package com.dalnelin.engine;

class BackgroundTask implements Runnable {
    final FactualEngineService service;
    BackgroundTask(FactualEngineService service) {
        this.service = service;
    }
    @Override
    public void run() {
        FactualEngineService.engine.notifyBackground();
    }
}
