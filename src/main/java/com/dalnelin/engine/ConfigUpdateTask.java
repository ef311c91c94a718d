/*
 * Handler task that asks the given engine for an on-demand config update.
 */
package com.dalnelin.engine;

final class ConfigUpdateTask implements Runnable {
    final NativeEngine engine;
    ConfigUpdateTask(NativeEngine engine) {
        this.engine = engine;
    }
    @Override
    public void run() {
        engine.requestConfigUpdate();
    }
}
