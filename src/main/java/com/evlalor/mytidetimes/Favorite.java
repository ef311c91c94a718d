/*
 * One location's entry as FavoritesManager stores it in JSON: an ID, a visit count, and the last
 * visit time in epoch seconds, which is 0 for migrated entries.
 */
package com.evlalor.mytidetimes;

public class Favorite {

	private String tideID = "";
	private int visits = 0;
	private long lastVisit = 0;

	public String getTideID() {
		return tideID;
	}

	public void setTideID(String tideID) {
		this.tideID = tideID;
	}

	public int getVisits() {
		return visits;
	}

	public void setVisits(int visits) {
		this.visits = visits;
	}

	public long getLastVisit() {
		return lastVisit;
	}

	public void setLastVisit(long lastVisit) {
		this.lastVisit = lastVisit;
	}

}
