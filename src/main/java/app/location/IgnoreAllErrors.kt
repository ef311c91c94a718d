package app.location

internal object IgnoreAllErrors : (Throwable) -> Boolean {
    override fun invoke(error: Throwable): Boolean {
        return false
    }

}
