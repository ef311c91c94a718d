/*
 * Checks that a phone-state broadcast reaches the SDK's receiver and updates the shared
 * CallStateTracker, which keeps the latest call state and the wall-clock time it began. The
 * tracker comes from a singleton provider, so the test sets its state to null first.
 */
package com.welnevo.sdk.data.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import common.CallStateTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallStateReceiverTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final CallStateTracker tracker = CallStateTrackerProvider.INSTANCE.getCallStateTracker();

	private void broadcast(String state) {
		Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		if (state != null)
			intent.putExtra(TelephonyManager.EXTRA_STATE, state);
		context.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theTrackerKeepsTheLatestCallStateAndWhenItBegan() throws Exception {
		tracker.setCallState(null);
		broadcast(TelephonyManager.EXTRA_STATE_RINGING);
		assertEquals(TelephonyManager.EXTRA_STATE_RINGING, tracker.getCallState());
		long ringing = tracker.getStateSince();
		// Sleeping 5 ms makes the offhook timestamp strictly later than the ringing one, as the
		// check expects.
		Thread.sleep(5);

		long before = System.currentTimeMillis();
		broadcast(TelephonyManager.EXTRA_STATE_OFFHOOK);
		// before and after bracket the broadcast, so the stored time must come from the clock
		// while it was handled.
		long after = System.currentTimeMillis();
		assertEquals(TelephonyManager.EXTRA_STATE_OFFHOOK, tracker.getCallState());
		long offhook = tracker.getStateSince();
		assertTrue(offhook > ringing && offhook >= before && offhook <= after);

		Thread.sleep(5);
		broadcast(TelephonyManager.EXTRA_STATE_OFFHOOK);
		// A repeat of the same state keeps the earlier time, and a broadcast without a state extra
		// changes nothing.
		broadcast(null);
		assertEquals(TelephonyManager.EXTRA_STATE_OFFHOOK, tracker.getCallState());
		assertEquals(offhook, tracker.getStateSince());
	}
}
