/*
 * Decides whether a failure is worth retrying. Only a Play services ApiException counts, and only
 * when its status code is one of five listed connection or internal error codes.
 */
package app.location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;

public final class ApiErrorChecker {
    public final boolean isRetryable(Throwable throwable) {
        // Any other throwable is not retryable, and so is null, because instanceof is false for
        // null.
        if (!(throwable instanceof ApiException)) {
            return false;
        }
        return kotlin.collections.CollectionsKt.listOf(new Integer[]{CommonStatusCodes.INTERNAL_ERROR,
                CommonStatusCodes.API_NOT_CONNECTED, CommonStatusCodes.REMOTE_EXCEPTION,
                CommonStatusCodes.CONNECTION_SUSPENDED_DURING_CALL, CommonStatusCodes.RECONNECTION_TIMED_OUT})
                .contains(Integer.valueOf(((ApiException) throwable).getStatusCode()));
    }
}
