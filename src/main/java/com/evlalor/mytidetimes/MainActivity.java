package com.evlalor.mytidetimes;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.evlalor.mytidetimes.widgets.FullWidget;
import com.evlalor.mytidetimes.widgets.MainWidget;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * The start screen: lists the locations of the database, opens one to show its tide table, and
 * lets a new widget pick its location. It also owns the tide cache that the widgets read.
 */
public class MainActivity extends Activity {

	// Set once the recurring refresh is booked in this process.
	public static boolean alarmSet = false;

	private static final int TIDE_DAYS = 7;

	private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	private ArrayList<TideLocation> locations = new ArrayList<TideLocation>();
	private TideLocation openLocation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The database ships in the assets and is put in place on the first run.
		if (!DatabaseHelper.isValidDatabase(this)) {
			DatabaseHelper.copyDatabaseFromAssets(this);
		}
		EuropeDialogManager.check(this);
		if (!alarmSet)
			setRecurringAlarm(this);

		// Opened by the launcher of a new widget: the picked location becomes the widget's.
		appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
			setResult(RESULT_CANCELED);
		}
		showLocations();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The settings may have changed the units.
		if (openLocation != null)
			showTides(openLocation);
	}

	@Override
	public void onBackPressed() {
		if (openLocation != null) {
			showLocations();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(R.string.settings);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		startActivity(new Intent(this, SettingsActivity.class));
		return true;
	}

	private void showLocations() {
		openLocation = null;
		setContentView(R.layout.activity_main);
		locations = DatabaseHelper.getInstance(this).getLocationArray("SELECT * FROM locations ORDER BY name;");
		ArrayList<String> names = new ArrayList<String>();
		for (TideLocation loc : locations) {
			names.add(loc.getName());
		}
		ListView list = findViewById(R.id.locationList);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener((parent, view, position, id) -> {
			if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
				configureWidget(locations.get(position));
			} else {
				openLocation(locations.get(position));
			}
		});
	}

	private void openLocation(final TideLocation loc) {
		openLocation = loc;
		final String id = String.valueOf(loc.getId());
		FavoritesManager.addVisitWithID(this, id);

		setContentView(R.layout.activity_tides);
		((TextView) findViewById(R.id.locationName)).setText(loc.getName());
		CheckBox favorite = findViewById(R.id.favorite);
		favorite.setChecked(FavoritesManager.isManualFavorite(this, id));
		favorite.setOnCheckedChangeListener((button, checked) -> {
			if (checked) {
				FavoritesManager.addManualFavoriteWithID(this, id);
			} else {
				FavoritesManager.removeManualFavoriteWithID(this, id);
			}
		});
		showTides(loc);

		final Context context = getApplicationContext();
		new Thread(() -> {
			if (fetchTides(context, loc)) {
				runOnUiThread(() -> {
					if (openLocation == loc)
						showTides(loc);
				});
			}
		}).start();
	}

	private void showTides(TideLocation loc) {
		JSONArray days = new JSONArray();
		try {
			days = parseTideJSON(readCache(this, loc.getId()));
		} catch (Exception e) {
			// nothing cached yet
		}
		ListView list = findViewById(R.id.tideList);
		list.setAdapter(new TideTimesAdapter(this, days));
	}

	private void configureWidget(TideLocation loc) {
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("widget-id-" + appWidgetId, loc.getId()).commit();
		// A visited location is one the refresh keeps up to date.
		FavoritesManager.addVisitWithID(this, String.valueOf(loc.getId()));
		updateWidgets(this);

		Intent result = new Intent();
		result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		setResult(RESULT_OK, result);
		finish();
	}

	/**
	 * Books the refresh every 12 hours through BackgroundUpdateReceiver.
	 */
	public static void setRecurringAlarm(Context context) {
		Intent intent = new Intent(context, BackgroundUpdateReceiver.class);
		intent.setAction(BackgroundUpdateReceiver.RECEIVER_ACTION_STRING);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis() + AlarmManager.INTERVAL_HALF_DAY, AlarmManager.INTERVAL_HALF_DAY, pendingIntent);
		alarmSet = true;
	}

	/**
	 * Refreshes the tide cache on a new thread; see updateVisitedLocationsNoThread.
	 */
	public static void updateVisitedLocations(final Context context) {
		new Thread(() -> updateVisitedLocationsNoThread(context, true)).start();
	}

	/**
	 * Fetches the tides of every visited and manually marked location into its cache file, then,
	 * when asked and something was fetched, has both widgets redrawn.
	 */
	public static void updateVisitedLocationsNoThread(Context context, boolean redrawWidgets) {
		LinkedHashSet<String> ids = new LinkedHashSet<String>();
		for (Favorite f : FavoritesManager.favorites(context)) {
			ids.add(f.getTideID());
		}
		for (Favorite f : FavoritesManager.manualFavorites(context)) {
			ids.add(f.getTideID());
		}

		boolean fetched = false;
		for (String id : ids) {
			try {
				TideLocation loc = DatabaseHelper.getInstance(context).getLocation(Integer.parseInt(id));
				if (loc.getName() != null && fetchTides(context, loc)) {
					fetched = true;
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		if (fetched && redrawWidgets)
			updateWidgets(context);
	}

	/**
	 * Asks the tide server for the location's tides from today, in this device's time zone, and
	 * keeps the response as the location's cache file. A response that does not parse is not kept.
	 */
	static boolean fetchTides(Context context, TideLocation loc) {
		HttpURLConnection conn = null;
		try {
			String server = PreferenceManager.getDefaultSharedPreferences(context).getString("tide_server",
					context.getString(R.string.tide_server));
			String query = "tides?lat=" + loc.getLatitude() + "&lon=" + loc.getLongitude()
					+ "&start=" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())
					+ "&days=" + TIDE_DAYS + "&tz=" + URLEncoder.encode(TimeZone.getDefault().getID(), "UTF-8");
			conn = (HttpURLConnection) new URL(server + query).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			String body = new String(readAll(conn.getInputStream()), "UTF-8");
			parseTideJSON(body);

			FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), loc.getId() + ".json"));
			out.write(body.getBytes("UTF-8"));
			out.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	static String readCache(Context context, int id) throws Exception {
		return new String(readAll(new FileInputStream(new File(context.getCacheDir(), id + ".json"))), "UTF-8");
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int length;
		while ((length = in.read(buffer)) > 0) {
			bytes.write(buffer, 0, length);
		}
		in.close();
		return bytes.toByteArray();
	}

	/**
	 * Redraws every placed widget of both kinds, on the main thread.
	 */
	static void updateWidgets(final Context context) {
		new Handler(Looper.getMainLooper()).post(() -> {
			AppWidgetManager manager = AppWidgetManager.getInstance(context);
			new MainWidget().onUpdate(context, manager, manager.getAppWidgetIds(new ComponentName(context, MainWidget.class)));
			new FullWidget().onUpdate(context, manager, manager.getAppWidgetIds(new ComponentName(context, FullWidget.class)));
		});
	}

	/**
	 * "18:05" becomes "6:05 PM"; a time that does not parse comes back unchanged.
	 */
	public static String changeTimeFrom24HourTo12Hour(String time) {
		try {
			Date date = new SimpleDateFormat("HH:mm", Locale.US).parse(time);
			return new SimpleDateFormat("h:mm a", Locale.US).format(date);
		} catch (Exception e) {
			return time;
		}
	}

	/**
	 * Turns the server's response, {"extremes":[{"time":"yyyy-MM-ddTHH:mm","type":"High","height":1.23}]},
	 * into the days the widgets read: [{"date":"yyyy-M-d","tides":[{"time":"HH:mm","type":"high",
	 * "level":"1.2"}]}], days in order and tides in time order.
	 */
	public static JSONArray parseTideJSON(String json) throws Exception {
		JSONArray extremes = new JSONObject(json).getJSONArray("extremes");
		TreeMap<String, TreeMap<String, JSONObject>> days = new TreeMap<String, TreeMap<String, JSONObject>>();
		for (int i = 0; i < extremes.length(); i++) {
			JSONObject extreme = extremes.getJSONObject(i);
			String[] dateTime = extreme.getString("time").split("T");
			JSONObject tide = new JSONObject();
			tide.put("time", dateTime[1].substring(0, 5));
			tide.put("type", extreme.getString("type").toLowerCase(Locale.US));
			tide.put("level", String.valueOf(TideTimesAdapter.roundToNDecimalPlaces(extreme.getDouble("height"), 1)));
			if (!days.containsKey(dateTime[0]))
				days.put(dateTime[0], new TreeMap<String, JSONObject>());
			days.get(dateTime[0]).put(dateTime[1], tide);
		}

		SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		SimpleDateFormat out = new SimpleDateFormat("yyyy-M-d", Locale.US);
		JSONArray result = new JSONArray();
		for (String date : days.keySet()) {
			JSONObject day = new JSONObject();
			day.put("date", out.format(in.parse(date)));
			day.put("tides", new JSONArray(days.get(date).values()));
			result.put(day);
		}
		return result;
	}
}
