/*
 * Tests GoroDaimon, an in-memory store of Bundles keyed by their "bundle" string: a stored Bundle
 * comes back once and is then gone, and one older than forty-five minutes is not returned.
 */
package io.presage;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GoroDaimonTest {

	private static Bundle bundle(String key) {
		Bundle bundle = new Bundle();
		bundle.putString("bundle", key);
		return bundle;
	}

	@Test
	public void aStoredBundleComesBackOnceAndNotPastFortyFiveMinutes() throws Exception {
		GoroDaimon cache = new GoroDaimon();
		Bundle ad = bundle("ad-1");
		cache.store(ad);
		assertSame(ad, cache.retrieve("ad-1"));
		assertNull(cache.retrieve("ad-1"));

		cache.store(bundle("ad-2"));
		// Instead of waiting, the entry's private timestamp is set by reflection to 45 minutes and
		// one second ago.
		Field entries = GoroDaimon.class.getDeclaredField("entries");
		entries.setAccessible(true);
		Object stored = ((Map<?, ?>) entries.get(cache)).get("ad-2");
		Field timestamp = stored.getClass().getDeclaredField("timestamp");
		timestamp.setAccessible(true);
		timestamp.setLong(stored, System.currentTimeMillis() - 45 * 60 * 1000 - 1000);
		assertNull(cache.retrieve("ad-2"));
	}
}
