/*
 * Home-screen widget provider that fills a fixed large layout with a table of today's tides for
 * the location bound to each widget id. For every id, onUpdate reads the location id from default
 * preferences, loads cached days through the inherited loadTimes, finds the next tide by comparing
 * HH:mm strings, picks a window of today's rows and writes it into four fixed slots, blanking
 * unused ones. loadSettings must run first because the inherited formatters read the units it
 * stores. After all ids it starts the recurring alarm if MainActivity reports none set.
 */
package com.evlalor.mytidetimes.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.evlalor.mytidetimes.DatabaseHelper;
import com.evlalor.mytidetimes.MainActivity;
import com.evlalor.mytidetimes.R;
import com.evlalor.mytidetimes.TideLocation;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implementation of App Widget functionality.
 */
public class FullWidget extends MainWidget {

    /**
     * Replaces MainWidget.onUpdate, and because MainWidget.onAppWidgetOptionsChanged calls
     * onUpdate virtually, a resize of this widget also lands here.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        loadSettings(context);

        for (int widgetId : appWidgetIds) {
            SharedPreferences sharedPreferences =  PreferenceManager.getDefaultSharedPreferences(context);
            // Ids with no saved mapping read location 0; if the database returns null or a
            // location without a name, this widget is not redrawn in this pass.
            int locationId = sharedPreferences.getInt("widget-id-" + widgetId, 0);
            TideLocation loc = DatabaseHelper.getInstance(context).getLocation(locationId);

            if (loc != null && loc.getName() != null) {
                // The size is passed on, but this class's createLayoutViews returns the full
                // layout whatever it is.
                int dimensions[] = getDimensions(context, widgetId);

                RemoteViews views = createLayoutViews(context, dimensions[0], dimensions[1]);

                // Shows only the part of the name before the first comma, so "Harbour, North
                // Coast" becomes "Harbour".
                views.setTextViewText(R.id.moonTitle, loc.getName().split(",")[0].trim());

                // load file with tide times
                JSONArray times = loadTimes(context, loc);

                JSONObject nextTide = null;
                try {
                    // An empty list, meaning the cache was missing, unreadable or held no day from
                    // today on, skips the table and asks MainActivity to refresh the cached
                    // locations instead.
                    if (times.length() > 0) {
                        // Element 0 is treated as today and element 1 as the next day, which
                        // relies on loadTimes keeping the file's day order.
                        JSONObject currentDay = times.getJSONObject(0);
                        JSONArray tides = currentDay.getJSONArray("tides");

                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
                        String currentTime = sdf.format(Calendar.getInstance().getTime());

                        // Counts today's rows that are already past; it steers where the window
                        // below starts.
                        int offset = 0;
                        for (int i = 0; i < tides.length(); i++) {
                            JSONObject tide = tides.getJSONObject(i);
                            // Plain string comparison orders times correctly only because both
                            // sides are zero-padded 24-hour HH:mm, e.g. "09:15" sorts before
                            // "13:40"; a tide at exactly the current minute still counts as
                            // upcoming.
                            if (tide.getString("time").compareTo(currentTime) >= 0) {
                                nextTide = tide;
                                break;
                            } else {
                                offset++;
                            }
                        }
                        // no upcoming tide today
                        if (nextTide == null)
                            offset = 0;
                        // When every tide today has passed, the header arrow uses tomorrow's first
                        // tide; offset 999 is never below any real starting index, so the window
                        // stays on today's last four rows.
                        if (nextTide == null && times.length() > 1) {
                            currentDay = times.getJSONObject(1);
                            JSONArray tomorrowTides = currentDay.getJSONArray("tides");
                            nextTide = tomorrowTides.getJSONObject(0);
                            offset = 999;
                        }
                        if (nextTide != null) {
                            // Any type other than "low" gets the rising arrow.
                            if (nextTide.getString("type").equals("low")) {
                                views.setImageViewResource(R.id.imageView, R.drawable.ic_trending_down_white_48dp);
                            } else {
                                views.setImageViewResource(R.id.imageView, R.drawable.ic_trending_up_white_48dp);
                            }
                        }

                        boolean found = false;

                        // Picks a window of today's rows. It starts at len-4, but moves back to
                        // offset when the next tide lies earlier. With len 6 and offset 1, the
                        // start becomes 1 and rows 1..4 are drawn. With len 8 and offset 2, the
                        // start becomes 2.
                        if (tides.length() > 4) {
                            JSONArray sublist = new JSONArray();
                            int startingIndex = tides.length() - 4;
                            // When offset is 0, because either the first tide is still ahead or
                            // nothing remains and there is no next day, the window starts at row
                            // 0.
                            if (offset < startingIndex) {
                                if (offset > 0)
                                    startingIndex = offset;
                                else
                                    startingIndex = 0;
                            }

                            // The counter is checked after each put, so the loop stops once a
                            // fifth row is added: a window starting at len-4 holds four rows,
                            // while an earlier start holds up to five, e.g. len 8 and offset 2
                            // give rows 2..6, of which only the first four have slots.
                            int counter = 0;
                            for (int i = startingIndex; i < tides.length(); i++) {
                                sublist.put(tides.get(i));
                                if (++counter > 4)
                                    break;
                            }
                            tides = sublist;
                            found = true;
                        }

                        try {
                            // Here i is the position within the window, not within the day; rows
                            // past the fourth are read but not drawn.
                            for (int i = 0; i < tides.length(); i++) {
                                JSONObject tide = tides.getJSONObject(i);

                                // A row with a missing field or a non-numeric level is skipped on
                                // its own, so the other rows still draw.
                                try {
                                    double tideLevel = Double.parseDouble(tide.getString("level"));
                                    String tideTime = tide.getString("time");
                                    String tideType = tide.getString("type");

                                    String timeText = formatTime(context, tideTime);
                                    String tideLevelText = formatHeight(context, tideLevel);

                                    String tideTypeText;
                                    int tideImage;
                                    if (tideType.equals("low")) {
                                        tideTypeText = context.getString(R.string.low);
                                        tideImage = R.drawable.ic_trending_down_white_48dp;
                                    } else {
                                        tideTypeText = context.getString(R.string.high);
                                        tideImage = R.drawable.ic_trending_up_white_48dp;
                                    }

                                    if (i == 0) {
                                        views.setTextViewText(R.id.tide1Type, tideTypeText);
                                        views.setImageViewResource(R.id.tide1Image, tideImage);
                                        views.setTextViewText(R.id.tide1Subtitle, String.format("%s\n%s", timeText, tideLevelText));
                                    } else if (i == 1) {
                                        views.setTextViewText(R.id.tide2Type, tideTypeText);
                                        views.setImageViewResource(R.id.tide2Image, tideImage);
                                        views.setTextViewText(R.id.tide2Subtitle, String.format("%s\n%s", timeText, tideLevelText));
                                    } else if (i == 2) {
                                        views.setTextViewText(R.id.tide3Type, tideTypeText);
                                        views.setImageViewResource(R.id.tide3Image, tideImage);
                                        views.setTextViewText(R.id.tide3Subtitle, String.format("%s\n%s", timeText, tideLevelText));
                                    } else if (i == 3) {
                                        views.setTextViewText(R.id.tide4Type, tideTypeText);
                                        views.setImageViewResource(R.id.tide4Image, tideImage);
                                        views.setTextViewText(R.id.tide4Subtitle, String.format("%s\n%s", timeText, tideLevelText));
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Slots beyond the row count are blanked by emptying their text and
                        // clearing their image; four or more rows leave nothing to clear.
                        if (tides.length() == 3) {
                            views.setTextViewText(R.id.tide4Type, "");
                            views.setImageViewBitmap(R.id.tide4Image, null);
                            views.setTextViewText(R.id.tide4Subtitle, "");
                        } else if (tides.length() == 2) {
                            views.setTextViewText(R.id.tide3Type, "");
                            views.setImageViewBitmap(R.id.tide3Image, null);
                            views.setTextViewText(R.id.tide3Subtitle, "");
                            views.setTextViewText(R.id.tide4Type, "");
                            views.setImageViewBitmap(R.id.tide4Image, null);
                            views.setTextViewText(R.id.tide4Subtitle, "");
                        } else if (tides.length() == 1) {
                            views.setTextViewText(R.id.tide2Type, "");
                            views.setImageViewBitmap(R.id.tide2Image, null);
                            views.setTextViewText(R.id.tide2Subtitle, "");
                            views.setTextViewText(R.id.tide3Type, "");
                            views.setImageViewBitmap(R.id.tide3Image, null);
                            views.setTextViewText(R.id.tide3Subtitle, "");
                            views.setTextViewText(R.id.tide4Type, "");
                            views.setImageViewBitmap(R.id.tide4Image, null);
                            views.setTextViewText(R.id.tide4Subtitle, "");
                        } else if (tides.length() == 0) {
                            views.setTextViewText(R.id.tide1Type, "");
                            views.setImageViewBitmap(R.id.tide1Image, null);
                            views.setTextViewText(R.id.tide1Subtitle, "");
                            views.setTextViewText(R.id.tide2Type, "");
                            views.setImageViewBitmap(R.id.tide2Image, null);
                            views.setTextViewText(R.id.tide2Subtitle, "");
                            views.setTextViewText(R.id.tide3Type, "");
                            views.setImageViewBitmap(R.id.tide3Image, null);
                            views.setTextViewText(R.id.tide3Subtitle, "");
                            views.setTextViewText(R.id.tide4Type, "");
                            views.setImageViewBitmap(R.id.tide4Image, null);
                            views.setTextViewText(R.id.tide4Subtitle, "");
                        }

                        if (!found)
                            views.setTextViewText(R.id.moonSubtitle, context.getString(R.string.todays_table));
                        else
                            views.setTextViewText(R.id.moonSubtitle, context.getString(R.string.todays_table));

                    } else {
                        // update tide cache
                        MainActivity.updateVisitedLocations(context);
                    }
                } catch (Exception ex) {
                    // A JSON error outside the per-row handling abandons the table for this
                    // widget, but the click handler, background and update below still apply.
                    ex.printStackTrace();
                }

                // Tapping anywhere on the widget opens MainActivity.
                Intent clickIntent = new Intent(context, MainActivity.class);
                PendingIntent clickPI = PendingIntent.getActivity(context, 0, clickIntent, 0);
                views.setOnClickPendingIntent(R.id.widgetLayout, clickPI);

                // Per-widget preference; when it is absent or false the background is the fixed
                // blue colour.
                if (sharedPreferences.getBoolean("widget-id-" + widgetId + "-transparent", false)) {
                    views.setInt(R.id.widgetLayout, "setBackgroundColor", Color.TRANSPARENT);
                } else {
                    views.setInt(R.id.widgetLayout, "setBackgroundColor", Color.parseColor("#3a8af6"));
                }

                // Pushes the finished views; ids skipped above keep whatever they last showed.
                appWidgetManager.updateAppWidget(widgetId, views);
            }
        }

        // Runs once per onUpdate call, after every id, and only while MainActivity.alarmSet is
        // false.
        if (!MainActivity.alarmSet)
            MainActivity.setRecurringAlarm(context);
    }
    /**
     * Private, so MainWidget's own size-based chooser is never used here; both cell counts are
     * computed and dropped, and the full layout is always returned.
     */
    private RemoteViews createLayoutViews(Context context, int width, int height) {
        getCellsForSize(height);
        getCellsForSize(width);
        return new RemoteViews(context.getPackageName(), R.layout.widget_main_full);
    }
}
