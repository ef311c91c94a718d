/*
 * Models an outcome as either Success, which holds a value, or Failure, which holds the exception.
 * ResultFactory builds one from a Kotlin result value or by running a block.
 */
package app.location;

import kotlin.jvm.functions.Function0;

public interface Result<T> {

  ResultFactory FACTORY = ResultFactory.INSTANCE;

  final class ResultFactory {

    static final ResultFactory INSTANCE = new ResultFactory();

    /**
     * result is a raw Kotlin result value. A failure marker makes throwOnFailure throw, and its
     * exception becomes a Failure. Anything else is wrapped unchanged as a Success.
     */
    public final <T> Result<T> success(Object result) {
      Result wrapped;
      try {
        // Throws if the result holds a failure.
        kotlin.ResultKt.throwOnFailure(result);
        wrapped = new Result.Success(result);
      } catch (Throwable e) {
        wrapped = new Result.Failure(e);
      }

      return wrapped;
    }

    public final <R> Result<R> runCatching(Function0<? extends R> block) {
      Object result;
      try {
        result = block.invoke();
      } catch (Throwable e) {
        // Encodes the exception as a Kotlin failure so that success turns it back into a Failure.
        result = kotlin.ResultKt.createFailure(e);
      }

      return INSTANCE.success(result);
    }

    private ResultFactory() {
    }
  }

  final class Success<T> implements Result<T> {
    private final T value;

    public final T getValue() {
      return this.value;
    }

    public Success(T value) {
      this.value = value;
    }
  }

  final class Failure<T> implements Result<T> {
    private final Throwable exception;

    public final Throwable getException() {
      return this.exception;
    }

    public Failure(Throwable exception) {
      this.exception = exception;
    }
  }
}
