/*
 * Drives the location SDK end to end inside Robolectric against an ObservationServer started for
 * the key abc123 in each test. Each test resets three static singletons by reflection and records
 * the local broadcasts into actions. It then calls getInstance, init or the job service's
 * onStartJob by hand. It polls with waitFor until the asynchronous work shows up in the settings
 * row, the telemetry table, the pending jobs or the payloads the server received. The start helper
 * must run before init so the settings row points at this server's configuration URL.
 */
package com.dalnelin.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import dalnelinstub.ObservationServer;

@RunWith(RobolectricTestRunner.class)
public class ObservationGraphTest {

	private Application app;
	private ObservationServer server;
	/**
	 * Every recorded action in order of delivery; a CopyOnWriteArrayList so waitFor's polls can
	 * read it while the receiver is adding to it.
	 */
	private final List<String> actions = new CopyOnWriteArrayList<>();

	@Before
	public void setUp() throws Exception {
		// a new application for each test, where the process would keep its singletons
		for (Object[] singleton : new Object[][] { { ObservationGraph.class, "instance" }, { Database.class, "INSTANCE" },
				{ LocalBroadcastManager.class, "mInstance" } }) {
			// Nulls each named static field so the next getInstance builds its object against this
			// test's Application instead of returning one left by an earlier test.
			Field field = ((Class<?>) singleton[0]).getDeclaredField((String) singleton[1]);
			field.setAccessible(true);
			field.set(null, null);
		}
		app = RuntimeEnvironment.getApplication();
		server = ObservationServer.start(0, "abc123");
		IntentFilter filter = new IntentFilter();
		// Only these six actions are recorded, so an exact check such as "[INIT]" sees nothing
		// else the SDK may broadcast.
		for (String action : new String[] { "INIT", "PERMISSIONS_FAILURE", "CONFIGURATION_FAILURE", "START_COMPLETE",
				"STOP_COMPLETE", "FORCE_TELEMETRY_SEND" })
			filter.addAction(action);
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				actions.add(intent.getAction());
			}
		}, filter);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Polls up to 300 times, idling the main looper and sleeping 20 ms each round, so about six
	 * seconds at most; a final idle and assert fail the test if the condition still does not hold.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(condition.getAsBoolean());
	}

	private ObservationGraphSettingsDAO settings() {
		return Database.getInstance(app).getSettingsDao();
	}

	private TelemetryEntryDAO telemetry() {
		return Database.getInstance(app).getTelemetryEntryDao();
	}

	private JobScheduler jobs() {
		return (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
	}

	/** Starts the SDK as a caller does and points its settings row at the stand-in server. */
	private ObservationGraph start(String apiKey) throws Exception {
		ObservationGraph graph = ObservationGraph.getInstance(app, apiKey);
		// Read after getInstance so the URL is written over the row as getInstance left it; init,
		// called afterwards, then fetches its configuration from this server.
		ObservationGraphSettings row = settings().getSettings();
		row.configurationURL = server.url("/configuration");
		settings().update(row);
		return graph;
	}

	private static JobParameters job(int id) {
		// Only the job id is meaningful; every other constructor argument is null, empty, zero or
		// false.
		return new JobParameters(null, "", id, null, null, null, 0, false, false, false, null, null, null);
	}

	@Test
	public void theChainStartsStoresADeliveredLocationAndTheFlushJobSendsIt() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		start("abc123");
		assertNotNull(jobs().getPendingJob(ObservationGraphJobService.INIT_TASK_ID));

		ObservationGraphJobService service = Robolectric.buildService(ObservationGraphJobService.class).create().get();
		// The init job returns false, so it holds no work open; its effect is seen only through
		// START_COMPLETE and the settings row.
		assertFalse(service.onStartJob(job(ObservationGraphJobService.INIT_TASK_ID)));
		waitFor(() -> actions.contains("START_COMPLETE"));
		ObservationGraphSettings row = settings().getSettings();
		assertEquals("org-7", row.orgId);
		assertEquals(Integer.valueOf(100), row.locationPriority);
		assertEquals(server.url("/telemetry"), row.telemetryURL);
		assertTrue(row.lastConfigUpdate > 0 && row.numRetries == 0);
		// The periodic flush job repeats every 15 minutes: 15 × 60 × 1000 = 900000 ms.
		assertEquals(15 * 60 * 1000L, jobs().getPendingJob(ObservationGraphJobService.TELEMETRY_FLUSH_TASK_JOB_ID).getIntervalMillis());

		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(53.3456);
		fix.setLongitude(-6.2);
		fix.setAccuracy(12);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		waitFor(() -> telemetry().getAllTelemetryEntries().size() == 1);
		assertEquals(53.3456, new JSONObject(telemetry().getAllTelemetryEntries().get(0).json).getDouble("latitude"), 1e-9);

		// Unlike the init job, the flush job returns true because the upload finishes later; it is
		// done when the server holds one payload and the local table is empty.
		assertTrue(service.onStartJob(job(ObservationGraphJobService.TELEMETRY_FLUSH_TASK_JOB_ID)));
		waitFor(() -> server.telemetry().size() == 1 && telemetry().getAllTelemetryEntries().isEmpty());
		JSONObject sent = new JSONObject(server.telemetry().get(0));
		assertEquals("org-7", sent.getString("orgId"));
		assertEquals(-6.2, sent.getJSONArray("entries").getJSONObject(0).getJSONObject("data").getDouble("longitude"), 1e-9);
	}

	@Test
	public void anInvalidKeyThrowsBeforeAnythingIsRegistered() throws Exception {
		// The key with a hyphen is refused by getInstance, and the checks that follow show that
		// neither a job nor the key was stored before the throw.
		assertThrows(FactualException.class, () -> ObservationGraph.getInstance(app, "abc-123"));
		assertTrue(jobs().getAllPendingJobs().isEmpty());
		assertNull(settings().getSettings().apiKey);
		start("abc123").init();
		waitFor(() -> actions.contains("INIT"));
	}

	@Test
	public void aRefusedPermissionStopsTheChain() throws Exception {
		// No location permission is granted here, so init must end in PERMISSIONS_FAILURE and
		// STOP_COMPLETE with no job booked.
		start("abc123").init();
		waitFor(() -> actions.contains("STOP_COMPLETE"));
		assertTrue(actions.contains("PERMISSIONS_FAILURE"));
		assertFalse(actions.contains("START_COMPLETE"));
		assertTrue(jobs().getAllPendingJobs().isEmpty());
	}

	@Test
	public void aFailedConfigurationFetchStopsTheChainAndBooksTheRetry() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		// The configuration fetch for unknownKey fails, leaving only the retry-init job, 30000 ms
		// out, with numRetries at 1 and lastConfigCheck set.
		start("unknownKey").init();
		waitFor(() -> jobs().getPendingJob(ObservationGraphJobService.RETRY_INIT_TASK_ID) != null);
		assertTrue(actions.contains("CONFIGURATION_FAILURE"));
		assertFalse(actions.contains("START_COMPLETE"));
		assertEquals(1, jobs().getAllPendingJobs().size());
		JobInfo retry = jobs().getPendingJob(ObservationGraphJobService.RETRY_INIT_TASK_ID);
		assertEquals(30_000L, retry.getMinLatencyMillis());
		assertEquals(Integer.valueOf(1), settings().getSettings().numRetries);
		assertTrue(settings().getSettings().lastConfigCheck > 0);
	}

	@Test
	public void jobsStartByIdAndTelemetryKeepsItsSizeLimit() throws Exception {
		ObservationGraphJobService service = Robolectric.buildService(ObservationGraphJobService.class).create().get();
		// An unknown id 12345 and the retry-init id both return false, and together they broadcast
		// exactly one INIT.
		assertFalse(service.onStartJob(job(12345)));
		assertFalse(service.onStartJob(job(ObservationGraphJobService.RETRY_INIT_TASK_ID)));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[INIT]", actions.toString());

		// Three more rows than ROW_LIMIT are inserted in one call; the table still holds exactly
		// ROW_LIMIT.
		Location[] fixes = new Location[TelemetryEntryDAO.ROW_LIMIT + 3];
		for (int i = 0; i < fixes.length; i++) {
			fixes[i] = new Location(LocationManager.NETWORK_PROVIDER);
			fixes[i].setLatitude(i / 100.0);
		}
		telemetry().insertLocations(fixes);
		assertEquals(TelemetryEntryDAO.ROW_LIMIT, telemetry().getAllTelemetryEntries().size());

		start("abc123");
		// With the SDK started, BatchJobs.execute announces FORCE_TELEMETRY_SEND and books the
		// force flush job.
		BatchJobs.execute(app);
		waitFor(() -> actions.contains("FORCE_TELEMETRY_SEND"));
		assertNotNull(jobs().getPendingJob(ObservationGraphJobService.FORCE_TELEMETRY_FLUSH_TASK_JOB_ID));
	}
}
