/*
 * Narrows a ResultType to its Success case and gives null for Failure.
 */
package app.location;

public abstract class ResultMapper {
    public static final ResultType.Success asSuccess(ResultType result) {
        ResultType.Success success;
        if (result instanceof ResultType.Failure) {
            success = null;
        } else if (result instanceof ResultType.Success) {
            success = (ResultType.Success) result;
        } else {
            // Reached for null or for any other ResultType implementation, in which case it throws
            // instead of returning null.
            throw new kotlin.NoWhenBranchMatchedException();
        }
        return success;
    }
}
