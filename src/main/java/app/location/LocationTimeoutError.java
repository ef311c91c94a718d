/*
 * Another SdkException subtype with no members; it differs only by type.
 */
package app.location;

public final class LocationTimeoutError extends SdkException {
}
