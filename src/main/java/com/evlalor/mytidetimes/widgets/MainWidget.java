/*
 * Home-screen widget provider that shows the next tide for the location bound to each widget id,
 * picking a small, medium or large layout from the widget's stored width. onUpdate loads unit
 * settings, reads the location mapping and size from default preferences, loads today's and later
 * days from the cached JSON file through loadTimes, and writes either the next tide's time (small
 * layout) or a line built by formatTides. onAppWidgetOptionsChanged stores the new minimum size
 * and reruns onUpdate, so the layout follows resizes. The formatting helpers and loadTimes are
 * protected so subclasses reuse them.
 */
package com.evlalor.mytidetimes.widgets;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.evlalor.mytidetimes.DatabaseHelper;
import com.evlalor.mytidetimes.MainActivity;
import com.evlalor.mytidetimes.R;
import com.evlalor.mytidetimes.TideLocation;
import com.evlalor.mytidetimes.TideTimesAdapter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implementation of App Widget functionality.
 */
public class MainWidget extends AppWidgetProvider {

    /**
     * Both are filled by loadSettings and read by formatTime and formatHeight, so calling either
     * formatter before loadSettings dereferences null.
     */
    private String heightUnit;
    private String timeFormat;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        loadSettings(context);

        for (int widgetId : appWidgetIds) {
            SharedPreferences sharedPreferences =  PreferenceManager.getDefaultSharedPreferences(context);
            int locationId = sharedPreferences.getInt("widget-id-" + widgetId, 0);

            TideLocation loc = DatabaseHelper.getInstance(context).getLocation(locationId);

            if (loc != null && loc.getName() != null) {
                int dimensions[] = getDimensions(context, widgetId);

                // The layout is picked by width only; this class's createLayoutViews ignores the
                // height it is given.
                RemoteViews views = createLayoutViews(context, dimensions[0], dimensions[1]);

                views.setTextViewText(R.id.moonTitle, loc.getName().split(",")[0].trim());

                // load file with tide times
                JSONArray times = loadTimes(context, loc);

                JSONObject nextTide = null;
                try {
                    if (times.length() > 0) {
                        JSONObject currentDay = times.getJSONObject(0);
                        JSONArray tides = currentDay.getJSONArray("tides");

                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
                        String currentTime = sdf.format(Calendar.getInstance().getTime());

                        // No past-row count is kept here, since only the single next tide is
                        // shown.
                        for (int i = 0; i < tides.length(); i++) {
                            JSONObject tide = tides.getJSONObject(i);
                            if (tide.getString("time").compareTo(currentTime) >= 0) {
                                nextTide = tide;
                                break;
                            }
                        }
                        // With no tide left today, the next day's first tide is shown; with no
                        // next day, nextTide stays null and the text falls back to "-".
                        if (nextTide == null && times.length() > 1) {
                            currentDay = times.getJSONObject(1);
                            JSONArray tomorrowTides = currentDay.getJSONArray("tides");
                            nextTide = tomorrowTides.getJSONObject(0);
                        }
                        if (nextTide != null) {
                            if (nextTide.getString("type").equals("low")) {
                                views.setImageViewResource(R.id.imageView, R.drawable.ic_trending_down_white_48dp);
                            } else {
                                views.setImageViewResource(R.id.imageView, R.drawable.ic_trending_up_white_48dp);
                            }
                        }

                        String tidesText = "-";
                        if (nextTide != null) {
                            tidesText = formatTides(context, nextTide);
                        }
                        // The small layout swaps the location name in the title for the next
                        // tide's time; if nextTide is null, the getString call throws and the
                        // title becomes "-".
                        if (views.getLayoutId() == R.layout.widget_main_small) {
                            try {
                                views.setTextViewText(R.id.moonTitle, formatTime(context, nextTide.getString("time")));
                            } catch (Exception e) {
                                views.setTextViewText(R.id.moonTitle, "-");
                            }
                        } else {
                            views.setTextViewText(R.id.moonSubtitle, tidesText);
                        }
                    } else {
                        // update tide cache

                        views.setTextViewText(R.id.moonSubtitle, "-");
                        // Runs only when no day from today on was loaded; the subtitle has just
                        // been set to "-".
                        MainActivity.updateVisitedLocations(context);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                Intent clickIntent = new Intent(context, MainActivity.class);
                PendingIntent clickPI = PendingIntent.getActivity(context, 0, clickIntent, 0);
                views.setOnClickPendingIntent(R.id.widgetLayout, clickPI);

                if (sharedPreferences.getBoolean("widget-id-" + widgetId + "-transparent", false)) {
                    views.setInt(R.id.widgetLayout, "setBackgroundColor", Color.TRANSPARENT);
                } else {
                    views.setInt(R.id.widgetLayout, "setBackgroundColor", Color.parseColor("#3a8af6"));
                }

                appWidgetManager.updateAppWidget(widgetId, views);
            }
        }

        if (!MainActivity.alarmSet)
            MainActivity.setRecurringAlarm(context);
    }

    /**
     * Unset preferences fall back to meters and 24-hour; any other stored value reaches the
     * formatters unchecked.
     */
    protected void loadSettings(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        heightUnit = pref.getString("tide_heights_system", "meters");
        timeFormat = pref.getString("tide_times", "24hr");
    }

    protected String formatTime(Context context, String time) {
        // Only the exact value "12hr" converts; anything else returns the stored HH:mm string
        // unchanged.
        if (timeFormat.equals("12hr")) {
            return MainActivity.changeTimeFrom24HourTo12Hour(time);
        }
        return time;
    }

    protected String formatHeight(Context context, double height) {
        // Any unit other than "meters" is treated as feet: 1.5 gives "1.5m" in meters, or 1.5 ×
        // 3.28084 = 4.92126 passed to roundToNDecimalPlaces with one decimal for the " ft" text.
        if (heightUnit.equals("meters")) {
            return String.valueOf(height) + "m";
        } else {
            return String.valueOf(TideTimesAdapter.roundToNDecimalPlaces(height * 3.28084, 1)) + " ft";
        }
    }

    /**
     * Builds "<Type> - <time> (<height>)" for one tide object. The label is lowercased, then each
     * space-separated word gets an upper-case first letter and a trailing space, so "HIGH TIDE"
     * becomes "High Tide " and the result reads like "High Tide  - 14:05 (2.3m)". A missing field,
     * a bad level or an empty word from a double space throws inside the try, and the method then
     * returns an empty string.
     */
    protected String formatTides(Context context, JSONObject tide) {
        String tideText = "";
        try {
            double tideLevel = Double.parseDouble(tide.getString("level"));
            String tideTime = tide.getString("time");
            String tideType = tide.getString("type");

            String tideLevelText = formatHeight(context, tideLevel);
            String timeText = formatTime(context, tideTime);
            String nextTideType;
            if (tideType.equals("low")) {
                nextTideType = context.getString(R.string.low_tide).toLowerCase();
            } else {
                nextTideType = context.getString(R.string.high_tide).toLowerCase();
            }
            StringBuffer stringBuffer = new StringBuffer();
            String[] tokens = nextTideType.split(" "); // cut by space
            for (String t : tokens) {
                char[] charArray = t.trim().toCharArray();
                charArray[0] = Character.toUpperCase(charArray[0]);
                stringBuffer.append(new String(charArray) + " ");
            }
            tideText = String.format("%s - %s (%s)", stringBuffer.toString(), timeText, tideLevelText);
        } catch (Exception e){
            e.printStackTrace();
        }
        return tideText;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        Log.d("TideTimes", "Changed dimensions");
        // Reads the options back from the manager rather than from newOptions, stores the minimum
        // width and height, then reruns onUpdate for this id so the layout is chosen from the new
        // size; the call is virtual, so a subclass's onUpdate runs.
        Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
        saveDimensions(context, appWidgetId, options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH), options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT));
        onUpdate(context, appWidgetManager, new int[] {appWidgetId});
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    /**
     * Four or more width cells give the large layout, exactly three the medium one, and fewer the
     * small one; the default width 250 yields 3 cells and so the medium layout.
     */
    private RemoteViews createLayoutViews(Context context, int width, int height) {
        int wCells = getCellsForSize(width);
        if (wCells >= 4)
            return new RemoteViews(context.getPackageName(), R.layout.widget_main);

        if (wCells == 3)
            return new RemoteViews(context.getPackageName(), R.layout.widget_main_medium);
        else
            return new RemoteViews(context.getPackageName(), R.layout.widget_main_small);
    }

    /**
     * Finds the smallest n from 2 upward with 70n - 30 at least size and returns n - 1. For size
     * 250, 110 and 180 are below it and 250 is not, so n = 4 and the result is 3; size 110 or
     * less, including 0 or negatives, gives 1; 320 gives 4 and 321 gives 5.
     */
    protected static int getCellsForSize(int size) {
        int n = 2;
        while (70 * n - 30 < size) {
            ++n;
        }
        return n - 1;
    }

    /**
     * Keys use the "widget-<id>-" prefix, separate from the "widget-id-<id>" location mapping;
     * each value is written with its own synchronous commit.
     */
    public static void saveDimensions(Context context, int appWidgetId, int width, int height) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("widget-" + appWidgetId + "-width", width).commit();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("widget-" + appWidgetId + "-height", height).commit();
    }

    public int[] getDimensions(Context context, int appWidgetId) {
        // Sizes never saved, as before the first options change, default to 250 by 60.
        int widgetWidth = PreferenceManager.getDefaultSharedPreferences(context).getInt("widget-" + appWidgetId + "-width", 250);
        int widgetHeight = PreferenceManager.getDefaultSharedPreferences(context).getInt("widget-" + appWidgetId + "-height", 60);
        return new int[] {widgetWidth, widgetHeight};
    }

    /**
     * Reads <cacheDir>/<location id>.json line by line, joins the lines without separators, parses
     * them through MainActivity.parseTideJSON and keeps the days dated today or later, in file
     * order. Any failure (missing file, bad JSON, bad date) is caught, and whatever was kept up to
     * that point is returned, possibly an empty array.
     */
    protected JSONArray loadTimes(Context context, TideLocation loc) {
        JSONArray times = new JSONArray();
        try {
            StringBuilder json = new StringBuilder();
            File f = new File(context.getCacheDir() + "/" + loc.getId() + ".json");
            FileInputStream stream = new FileInputStream(f);
            BufferedReader streamReader = new BufferedReader(new InputStreamReader(stream));
            String inputStr;
            while ((inputStr = streamReader.readLine()) != null) {
                json.append(inputStr);
            }
            streamReader.close();

            JSONArray allTimes = MainActivity.parseTideJSON(json.toString());

            Date date = new Date();
            SimpleDateFormat formattedDate = new SimpleDateFormat("yyyy-M-d", Locale.US);
            // Formatting and then parsing drops the time of day, so a day string naming the
            // current date parses to the same midnight, compares equal and is kept.
            Date fToday = formattedDate.parse(formattedDate.format(date));

            // keep only today and later days
            for (int i = 0; i < allTimes.length(); i++) {
                JSONObject time = allTimes.getJSONObject(i);
                String dateStr = time.getString("date");
                Date fDate = formattedDate.parse(dateStr);
                if (fDate.after(fToday) || fDate.equals(fToday)) {
                    times.put(times.length(), time);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return times;
    }
}
