/*
 * Checks that the detector reports foreground on resume and background only 500 ms after a pause.
 * It is driven by activity lifecycle callbacks and a main-looper Handler, and its listener fires
 * only on real changes.
 */
package com.dalnelin.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ForegroundDetectorTest {

	@Test
	public void reportsForegroundOnResumeAndBackgroundAfterThePauseDelay() {
		// Clears the static detector so init builds a fresh one for this Application.
		ForegroundDetector.reset();
		ForegroundDetector detector = ForegroundDetector.init(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));
		List<String> events = new ArrayList<>();
		detector.addListener(new ForegroundListener() {
			public void onBecameForeground() {
				events.add("foreground");
			}

			public void onBecameBackground() {
				events.add("background");
			}
		});

		ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
		assertTrue(detector.isForeground());
		// moving to another activity within the delay is no change
		first.pause();
		Robolectric.buildActivity(Activity.class).setup().pause();
		// Both pauses happen at the same virtual time, so at 499 ms the delay has not run out and
		// at 500 ms it has.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
		assertTrue(detector.isForeground());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertTrue(detector.isBackground());
		first.resume();
		// The second activity's resume adds no event because the detector was already foreground.
		assertEquals("[foreground, background, foreground]", events.toString());
	}
}
