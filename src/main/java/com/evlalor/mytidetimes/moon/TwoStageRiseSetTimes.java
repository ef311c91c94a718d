/*
 * Groups two RiseSetTimes values, one for the morning and one for the evening, as MoonPhase uses
 * for its blue hour; both stay null after the empty constructor until set.
 */
package com.evlalor.mytidetimes.moon;

public class TwoStageRiseSetTimes {

    private RiseSetTimes morningTimes;
    private RiseSetTimes eveningTimes;

    public TwoStageRiseSetTimes(){}

    public RiseSetTimes getMorningTimes() {
        return morningTimes;
    }

    public void setMorningTimes(RiseSetTimes morningTimes) {
        this.morningTimes = morningTimes;
    }

    public RiseSetTimes getEveningTimes() {
        return eveningTimes;
    }

    public void setEveningTimes(RiseSetTimes eveningTimes) {
        this.eveningTimes = eveningTimes;
    }
}
