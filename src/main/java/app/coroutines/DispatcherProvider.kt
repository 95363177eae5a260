/*
 * Supplies coroutine dispatchers, defaulting to Main and IO so implementers can override either.
 */
package app.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    fun mainDispatcher(): CoroutineDispatcher = Dispatchers.Main
    fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
