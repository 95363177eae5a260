/*
 * Launches a coroutine in the given scope with an exception handler built at launch time from the
 * shared logging handler and an optional caller callback. Call onError before build, because build
 * reads the callback only once. A later onError has no effect on a job that is already running.
 */
package com.zennetec.mobilesky.utils

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Builder that launches [block] with an exception handler combining the logging handler and an
 * optional callback set through [onError].
 */
class CoroutineJobBuilder(
        private val coroutineScope: CoroutineScope,
        private val context: CoroutineContext,
        private val start: CoroutineStart,
        private val block: suspend CoroutineScope.() -> Unit
) {
    private var errorHandler: ((Throwable) -> Unit)? = null

    fun build(): Job {
        val throwableHandler = loggingHandler.combineHandlers(errorHandler)
        val exceptionHandler = throwableHandler.coroutineExceptionHandler()
        // Adding the handler to the context replaces any exception handler already in it, because
        // for elements with the same key the right-hand one is kept.
        return coroutineScope.launch(context + exceptionHandler, start, block)
    }

    fun onError(onErrorBlock: (Throwable) -> Unit): CoroutineJobBuilder {
        errorHandler = onErrorBlock
        return this
    }
}
