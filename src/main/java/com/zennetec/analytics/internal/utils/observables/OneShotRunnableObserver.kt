package com.zennetec.analytics.internal.utils.observables

import android.os.Handler

private class OneShotRunnableObserver(
    private val expected: Any?,
    private val observable: Observable2<*>,
    private val handler: Handler?,
    private val runnable: Runnable,
    private val value: Any?,
) : Listener {

    override fun tag(): Any? = value

    override fun onChanged(source: Observable2<*>, value: Any?) {
        if (expected == value) {
            observable.removeListener(this)
            handler?.post(runnable) ?: runnable.run()
        }
    }

    override fun onChangedWithOld(source: Observable2<*>, oldValue: Any?, value: Any?) {
        if (expected == value) {
            observable.removeListener(this)
            handler?.post(runnable) ?: runnable.run()
        }
    }

    override fun onAdded(source: Observable2<*>, value: Any?) { /* no-op */
    }

    override fun onRemoved(source: Observable2<*>, value: Any?) { /* no-op */
    }

    override fun onSwapped(source: Observable2<*>, oldValue: Any?, newValue: Any?) { /* no-op */
    }
}
