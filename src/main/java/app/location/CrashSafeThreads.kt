package app.location

import android.os.HandlerThread

/**
 * Creates and starts a HandlerThread whose uncaught errors go on to the thread group's handling
 * (the default handler, which crashes the app) unless the filter accepts them.
 */
fun createThread(
    filter: (Throwable) -> Boolean = IgnoreAllErrors
): HandlerThread {
    return HandlerThread("${System.nanoTime()}").apply {
        uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { t, e ->
            if (!filter(e)) t.threadGroup?.uncaughtException(t, e)
        }
        start()
    }
}
