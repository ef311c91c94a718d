/*
 * Pairs a rise Date with a set Date, both given at construction and replaceable through setters;
 * nulls are stored as given, and the getters return the stored Date objects themselves.
 */
package com.evlalor.mytidetimes.moon;

import java.util.Date;

public class RiseSetTimes {
    private Date riseTime;
    private Date setTime;

    public RiseSetTimes(Date riseTime, Date setTime){
        this.riseTime = riseTime;
        this.setTime = setTime;
    }

    public Date getRiseTime() {
        return riseTime;
    }

    public void setRiseTime(Date riseTime) {
        this.riseTime = riseTime;
    }

    public Date getSetTime() {
        return setTime;
    }

    public void setSetTime(Date setTime) {
        this.setTime = setTime;
    }
}
