/*
 * Deferred task that marks the detector as backgrounded and notifies its listeners, but only if
 * the app is still paused when the task runs.
 */
package com.dalnelin.engine;

class BackgroundCheckTask implements Runnable {

    final ForegroundDetector detector;

    BackgroundCheckTask(ForegroundDetector detector) {
        this.detector = detector;
    }

    @Override
    public void run() {
        // If a resume came in meanwhile, `paused` is false and nothing happens. An exception from
        // one listener is logged and the remaining listeners are still called.
        if (detector.inForeground && detector.paused) {
            detector.inForeground = false;

            for (ForegroundListener listener : detector.listeners) {
                try {
                    listener.onBecameBackground();
                } catch (Exception e) {
                    Logger.logError(ForegroundDetector.TAG, "Listener threw an exception in onBecameBackground: " + e.toString());
                }
            }
        }
    }
}
