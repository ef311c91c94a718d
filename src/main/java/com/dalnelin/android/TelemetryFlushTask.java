package com.dalnelin.android;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Sends all stored telemetry to the telemetry server with the API key, off the main thread, and
 * deletes what the server took. The result, true when nothing is left unsent, reaches onFlushDone().
 */
class TelemetryFlushTask extends AsyncTask<Void, Void, Boolean> {
    private static final String LOGTAG = TelemetryFlushTask.class.getName();
    private final Context context;

    TelemetryFlushTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        TelemetryEntryDAO dao = Database.getInstance(context).getTelemetryEntryDao();
        ObservationGraphSettings settings = Database.getInstance(context).getSettingsDao().getSettings();
        List<TelemetryEntry> entries = dao.getAllTelemetryEntries();
        if (entries.isEmpty()) {
            return true;
        }
        HttpURLConnection conn = null;
        try {
            JSONArray items = new JSONArray();
            for (TelemetryEntry entry : entries) {
                items.put(new JSONObject().put("id", entry.id).put("timestamp", entry.timestamp)
                        .put("data", new JSONObject(entry.json)));
            }
            byte[] body = new JSONObject().put("orgId", settings.orgId).put("userId", settings.factualUserId)
                    .put("entries", items).toString().getBytes("UTF-8");

            conn = (HttpURLConnection) new URL(settings.telemetryURL + "?api_key="
                    + URLEncoder.encode(settings.apiKey, "UTF-8")).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            if (conn.getResponseCode() / 100 != 2) {
                SdkLog.debug(LOGTAG, "Telemetry refused: HTTP " + conn.getResponseCode());
                return false;
            }
            dao.delete(entries);
            return true;
        } catch (Exception e) {
            SdkLog.debug(LOGTAG, "Telemetry not sent: " + e);
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onFlushDone(result);
    }

    protected void onFlushDone(Boolean response) {
        SdkLog.debug(LOGTAG, "Telemetry flush done: " + response);
    }
}
