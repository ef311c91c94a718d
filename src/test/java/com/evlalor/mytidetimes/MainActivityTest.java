/*
 * Exercises MainActivity in Robolectric on the context TideTestSupport prepares. It covers first
 * start with the bundled locations database, opening a location with its seven-day tide table,
 * marking favorites and refreshing the cache, widget configuration and the settings screen.
 * Asynchronous loads are awaited with TideTestSupport.waitFor on the tide list's row count or on
 * widget text.
 */
package com.evlalor.mytidetimes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.evlalor.mytidetimes.widgets.MainWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private Context context;

	@Before
	public void setUp() throws Exception {
		context = TideTestSupport.setUp();
	}

	/**
	 * Row count of the tide table, zero until the opened location's tides have loaded.
	 */
	private static int tideRows(Activity activity) {
		return ((ListView) activity.findViewById(R.id.tideList)).getAdapter().getCount();
	}

	@Test
	public void startPutsTheDatabaseInPlaceListsLocationsAndOpensOneWithItsTideTable() throws Exception {
		// Removing the database forces the activity to put it in place again on start, which
		// isValidDatabase then confirms.
		context.getDatabasePath("locations.db").delete();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(DatabaseHelper.isValidDatabase(context));
		assertTrue(context.getSharedPreferences("Europe", Context.MODE_PRIVATE).getBoolean("HasShownEurope", false));

		ListView list = activity.findViewById(R.id.locationList);
		assertEquals(13, list.getAdapter().getCount());
		assertEquals("Aberdeen, Aberdeenshire", list.getAdapter().getItem(0));
		// Clicking row 0 opens Aberdeen and records a visit, which makes its id 172 the first
		// favorite.
		list.performItemClick(null, 0, 0);

		assertEquals("Aberdeen, Aberdeenshire", ((TextView) activity.findViewById(R.id.locationName)).getText().toString());
		assertEquals("172", FavoritesManager.favorites(context).get(0).getTideID());
		TideTestSupport.waitFor(() -> tideRows(activity) > 0);
		assertEquals(7, tideRows(activity));
		TideTimesAdapter table = (TideTimesAdapter) ((ListView) activity.findViewById(R.id.tideList)).getAdapter();
		// A day's text starts like "High  06:12  0.6m": type, two spaces, 24-hour time, two
		// spaces, a signed height with one decimal; (?s) lets the rest span lines.
		assertTrue(table.formatDay(table.getItem(0)).matches("(?s)(High|Low)  \\d\\d:\\d\\d  -?\\d+\\.\\dm.*"));
	}

	@Test
	public void marksAndUnmarksTheOpenLocationAndRefreshesOnlyVisitedAndMarkedOnes() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		((ListView) activity.findViewById(R.id.locationList)).performItemClick(null, 4, 4); // Cobh
		CheckBox favorite = activity.findViewById(R.id.favorite);
		assertFalse(favorite.isChecked());
		// Each click flips the manual-favorite state of Cobh, id 161.
		favorite.performClick();
		assertTrue(FavoritesManager.isManualFavorite(context, "161"));
		favorite.performClick();
		assertFalse(FavoritesManager.isManualFavorite(context, "161"));

		FavoritesManager.addManualFavoriteWithID(context, "200");
		// Waits for the tide load started by the click to finish, so it cannot write a cache file
		// after the cache is cleared below.
		TideTestSupport.waitFor(() -> tideRows(activity) > 0);
		for (File f : context.getCacheDir().listFiles())
			f.delete();
		MainActivity.updateVisitedLocationsNoThread(context, false);
		String[] cached = context.getCacheDir().list();
		Arrays.sort(cached);
		// Of the 13 locations only 161, visited by the click, and 200, marked by hand, are
		// refreshed into the cache.
		assertEquals("[161.json, 200.json]", Arrays.toString(cached));
	}

	@Test
	public void aNewWidgetPicksItsLocation() throws Exception {
		int widgetId = shadowOf(AppWidgetManager.getInstance(context)).createWidget(MainWidget.class, R.layout.widget_main_medium);
		// Starting with ACTION_APPWIDGET_CONFIGURE and the widget id puts the activity in pick
		// mode: the click stores the chosen location under widget-id-<id> and finishes with
		// RESULT_OK.
		Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, configure).setup().get();
		((ListView) activity.findViewById(R.id.locationList)).performItemClick(null, 5, 5); // Dublin

		assertEquals(160, PreferenceManager.getDefaultSharedPreferences(context).getInt("widget-id-" + widgetId, 0));
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(widgetId, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
		// The widget's text is filled asynchronously; the subtitle only contains "Tide" once the
		// update has run.
		TideTestSupport.waitFor(() -> ((TextView) widgets.getViewFor(widgetId).findViewById(R.id.moonSubtitle)).getText()
				.toString().contains("Tide"));
		View widget = widgets.getViewFor(widgetId);
		assertEquals("Dublin", ((TextView) widget.findViewById(R.id.moonTitle)).getText().toString());
		assertTrue(((TextView) widget.findViewById(R.id.moonSubtitle)).getText().toString()
				.matches("(Low|High) Tide  - \\d\\d:\\d\\d \\(.*m\\)"));
	}

	@Test
	public void settingsOpenFromTheMenuWithBothUnitChoices() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A bare RoboMenuItem is enough to make the activity start SettingsActivity.
		activity.onOptionsItemSelected(new RoboMenuItem());
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());

		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
		ListPreference heights = (ListPreference) settings.findPreference("tide_heights_system");
		ListPreference times = (ListPreference) settings.findPreference("tide_times");
		assertEquals("[meters, feet]", Arrays.toString(heights.getEntryValues()));
		assertEquals("[24hr, 12hr]", Arrays.toString(times.getEntryValues()));
		// Setting a value on the preference writes it straight into the default shared
		// preferences.
		heights.setValue("feet");
		assertEquals("feet", PreferenceManager.getDefaultSharedPreferences(context).getString("tide_heights_system", ""));
	}
}
