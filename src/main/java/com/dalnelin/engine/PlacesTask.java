/*
 * Runs a place-candidate request on the service handler thread and reports failures to reach the
 * engine to the listener.
 */
package com.dalnelin.engine;

import android.location.Location;

import com.dalnelin.FactualError;
import com.dalnelin.FactualException;
import com.dalnelin.engine.api.FactualPlacesListener;

import unnamed.ErrorCode;

final class PlacesTask implements Runnable {
    final FactualPlacesListener listener;
    final Location location;

    PlacesTask(FactualPlacesListener listener, Location location) {
        this.listener = listener;
        this.location = location;
    }

    @Override
    public void run() {
        try {
            // getRunningEngine may wait up to 60000 ms for the engine to reach STARTED before
            // throwing.
            FactualEngineService.getRunningEngine().genPlaceCandidates(listener, location);
        } catch (FactualException e) {
            // With a null listener the error is dropped.
            if (listener != null) {
                listener.onError(new FactualError(e.getMessage(), ErrorCode.PLACE_ATTACH_ERROR.ordinal()));
            }
        }
    }
}
