/*
 * Gives MAM services an AndroidX Lifecycle by forwarding each service callback to a
 * ServiceLifecycleDispatcher, so subclasses can act as LifecycleOwner for observers. Each
 * dispatcher call comes before the superclass call, as the dispatcher requires, so lifecycle
 * events fire in step with the service callbacks.
 */
package com.zennetec.mobilesky.push

import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher
import base.BaseService

/**
 * This service is a simple service meant to extend from to follow the Android Lifecycle library.
 */
abstract class LifecycleBaseService : BaseService(), LifecycleOwner {

    private val lifecycleDispatcher = ServiceLifecycleDispatcher(this)
    override val lifecycle: Lifecycle get() {
        return lifecycleDispatcher.lifecycle
    }

    override fun onCreate() {
        lifecycleDispatcher.onServicePreSuperOnCreate()
        super.onCreate()
    }

    override fun onDestroy() {
        lifecycleDispatcher.onServicePreSuperOnDestroy()
        super.onDestroy()
    }

    override fun onMAMBind(intent: Intent?): IBinder? {
        lifecycleDispatcher.onServicePreSuperOnBind()
        // The bind event is still dispatched, but no binder is returned;
        // OfflineBackgroundSyncService calls this first and then returns its own binder.
        return null
    }

    override fun onMAMStart(intent: Intent?, startId: Int) {
        lifecycleDispatcher.onServicePreSuperOnStart()
        super.onMAMStart(intent, startId)
    }

    override fun onMAMStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onMAMStartCommand(intent, flags, startId)
    }
}
