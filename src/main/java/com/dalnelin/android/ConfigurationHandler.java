package com.dalnelin.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The configuration step of the chain: fetches the settings from the configuration server with
 * the API key, off the main thread, and merges them into the settings row. After a failure the
 * init is tried again later, each time twice as late.
 */
class ConfigurationHandler {
    private static final String LOGTAG = ConfigurationHandler.class.getName();
    private static final long FIRST_RETRY_MS = 30 * 1000L;
    private static final long MAX_RETRY_MS = 4 * 60 * 60 * 1000L;

    private final Context context;

    ConfigurationHandler(Context context) {
        this.context = context;
    }

    void requestConfiguration() {
        LocationStore.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                fetch();
            }
        });
    }

    private void fetch() {
        ObservationGraphSettingsDAO dao = Database.getInstance(context).getSettingsDao();
        ObservationGraphSettings settings = dao.getSettings();
        long now = System.currentTimeMillis();
        ServerSettings update = null;
        try {
            update = ServerSettings.fromJson(new JSONObject(get(settings.configurationURL, settings.apiKey)));
        } catch (Exception e) {
            SdkLog.debug(LOGTAG, "Configuration fetch failed: " + e);
        }

        if (update != null) {
            dao.update(update);
            settings = dao.getSettings();
            settings.lastConfigCheck = now;
            settings.lastConfigUpdate = now;
            settings.numRetries = 0;
            dao.update(settings);
            ObservationGraph.sendLocalBroadcast("CONFIGURATION_SUCCESS", context);
        } else {
            int retries = (settings.numRetries != null ? settings.numRetries : 0) + 1;
            settings.lastConfigCheck = now;
            settings.numRetries = retries;
            dao.update(settings);
            final long latency = Math.min(MAX_RETRY_MS, FIRST_RETRY_MS << Math.min(retries - 1, 20));
            ObservationGraph.sendLocalBroadcast("CONFIGURATION_FAILURE", context);
            // The failure stops the SDK, which cancels every job; the retry is booked on the main
            // thread after that broadcast has been handled, so that it stays.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ObservationGraphJobService.scheduleRetryInitTask(context, latency);
                }
            });
        }
    }

    private static String get(String url, String apiKey) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url + "?api_key=" + URLEncoder.encode(apiKey, "UTF-8"))
                .openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + conn.getResponseCode());
            }
            return read(conn.getInputStream());
        } finally {
            conn.disconnect();
        }
    }

    static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int length;
        while ((length = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, length);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
