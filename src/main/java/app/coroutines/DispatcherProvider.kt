package app.coroutines

import sp.f1_2
import sp.i0_2

/**
 * Default bodies let implementers override just the dispatcher they need.
 */
interface DispatcherProvider {
    fun mainDispatcher(): i0_2 = f1_2.b()
    fun ioDispatcher(): i0_2 = f1_2.c()
}
