/*
 * Mutable holder pairing a date with a moon phase label and a numeric phase value; nothing here
 * computes or checks them, so callers must set consistent values.
 */
package com.evlalor.mytidetimes.moon;

import java.util.Date;

public class MoonEvent {
    /**
     * Stays null, like event, until its setter runs; phaseValue defaults to 0.0.
     */
    private Date date;
    private MoonPhaseLabel event;
    private double phaseValue;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public MoonPhaseLabel getEvent() {
        return event;
    }

    public void setEvent(MoonPhaseLabel event) {
        this.event = event;
    }

    public double getPhaseValue() {
        return phaseValue;
    }

    public void setPhaseValue(double phaseValue) {
        this.phaseValue = phaseValue;
    }

    /**
     * Four quarter phases, four in-between phases, and NONE.
     */
    public enum MoonPhaseLabel {
        FULL, NEW, FIRST_QUARTER, LAST_QUARTER, WAXING_CRESCENT, WAXING_GIBBOUS, WANING_CRESCENT, WANING_GIBBOUS, NONE
    }
}
