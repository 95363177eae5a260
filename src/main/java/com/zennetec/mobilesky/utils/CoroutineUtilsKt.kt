/*
 * Provides coroutine launch helpers that send uncaught exceptions to Logger.e: a plain (Throwable)
 * -> Unit lambda is wrapped as a CoroutineExceptionHandler element and added to the launch
 * context, and two lambdas can be chained so that both receive the same throwable.
 */
package com.zennetec.mobilesky.utils

import logging.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

val loggingHandler = { throwable: Throwable ->
    Logger.e(throwable)
}

fun CoroutineScope.createCoroutine(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
) = CoroutineJobBuilder(this, context, start, block)

/**
 * Adding with + makes this handler replace any CoroutineExceptionHandler the caller passed in
 * context, because both use the same key.
 */
fun CoroutineScope.launchCoroutine(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
) = launch(context + loggingHandler.coroutineExceptionHandler(), start, block)

/**
    Combine this exception handler with an optional second one into a single handler
 */
fun ((Throwable) -> Unit).combineHandlers(b: ((Throwable) -> Unit)?): (Throwable) -> Unit {
    val a = this
    return { throwable ->
        a.invoke(throwable)
        // a runs first and a null b is skipped; if a throws, b never runs.
        b?.invoke(throwable)
    }
}

/**
    Function to get a coroutine context exception handler from [this] :: (Throwable) -> Unit
 */
fun ((Throwable) -> Unit).coroutineExceptionHandler(): CoroutineExceptionHandler {
    val handler = this
    
    // The coroutine machinery looks up exception handlers in a context by this key.
    return object: AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) = handler(exception)
    }
}
