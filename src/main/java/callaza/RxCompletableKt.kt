/*
 * Bridges a suspending block to an RxJava Completable. Each subscription launches a fresh
 * coroutine that runs the block, and its lifetime is tied to the subscriber's Disposable rather
 * than to a parent Job.
 */
package callaza

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.newCoroutineContext
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Creates cold [Completable] from the given [block].
 */
@OptIn(DelicateCoroutinesApi::class)
fun completable(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Completable {
    // Any Job in context, for example Job(), fails with IllegalArgumentException; a dispatcher
    // such as Dispatchers.IO is accepted.
    require(context[Job] == null) { "Completable context cannot contain job in it." +
            "Its lifecycle should be managed via Disposable handle. Had $context" }
    return startCompletable(GlobalScope, context, block)
}

private fun startCompletable(
    scope: CoroutineScope,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Completable = Completable.create { subscriber -> runCompletable(scope, context, block, subscriber) }

@OptIn(ExperimentalCoroutinesApi::class)
private fun runCompletable(
    scope: CoroutineScope,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
    subscriber: CompletableEmitter
) {
    // This merges GlobalScope's context with context; kotlinx adds Dispatchers.Default when
    // neither supplies a dispatcher.
    val newContext = scope.newCoroutineContext(context)
    val coroutine = CompletableCoroutine(newContext, subscriber)
    // Register the coroutine with the emitter so disposal can reach it
    subscriber.setCancellable(CoroutineCancellable(coroutine))
    // The coroutine starts only after the cancellable is registered, so disposal is wired before
    // the block can run.
    coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
}
