/*
 * Stores two lists of Favorite records as Gson JSON strings in the "Favorites" preferences file.
 * Visit-counted entries go under Favorites and user-picked ones under FavoritesManual. Every call
 * reads and parses the whole list, changes it in memory and writes the whole list back with apply.
 * No list is cached between calls. Reading the visit list also runs a one-time migration from an
 * older format, tracked by HAS_MIGRATED.
 */
package com.evlalor.mytidetimes;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FavoritesManager {

	private static String favoritesKey = "Favorites";
	private static String manualFavoritesKey = "FavoritesManual";
	private static String migratedKey = "HAS_MIGRATED";

	/**
	 * Returns the visit list, or an empty list when nothing is stored. While HAS_MIGRATED is
	 * unset, the string is parsed as the old map of ID to visit count. Each entry becomes a
	 * Favorite with lastVisit 0, and the result is saved back in list form. An empty store just
	 * sets the flag.
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList<Favorite> favorites(Context context) {

		ArrayList<Favorite> favorites = new ArrayList<Favorite>();

		SharedPreferences sp = context.getSharedPreferences(favoritesKey, Context.MODE_PRIVATE);
		String favoritesString = sp.getString(favoritesKey, "");

		if (!favoritesString.equals("")) {

			if (!sp.getBoolean(migratedKey, false)) {
				// Migrate the old map of ID to visit count into a list of favorites
				Type typeOfHashMap = new TypeToken<HashMap<String, Integer>>() {
				}.getType();

				HashMap<String, Integer> oldFavorites = new Gson().fromJson(favoritesString, typeOfHashMap);

				for (Map.Entry<String, Integer> favoriteHm : oldFavorites.entrySet()) {

					Favorite favorite = new Favorite();
					favorite.setTideID(favoriteHm.getKey());
					favorite.setVisits(favoriteHm.getValue());
					favorite.setLastVisit(0);
					favorites.add(favorite);
				}

				String jsonFavorites = new Gson().toJson(favorites, new TypeToken<ArrayList<Favorite>>() {
				}.getType());

				SharedPreferences.Editor spe = sp.edit();
				spe.putString(favoritesKey, jsonFavorites);
				spe.apply();

				// commit writes the flag synchronously, after the converted list was queued with
				// apply to the same file.
				sp.edit().putBoolean(migratedKey, true).commit();

			} else {
				Type typeOfArrayList = new TypeToken<ArrayList<Favorite>>() {
				}.getType();
				favorites = new Gson().fromJson(favoritesString, typeOfArrayList);
			}

		} else {
			sp.edit().putBoolean(migratedKey, true).commit();

		}
		return favorites;
	}

	/**
	 * Reads the manual list from the FavoritesManual key of the same preferences file. An absent
	 * or empty string gives an empty list, and no migration step runs.
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList<Favorite> manualFavorites(Context context) {

		ArrayList<Favorite> favorites = new ArrayList<Favorite>();

		SharedPreferences sp = context.getSharedPreferences(favoritesKey, Context.MODE_PRIVATE);
		String favoritesString = sp.getString(manualFavoritesKey, "");

		if (!favoritesString.equals("")) {
			Type typeOfArrayList = new TypeToken<ArrayList<Favorite>>() {
			}.getType();
			favorites = new Gson().fromJson(favoritesString, typeOfArrayList);

		}

		return favorites;
	}

	/**
	 * Updates the matching entry by adding one visit and setting the time in epoch seconds. If
	 * there is no match, it appends a new entry with one visit. With duplicate IDs, the last match
	 * is the one updated. Because it reads through favorites, it also triggers any pending
	 * migration.
	 */
	public static void addVisitWithID(Context context, String id) {

		ArrayList<Favorite> favorites = favorites(context);

		int index = -1;
		int i = 0;
		for (Favorite f : favorites) {

			if (f.getTideID().equals(id)) {
				index = i;
			}

			i++;
		}

		if (index > -1) {
			
			Favorite f = favorites.get(index);
			f.setLastVisit(System.currentTimeMillis() / 1000L);
			f.setVisits(f.getVisits() + 1);
			favorites.set(index, f);
		} else {

			// Doesn't exist therefore simply add to list
			Favorite f = new Favorite();
			f.setTideID(id);
			f.setVisits(1);
			f.setLastVisit(System.currentTimeMillis() / 1000L);
			favorites.add(f);

		}

		String jsonFavorites = new Gson().toJson(favorites, new TypeToken<ArrayList<Favorite>>() {
		}.getType());
		SharedPreferences sp = context.getSharedPreferences(favoritesKey, Context.MODE_PRIVATE);
		SharedPreferences.Editor spe = sp.edit();
		spe.putString(favoritesKey, jsonFavorites);
		spe.apply();

	}

	/**
	 * Adds the ID only once. If an entry already exists, the method returns without writing, so
	 * that entry's visit count and time stay unchanged.
	 */
	public static void addManualFavoriteWithID(Context context, String id) {
		ArrayList<Favorite> favorites = manualFavorites(context);

		int index = -1;
		int i = 0;
		for (Favorite f : favorites) {

			if (f.getTideID().equals(id)) {
				index = i;
			}

			i++;
		}

		if (index == -1) {
			// Doesn't exist therefore simply add to list
			Favorite f = new Favorite();
			f.setTideID(id);
			f.setVisits(1);
			f.setLastVisit(System.currentTimeMillis() / 1000L);
			favorites.add(f);

		} else {
			return;
		}

		String jsonFavorites = new Gson().toJson(favorites, new TypeToken<ArrayList<Favorite>>() {
		}.getType());
		SharedPreferences sp = context.getSharedPreferences(favoritesKey, Context.MODE_PRIVATE);
		SharedPreferences.Editor spe = sp.edit();
		spe.putString(manualFavoritesKey, jsonFavorites);
		spe.apply();
	}

	/**
	 * Removes the last entry with this ID and writes only when one was found. Any earlier
	 * duplicates stay in the list.
	 */
	public static void removeManualFavoriteWithID(Context context, String id) {
		ArrayList<Favorite> favorites = manualFavorites(context);
		int index = -1;

		int i = 0;
		for (Favorite f : favorites) {

			if (f.getTideID().equals(id)) {
				index = i;
			}

			i++;
		}

		if (index > -1) {
			// Remove from the list
			favorites.remove(index);
			String jsonFavorites = new Gson().toJson(favorites, new TypeToken<ArrayList<Favorite>>() {
			}.getType());
			SharedPreferences sp = context.getSharedPreferences(favoritesKey, Context.MODE_PRIVATE);
			SharedPreferences.Editor spe = sp.edit();
			spe.putString(manualFavoritesKey, jsonFavorites);
			spe.apply();
		}

	}

	/**
	 * Returns true when any manual entry has this ID. The stored list is read and parsed again on
	 * every call.
	 */
	public static boolean isManualFavorite(Context context, String id) {
		int index = -1;

		int i = 0;
		ArrayList<Favorite> favorites = manualFavorites(context);
		for (Favorite f : favorites) {

			if (f.getTideID().equals(id)) {
				index = i;
			}
			i++;
		}

		return index > -1;

	}
}
