/*
 * Bridges a suspending block to an RxJava Single, like completable but emitting the block's
 * result. Deferred.asSingle builds on it by awaiting the deferred inside the block. Each
 * subscription runs the block again in a new coroutine.
 */
package callaza

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.newCoroutineContext
import io.reactivex.Single
import io.reactivex.SingleEmitter
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Creates cold [Single] from the given [block].
 */
@OptIn(DelicateCoroutinesApi::class)
fun <T: Any> single(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> T
): Single<T> {
    // A Job in context is rejected with IllegalArgumentException, so cancellation comes only from
    // disposing the subscription.
    require(context[Job] == null) { "Single context cannot contain job in it." +
            "Its lifecycle should be managed via Disposable handle. Had $context" }
    return startSingle(GlobalScope, context, block)
}

/**
 * The T : Any bound stops the block from returning null, which a Single cannot emit.
 */
private fun <T: Any> startSingle(
    scope: CoroutineScope,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
): Single<T> =
    Single.create { subscriber ->
        runSingle(scope, context, block, subscriber)
    }

@OptIn(ExperimentalCoroutinesApi::class)
private fun <T: Any> runSingle(
    scope: CoroutineScope,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T,
    subscriber: SingleEmitter<T>
) {
    // Without a dispatcher in context, the block runs on Dispatchers.Default.
    val newContext = scope.newCoroutineContext(context)
    val coroutine = SingleCoroutine(newContext, subscriber)
    // Register the coroutine with the emitter so disposal can reach it
    subscriber.setCancellable(CoroutineCancellable(coroutine))
    coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
}
