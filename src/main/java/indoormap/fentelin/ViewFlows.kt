/*
 * Turns Android view callbacks into cold Kotlin flows. Each collector registers its own listener
 * on the main thread when collection starts, and awaitClose removes that listener when collection
 * stops. conflate keeps only the newest undelivered event for a slow collector.
 */
package indoormap.fentelin

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

fun ensureMainThread() {
    // Throws IllegalStateException off the main thread, so collection fails before any listener is
    // set.
    if (Looper.myLooper() != Looper.getMainLooper()) {
        error("Expected to be called on the main thread but was ${Thread.currentThread().name}")
    }
}

fun View.clicks(): Flow<Unit> = callbackFlow {
    ensureMainThread()
    val listener = View.OnClickListener { trySend(Unit) }
    setOnClickListener(listener)
    awaitClose { setOnClickListener(null) }
}.conflate()

fun RecyclerView.scrollStateChanges(): Flow<Int> = callbackFlow {
    ensureMainThread()
    val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            trySend(newState)
        }
    }
    addOnScrollListener(listener)
    awaitClose { removeOnScrollListener(listener) }
}.conflate()
