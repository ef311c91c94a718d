/*
 * Holder for three doubles, ra, dec and dist, created empty by the no-argument constructor so each
 * reads 0.0 until its setter runs; no computation happens here.
 */
package com.evlalor.mytidetimes.moon;

public class SolarCoord {

    private double ra;
    private double dec;
    private double dist;

    public SolarCoord(){}

    public double getRa() {
        return ra;
    }

    public void setRa(double ra) {
        this.ra = ra;
    }

    public double getDec() {
        return dec;
    }

    public void setDec(double dec) {
        this.dec = dec;
    }

    public double getDist() {
        return dist;
    }

    public void setDist(double dist) {
        this.dist = dist;
    }
}
