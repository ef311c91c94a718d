package app.location

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// Awaits the task, failing with a timeout after [timeoutMillis].
suspend fun <T> awaitWithTimeout(
    task: Task<T>,
    timeoutMillis: Long,
): T = withTimeout(timeoutMillis) { task.await() }

// Like awaitWithTimeout, but reports a timeout to [onTimeout] and returns null.
suspend fun <T> awaitWithTimeoutOr(
    task: Task<T>,
    timeoutMillis: Long,
    onTimeout: (TimeoutCancellationException) -> Unit = {},
): T? = try {
    // Only a timeout is caught here. Any failure of the task itself still propagates to the
    // caller.
    awaitWithTimeout(task, timeoutMillis)
} catch (e: TimeoutCancellationException) {
    onTimeout(e)
    null
}

// Cancel the Task's source when the coroutine is cancelled.
suspend fun <T> awaitCancellable(
    task: Task<T>,
    source: CancellationTokenSource,
): T = task.awaitInternal { source.cancel() }

// Suspends until the task completes and returns its result.
suspend fun <T> Task<T>.await(): T {
    // With no cancel hook, a coroutine timeout or cancellation stops the wait but leaves the Task
    // running.
    return awaitInternal(null)
}

/**
 * Completed tasks are read directly without suspending. The exception is checked before
 * isCanceled, so a failed task always rethrows its own exception.
 */
private suspend fun <T> Task<T>.awaitInternal(onCancel: (() -> Unit)?): T {
    // Fast path: already complete
    if (isComplete) {
        val e = exception
        return when {
            e == null -> {
                if (isCanceled) {
                    // A cancelled task with no exception becomes a CancellationException, which
                    // coroutines treat as cancellation rather than failure.
                    throw CancellationException("Task $this was cancelled normally.")
                } else {
                    @Suppress("UNCHECKED_CAST")
                    result as T
                }
            }

            else -> throw e
        }
    }

    // Not complete: await callback
    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(DirectExecutor) { task ->
            val e = task.exception
            when {
                e == null -> {
                    if (task.isCanceled) {
                        // Cancelling the continuation cancels the awaiting coroutine instead of
                        // resuming it with a value.
                        cont.cancel()
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        cont.resume(task.result as T)
                    }
                }

                else -> cont.resumeWithException(e)
            }
        }

        if (onCancel != null) {
            // This runs only if the coroutine is cancelled while suspended. It lets the Task's
            // producer stop through its token.
            cont.invokeOnCancellation { onCancel() }
        }
    }
}

/**
 * Converts Task to Deferred.
 */
fun <T> Task<T>.asDeferred(): Deferred<T> = asDeferredCancellable(null)

/**
 * Converts [Task] to [Deferred] with optional [CancellationTokenSource] tied to the Deferred.
 */
private fun <T> Task<T>.asDeferredCancellable(source: CancellationTokenSource?): Deferred<T> {
    val deferred = CompletableDeferred<T>()

    // This mirrors the await fast path: a finished task settles the deferred at once, without a
    // listener.
    if (isComplete) {
        // Task is already complete - extract result/exception immediately
        val e = exception
        when {
            e == null -> {
                if (isCanceled) {
                    deferred.cancel()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    deferred.complete(result as T)
                }
            }

            else -> deferred.completeExceptionally(e)
        }
    } else {
        // Task is still running - register completion handler
        addOnCompleteListener(DirectExecutor) { task ->
            task.completeDeferred(deferred)
        }
    }

    // invokeOnCompletion fires on success, failure and cancellation alike, so the source is
    // cancelled on every path.
    if (source != null) {
        // Cancel the token source once the deferred completes by any path.
        deferred.invokeOnCompletion { source.cancel() }
    }

    // Return as Deferred - the interface delegates to CompletableDeferred
    return object : Deferred<T> by deferred {}
}

// Complete a [CompletableDeferred] from a completed [Task].
private fun <T> Task<T>.completeDeferred(deferred: CompletableDeferred<T>) {
    // As in awaitInternal, the exception wins over isCanceled, and cancellation carries no cause.
    val e = exception
    when {
        e == null -> {
            if (isCanceled) {
                deferred.cancel()
            } else {
                @Suppress("UNCHECKED_CAST")
                deferred.complete(result as T)
            }
        }

        else -> deferred.completeExceptionally(e)
    }
}
