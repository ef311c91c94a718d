/*
 * Mutable data holder that gathers one set of moon and sun results: phase label, visible
 * percentage, distance, age, altitude, sun and moon rise/set pairs, a golden-hour pair, a two-part
 * blue-hour value and a list of upcoming moon events. Each field is read and written only through
 * its own getter and setter, with no checks or computation. Numeric fields read 0.0 and object
 * fields read null until a producer sets them.
 */
package com.evlalor.mytidetimes.moon;

import java.util.ArrayList;

public class MoonPhase {
    private MoonEvent.MoonPhaseLabel phase;
    private double visiblePercentage;
    private RiseSetTimes sunRiseSet;
    private RiseSetTimes moonRiseSet;
    private double moonDistance;
    private double moonAge;
    private double altitude;

    /**
     * The getter hands back this same list object, so any change a caller makes to it shows up in
     * every later read of this MoonPhase.
     */
    private ArrayList<MoonEvent> futureEvents;
    private RiseSetTimes goldenHour;
    /**
     * Unlike goldenHour, this holds two rise/set pairs through TwoStageRiseSetTimes, one for the
     * morning and one for the evening.
     */
    private TwoStageRiseSetTimes blueHour;

    public MoonEvent.MoonPhaseLabel getPhase() {
        return phase;
    }

    public void setPhase(MoonEvent.MoonPhaseLabel phase) {
        this.phase = phase;
    }

    public double getVisiblePercentage() {
        return visiblePercentage;
    }

    public void setVisiblePercentage(double visiblePercentage) {
        this.visiblePercentage = visiblePercentage;
    }

    public RiseSetTimes getSunRiseSet() {
        return sunRiseSet;
    }

    public void setSunRiseSet(RiseSetTimes sunRiseSet) {
        this.sunRiseSet = sunRiseSet;
    }

    public RiseSetTimes getMoonRiseSet() {
        return moonRiseSet;
    }

    public void setMoonRiseSet(RiseSetTimes moonRiseSet) {
        this.moonRiseSet = moonRiseSet;
    }

    public double getMoonDistance() {
        return moonDistance;
    }

    public void setMoonDistance(double moonDistance) {
        this.moonDistance = moonDistance;
    }

    public double getMoonAge() {
        return moonAge;
    }

    public void setMoonAge(double moonAge) {
        this.moonAge = moonAge;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public ArrayList<MoonEvent> getFutureEvents() {
        return futureEvents;
    }

    public void setFutureEvents(ArrayList<MoonEvent> futureEvents) {
        this.futureEvents = futureEvents;
    }

    public RiseSetTimes getGoldenHour() {
        return goldenHour;
    }

    public void setGoldenHour(RiseSetTimes goldenHour) {
        this.goldenHour = goldenHour;
    }

    public TwoStageRiseSetTimes getBlueHour() {
        return blueHour;
    }

    public void setBlueHour(TwoStageRiseSetTimes blueHour) {
        this.blueHour = blueHour;
    }
}
