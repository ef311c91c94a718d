/*
 * Upload task that always serializes its properties. It passes the text and the pause time to
 * onResultSent of each registered SDK client named in its SDK set.
 */
package app.upload;

import java.util.HashSet;

import registry.SdkRegistry;
import sdk.SdkClient;

import org.json.JSONObject;

public class SendResultTask extends UploadTask {
    public SendResultTask(UploadRunner.Listener listener, HashSet<String> sdks, JSONObject mixPanelProps, long pauseTime) {
        super(listener, sdks, mixPanelProps, pauseTime);
    }

    private void dispatchSuccess(String res) {
        SdkRegistry manager = SdkRegistry.getInstance();
        // Without a registry, no client is notified and no error is raised.
        if (manager != null) {
            for (SdkClient client : manager.getClients()) {
                if (sdks.contains(client.getName())) {
                    client.getListener().onResultSent(res, pauseTime);
                }
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Dispatched with no emptiness check, since doInBackground always returns the serialized
        // properties and does no comparison with earlier sends.
        dispatchSuccess(result);
        super.onPostExecute(result);
    }

    @Override
    protected String doInBackground(Object... params) {
        return mixPanelProps.toString();
    }
}
