/*
 * Checked reflective exception that wraps a ClassNotFoundException as its cause.
 */
package app.location;

public final class ClassLoadException extends ReflectiveOperationException {
    public ClassLoadException(ClassNotFoundException cause) {
        super(cause);
    }
}
