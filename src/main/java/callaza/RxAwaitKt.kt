package callaza

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Awaits for completion of the completable without blocking a thread.
 *
 * This suspending function is cancellable.
 * If the [Job] of the current coroutine is cancelled or completed while this suspending function is waiting, this function
 * _disposes_ this subscription and resumes with [CancellationException].
 *
 */
suspend fun CompletableSource.awaitCompletable() = suspendCancellableCoroutine<Unit> { cont ->
    subscribe(
        object : CompletableObserver {
            // Registers disposal before any terminal event can arrive, so cancelling the coroutine
            // while it waits disposes the upstream subscription.
            override fun onSubscribe(d: Disposable) {
                cont.disposeOnCancel(d)
            }

            override fun onComplete() {
                // If the coroutine was already cancelled, this resume is ignored and the caller
                // gets CancellationException instead.
                cont.resume(Unit)
            }

            override fun onError(e: Throwable) {
                cont.resumeWithException(e)
            }
        }
    )
}

/**
 * Awaits for completion of the single without blocking a thread and returns resulting value or throws corresponding
 * exception if this single has failed.
 *
 * This suspending function is cancellable.
 * If the [Job] of the current coroutine is cancelled or completed while this suspending function is waiting, this function
 * _disposes_ this subscription and resumes with [CancellationException].
 *
 */
suspend fun <T : Any> SingleSource<T>.awaitSingle(): T = suspendCancellableCoroutine { continuation ->
    subscribe(
        object : SingleObserver<T> {
            override fun onSubscribe(d: Disposable) {
                continuation.disposeOnCancel(d)
            }

            override fun onSuccess(t: T) {
                continuation.resume(t)
            }

            override fun onError(error: Throwable) {
                continuation.resumeWithException(error)
            }
        }
    )
}

/**
 * invokeOnCancellation accepts only one handler per continuation, so this must run at most once
 * per await.
 */
internal fun CancellableContinuation<*>.disposeOnCancel(d: Disposable) = invokeOnCancellation { d.dispose() }
