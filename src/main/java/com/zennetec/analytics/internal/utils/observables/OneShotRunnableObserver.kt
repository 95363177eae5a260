/*
 * Runs a Runnable the first time the observed value equals expected, then detaches itself from the
 * observable it was built with.
 */
package com.zennetec.analytics.internal.utils.observables

import android.os.Handler

internal class OneShotRunnableObserver<T>(
    private val expected: T,
    private val observable: Observable<T>,
    private val handler: Handler?,
    private val runnable: Runnable,
    private val value: Any?,
) : Listener<T> {

    override fun getTag(): Any? = value

    override fun onValue(source: Observable<T>, value: T) {
        if (expected == value) {
            // Removal comes before running so later matches cannot fire it again; it targets the
            // stored observable, not source.
            observable.removeListener(this)
            // Posts to handler if one is set, else runs on the notifying thread.
            handler?.post(runnable) ?: runnable.run()
        }
    }

    override fun onChange(source: Observable<T>, oldValue: T, value: T) {
        if (expected == value) {
            observable.removeListener(this)
            handler?.post(runnable) ?: runnable.run()
        }
    }

    override fun onAdded(source: Observable<T>, value: T) { /* no-op */
    }

    override fun onRemoved(source: Observable<T>, value: T) { /* no-op */
    }

    override fun onUnchanged(source: Observable<T>, oldValue: T, newValue: T) { /* no-op */
    }
}
