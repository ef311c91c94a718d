/*
 * Starts the shared engine on its own thread. It first sends the current foreground or background
 * status, then hooks up the activity receiver, applies the background flag from config, and calls
 * start with the configured key. Any exception goes to the pending listener as
 * ENGINE_START_FAILED. The final notifyAll runs on success and on failure, so callers parked in
 * waitForEngine are released either way.
 */
package com.dalnelin.engine;

import com.dalnelin.FactualError;

import unnamed.ErrorCode;

final class EngineStartTask implements Runnable {
    final Class receiver;
    EngineStartTask(Class receiver) {
        this.receiver = receiver;
    }
    @Override
    public void run() {
        try {
            if (ForegroundDetector.getInstance().isBackground()) {
                FactualEngineService.engine.notifyBackground();
            } else if (ForegroundDetector.getInstance().isForeground()) {
                FactualEngineService.engine.notifyForeground();
            }
            FactualEngineService.engine.registerActivityReceiver(receiver);
            FactualEngineService.engine.setBackgroundEnabled(FactualEngineService.apiConfig.isBackgroundEnabled());
            FactualEngineService.engine.start(FactualEngineService.apiConfig.getApiKey());
        } catch (Exception e) {
            // With no listener set, the start error is dropped.
            if (FactualEngineService.pendingListener != null) {
                FactualEngineService.pendingListener.onError(new FactualError(e.getMessage(), ErrorCode.ENGINE_START_FAILED.ordinal()));
            }
        }
        // Wake the threads waiting for the engine.
        synchronized (FactualEngineService.engine) {
            FactualEngineService.engine.notifyAll();
        }
    }
}
