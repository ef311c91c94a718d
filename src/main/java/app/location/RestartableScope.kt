package app.location

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

class RestartableScope(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val exceptionFilter: ErrorFilter = RootChecker()
) {

    @Volatile
    private var scope: CoroutineScope = createScope()

    fun createScope(): CoroutineScope {
        val handler = object :
            AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                if (!exceptionFilter.matches(exception)) throw exception
            }
        }

        return CoroutineScope(SupervisorJob() + dispatcher + handler)
    }

    /**
     * Simple launch forwarder that uses the current scope.
     */
    fun launch(
        context: CoroutineDispatcher? = null,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        return scope.launch(context ?: EmptyCoroutineContext, start, block)
    }

    @Synchronized
    fun restart(onRestart: (Job) -> Unit = NoOpJobCallback) {
        scope.cancel()
        onRestart(scope.coroutineContext.job)
        scope = createScope()
    }
}
