package app.location

/**
 * Provides a lazily-initialized RestartableScope instance.
 */
private val scopeLazy = lazy { RestartableScope() }

fun getScope(): RestartableScope = scopeLazy.value
