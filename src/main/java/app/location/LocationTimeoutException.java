/*
 * SdkException subtype with only an explicit no-argument constructor and nothing else.
 */
package app.location;

public final class LocationTimeoutException extends SdkException {
    public LocationTimeoutException() {
    }
}
