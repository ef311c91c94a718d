package io.presage;

/**
 * @description Contains all the necessary methods implemented by the client in order to be notified
 * at any ad lifecycle time.
 */
public interface IADHandler {

    /**
     * Triggered when an interstitial ad is available.
     */
    void onAdAvailable();

    /**
     * Triggered when no interstitial ad is available.
     */
    void onAdNotAvailable();

    /**
     * Triggered when the interstitial ad failed to load.
     *
     * @param errorType The error type.
     */
    void onAdError(int errorType);

    /**
     * Triggered when the interstitial ad is loaded.
     */
    void onAdLoaded();

    /**
     * Triggered when the interstitial ad has been displayed on the screen.
     */
    void onAdDisplayed();

    /**
     * Triggered when the interstitial ad has been closed.
     */
    void onAdClosed();

}
