/*
 * Drives the home-screen tide widget providers under Robolectric and checks the text and arrow
 * images they put in their views. Each test places a widget through ShadowAppWidgetManager, ties
 * it to location 160 by a preference, writes that location's server response into the cache, and
 * calls the provider's onUpdate, then reads the inflated views back. TideTestSupport.setUp must
 * run first: it sets the default time zone so local time sits near noon, which decides which of
 * the given tides count as passed.
 */
package com.evlalor.mytidetimes.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlalor.mytidetimes.R;
import com.evlalor.mytidetimes.TideTestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

	private Context context;
	private AppWidgetManager manager;
	private ShadowAppWidgetManager widgets;

	@Before
	public void setUp() throws Exception {
		context = TideTestSupport.setUp();
		manager = AppWidgetManager.getInstance(context);
		widgets = shadowOf(manager);
	}

	/** Places a widget for Dublin (160) with the given cached server response. */
	private int place(Class<? extends MainWidget> kind, String response) throws Exception {
		int id = widgets.createWidget(kind, R.layout.widget_main_medium);
		// The key is "widget-id-" plus the widget id, and the value 160 is the location id;
		// writeCache stores the response as 160.json under the same id, so the widget finds it.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("widget-id-" + id, 160).commit();
		if (response != null)
			TideTestSupport.writeCache(context, 160, response);
		// onUpdate is called only after the preference and cache file are written, so the provider
		// renders from them.
		widgets.getAppWidgetProviderFor(id).onUpdate(context, manager, new int[] { id });
		return id;
	}

	/** Adds tomorrow's first tide, a low at 02:00, to a response of today. */
	private static String twoDays(String today) {
		String tomorrow = TideTestSupport.response(TideTestSupport.today(1), "02:00 Low 0.6");
		// Joins two responses into one extremes array: replacing "]}" turns today's closing into a
		// comma, and tomorrow's text after its first '[' supplies its object and the closing "]}".
		// For example {"extremes":[A]} and {"extremes":[B]} give {"extremes":[A,B]}.
		return today.replace("]}", ",") + tomorrow.substring(tomorrow.indexOf('[') + 1);
	}

	private String text(int widgetId, int viewId) {
		return ((TextView) widgets.getViewFor(widgetId).findViewById(viewId)).getText().toString();
	}

	private int arrow(int widgetId, int viewId) {
		// Gives the drawable resource id the ImageView's image was made from, so tests compare it
		// with R.drawable ids.
		return shadowOf(((ImageView) widgets.getViewFor(widgetId).findViewById(viewId)).getDrawable()).getCreatedFromResId();
	}

	private void resize(int id, int width) {
		Bundle options = new Bundle();
		options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, width);
		options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 60);
		manager.updateAppWidgetOptions(id, options);
		// The same bundle goes straight to the provider's onAppWidgetOptionsChanged, so the test
		// does not rely on the manager passing options on.
		widgets.getAppWidgetProviderFor(id).onAppWidgetOptionsChanged(context, manager, id, options);
	}

	@Test
	public void nextTideWidgetShowsNameArrowAndNextTideAndResizes() throws Exception {
		// With local time near noon, 06:00 has passed, so the next tide is the 18:00 low: the
		// subtitle shows it and the main arrow points down.
		int id = place(MainWidget.class, TideTestSupport.response(TideTestSupport.today(0),
				"06:00 High 4.0", "18:00 Low 0.8", "23:30 High 4.1"));
		assertEquals("Dublin", text(id, R.id.moonTitle));
		assertEquals("Low Tide  - 18:00 (0.8m)", text(id, R.id.moonSubtitle));
		assertEquals(R.drawable.ic_trending_down_white_48dp, arrow(id, R.id.imageView));

		// At 110 dp getCellsForSize gives one cell, and the test expects the title to hold just
		// the next tide's time and the subtitle view to be gone.
		resize(id, 110);
		assertEquals("18:00", text(id, R.id.moonTitle));
		assertNull(widgets.getViewFor(id).findViewById(R.id.moonSubtitle));
		resize(id, 320);
		assertEquals("Dublin", text(id, R.id.moonTitle));
		// At 320 dp, four cells, the title is the name again at 20 sp, checked in pixels through
		// scaledDensity.
		assertEquals(20 * context.getResources().getDisplayMetrics().scaledDensity,
				((TextView) widgets.getViewFor(id).findViewById(R.id.moonTitle)).getTextSize(), 0.01);
	}

	@Test
	public void todaysTableWidgetShowsUpToFourOfTodaysTides() throws Exception {
		// Only three tides, so the test expects them in rows one to three, the passed 00:30 low
		// included, with the fourth row empty.
		int id = place(FullWidget.class, TideTestSupport.response(TideTestSupport.today(0),
				"00:30 Low 0.5", "06:40 High 4.0", "18:00 Low 0.8") + "");
		assertEquals("Dublin", text(id, R.id.moonTitle));
		assertEquals("Today's Table", text(id, R.id.moonSubtitle));
		assertEquals("Low", text(id, R.id.tide1Type));
		assertEquals("00:30\n0.5m", text(id, R.id.tide1Subtitle));
		assertEquals("High", text(id, R.id.tide2Type));
		assertEquals(R.drawable.ic_trending_up_white_48dp, arrow(id, R.id.tide2Image));
		assertEquals("18:00\n0.8m", text(id, R.id.tide3Subtitle));
		assertEquals("", text(id, R.id.tide4Subtitle));
		assertEquals(R.drawable.ic_trending_down_white_48dp, arrow(id, R.id.imageView));
	}

	@Test
	public void whenTodaysTidesHavePassedTheNextOneIsTomorrowsFirst() throws Exception {
		// Both of today's tides lie before noon, so the next tide comes from tomorrow's data added
		// by twoDays.
		int id = place(MainWidget.class, twoDays(TideTestSupport.response(TideTestSupport.today(0), "01:00 Low 0.5",
				"07:00 High 4.0")));
		assertEquals("Low Tide  - 02:00 (0.6m)", text(id, R.id.moonSubtitle));
	}

	@Test
	public void todaysTableShowsAFourRowWindowFromTheNextTide() throws Exception {
		// At noon 10:00 has passed, so the window starts at 13:00, the next tide, and runs four
		// rows to 16:00; whole-number heights show as 2.0m and 5.0m.
		int id = place(FullWidget.class, TideTestSupport.response(TideTestSupport.today(0), "10:00 Low 1", "13:00 High 2",
				"14:00 Low 3", "15:00 High 4", "16:00 Low 5", "17:00 High 6", "18:00 Low 7", "19:00 High 8"));
		assertEquals("13:00\n2.0m", text(id, R.id.tide1Subtitle));
		assertEquals("16:00\n5.0m", text(id, R.id.tide4Subtitle));

		// all passed, tomorrow known: the window keeps the last four rows of today
		id = place(FullWidget.class, twoDays(TideTestSupport.response(TideTestSupport.today(0), "01:00 Low 1",
				"02:00 High 2", "03:00 Low 3", "04:00 High 4", "05:00 Low 5", "06:00 High 6")));
		// All six tides have passed, so the rows are the last four of today, 03:00 to 06:00, and
		// tomorrow's 02:00 low stays out of the table.
		assertEquals("03:00\n3.0m", text(id, R.id.tide1Subtitle));
		assertEquals("06:00\n6.0m", text(id, R.id.tide4Subtitle));
	}

	@Test
	public void aLocationWithoutCachedTidesShowsADash() throws Exception {
		// With null no cache file is written, so the subtitle falls back to a dash while the name
		// still shows.
		int id = place(MainWidget.class, null);
		assertEquals("Dublin", text(id, R.id.moonTitle));
		assertEquals("-", text(id, R.id.moonSubtitle));
	}

	@Test
	public void cellsForSize() {
		// Up to 110 dp is one cell, 111 already two, 250 three and 320 four.
		assertEquals(1, MainWidget.getCellsForSize(60));
		assertEquals(1, MainWidget.getCellsForSize(110));
		assertEquals(2, MainWidget.getCellsForSize(111));
		assertEquals(3, MainWidget.getCellsForSize(250));
		assertEquals(4, MainWidget.getCellsForSize(320));
	}

	@Test
	public void tidesAndHeightsAreFormattedInBothUnits() throws Exception {
		MainWidget widget = new MainWidget();
		// This tide object uses "level" and a bare "18:05" time, unlike the server's "height" and
		// date-time.
		JSONObject tide = new JSONObject("{\"time\":\"18:05\",\"type\":\"high\",\"level\":\"1.5\"}");
		widget.loadSettings(context);
		assertEquals("1.5m", widget.formatHeight(context, 1.5));
		assertEquals("High Tide  - 18:05 (1.5m)", widget.formatTides(context, tide));

		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("tide_heights_system", "feet").putString("tide_times", "12hr").commit();
		widget.loadSettings(context);
		// loadSettings runs again after the preferences change; 1.5 m times 3.28084 is 4.92 ft,
		// shown as 4.9 ft, and the 12hr setting turns 18:05 into 6:05 PM.
		assertEquals("4.9 ft", widget.formatHeight(context, 1.5));
		assertEquals("High Tide  - 6:05 PM (4.9 ft)", widget.formatTides(context, tide));
	}
}
