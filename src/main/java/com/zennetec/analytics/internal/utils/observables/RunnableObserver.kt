/*
 * Runs a Runnable each time a reported value or new value equals expected, staying registered
 * unlike OneShotRunnableObserver.
 */
package com.zennetec.analytics.internal.utils.observables

import android.os.Handler

internal class RunnableObserver<T>(
    private val expected: T,
    private val handler: Handler?,
    private val runnable: Runnable,
    private val tag: Any?,
) : Listener<T> {

    override fun getTag() = tag

    override fun onValue(source: Observable<T>, value: T) {
        // Comparison uses equals, so a null expected matches null values.
        if (expected == value) {
            handler?.post(runnable) ?: runnable.run()
        }
    }

    override fun onAdded(source: Observable<T>, value: T) { /* no-op */
    }

    override fun onRemoved(source: Observable<T>, value: T) { /* no-op */
    }

    override fun onChange(source: Observable<T>, oldValue: T, value: T) {
        if (expected == value) {
            handler?.post(runnable) ?: runnable.run()
        }
    }

    /**
     * An unchanged notification never triggers, even when newValue equals expected.
     */
    override fun onUnchanged(source: Observable<T>, oldValue: T, newValue: T) { /* no-op */
    }
}
