/*
 * Upload task that serializes the event properties only when they differ from the last properties
 * recorded on the listener. It then passes the text and the pause time to onEventSent of each
 * registered SDK client whose name is in the task's SDK set. doInBackground does the comparison
 * and records the new properties, and onPostExecute dispatches before the base class runs.
 */
package app.upload;

import android.text.TextUtils;

import java.util.HashSet;

import registry.SdkRegistry;
import sdk.SdkClient;
import util.JsonCompare;

import org.json.JSONObject;

public class SendEventTask extends UploadTask {
    public SendEventTask(UploadRunner.Listener listener, HashSet<String> sdks, JSONObject mixPanelProps, long pauseTime) {
        super(listener, sdks, mixPanelProps, pauseTime);
    }

    private void dispatchResult(String res) {
        SdkRegistry manager = SdkRegistry.getInstance();
        if (manager != null) {
            for (SdkClient client : manager.getClients()) {
                // Clients whose names are not in the SDK set are skipped.
                if (sdks.contains(client.getName())) {
                    client.getListener().onEventSent(res, pauseTime);
                }
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // TextUtils.isEmpty covers both the null returned for unchanged properties and an empty
        // string, so neither is dispatched.
        if (!TextUtils.isEmpty(result)) {
            dispatchResult(result);
        }
        super.onPostExecute(result);
    }

    @Override
    protected String doInBackground(Object... params) {
        // Unchanged properties return null, which onPostExecute treats as nothing to send.
        if (JsonCompare.isSame(mixPanelProps, listener.getLastProps())) {
            return null;
        }
        // Recorded before returning, so a later task with identical properties is skipped.
        listener.setLastProps(mixPanelProps);
        return mixPanelProps.toString();
    }
}
