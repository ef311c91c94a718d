/*
 * Tests AlarmScheduler, a process-wide scheduler that keeps alarm requests, sets one system alarm
 * through AlarmManager and, when that alarm's PendingIntent is sent, broadcasts the intents of due
 * requests to their receivers. The tests expect alarms to outlive a scheduler instance but to be
 * cleared when the elapsed-realtime value saved at the last access is ahead of the current one,
 * which means the device restarted. newProcess resets the singleton so a test can get a fresh
 * instance.
 */
package com.nornera.android.core.schedulers.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.nornera.android.core.private_.AlarmRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {

	/** The receiver the test alarms are meant for. */
	public static class Target extends BroadcastReceiver {
		/**
		 * Left empty: the tests read broadcast intents from the shadow application and check they
		 * name this class as component.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	}

	private Application app;
	private AlarmScheduler scheduler;
	private ShadowAlarmManager alarms;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		newProcess();
		scheduler = AlarmScheduler.getInstance(app);
		alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	/** Drops the process-wide scheduler, as a restart of the app does. */
	private static void newProcess() throws Exception {
		// Clears the static AtomicReference named instance by reflection, so the next getInstance
		// builds a scheduler from stored state alone.
		Field instance = AlarmScheduler.class.getDeclaredField("instance");
		instance.setAccessible(true);
		((AtomicReference<?>) instance.get(null)).set(null);
	}

	private static AlarmRequest request(int id, boolean repeating, String action) throws Exception {
		// The extras are a String, an int, a long and a double, so each type can be checked after
		// the broadcast; 3_600_000 is the repeat interval added to the next trigger.
		return new AlarmRequest(id, 1000, repeating, 3_600_000, Target.class, action,
				new AlarmRequest.Extras().put("place", "harbour").put("count", 3)
						.put("windowMs", 86_400_000L).put("draught", 4.0));
	}

	private Intent waitForBroadcast(String action) throws InterruptedException {
		// Polls up to 200 times with 10 ms sleeps, about two seconds, idling the main looper each
		// round so queued work can run; gives null on timeout.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			for (Intent intent : shadowOf(app).getBroadcastIntents())
				if (action.equals(intent.getAction()))
					return intent;
			Thread.sleep(10);
		}
		return null;
	}

	@Test
	public void theSystemAlarmFiresDueAlarmsWhichBroadcastTheirIntents() throws Exception {
		assertTrue(scheduler.schedule(request(1, false, "test.ONCE")));
		assertTrue(scheduler.schedule(request(2, true, "test.AGAIN")));
		ShadowAlarmManager.ScheduledAlarm system = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, system.getType());
		// Robolectric's SystemClock stands still unless advanced, so the exact trigger time can be
		// compared with elapsedRealtime read here.
		assertEquals(SystemClock.elapsedRealtime() + 5000, system.getTriggerAtMs());

		// Sending the system alarm's PendingIntent by hand acts as the alarm going off.
		system.operation.send();
		Intent once = waitForBroadcast("test.ONCE");
		assertEquals(Target.class.getName(), once.getComponent().getClassName());
		assertEquals("harbour", once.getStringExtra("place"));
		assertEquals(3, once.getIntExtra("count", 0));
		assertEquals(86_400_000L, once.getLongExtra("windowMs", -1));
		assertEquals(4.0, once.getDoubleExtra("draught", -1), 0);
		assertTrue(waitForBroadcast("test.AGAIN") != null);
		// The repeating alarm's next trigger is the first one plus its interval: now + 5000 +
		// 3,600,000 ms; the loop waits up to about a second for the rescheduling.
		long next = SystemClock.elapsedRealtime() + 5000 + 3_600_000;
		for (int i = 0; i < 100 && alarms.peekNextScheduledAlarm().getTriggerAtMs() != next; i++)
			Thread.sleep(10);
		assertEquals(next, alarms.peekNextScheduledAlarm().getTriggerAtMs());
		// After firing, the one-shot alarm 1 is gone and the repeating alarm 2 is kept.
		assertFalse(scheduler.hasAlarm(1));
		assertTrue(scheduler.hasAlarm(2));
	}

	@Test
	public void alarmsAreCancelledKeptAcrossInstancesAndClearedAfterAReboot() throws Exception {
		scheduler.schedule(request(1, false, "test.ONCE"));
		scheduler.schedule(request(2, false, "test.TWO"));
		scheduler.cancelAlarm(1);
		assertFalse(scheduler.hasAlarm(1));
		assertTrue(scheduler.hasAlarm(2));

		newProcess();
		// A fresh instance still reports alarm 2, so alarms are kept beyond one scheduler object.
		assertTrue(AlarmScheduler.getInstance(app).hasAlarm(2));

		// the clock read at the last access lies ahead of now: the device has rebooted since
		app.getSharedPreferences("com.nornera.android.core.schedulers.alarm.AlarmHelper", Context.MODE_PRIVATE).edit()
				.putLong("db_last_elapsed_time", SystemClock.elapsedRealtime() + 60_000).commit();
		// A saved time 60 s ahead of now reads as a reboot, so the new instance drops the alarm.
		assertFalse(AlarmScheduler.getInstance(app).hasAlarm(2));
	}

	@Test
	public void aBroadcastWithAnotherActionFiresNothing() throws Exception {
		scheduler.schedule(request(1, false, "test.ONCE"));
		// An intent with an unrelated action goes straight to the receiver; the sleep and idle
		// give any work it starts time to run before checking that alarm 1 is left and nothing was
		// broadcast.
		new AlarmHelperReceiver().onReceive(app, new Intent("com.nornera.android.core.OtherEvent"));
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(scheduler.hasAlarm(1));
		assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
	}
}
