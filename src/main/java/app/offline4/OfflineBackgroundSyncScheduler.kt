/*
 * Decides whether the offline background sync service may run, starts it as a foreground service,
 * and stops it when it should no longer run. Incremental and scheduled syncs each pass their own
 * chain of gates: sign-in, offline mode, server flag, user preference and the Wi-Fi rule, plus
 * cache and token checks for incremental. Each accepted start first writes the service's static
 * fields (isForceSync, syncToken, useCache) and then starts the service with the shared intent, so
 * that order must stay. Cancelling binds to the running service, waits until its syncState reports
 * true, stops it and may log an analytics event. The constructor registers a network observer that
 * cancels syncs that are not forced once the gates fail.
 */
package app.offline4

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.Observer
import com.zennetec.mobilesky.push.OfflineBackgroundSyncService
import com.zennetec.sdk.analytics.AnalyticsTracker
import com.zennetec.sdk.properties.DurationLabels
import app.core2.OfflineModeManager
import app.livedata.BooleanState
import logging.Logger
import app.util.NetworkMonitor
import app.data2.SdkManager
import app.offline3.OfflineRepository
import app.offline3.OfflineUserPrefs
import javax.inject.Provider

/**
 * Starts and cancels the offline background sync service.
 */
class OfflineBackgroundSyncScheduler(
    context: Context,
    private val offlineUserPreferences: Provider<OfflineUserPrefs>,
    private val serverPropertiesRepo: Provider<DurationLabels>,
    private val connectivityHelper: NetworkMonitor,
    private val serviceNow: SdkManager,
    private val offlineForegroundServiceFacade: ForegroundServiceStarter,
    private val offlineSnackbarManager: DownloadFlags,
    private val offlineModeTracker: OfflineModeManager,
    private val offlineRepository: Provider<OfflineRepository>,
    private val appseeAnalyticsProvider: Provider<AnalyticsTracker?>
) : SyncProgressListener {
    /**
     * The application context is kept rather than the caller's context, because the network
     * observer and service bindings outlive any single screen.
     */
    val application: Context
    /**
     * One intent is reused for every start and stop; stopService matches the service by component,
     * so a shared instance is enough.
     */
    private val syncServiceIntent: Intent

    init {
        application = context.applicationContext
        syncServiceIntent = Intent(application, OfflineBackgroundSyncService::class.java)
        observeNetwork()
    }

    /**
     * Gates run in a fixed order, and the first one that fails logs its reason and returns false.
     * Example: signed in, online, cache usable, both flags on, stored token "a", received token
     * "a" leads to the connection check; received token "b" returns false.
     */
    private fun canRunIncrementalSync(token: String?): Boolean {
        if (!serviceNow.isSignedIn) {
            Logger.debug("Offline background sync attempt ignored due to not authorized")
            return false
        }
        if (offlineModeTracker.isOffline) {
            Logger.debug("Offline background sync attempt ignored due to offline mode")
            return false
        }
        // Each provider is resolved with get() on every check, so current repository and
        // preference values are read each time rather than captured at construction.
        if (!offlineRepository.get().canUseOffline()) {
            Logger.debug("Offline background sync attempt ignored due to no offline cache")
            return false
        }
        // only run incremental sync if server prop is enabled
        if (!serverPropertiesRepo.get().isIncrementalSyncEnabled) {
            Logger.debug("Offline incremental sync attempt ignored due to not enabled on server")
            return false
        }
        // only run incremental sync if user preference is enabled
        if (!offlineUserPreferences.get().isBackgroundDownloadingEnabled()) {
            Logger.debug("Offline background sync attempt ignored due to not enabled by user")
            return false
        }
        // only run incremental sync if last sync token and incremental pull token is the same
        val lastSyncToken: String? = offlineRepository.get().syncToken
        // A missing stored token fails even when the received token is also null, so a null token
        // can never pass this gate.
        if (lastSyncToken == null || lastSyncToken != token) {
            Logger.debug("incremental cache sync - token does not match")
            return false
        }

        // The connection rule runs last, so it is consulted only after every other gate has
        // passed.
        return canSyncOnCurrentConnection()
    }

    /**
     * Scheduled downloads don't care about prior sync tokens, they just download.
     */
    private fun canRunScheduledSync(): Boolean {
        // Unlike the incremental path, this path needs neither a usable offline cache nor a
        // matching token.
        if (!serviceNow.isSignedIn) {
            Logger.debug("Offline background sync attempt ignored due to not authorized")
            return false
        }
        if (offlineModeTracker.isOffline) {
            Logger.debug("Offline background sync attempt ignored due to offline mode")
            return false
        }
        if (!serverPropertiesRepo.get().isScheduledSyncEnabled) {
            Logger.debug("Offline background sync attempt ignored due to not enabled on server")
            return false
        }
        if (!offlineUserPreferences.get().isBackgroundDownloadingEnabled()) {
            Logger.debug("Offline background sync attempt ignored due to not enabled by user")
            return false
        }
        return canSyncOnCurrentConnection()
    }

    /**
     * Returns false only when the user chose Wi-Fi only and the device is not on unmetered Wi-Fi.
     * Example: Wi-Fi only is on and the device uses metered Wi-Fi, so the result is false; with
     * Wi-Fi only off, the result is true on any connection.
     */
    private fun canSyncOnCurrentConnection(): Boolean {
        val btwifiCondition = offlineUserPreferences.get().isBackgroundDownloadOverWifiOnly()
        val wifiCondition = connectivityHelper.isWifiConnected() && !connectivityHelper.isMetered()
        if (btwifiCondition && !wifiCondition) {
            Logger.debug("Offline background sync attempt ignored due to data connection/preference")
            return false
        }
        return true
    }

    // if network conditions no longer allow for sync, then cancel sync service as it should not be running
    private fun observeNetwork() {
        // Every non-null network update re-runs the scheduled-sync gates, even while an
        // incremental sync runs. Forced syncs started from onDismiss are left alone, and passing
        // false means no cancel event is tracked.
        connectivityHelper.networkLiveData.observeForever { network ->
            if (network != null &&
                OfflineBackgroundSyncService.isRunning &&
                !OfflineBackgroundSyncService.isForceSync &&
                !canRunScheduledSync()) {
                // cancel work if set not to download and not a forced-sync
                setProgressVisible(false)
            }
        }
    }

    /**
     * The cancel argument only decides whether the analytics event is tracked; the service is
     * stopped either way.
     */
    override fun setProgressVisible(cancel: Boolean) {
        if (!OfflineBackgroundSyncService.isRunning) {
            Logger.info("No background sync to cancel")
            return
        }

        // bind to the service to observe its state and cancel once it is in a non cancellable state or the work ended
        val connection: ServiceConnection = object : ServiceConnection {
            private var stateLiveData: BooleanState? = null
            private val observer = Observer<Boolean> { finished ->
                if (finished) {
                    application.stopService(syncServiceIntent)
                    cancelDownload(cancel)
                }
            }

            override fun onServiceConnected(className: ComponentName, service: IBinder) {
                val binder: OfflineBackgroundSyncService.LocalBinder =
                    service as OfflineBackgroundSyncService.LocalBinder
                stateLiveData = binder.getService().syncState
                // if in a non cancellable state cancel now else register to catch finished event
                if (binder.getService().syncState.booleanValue()) {
                    application.stopService(syncServiceIntent)
                    cancelDownload(cancel)
                } else {
                    binder.getService().syncState.observeForever(observer)
                }
            }

            override fun onServiceDisconnected(arg0: ComponentName) {
                if (stateLiveData != null) {
                    stateLiveData!!.removeObserver(observer)
                }
                stateLiveData = null
                application.unbindService(this)
            }
        }

        val intent = Intent(application, OfflineBackgroundSyncService::class.java)
        // The flags omit BIND_AUTO_CREATE, so this bind does not create the service;
        // onServiceConnected is only expected while the service already exists.
        application.bindService(intent, connection, Context.BIND_IMPORTANT)
    }

    private fun cancelDownload(cancel: Boolean) {
        // The provider may return null, and the event is tracked only when cancel is true and a
        // tracker exists.
        val tracker: AnalyticsTracker? = appseeAnalyticsProvider.get()
        if (cancel && tracker != null) {
            tracker.trackEvent(AnalyticsTracker.EventName.CANCEL_DOWNLOAD.eventName)
        }
    }

    override fun onDismiss() {
        // Runs only when no sync is active. It marks the sync as forced so the network observer
        // won't cancel it, disables the cache, and raises the download flag before the service
        // starts.
        if (!OfflineBackgroundSyncService.isRunning) {
            // clear current state
            OfflineBackgroundSyncService.isForceSync = true
            OfflineBackgroundSyncService.useCache = false
            // update download flag and kick off work
            offlineSnackbarManager.startDownload()
            offlineForegroundServiceFacade.startForegroundService(application, syncServiceIntent)
        }
    }

    /**
     * Stops any running sync without a cancel event, then clears the download flag even when no
     * sync was running.
     */
    fun clearSyncState() {
        setProgressVisible(false)
        offlineSnackbarManager.finishDownload()
    }

    /**
     * Check if we should start a background incremental sync
     *
     * @param token if a new incremental token, start a background sync
     */
    fun startIncrementalSync(token: String?) {
        if (canRunIncrementalSync(token) && !OfflineBackgroundSyncService.isRunning) {
            // The shared intent carries no extras, so these static fields are the only sync
            // parameters set here.
            OfflineBackgroundSyncService.isForceSync = false
            OfflineBackgroundSyncService.syncToken = token
            OfflineBackgroundSyncService.useCache = true
            offlineForegroundServiceFacade.startForegroundService(application, syncServiceIntent)
        } else {
            Logger.debug("Received a incremental background sync but could not proceed")
        }
    }

    /**
     * The token is handed to the service unchecked, and only this path raises the download flag
     * before the start.
     */
    fun startScheduledSync(token: String?) {
        if (canRunScheduledSync() && !OfflineBackgroundSyncService.isRunning) {
            OfflineBackgroundSyncService.isForceSync = false
            offlineSnackbarManager.startDownload()
            OfflineBackgroundSyncService.syncToken = token
            OfflineBackgroundSyncService.useCache = false
            offlineForegroundServiceFacade.startForegroundService(application, syncServiceIntent)
        } else {
            Logger.debug("Received a scheduled background sync but could not proceed")
        }
    }
}
