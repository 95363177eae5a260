package com.zennetec.analytics.internal.utils.observables

import android.os.Handler

private class RunnableObserver(
    private val expected: Any?,
    private val handler: Handler?,
    private val runnable: Runnable,
    private val tag: Any?,
) : Listener {

    override fun tag() = tag

    override fun onChanged(source: Observable2<*>, value: Any?) {
        if (expected == value) {
            handler?.post(runnable) ?: runnable.run()
        }
    }

    override fun onAdded(source: Observable2<*>, value: Any?) { /* no-op */
    }

    override fun onRemoved(source: Observable2<*>, value: Any?) { /* no-op */
    }

    override fun onChangedWithOld(source: Observable2<*>, oldValue: Any?, value: Any?) {
        if (expected == value) {
            handler?.post(runnable) ?: runnable.run()
        }
    }

    override fun onSwapped(source: Observable2<*>, oldValue: Any?, newValue: Any?) { /* no-op */
    }
}
