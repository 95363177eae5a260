package callaza

import kotlinx.coroutines.Deferred
import io.reactivex.Single
import kotlin.coroutines.CoroutineContext

/**
 * Converts this deferred value to a [Single] that emits the value once it is available.
 */
fun <T: Any> Deferred<T>.asSingle(context: CoroutineContext): Single<T> =
    single(context) {
        // Disposing the Single cancels only this await, not the Deferred itself.
        await()
    }
