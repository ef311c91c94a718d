/*
 * LocationClient that does no work. Every method returns an already-completed Task with a null
 * result, so update requests and removals succeed at once and location lookups yield no Location.
 */
package app.location;

import android.app.PendingIntent;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class NoOpLocationClient implements LocationClient {
    @Override
    public Task<Void> requestUpdates(LocationRecord request, PendingIntent intent) {
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> requestCallbackUpdates(LocationRecord request, LocationCallback callback, Looper callbackLooper) {
        return Tasks.forResult(null);
    }

    @Override
    public Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {
        // The task succeeds with a null Location, so callers must check the result for null rather
        // than expect a failed task.
        return Tasks.forResult(null);
    }

    @Override
    public Task<Location> getLastLocation() {
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> removeLocationUpdates(PendingIntent pendingIntent) {
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return Tasks.forResult(null);
    }
}
