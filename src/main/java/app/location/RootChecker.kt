package app.location

import android.os.Build
import java.io.File

/**
 * Decides whether an error may be tolerated: on rooted devices, for certain
 * error types on API 21/22, for class-loading failures, or when the API
 * error checker accepts it.
 */
class RootChecker : ErrorFilter {

    private val filter = ApiErrorChecker()

    // -------- Root & Emulator Checks --------

    fun isRooted(): Boolean {
        return try {
            val emulator = isEmulator()
            val tags = Build.TAGS
            // Build tags and Superuser.apk, then the su binary outside emulators
            if ((!emulator && tags != null && tags.contains("test-keys")) || File("/system/app/Superuser.apk").exists()) {
                true
            } else {
                !emulator && File("/system/xbin/su").exists()
            }
        } catch (e: Throwable) {
            false
        }
    }

    fun isEmulator(): Boolean {
        val product = Build.PRODUCT ?: return false
        val hardware = Build.HARDWARE ?: return false
        return product.contains("sdk") ||
                hardware.contains("goldfish") ||
                hardware.contains("ranchu")
    }

    // -------- Crash Filtering Logic --------

    fun isSdkCrashProne(e: Throwable): Boolean {
        return (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP ||
                Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) &&
                (e is ExceptionInInitializerError ||
                        e is LinkageError ||
                        e is ReflectiveOperationException ||
                        e is RuntimeException)
    }

    // -------- Public Entry: matches() --------

    override fun matches(e: Throwable): Boolean {
        // true means the error is tolerated
        return when {
            // Root check
            isRooted() -> true

            // Crash-prone SDK versions
            isSdkCrashProne(e) -> true

            // Class loading issues
            e is ClassLoadException -> true

            // Delegate to the API error checker
            filter.isRetryable(e) -> true

            else -> false
        }
    }
}
