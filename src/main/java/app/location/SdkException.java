/*
 * Abstract Throwable base type with no members of its own.
 */
package app.location;

public abstract class SdkException extends Throwable {
}
