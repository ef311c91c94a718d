/*
 * Unchecked IllegalStateException subtype that adds no fields or constructors.
 */
package app.location;

public final class StateException extends IllegalStateException {
}
