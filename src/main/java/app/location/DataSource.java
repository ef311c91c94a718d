package app.location;

/**
 * Marks a value that the location SDK reads from one of its sources.
 */
public interface DataSource {
}
