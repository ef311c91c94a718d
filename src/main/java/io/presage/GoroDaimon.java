/*
 * Holds Bundles keyed by their "bundle" string and treats each as valid for 45 minutes after
 * storing. Each store first purges stale entries, and retrieve hands a bundle back at most once.
 */
package io.presage;

import android.os.Bundle;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GoroDaimon {

    private Map<String, StoredBundle> entries;

    public GoroDaimon() {
        entries = new HashMap<>();
    }

    public void store(Bundle bundle) {
        String key = bundle.getString("bundle");
        // Cleanup runs even when the key is null, so a keyless bundle still purges stale entries
        // but is itself dropped.
        evictExpired();
        if (key != null) {
            entries.put(key, new StoredBundle(bundle));
        }
    }

    /**
     * Remove outdated bundles.
     */
    private void evictExpired() {
        Iterator<Map.Entry<String, StoredBundle>> iterator = entries.entrySet().iterator();
        while (iterator.hasNext()) {
            StoredBundle bundle = iterator.next().getValue();
            if (bundle != null) {
                if (!bundle.isFresh()) {
                    iterator.remove();
                }
            }
            else {
                iterator.remove();
            }
        }
    }

    public Bundle retrieve(String key) {
        StoredBundle bundle = entries.get(key);
        // The entry is removed whether or not it is fresh, so a second retrieve of the same key
        // returns null.
        entries.remove(key);
        return (bundle != null && bundle.isFresh() ? bundle.bundle : null);
    }

    private class StoredBundle {

        private Bundle bundle;
        private long timestamp;

        public StoredBundle(Bundle bundle) {
            this.bundle = bundle;
            this.timestamp = new Date().getTime();
        }

        public boolean isFresh() {
            // 45 * 60 * 1000 is 2,700,000 ms, and a bundle exactly that old still counts as fresh.
            return new Date().getTime() - timestamp <= 45 * 60 * 1000; // 45 minutes.
        }

    }

}
