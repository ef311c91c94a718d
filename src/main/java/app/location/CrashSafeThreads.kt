package app.location

import android.os.HandlerThread

/**
 * Creates and starts a HandlerThread whose uncaught errors are rethrown
 * unless the filter accepts them.
 */
fun createThread(
    filter: (Throwable) -> Boolean = IgnoreAllErrors
): HandlerThread {
    return HandlerThread("${System.nanoTime()}").apply {
        uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e ->
            if (!filter(e)) throw e
        }
        start()
    }
}
