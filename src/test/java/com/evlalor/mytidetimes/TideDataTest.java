/*
 * Covers the tide data path. Visited locations are fetched into per-location cache files, and the
 * fetched JSON is parsed into date-ordered days of alternating tides. It also covers the half-day
 * alarm that reaches BackgroundUpdateService, the bundled locations database with its replacement
 * from assets, and the favorites store with its one-time migration. Each test starts from the
 * context TideTestSupport.setUp prepares.
 */
package com.evlalor.mytidetimes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TideDataTest {

	private Context context;

	@Before
	public void setUp() throws Exception {
		context = TideTestSupport.setUp();
	}

	@Test
	public void visitedLocationsAreFetchedIntoTheCacheAndParsedIntoOrderedDays() throws Exception {
		FavoritesManager.addVisitWithID(context, "200");
		// The visit to 200 makes it one of the visited locations fetched into the cache as
		// 200.json, which readCache reads back.
		MainActivity.updateVisitedLocationsNoThread(context, true);

		JSONArray days = MainActivity.parseTideJSON(MainActivity.readCache(context, 200));
		assertEquals(7, days.length());
		// Parsed dates drop the zero padding of month and day, so each "-0" in the expected value
		// becomes "-".
		assertEquals(TideTestSupport.today(0).replace("-0", "-"), days.getJSONObject(0).getString("date"));
		for (int d = 0; d < days.length(); d++) {
			JSONArray tides = days.getJSONObject(d).getJSONArray("tides");
			assertTrue(tides.length() >= 2);
			for (int i = 1; i < tides.length(); i++) {
				JSONObject previous = tides.getJSONObject(i - 1), tide = tides.getJSONObject(i);
				// Times are zero-padded HH:mm, so comparing them as strings orders them by time;
				// types must alternate high and low.
				assertTrue(previous.getString("time").compareTo(tide.getString("time")) < 0);
				assertFalse(previous.getString("type").equals(tide.getString("type")));
				Double.parseDouble(tide.getString("level"));
			}
		}
	}

	@Test
	public void parseTideJSONSortsDaysAndTidesAndNormalisesFields() throws Exception {
		String json = "{\"extremes\":[{\"time\":\"2027-01-10T18:05\",\"type\":\"High\",\"height\":4.26},"
				+ "{\"time\":\"2027-01-09T23:40\",\"type\":\"Low\",\"height\":-0.04},"
				+ "{\"time\":\"2027-01-10T06:12\",\"type\":\"Low\",\"height\":0.55}]}";
		// Worked through: the three extremes come out as two days in date order, with times cut to
		// HH:mm and sorted and types lower-cased. Heights are rounded to one decimal: -0.04 to
		// "0.0", 0.55 to "0.6" and 4.26 to "4.3".
		assertEquals("[{\"date\":\"2027-1-9\",\"tides\":[{\"time\":\"23:40\",\"type\":\"low\",\"level\":\"0.0\"}]},"
				+ "{\"date\":\"2027-1-10\",\"tides\":[{\"time\":\"06:12\",\"type\":\"low\",\"level\":\"0.6\"},"
				+ "{\"time\":\"18:05\",\"type\":\"high\",\"level\":\"4.3\"}]}]", MainActivity.parseTideJSON(json).toString());
		// 12-hour times drop the leading zero, and hour 00 becomes 12 AM.
		assertEquals("6:05 PM", MainActivity.changeTimeFrom24HourTo12Hour("18:05"));
		assertEquals("12:30 AM", MainActivity.changeTimeFrom24HourTo12Hour("00:30"));
	}

	@Test
	public void theRecurringAlarmReachesTheServiceWhichRefreshesAndBooksTheNextRun() throws Exception {
		FavoritesManager.addVisitWithID(context, "190");
		MainActivity.setRecurringAlarm(context);
		assertTrue(MainActivity.alarmSet);

		ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_HALF_DAY, alarm.getIntervalMs());
		// Firing the alarm's PendingIntent starts BackgroundUpdateService with the intent checked
		// next.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf((Application) context).getNextStartedService();
		assertEquals(BackgroundUpdateService.class.getName(), started.getComponent().getClassName());

		// Captured before the service runs, so the next trigger should be half a day later within
		// a minute's tolerance.
		long now = System.currentTimeMillis();
		// onHandleIntent is called directly on the built service; it writes 190.json for the
		// visited location and books the next run itself.
		Robolectric.buildService(BackgroundUpdateService.class, started).create().get().onHandleIntent(started);
		assertTrue(new File(context.getCacheDir(), "190.json").exists());
		ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
		assertTrue(next.isAllowWhileIdle());
		assertEquals(now + AlarmManager.INTERVAL_HALF_DAY, next.getTriggerAtMs(), 60000);
	}

	@Test
	public void databaseFavoritesAndEuropeCalls() {
		DatabaseHelper db = DatabaseHelper.getInstance(context);
		TideLocation dublin = db.getLocation(160);
		assertEquals("Dublin, Dublin Bay", dublin.getName());
		assertEquals(53.3456, dublin.getLatitude(), 1e-6);
		// An unknown id yields a location object with a null name rather than null.
		assertNull(db.getLocation(999).getName());
		assertEquals(4, db.getLocationArray("SELECT * FROM locations WHERE country = 'Ireland';").size());
		assertEquals(13, db.getLocationsSize());
		// The boolean picks the lookup: false matches the country code, true the country name; an
		// unknown name gives null.
		assertEquals("Ireland", db.getCountryBoundary("IE", false).getCountryName());
		assertEquals("FR", db.getCountryBoundary("France", true).getCountryCode());
		assertNull(db.getCountryBoundary("Atlantis", true));

		FavoritesManager.addVisitWithID(context, "160");
		FavoritesManager.addVisitWithID(context, "160");
		// Each visit adds one, so two visits to 160 give 2.
		assertEquals(2, FavoritesManager.favorites(context).get(0).getVisits());
		FavoritesManager.addManualFavoriteWithID(context, "161");
		FavoritesManager.addManualFavoriteWithID(context, "161");
		// A manual favorite added twice is listed once.
		assertEquals(1, FavoritesManager.manualFavorites(context).size());
		FavoritesManager.removeManualFavoriteWithID(context, "161");
		assertFalse(FavoritesManager.isManualFavorite(context, "161"));

		EuropeDialogManager.check(context);
		assertTrue(context.getSharedPreferences("Europe", Context.MODE_PRIVATE).getBoolean("HasShownEurope", false));
	}

	@Test
	public void theOldFavoritesMapIsMigratedOnceIntoTheList() {
		// The old store is a JSON map from tide id to visit count under the Favorites key.
		context.getSharedPreferences("Favorites", Context.MODE_PRIVATE).edit().putString("Favorites", "{\"160\":3}").commit();
		ArrayList<Favorite> migrated = FavoritesManager.favorites(context);
		assertEquals("160", migrated.get(0).getTideID());
		assertEquals(3, migrated.get(0).getVisits());
		assertEquals(0, migrated.get(0).getLastVisit());
		// HAS_MIGRATED stops a second migration, so the next visit raises 3 to 4 instead of the
		// count being reset by a rerun of the map.
		assertTrue(context.getSharedPreferences("Favorites", Context.MODE_PRIVATE).getBoolean("HAS_MIGRATED", false));
		FavoritesManager.addVisitWithID(context, "160");
		assertEquals(4, FavoritesManager.favorites(context).get(0).getVisits());
	}

	@Test
	public void anInvalidDatabaseIsReplacedByTheAssetCopy() throws Exception {
		File file = context.getDatabasePath("locations.db");
		FileOutputStream out = new FileOutputStream(file);
		// Plain text in place of locations.db fails isValidDatabase, which the asset copy then
		// fixes.
		out.write("not a database".getBytes());
		out.close();
		assertFalse(DatabaseHelper.isValidDatabase(context));
		assertTrue(DatabaseHelper.copyDatabaseFromAssets(context));
		assertTrue(DatabaseHelper.isValidDatabase(file.getPath()));
		assertEquals(12288, file.length());
		assertEquals(13, DatabaseHelper.getInstance(context).getLocationsSize());
	}

	@Test
	public void anOlderDatabaseVersionIsReplacedByTheAssetCopyWhenOpened() throws Exception {
		File file = context.getDatabasePath("locations.db");
		SQLiteDatabase.deleteDatabase(file);
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
		old.execSQL("CREATE TABLE places (id INTEGER, name TEXT);");
		old.execSQL("CREATE TABLE locations (id INTEGER, name TEXT);");
		old.execSQL("INSERT INTO locations VALUES (160, 'Dublin');");
		// Version 3 with a different schema; getInstance must replace it with the asset copy on
		// open, shown by Dublin's full name, all 13 rows and a working country boundary lookup.
		old.setVersion(3);
		old.close();
		DatabaseHelper db = DatabaseHelper.getInstance(context);
		assertEquals("Dublin, Dublin Bay", db.getLocation(160).getName());
		assertEquals(13, db.getLocationsSize());
		assertEquals("Ireland", DatabaseHelper.getInstance(context).getCountryBoundary("IE", false).getCountryName());
	}
}
