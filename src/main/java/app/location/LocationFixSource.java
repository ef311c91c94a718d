package app.location;

import android.content.Context;
import android.location.Location;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Abstraction over the platform location services.
 */
public interface LocationFixSource extends LocationStateProvider {

    /**
     * Two separate streams of SessionRequest; implementations may return flows that never emit, as
     * the stub does.
     */
    Flow<SessionRequest> getPrimaryFlow();

    Flow<SessionRequest> getSecondaryFlow();

    // Lifecycle management

    Object startService(Context context,
                        Continuation<? super Unit> cont);

    Object stopService(Context context,
                       Continuation<? super Unit> cont);

    SessionRequest buildFix(Location location,
                            Priority priority,
                            Cadence cadence,
                            String reason);

    /**
     * May complete with null, as the stub does; formatLocation may also return null.
     */
    Object fetchFix (Period period,
                     Continuation<? super SessionRequest> cont);

    String formatLocation(Location location);
}
