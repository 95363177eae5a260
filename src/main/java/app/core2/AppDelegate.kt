/*
 * Sets up app-wide services in two stages. initialize chooses loggers by build type, registers
 * listeners and a progress-view callback on SdkManager, calls clear on the VaultCleaner, and
 * reports the offline state to crash reporting. start does its work at most once per instance,
 * guarded by started. It applies the saved or fallback environment on the calling thread, queues
 * migration and cleanup tasks on an executor, creates two notification channels, and adds five
 * injected observers to the process lifecycle. The offline state is read from OfflineModeManager
 * in both stages and is also exposed through two properties.
 */
package app.core2

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ProcessLifecycleOwner
import app.actions2.LoadingCallbackHolder
import app.content.EnvironmentManager
import app.data2.ReleaseFamily
import app.data2.SdkManager
import app.destination.ForegroundTracker
import app.notification.VaNotificationCanceller
import app.storage.VaultCleaner
import app.util.CrashReportingLogger
import timber.log.Timber.DebugTree
import app.util.LogDispatcher
import app.util.TimberUtils
import com.google.firebase.FirebaseApp
import com.zennetec.mobilesky.analytics.ApplicationLifecycleAnalytics
import com.zennetec.mobilesky.location.GeolocationTrackingServiceManager
import com.zennetec.mobilesky.ui.pin.PinManager
import com.zennetec.mobilesky.utils.AppExecutors
import com.zennetec.mobilesky.utils.AppPreferences
import com.zennetec.mobilesky.utils.AppVersionMigrator
import com.zennetec.mobilesky.utils.BundleCache
import com.zennetec.mobilesky.utils.DeviceSecurityValidator
import com.zennetec.nowviews.ProgressView
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.SecurityPolicy
import com.zennetec.sdk.auth.environments.EnvironmentModel
import java.io.File
import timber.log.Timber

class AppDelegate(
    private val serviceNow: SdkManager,
    private val serviceNowActions: SessionLogoutManager,
    private val homepageLoadingCompleteTracker: LoadingCallbackHolder,
    private val securityPolicy: SecurityPolicy,
    private val pinManager: PinManager,
    private val deviceSecurityValidator: DeviceSecurityValidator,
    private val applicationLifecycleAnalytics: ApplicationLifecycleAnalytics,
    private val preferenceHelper: AppPreferences,
    private val environmentRepository: EnvironmentManager,
    private val environmentModel: EnvironmentModel?,
    private val attachmentsDir: File?,
    private val offlineModeTracker: OfflineModeManager,
    val bundleCache: BundleCache,
    firebaseApp: FirebaseApp,
    val appVersionChangeHandler: AppVersionMigrator,
    private val geolocationTrackingServiceManager: GeolocationTrackingServiceManager,
    private val foregroundActivityStateTracker: ForegroundTracker,
    private val nowChatForegroundNotificationDismisser: VaNotificationCanceller,
    private val buildConfigWrapper: FlagState,
    private val rxJavaPluginsWrapper: RxJavaPluginsWrapper,
    private val timberUtils: TimberUtils,
    private val crashlyticsUtils: CrashReportingLogger,
    private val fileVaultFilePathMigration: VaultCleaner
) {

    companion object

    /**
     * Set on the first start call and never reset, so later calls return at once and nothing in
     * start runs twice.
     */
    private var started: Boolean = false

    /**
     * Fetched from the tracker on every read rather than cached here.
     */
    val offlineModeState: LiveData<Boolean>
        get() = offlineModeTracker.observeOfflineState()

    val isOffline: Boolean
        get() = offlineModeTracker.isOffline

    /**
     * Order matters: the previous start time must be read before it is overwritten. For example,
     * if the app last started at time 1000 and now starts at 5000, removeBundle receives 1000, and
     * 5000 is then stored for the next run.
     */
    private fun trimBundleCache() {
        // Get the last app open time
        val lastExecutionTime = preferenceHelper.lastAppStartTime
        // Remove old bundles from the cache
        bundleCache.removeBundle(lastExecutionTime)
        // Set the last app open time to now
        preferenceHelper.lastAppStartTime = System.currentTimeMillis()
    }

    /**
     * The property is copied to a local so the null check smart-casts it. A missing directory is
     * created first, then each entry is deleted. File.delete does not recurse, so a subdirectory
     * that still holds files is left in place.
     */
    private fun clearAttachments() {
        val attachmentsDir = attachmentsDir

        if (attachmentsDir != null) {
            if (!attachmentsDir.exists()) {
                attachmentsDir.mkdir()
            }

            val attachments = attachmentsDir.listFiles()

            attachments.forEach {
                it.delete()
            }
        }
    }

    /**
     * Uses the default importance and the default notification sound. Creating a channel whose ID
     * already exists does not change that channel's importance, so repeating this on later
     * launches is harmless.
     */
    private fun createDefaultNotificationChannel(application: Application) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelID = application.getString(R.string.default_notification_channel_id)
            val channelName = application.getString(R.string.default_notification_channel_name)

            val notificationImportance = NotificationManager.IMPORTANCE_DEFAULT

            // Create a new notification channel
            val channel = NotificationChannel(channelID, channelName, notificationImportance)
            val audioAttributes =
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()

            channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes)

            // Register the notification channel with the system. You can't change the importance
            // or other notification behaviors after this.
            val notificationManager = application.getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * Same as the default channel, but with its own ID and name resources and IMPORTANCE_LOW.
     */
    private fun createUploadNotificationChannel(application: Application) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelID = application.getString(R.string.upload_notification_channel_id)
            val channelName = application.getString(R.string.upload_notification_channel_name)

            val notificationImportance = NotificationManager.IMPORTANCE_LOW

            // Create a new notification channel, with the "low" importance type to limit the notification's
            // interruption of the user to the bare minimum
            val channel = NotificationChannel(channelID, channelName, notificationImportance)
            val audioAttributes =
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()

            channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes)

            // Register the notification channel with the system. You can't change the importance
            // or other notification behaviors after this.
            val notificationManager = application.getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * Handed to SdkManager as the session callback in initialize; each call builds a new view with
     * progress set to 0.
     */
    private fun createProgressView(context: Context): View {
        val progressView = ProgressView(context)
        progressView.setProgress(0)
        return progressView
    }

    /**
     * The stored URL wins. If it is empty, the repository's current environment supplies both URL
     * and name; if that is null too, no environment change is made. The separation-mode flag is
     * looked up with the stored name, before any fallback replaces it. A missing API version falls
     * back to ReleaseFamily.getDefault().
     */
    private fun applySelectedEnvironment() {
        val url = preferenceHelper.environmentUrl
        val name = preferenceHelper.environmentName
        val apiVersion = preferenceHelper.environmentApiVersion
        val isDataMetadataSeparationMode = preferenceHelper.isDataMetadataSeparationModeEnabled(name)
        val apiVersionSafe = apiVersion ?: ReleaseFamily.getDefault()

        var environmentUrl = url
        var environmentName = name
        if (TextUtils.isEmpty(environmentUrl)) {
            val defaultEnvironment = environmentRepository.currentEnvironment

            if (defaultEnvironment != null) {
                environmentUrl = defaultEnvironment.url
                environmentName = defaultEnvironment.name
            }
        }

        if (!TextUtils.isEmpty(environmentUrl)) {
            // True only when the injected model exists and has the same URL; with no model it is
            // false.
            val isSameEnv = environmentUrl == environmentModel?.url
            LogDispatcher.log("calling changeEnvironment from AppDelegate.setEnvironment")

            serviceNow.changeEnvironment(environmentUrl, environmentName, apiVersionSafe, offlineModeTracker.isOffline, isSameEnv, isDataMetadataSeparationMode, null)
        }
    }

    /**
     * Installed as RxJava's global error handler only in non-debug builds. In debug builds no
     * handler is set here, so RxJava's default handling applies.
     */
    private fun logRxError(e: Throwable) {
        LogDispatcher.logError(e, "Default Rx Error Handler logged exception")
    }

    fun initialize(context: Context) {
        if (buildConfigWrapper.isDebugBuild) {
            Timber.plant(DebugTree())

            // Causes WebView debugging to be enabled even if the app is not 'debuggable'
            WebView.setWebContentsDebuggingEnabled(true)

            val maxMemory = Runtime.getRuntime().maxMemory()
            // Dividing by 1024 twice with integer division turns bytes into whole megabytes; for
            // example, 536870912 bytes gives 512 MB.
            Timber.d("maxMemory: ".plus("%d bytes, %d MB"), maxMemory, maxMemory / 1024 / 1024)

            LogDispatcher.setLoggers(listOf(crashlyticsUtils, timberUtils))
        } else {
            rxJavaPluginsWrapper.setErrorHandler(::logRxError)
            LogDispatcher.setLoggers(listOf(crashlyticsUtils))
        }

        serviceNow.addListener(serviceNowActions)
        serviceNow.addListener(homepageLoadingCompleteTracker.callback)
        // The callback uses the context supplied by SdkManager, not the one passed to initialize.
        serviceNow.setSessionCallback { context1 ->
            return@setSessionCallback createProgressView(context1)
        }

        fileVaultFilePathMigration.clear()

        // Report the explicit offline state to crash reporting when the application initializes
        crashlyticsUtils.setOffline(offlineModeTracker.isOffline)
    }

    /**
     * The environment is applied synchronously, before the startup tasks are queued.
     */
    fun start(application: Application) {
        if (started) {
            return
        }

        started = true

        applySelectedEnvironment()

        // runStartupTasks runs off the calling thread, so start returns before those tasks finish.
        AppExecutors.getSingleThreadExecutor().execute { runStartupTasks() }

        createDefaultNotificationChannel(application)
        createUploadNotificationChannel(application)

        // Each observer receives process-wide lifecycle events; an observer added now is first
        // brought up to the lifecycle's current state.
        ProcessLifecycleOwner.get().lifecycle
            .apply {
                addObserver(securityPolicy)
                addObserver(pinManager)
                addObserver(deviceSecurityValidator)
                addObserver(applicationLifecycleAnalytics)
                addObserver(geolocationTrackingServiceManager)
            }
    }

    /**
     * Runs in this order on the executor: version migration, then attachment cleanup, then
     * bundle-cache trimming.
     */
    private fun runStartupTasks() {
        appVersionChangeHandler.migrateIfVersionChanged()
        clearAttachments()
        trimBundleCache()
    }
}
