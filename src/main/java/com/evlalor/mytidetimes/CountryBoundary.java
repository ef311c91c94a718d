/*
 * Holds one row of the countryBoundaries table as filled by DatabaseHelper.getCountryBoundary: a
 * country code and name plus a latitude, longitude and float zoom. Fields start as null or zero,
 * and only columns present in the row are set.
 */
package com.evlalor.mytidetimes;

public class CountryBoundary {
	
	private String countryCode;
	private String countryName;
	private double androidLatitude;
	private double androidLongitude;
	private float androidZoom;
	
	public CountryBoundary() {
		
	}
	
	public String getCountryCode() {
		return countryCode;
	}
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
	public String getCountryName() {
		return countryName;
	}
	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
	public double getAndroidLatitude() {
		return androidLatitude;
	}
	public void setAndroidLatitude(double androidLatitude) {
		this.androidLatitude = androidLatitude;
	}
	public double getAndroidLongitude() {
		return androidLongitude;
	}
	public void setAndroidLongitude(double androidLongitude) {
		this.androidLongitude = androidLongitude;
	}
	public float getAndroidZoom() {
		return androidZoom;
	}
	public void setAndroidZoom(float androidZoom) {
		this.androidZoom = androidZoom;
	}

}
