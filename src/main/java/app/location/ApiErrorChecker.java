package app.location;

import com.google.android.gms.common.api.ApiException;

public final class ApiErrorChecker {
    /**
     * Only an ApiException can be retryable, and only when it carries one of the listed status
     * codes.
     */
    public final boolean isRetryable(Throwable throwable) {
        if (!(throwable instanceof ApiException)) {
            return false;
        }
        return kotlin.collections.CollectionsKt.listOf(new Integer[]{8, 17, 19, 20, 22}).contains(Integer.valueOf(((ApiException) throwable).getStatusCode()));
    }
}
