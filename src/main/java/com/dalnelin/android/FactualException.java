package com.dalnelin.android;

/**
 * Thrown when the SDK cannot be set up, such as for an API key of the wrong form.
 */
public class FactualException extends Exception {

    public FactualException(String message) {
        super(message);
    }
}
