/*
 * Declares two coroutine-based ways to get a fallback location result, one of which is also given
 * a session request and proxy settings.
 */
package app.location;

import kotlin.coroutines.Continuation;

public interface FallbackLocationProvider {

    Object fallbackLocation(Continuation<? super ResultType> continuation);

    Object fallbackLocationWithRequest(
            SessionRequest request,
            ProxyConfig proxy,
            Continuation<? super ResultType> continuation);
}
