/*
 * Exercises location helpers under Robolectric, from geohash, JSON, Base64, gzip and result
 * wrappers to permission checks, network flags and crash tolerance. The last test replaces the
 * process-wide default uncaught exception handler and restores it in finally, so its counts depend
 * on errors escaping to that handler. The block and rethrow helpers let Java lambdas that throw
 * checked exceptions serve as coroutine bodies for launch.
 */
package app.location;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Base64;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LocationUtilsTest {

	@Test
	public void geoHashEncodesKnownPoints() {
		assertEquals("u4pruydqqvj", GeoHashEncoder.INSTANCE.encode(57.64911, 10.40744, 11));
		assertEquals("7", GeoHashEncoder.INSTANCE.encode(0, 0, 1));
		// A latitude of 91 lies outside -90..90, and encode is expected to throw
		// IllegalArgumentException for it.
		assertThrows(IllegalArgumentException.class, () -> GeoHashEncoder.INSTANCE.encode(91, 0, 5));
	}

	@Test
	public void jsonMappersWriteAndReadBackTheirObjects() {
		GeoResult info = new GeoResult("IE", "L", "Dublin", "D02", 1, 1700000000000L);
		assertEquals(info, LocationInfoJson.parseLocationInfo(LocationInfoJson.toJson(info).toString()));
		// A JSON object holding only a timestamp is expected to parse to null rather than to a
		// partial GeoResult.
		assertNull(LocationInfoJson.parseLocationInfo("{\"timestamp\":5}"));

		TimingSettings settings = new TimingSettings(1L, 2L, 3L, 4L, 5L, 6L, 7L, 8, 9.5f, 10L, 11L, true, 12L, false);
		assertEquals(settings, SettingsJson.fromJson(SettingsJson.toJson(settings).toString()));
	}

	@Test
	public void base64GzipAndStringUtilities() throws Exception {
		// The en dash makes the input multi-byte UTF-8, and NO_WRAP keeps the encoded output free
		// of line breaks.
		assertEquals("dGlkZSDigJMgdGltZXM=", Base64Codec.instance.encodeToBase64String("tide – times", Base64.NO_WRAP));
		assertEquals("tide – times", new String(Base64Codec.instance.decodeBase64("dGlkZSDigJMgdGltZXM=", 0), "UTF-8"));

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(bytes);
		gzip.write("high water".getBytes("UTF-8"));
		gzip.close();
		assertArrayEquals("high water".getBytes("UTF-8"), GzipUtils.gunzip(bytes.toByteArray()));
		// Bytes without a gzip header must raise IOException instead of returning data.
		assertThrows(IOException.class, () -> GzipUtils.gunzip("plain".getBytes()));

		assertEquals("09:00-17:00", StringUtils.normalizeDashes("09:00\u201317:00"));
	}

	@Test
	public void resultsCarrySuccessAndFailure() {
		Result<String> success = Result.FACTORY.runCatching(() -> "ok");
		assertEquals("ok", ((Result.Success<String>) success).getValue());
		IllegalStateException error = new IllegalStateException("no fix");
		Result<String> failure = Result.FACTORY.runCatching(() -> {
			throw error;
		});
		assertSame(error, ((Result.Failure<String>) failure).getException());

		ResultType.Success found = new ResultType.Success("v");
		assertSame(found, ResultMapper.asSuccess(found));
		assertNull(ResultMapper.asSuccess(new ResultType.Failure(error)));
		// An anonymous ResultType subclass matches neither Success nor Failure, so the Kotlin when
		// inside asSuccess finds no branch and throws NoWhenBranchMatchedException.
		assertThrows(kotlin.NoWhenBranchMatchedException.class, () -> ResultMapper.asSuccess(new ResultType() {
		}));
	}

	@Test
	public void systemServicesAnswerForGrantedAndRefusedPermissions() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		assertTrue(SystemServices.hasPermission(app, Manifest.permission.ACCESS_FINE_LOCATION));
		// Only fine location was granted, so coarse location must report false.
		assertFalse(SystemServices.hasPermission(app, Manifest.permission.ACCESS_COARSE_LOCATION));
		assertTrue(SystemServices.getLocationManager(app) != null && SystemServices.getConnectivityManager(app) != null);
	}

	@Test
	public void networkFlagsComeFromTheNetworksCapabilities() {
		NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
		shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
		shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING);
		shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
		// The capabilities carry the Wi-Fi transport plus the not-roaming and validated
		// capabilities and nothing else.
		assertEquals(new NetworkFlags(true, true, false), NetworkTransports.toTransportState(capabilities));
	}

	@Test
	public void restartableScopeKeepsRunningAfterAnErrorTheRootCheckerFilters() throws Exception {
		ShadowBuild.setTags("release-keys");
		RootChecker checker = new RootChecker();
		ClassLoadException filtered = new ClassLoadException(new ClassNotFoundException("x"));
		assertTrue(checker.matches(filtered));
		assertFalse(checker.matches(new IllegalStateException()));

		java.util.List<Throwable> uncaught = new java.util.concurrent.CopyOnWriteArrayList<>();
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		// The collector records every error that escapes the scope or the handler thread, so the
		// assertions below can count them.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
		try {
			RestartableScope scope = new RestartableScope(Dispatchers.getDefault(), checker);
			Job failed = scope.launch(null, CoroutineStart.DEFAULT, block(() -> {
				throw filtered;
			}));
			boolean[] ran = new boolean[1];
			Job next = scope.launch(null, CoroutineStart.DEFAULT, block(() -> ran[0] = true));
			Job unfiltered = scope.launch(null, CoroutineStart.DEFAULT, block(() -> {
				throw new IllegalStateException("not tolerated");
			}));
			// Polls at most 100 times at 20 ms, about 2 seconds, until both the filtered job and
			// the later job finish and an error has been captured.
			for (int i = 0; i < 100 && !(failed.isCompleted() && next.isCompleted() && uncaught.size() > 0); i++)
				Thread.sleep(20);
			// Both throwing jobs end cancelled, yet the job launched after the filtered failure
			// still ran, so the scope keeps accepting work.
			assertTrue(failed.isCancelled() && unfiltered.isCancelled());
			assertTrue(ran[0]);
			// Only the unfiltered error reaches the default handler; the ClassLoadException the
			// checker matches does not.
			assertEquals(1, uncaught.size());
			assertEquals("not tolerated", uncaught.get(0).getMessage());

			// a thread's error that the filter does not tolerate reaches the default handler
			HandlerThread thread = CrashSafeThreadsKt.createThread(checker::matches);
			new Handler(thread.getLooper()).post(() -> {
				throw new IllegalStateException("thread error");
			});
			// join waits at most 5 seconds, after which the second captured error must be the
			// thread's own.
			thread.join(5000);
			assertEquals("thread error", uncaught.get(1).getMessage());
		} finally {
			// Restoring the previous handler keeps this test's collector from swallowing errors
			// raised by later tests.
			Thread.setDefaultUncaughtExceptionHandler(previous);
		}
	}

	interface Body {
		void run() throws Exception;
	}

	/**
	 * Adapts a Body to the two-argument function shape launch takes for a suspend block; returning
	 * Unit.INSTANCE signals normal completion, and any exception is rethrown unchanged.
	 */
	private static Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> block(Body body) {
		return (scope, continuation) -> {
			try {
				body.run();
			} catch (Exception e) {
				LocationUtilsTest.<RuntimeException>rethrow(e);
			}
			return Unit.INSTANCE;
		};
	}

	@SuppressWarnings("unchecked")
	private static <E extends Throwable> void rethrow(Throwable e) throws E {
		throw (E) e;
	}
}
