package com.evlalor.mytidetimes;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import tidestub.TideServer;

/** Shared set-up: the database in place, the tide stand-in on this machine, a clock near noon. */
public final class TideTestSupport {

	private static HttpServer server;

	private TideTestSupport() {
	}

	/** Puts the database in place and points the tide server setting at the stand-in. */
	public static Context setUp() throws Exception {
		// Local time near noon keeps "earlier today" and "later today" apart whenever the tests run.
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - utcHour)));
		Context context = RuntimeEnvironment.getApplication();
		DatabaseHelper.copyDatabaseFromAssets(context);
		MainActivity.alarmSet = false;
		if (server == null) {
			server = TideServer.start(0);
		}
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("tide_server", "http://localhost:" + server.getAddress().getPort() + "/").commit();
		return context;
	}

	/** A server response with one day of extremes, each given as "HH:mm type height". */
	public static String response(String date, String... tides) {
		StringBuilder json = new StringBuilder("{\"extremes\":[");
		for (int i = 0; i < tides.length; i++) {
			String[] parts = tides[i].split(" ");
			json.append(i > 0 ? "," : "").append("{\"time\":\"").append(date).append('T').append(parts[0])
					.append("\",\"type\":\"").append(parts[1]).append("\",\"height\":").append(parts[2]).append('}');
		}
		return json.append("]}").toString();
	}

	public static String today(int plusDays) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, plusDays);
		return String.format("%04d-%02d-%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
				day.get(Calendar.DAY_OF_MONTH));
	}

	public static void writeCache(Context context, int id, String json) throws Exception {
		FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), id + ".json"));
		out.write(json.getBytes("UTF-8"));
		out.close();
	}

	/** Runs the main looper until the condition holds, for at most 20 seconds. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
