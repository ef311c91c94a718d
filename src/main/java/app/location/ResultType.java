/*
 * Two-case result: Failure holds a throwable, and Success holds a string exposed through getValue.
 */
package app.location;

public interface ResultType {

    public static final class Failure implements ResultType {
        private final Throwable error;

        public Failure(Throwable error) {
            this.error = error;
        }
    }

    public static final class Success implements ResultType {
        private final String value;

        public Success(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }
}
