package app.dispatch

import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.Delay

/**
 * Sealed, so subclasses can only be declared in this package and module.
 */
sealed class HandlerDispatcher : MainCoroutineDispatcher(), Delay {

    abstract fun immediate(): HandlerDispatcher?
}
