package com.zennetec.mobilesky.ui.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Observes the lifecycle of [owner] from construction on. Callbacks added for an event run with
 * the owner each time that event arrives, in the order they were added; [onResume] runs on every
 * resume after them.
 */
abstract class SGLifecycleObserver<T : LifecycleOwner>(protected val owner: T) : LifecycleEventObserver {

    /**
     * A callback run with the owner when its event arrives.
     */
    fun interface EventCallback<T> {
        fun onEvent(owner: T)
    }

    private val callbacks = mutableMapOf<Lifecycle.Event, MutableList<EventCallback<T>>>()

    init {
        owner.lifecycle.addObserver(this)
    }

    fun addEventCallback(event: Lifecycle.Event, callback: EventCallback<T>) {
        callbacks.getOrPut(event) { mutableListOf() }.add(callback)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        callbacks[event]?.toList()?.forEach { it.onEvent(owner) }
        if (event == Lifecycle.Event.ON_RESUME) {
            onResume()
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.lifecycle.removeObserver(this)
        }
    }

    open fun onResume() {
    }

    /**
     * Called by the owning screen with the request code of a finished permission request.
     */
    open fun onRequestPermissionsResult(requestCode: Int) {
    }
}
