/*
 * Declares an SdkException subtype that adds no fields or behaviour.
 */
package app.location;

public final class LocationError extends SdkException {
}
