/*
 * Plain holder for a moon position given as three doubles (azimuth, altitude and distance), each
 * 0.0 until set; nothing here converts them, so their units are whatever the filling code uses.
 */
package com.evlalor.mytidetimes.moon;

public class MoonPosition {
    private double azimuth;
    private double altitude;
    private double distance;

    public double getAzimuth() {
        return azimuth;
    }

    public void setAzimuth(double azimuth) {
        this.azimuth = azimuth;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
