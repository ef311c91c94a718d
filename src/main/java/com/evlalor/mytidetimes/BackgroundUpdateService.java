/*
 * Runs one refresh of the visited locations on the IntentService worker thread. On Android 6.0
 * (API 23) and later it first schedules its own next run twelve hours ahead, so the service keeps
 * rescheduling itself.
 */
package com.evlalor.mytidetimes;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

public class BackgroundUpdateService extends IntentService {

	final Context context = this;

	public BackgroundUpdateService() {
		super("BackgroundUpdateService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		System.err.println("UPDATING DATA IN BACKGROUND");

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.HOUR, 12);

			Intent serviceIntent = new Intent(context, BackgroundUpdateService.class);
			serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			// Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent for this
			// service, so only one future run stays scheduled.
			PendingIntent pendingIntent = PendingIntent.getService(context, 0, serviceIntent,
					PendingIntent.FLAG_CANCEL_CURRENT);
			AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
			
			// setAndAllowWhileIdle lets the alarm fire even while the device is in Doze.
			alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
					pendingIntent);
		}

		// Blocking function:
		MainActivity.updateVisitedLocationsNoThread(context, true);
	}
}
