package callaza

import io.reactivex.CompletableEmitter
import io.reactivex.SingleEmitter
import io.reactivex.functions.Cancellable
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext

/**
 * Cancels the job when the Rx subscription is disposed.
 */
internal class CoroutineCancellable(private val job: Job) : Cancellable {
    override fun cancel() {
        job.cancel()
    }
}

/**
 * Delivers the result of the coroutine to a [SingleEmitter]; a failure that the emitter can no
 * longer take goes to the coroutine exception handler.
 */
@OptIn(InternalCoroutinesApi::class)
internal class SingleCoroutine<T : Any>(
    parentContext: CoroutineContext,
    private val subscriber: SingleEmitter<T>
) : AbstractCoroutine<T>(parentContext, false, true) {

    override fun onCompleted(value: T) {
        try {
            subscriber.onSuccess(value)
        } catch (e: Throwable) {
            handleCoroutineException(context, e)
        }
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        try {
            if (!subscriber.tryOnError(cause)) {
                handleCoroutineException(context, cause)
            }
        } catch (e: Throwable) {
            handleCoroutineException(context, e)
        }
    }
}

/**
 * Completes a [CompletableEmitter] when the coroutine ends; a failure that the emitter can no
 * longer take goes to the coroutine exception handler.
 */
@OptIn(InternalCoroutinesApi::class)
internal class CompletableCoroutine(
    parentContext: CoroutineContext,
    private val subscriber: CompletableEmitter
) : AbstractCoroutine<Unit>(parentContext, false, true) {

    override fun onCompleted(value: Unit) {
        try {
            subscriber.onComplete()
        } catch (e: Throwable) {
            handleCoroutineException(context, e)
        }
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        try {
            if (!subscriber.tryOnError(cause)) {
                handleCoroutineException(context, cause)
            }
        } catch (e: Throwable) {
            handleCoroutineException(context, e)
        }
    }
}
