package com.dalnelin.engine;

/**
 * onBecameForeground runs inside the resume callback. onBecameBackground runs on the handler given
 * to init, after the delay.
 */
public interface ForegroundListener {
    /**
     * Notified the application's change from background to foreground
     */
    void onBecameForeground();

    /**
     * Notified the application's change from foreground to background
     */
    void onBecameBackground();
}
