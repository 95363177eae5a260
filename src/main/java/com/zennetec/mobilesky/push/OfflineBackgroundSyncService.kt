/*
 * Runs an offline cache sync as a foreground service and reports progress in notification 1.
 * Callers set useCache, isForceSync and syncToken before starting; onMAMStartCommand reads them to
 * choose an incremental fetch or a full load. isRunning rejects a second start, and onDestroy
 * resets all four flags. The stopping flag separates a self-requested stop from any other destroy,
 * which is reported to the repository as an error.
 */
package com.zennetec.mobilesky.push

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.microsoft.intune.mam.client.app.MAMNotificationManagement
import com.microsoft.intune.mam.client.app.MAMPendingIntent
import com.microsoft.intune.mam.client.os.MAMBinder
import app.offline3.BooleanState
import app.offline3.CacheErrorState
import app.offline3.NoneState
import app.offline3.NonInstantiable
import app.offline3.NullRefreshContext
import app.offline3.OfflineRepository
import com.zennetec.mobilesky.ui.environments.main.EnvironmentsActivity
import com.zennetec.requestor.mam.intune.R
import logging.Logger

class OfflineBackgroundSyncService : LifecycleBaseService() {

    /**
     * Only read here; when null, the full load stops at once.
     */
    var offlineRepository: OfflineRepository? = null
    lateinit var notificationManager: NotificationManager
    /**
     * The app.livedata BooleanState, not the app.offline3 one imported for sync states; set to
     * true when a full load begins.
     */
    val syncState = app.livedata.BooleanState()
    /**
     * Set before stopSelf so onDestroy can tell a finished sync from an interrupted one.
     */
    private var stopping: Boolean = false
    private val binder: IBinder = LocalBinder()

    companion object {
        var isRunning = false
        var useCache = false
        var isForceSync = false
        var syncToken: String? = null
    }

    inner class LocalBinder : MAMBinder() {
        fun getService(): OfflineBackgroundSyncService {
            return this@OfflineBackgroundSyncService
        }
    }

    /**
     * Only-alert-once stops the repeated status updates under id 1 from alerting again.
     */
    private fun buildNotification(title: String): Notification {
        val channelId = application.getString(R.string.default_notification_channel_id)
        val intent = Intent(this, EnvironmentsActivity::class.java)
        val pendingIntent = MAMPendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
        )

        return NotificationCompat.Builder(this, channelId)
                .setOnlyAlertOnce(true)
                .setContentTitle(title)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentIntent(pendingIntent)
                .build()
    }

    private fun markFinishedAndStop() {
        stopping = true
        stopSelf()
    }

    /**
     * States not listed here are ignored.
     */
    private fun handleSyncState(state: NonInstantiable) {
        when (state) {
            is NullRefreshContext -> markFinishedAndStop()
            is NoneState -> markFinishedAndStop()
            is CacheErrorState -> markFinishedAndStop()
            is BooleanState -> showStatusNotification(R.string.downloading_application)
        }
    }

    private fun onSyncSuccess() {
        Logger.log("Successfully synced offline cache in background")
        markFinishedAndStop()
    }

    private fun onSyncFailure(e: Throwable) {
        Logger.d("Attempted to sync offline cache in background but it failed: ${e.message}")
        markFinishedAndStop()
    }

    /**
     * Only the notification text changes here, since the loadCache callbacks end the service;
     * NoneState leaves it unchanged.
     */
    private fun handleDownloadState(state: NonInstantiable) {
        when (state) {
            is NullRefreshContext -> showStatusNotification(R.string.downloading_complete)
            is CacheErrorState -> showStatusNotification(R.string.error_downloading_cache)
            is BooleanState -> showStatusNotification(R.string.downloading_application)
        }
    }

    private fun showStatusNotification(resId: Int) {
        val message = getString(resId)
        // Reuses id 1, so it replaces the foreground notification.
        MAMNotificationManagement.notify(notificationManager, 1, buildNotification(message))
    }

    override fun onDestroy() {
        Logger.log("onDestroy")
        // A destroy without markFinishedAndStop, such as a system stop, is reported with a null
        // error.
        if (!stopping) {
            offlineRepository?.onError(null)
        }
        useCache = false
        isForceSync = false
        isRunning = false
        syncToken = null
        notificationManager.cancel(1)
        super.onDestroy()
    }

    override fun onMAMBind(intent: Intent?): IBinder? {
        super.onMAMBind(intent)
        return binder
    }

    override fun onMAMStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onMAMStartCommand(intent, flags, startId)
        // A start during a sync changes nothing, and the flags set for it are not read.
        if (isRunning) {
            Logger.log("Already running")
            return START_STICKY
        }

        Logger.log("Starting offline background sync")
        isRunning = true

        // Assigned on the first start that runs a sync; status updates and onDestroy use it.
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val message = getString(R.string.offline_background_sync_in_progress)
        startForeground(1, buildNotification(message))

        // Cached path: incremental fetch that finishes on a NullRefreshContext, NoneState or CacheErrorState. Other
        // path: full load that finishes through its callbacks; its observer only updates the
        // notification.
        if (useCache) {
            offlineRepository?.fetchIncremental()
            // The observer is tied to this service's lifecycle from LifecycleBaseService.
            offlineRepository?.observeSyncState()?.observe(this, ::handleSyncState)
        } else {
            syncState.setValue(true)
            offlineRepository?.clearState()
            if (offlineRepository == null) {
                Logger.d("Attempted to sync offline cache in background but offline repository was null")
                markFinishedAndStop()
            } else {
                // Success and failure both log and end the service.
                offlineRepository?.loadCache({ onSyncSuccess() }, { onSyncFailure(it) }, isForceSync, syncToken)
            }
            offlineRepository?.observeSyncState()?.observe(this, ::handleDownloadState)
        }

        return START_STICKY
    }
}
