/*
 * Predicate over throwables that answers whether a given error matches.
 */
package app.location;

public interface ErrorFilter {
    boolean matches(Throwable throwable);
}
