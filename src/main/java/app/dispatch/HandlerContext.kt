/*
 * Runs coroutines on an Android Handler's thread: dispatch posts blocks, delays and timeouts use
 * postDelayed and remove the callback on cancellation or disposal, and the immediate variant runs
 * a block in place when already on the handler's looper.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.CoroutineContext

/**
 * A [HandlerDispatcher] that posts its blocks to [handler]. The immediate variant runs a block at
 * once when the caller is already on the handler's looper.
 */
@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
class HandlerContext private constructor(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : HandlerDispatcher() {

    constructor(handler: Handler, name: String? = null) : this(handler, name, false)

    /**
     * Set to this for the immediate variant, otherwise built on first access; a race can create
     * two copies, which compare equal.
     */
    @Volatile
    private var immediateContext: HandlerContext? = if (invokeImmediately) this else null

    override val immediate: HandlerContext
        get() = immediateContext ?: HandlerContext(handler, name, true).also { immediateContext = it }

    override fun immediate(): HandlerDispatcher? = immediate

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        // The plain dispatcher always posts; the immediate one posts only off the handler's
        // looper.
        return !invokeImmediately || Looper.myLooper() != handler.looper
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // post returns false once the looper is quitting, so the block would never run.
        if (!handler.post(block)) {
            throw IllegalStateException("$this was closed, $block was not dispatched")
        }
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val block = Runnable {
            // Resumes directly on the handler thread without dispatching again.
            with(continuation) { resumeUndispatched(Unit) }
        }
        // Capping at Long.MAX_VALUE / 2, about 4.6e18 ms, keeps the uptime plus delay inside
        // postDelayed from overflowing.
        if (handler.postDelayed(block, timeMillis.coerceAtMost(MAX_DELAY))) {
            continuation.invokeOnCancellation { handler.removeCallbacks(block) }
        } else {
            throw IllegalStateException("$this was closed, the delay was not scheduled")
        }
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        if (handler.postDelayed(block, timeMillis.coerceAtMost(MAX_DELAY))) {
            return DisposableHandle { handler.removeCallbacks(block) }
        }
        throw IllegalStateException("$this was closed, $block was not scheduled")
    }

    override fun toString(): String {
        val label = name ?: handler.toString()
        return if (invokeImmediately) "$label.immediate" else label
    }

    override fun equals(other: Any?): Boolean =
        other is HandlerContext && other.handler === handler && other.invokeImmediately == invokeImmediately

    /**
     * Uses the handler's identity hash, as equals compares handlers by reference, with a distinct
     * constant per mode.
     */
    override fun hashCode(): Int = System.identityHashCode(handler) xor if (invokeImmediately) 1231 else 1237

    private companion object {
        const val MAX_DELAY = Long.MAX_VALUE / 2
    }
}
