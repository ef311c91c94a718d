/*
 * Plain holder for one location row, with a no-argument constructor and an unchecked getter and
 * setter per field, so a field never set keeps Java's default of zero or null.
 */
package com.evlalor.mytidetimes;

/**
 * Holder for one locations row, filled by DatabaseHelper.getLocationFromCursor; a location that
 * was not found keeps a null name.
 */
public class TideLocation {

	/**
	 * The id names the location's cache file "<id>.json" and is what MainActivity stores under
	 * "widget-id-<n>" for a widget.
	 */
	private int id;
	private String name;
	private String country;
	private String state;
	/**
	 * Latitude and longitude go unformatted into the lat and lon parameters of the tide query in
	 * MainActivity.fetchTides.
	 */
	private double latitude;
	private double longitude;
	private int keyPoint;

	public TideLocation() {

	}

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public int getKeyPoint() {
		return keyPoint;
	}
	public void setKeyPoint(int keyPoint) {
		this.keyPoint = keyPoint;
	}
}
