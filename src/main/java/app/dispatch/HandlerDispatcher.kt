/*
 * Declares a sealed main-thread coroutine dispatcher that also supports delays and may offer an
 * immediate variant.
 */
package app.dispatch

import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi

@OptIn(InternalCoroutinesApi::class)
sealed class HandlerDispatcher : MainCoroutineDispatcher(), Delay {

    abstract fun immediate(): HandlerDispatcher?
}
