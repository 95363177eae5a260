package app.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Default bodies let implementers override just the dispatcher they need.
 */
interface DispatcherProvider {
    fun mainDispatcher(): CoroutineDispatcher = Dispatchers.b()
    fun ioDispatcher(): CoroutineDispatcher = Dispatchers.c()
}
