/*
 * Handler task that asks the given engine to send telemetry now.
 */
package com.dalnelin.engine;

final class TelemetrySendTask implements Runnable {
    final NativeEngine engine;
    TelemetrySendTask(NativeEngine engine) {
        this.engine = engine;
    }
    @Override
    public void run() {
        engine.forceTelemetrySend();
    }
}
