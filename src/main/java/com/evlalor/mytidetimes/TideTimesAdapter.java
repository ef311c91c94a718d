/*
 * Feeds a ListView from the day array that MainActivity.parseTideJSON builds, one two-line row per
 * day: the first line is the reformatted date and the second line is formatDay's text. The unit
 * and clock settings are read once when the adapter is built, so a settings change shows only in a
 * new adapter, which MainActivity.showTides makes on resume.
 */
package com.evlalor.mytidetimes;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The tide table: one row per day of the parsed tide JSON, with the day's tides under it. Heights
 * and times follow the same settings as the widgets.
 */
public class TideTimesAdapter extends BaseAdapter {

	private Context context;
	private JSONArray days;
	private String heightUnit;
	private String timeFormat;

	public TideTimesAdapter(Context context, JSONArray days) {
		this.context = context;
		this.days = days;
		// The defaults "meters" and "24hr" apply until the settings screen has stored a value.
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		heightUnit = pref.getString("tide_heights_system", "meters");
		timeFormat = pref.getString("tide_times", "24hr");
	}

	/**
	 * For example 4.92126 with one place gives 4.9.
	 */
	public static double roundToNDecimalPlaces(double value, int places) {
		double scale = Math.pow(10, places);
		// A half rounds up, since Math.round does: -1.25 gives -12.5, which rounds to -12, so the
		// result is -1.2.
		return Math.round(value * scale) / scale;
	}

	@Override
	public int getCount() {
		return days.length();
	}

	@Override
	public JSONObject getItem(int position) {
		return days.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// This platform layout supplies the text1 and text2 views filled below, and a recycled
			// view is reused as it is.
			view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		JSONObject day = getItem(position);
		String dateText = day.optString("date");
		try {
			// The "yyyy-M-d" day string is shown as weekday, day and month in the device's
			// language; if it does not parse, the raw string stays on screen.
			dateText = new SimpleDateFormat("EEE d MMM", Locale.getDefault())
					.format(new SimpleDateFormat("yyyy-M-d", Locale.US).parse(dateText));
		} catch (Exception e) {
			e.printStackTrace();
		}
		((TextView) view.findViewById(android.R.id.text1)).setText(dateText);
		((TextView) view.findViewById(android.R.id.text2)).setText(formatDay(day));
		return view;
	}

	/**
	 * One line a tide, such as "High  18:05  4.9 ft".
	 */
	public String formatDay(JSONObject day) {
		StringBuilder text = new StringBuilder();
		JSONArray tides = day.optJSONArray("tides");
		for (int i = 0; tides != null && i < tides.length(); i++) {
			JSONObject tide = tides.optJSONObject(i);
			// A tide with no level counts as 0.
			double level = Double.parseDouble(tide.optString("level", "0"));
			// Metres are shown as stored with no space before the unit, while feet are converted
			// and rounded again, so 1.5 m becomes 4.9 ft.
			String height = heightUnit.equals("meters") ? level + "m"
					: roundToNDecimalPlaces(level * 3.28084, 1) + " ft";
			String time = tide.optString("time");
			if (timeFormat.equals("12hr")) {
				time = MainActivity.changeTimeFrom24HourTo12Hour(time);
			}
			// Any type other than "low" is shown as high.
			String type = context.getString(tide.optString("type").equals("low") ? R.string.low : R.string.high);
			// The newline is added only between tides, so there is no trailing line break, and a
			// day with no tides gives an empty string.
			if (text.length() > 0) {
				text.append("\n");
			}
			text.append(type).append("  ").append(time).append("  ").append(height);
		}
		return text.toString();
	}
}
