package app.location;

import android.app.PendingIntent;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;

/**
 * Adapter for an injected FusedLocationProviderClient that calls it directly, not by reflection.
 */
public class DirectFusedLocationClientWrapper implements LocationClient {

   final private FusedLocationProviderClient client;

  public DirectFusedLocationClientWrapper (FusedLocationProviderClient client) {
    this.client = client;
  }

  @Override
  public Task<Void> requestUpdates(LocationRecord record, PendingIntent callbackIntent) throws ClassLoadException {
    final LocationRequest request;

    // The request is built on each call, so buildRequest errors are thrown directly rather than
    // through the Task.
    request = buildRequest(record);

    return client.requestLocationUpdates(request, callbackIntent);
  }

   @Override
  public Task<Void> requestCallbackUpdates(LocationRecord record, LocationCallback callback, Looper looper) throws ClassLoadException {
    final LocationRequest request;

    request = buildRequest(record);

    // The callback runs on the given looper.
    return client.requestLocationUpdates(request, callback, looper);
  }

  public LocationRequest buildRequest (LocationRecord record) throws ClassLoadException {
    try {

      // getIntervalMillis feeds both the builder argument and setIntervalMillis.
      LocationRequest.Builder builder = new LocationRequest.Builder(record.getIntervalMillis())
              .setIntervalMillis(record.getIntervalMillis())
              .setMinUpdateIntervalMillis(record.getMinUpdateIntervalMillis())
              .setMinUpdateDistanceMeters(record.getMinUpdateDistanceMeters())
              .setPriority(record.getPriority())
              .setMaxUpdateDelayMillis(record.getMaxUpdateDelayMillis());

      Number value = record.getDurationMillis();
      // Duration and max updates are set only when present; otherwise the builder keeps its
      // defaults.
      if (value != null) {
        builder.setDurationMillis(value.longValue());
      }

      value = record.getMaxUpdates();
      if (value != null) {
        builder.setMaxUpdates(value.intValue());
      }

      return builder.build();

    } catch (final Exception e) {
      // ClassNotFoundException can arrive here without being declared.
      if (e instanceof ClassNotFoundException) {
        throw new ClassLoadException((ClassNotFoundException) e);
      }
      // Every other exception is rethrown unchanged.
      throw e;
    }
  }

  @Override
  public Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {

    return client.getCurrentLocation(priority, cancellationToken);
  }

  @Override
  public Task<Location> getLastLocation() {
    return client.getLastLocation();
  }

  @Override
  public Task<Void> removeLocationUpdates(PendingIntent intent) {

    // Pass the same PendingIntent that was used to request updates.
    return client.removeLocationUpdates(intent);
  }

  @Override
  public Task<Void> removeLocationUpdates(LocationCallback callback) {

    return client.removeLocationUpdates(callback);
  }
}
