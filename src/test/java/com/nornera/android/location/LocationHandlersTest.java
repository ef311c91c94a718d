/*
 * Tests the location SDK's receiver, service and options, with the three LocationModule parts
 * stopped at the start of each test. A transition broadcast carries the proximity-entering flag
 * and a visit id; while a module runs, the tests expect it stored in LocationServiceManager's
 * visit queue and sent on as ACTION_VISIT_EVENT with type ENTER or EXIT, the id and the action as
 * metadata. A boot broadcast sends stored visits again and empties the queue. InLocoOptions
 * decides whether tracking is on, from its own flag and privacy consent.
 */
package com.nornera.android.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.nornera.android.core.CoreSetup;
import com.nornera.android.location.private_.LocationModule;
import com.nornera.android.location.private_.LocationServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationHandlersTest {

	/**
	 * GEOFENCE is forwarded on enter, EXIT_ONLY only when the entering flag is false.
	 */
	private static final String GEOFENCE = "com.nornera.android.EPLJPPKMG2OYJ4BQ02QA";
	private static final String EXIT_ONLY = "com.nornera.android.QM7IBLWF3JWKRO7PWOZB";

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// a new application for each test, where the process would keep its statics
		CoreSetup.init(app);
		// Resetting options and stopping every module gives each test tracking enabled and no
		// module running, which the dropped-broadcast test relies on.
		InLocoOptions.reset(app);
		LocationModule.geofencing.stop();
		LocationModule.location.stop();
		LocationModule.bootstrap.stop();
	}

	private static Intent transition(String action, boolean entering) {
		// Entering true means the device went into the area; the visit id rides in the visit-event
		// id extra.
		return new Intent(action).putExtra(LocationManager.KEY_PROXIMITY_ENTERING, entering)
				.putExtra(LocationActions.ACTION_VISIT_EVENT_EXTRAS_ID, "harbour");
	}

	private void broadcast(Intent intent) {
		app.sendBroadcast(intent);
		// Idling the main looper delivers the broadcast to registered receivers before the method
		// returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Polls about two seconds, idling the main looper, for the first ACTION_VISIT_EVENT broadcast;
	 * null if none comes.
	 */
	private Intent waitForVisitEvent() throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			for (Intent intent : shadowOf(app).getBroadcastIntents())
				if (LocationActions.ACTION_VISIT_EVENT.equals(intent.getAction()))
					return intent;
			Thread.sleep(10);
		}
		return null;
	}

	@Test
	public void theServiceHandsActionsOnWhileTrackingIsEnabledAndStopsOtherwise() {
		// startCommand(0, 1) passes flags 0 and start id 1; the test expects the service to start
		// the location module, record the visit as ENTER and keep running.
		NorneRaService service = Robolectric.buildService(NorneRaService.class, transition(GEOFENCE, true))
				.create().startCommand(0, 1).get();
		assertTrue(LocationModule.location.isRunning());
		assertEquals("ENTER", LocationServiceManager.visits().snapshot().get(0)
				.getString(LocationActions.ACTION_VISIT_EVENT_EXTRAS_TYPE));
		assertFalse(shadowOf(service).isStoppedBySelf());

		InLocoOptions.getInstance(app).setLocationTrackingEnabled(false);
		// With tracking disabled the same intent leads the service to stop itself.
		service = Robolectric.buildService(NorneRaService.class, transition(GEOFENCE, true)).create().startCommand(0, 2).get();
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void theReceiverRecordsAndReportsVisitsAndFlushesThemAfterBoot() throws Exception {
		// Geofencing must run, else the receiver drops the broadcast.
		LocationModule.geofencing.init(app);
		broadcast(transition(GEOFENCE, true));
		Intent event = waitForVisitEvent();
		assertEquals("ENTER", event.getStringExtra(LocationActions.ACTION_VISIT_EVENT_EXTRAS_TYPE));
		assertEquals("harbour", event.getStringExtra(LocationActions.ACTION_VISIT_EVENT_EXTRAS_ID));
		assertEquals(GEOFENCE, event.getStringExtra(LocationActions.ACTION_VISIT_EVENT_EXTRAS_METADATA));
		assertEquals(1, LocationServiceManager.visits().snapshot().size());

		// Clearing earlier broadcasts makes the next wait see only the event sent after boot.
		shadowOf(app).clearBroadcastIntents();
		broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		event = waitForVisitEvent();
		assertEquals("harbour", event.getStringExtra(LocationActions.ACTION_VISIT_EVENT_EXTRAS_ID));
		// Waits up to about a second for the flush to empty the visit queue.
		for (int i = 0; i < 100 && !LocationServiceManager.visits().snapshot().isEmpty(); i++)
			Thread.sleep(10);
		assertTrue(LocationServiceManager.visits().snapshot().isEmpty());
	}

	@Test
	public void broadcastsAreDroppedWhileNoModuleRunsAndOnlyAnExitIsForwardedForItsAction() {
		broadcast(transition(GEOFENCE, true));
		assertTrue(LocationServiceManager.visits().snapshot().isEmpty());

		LocationModule.geofencing.init(app);
		// For EXIT_ONLY an entering transition is ignored and starts nothing; the exit then starts
		// the location module and is stored as EXIT.
		broadcast(transition(EXIT_ONLY, true));
		assertFalse(LocationModule.location.isRunning());
		broadcast(transition(EXIT_ONLY, false));
		assertTrue(LocationModule.location.isRunning());
		assertEquals("EXIT", LocationServiceManager.visits().snapshot().get(0)
				.getString(LocationActions.ACTION_VISIT_EVENT_EXTRAS_TYPE));
	}

	@Test
	public void optionsFoldInConsentAndRecogniseADevelopmentDevice() {
		InLocoOptions options = InLocoOptions.getInstance(app);
		// Tracking is on by default; requiring privacy consent turns it off until consent is
		// given.
		assertTrue(options.isLocationTrackingEnabled());
		options.setRequiresUserPrivacyConsent(true);
		assertFalse(options.isLocationTrackingEnabled());
		assertTrue(options.isWaitingUserPrivacyConsent());
		options.givePrivacyConsent(true);
		assertTrue(options.isLocationTrackingEnabled());

		options.setLocationKey(null);
		assertNull(options.getLocationKey());
		options.setGeneralCacheSize(2048);
		assertEquals(2048, options.getGeneralCacheSize());
		// The files cache default is 50 × 1024 × 1024 = 52,428,800 bytes, unchanged when the
		// general cache size is set.
		assertEquals(50 * 1024 * 1024, options.getFilesCacheSize());

		// Robolectric stores ANDROID_ID in its settings provider, so the options see "dev-42"; the
		// device counts as development only while its id is in the list.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-42");
		options.setDevelopmentDevices("dev-7", "dev-42");
		assertTrue(options.isDevelopmentEnvironment());
		options.setDevelopmentDevices("dev-7");
		assertFalse(options.isDevelopmentEnvironment());
	}
}
