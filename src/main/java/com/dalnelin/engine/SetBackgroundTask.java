/*
 * Handler task that applies the background-enabled flag to the shared static engine.
 */
package com.dalnelin.engine;

final class SetBackgroundTask implements Runnable {
    final boolean enabled;

    SetBackgroundTask(boolean enableBackground) {
        enabled = enableBackground;
    }

    @Override
    public void run() {
        FactualEngineService.engine.setBackgroundEnabled(enabled);
    }
}
