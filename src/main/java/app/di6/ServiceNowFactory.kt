/*
 * Builds the SDK manager singleton. It first configures SdkManager with a ServiceNowSettings
 * object that wraps the supplied dependencies, then fetches the instance and attaches an
 * AnalyticsTracker and a MetricRecorder to it. ServiceNowSettings implements AppConfig by handing
 * back constructor-held objects, so every getter returns the type of what it stores regardless of
 * its name. The only exceptions are getAppId, which reads a resource, getClientId, which returns a
 * literal, and getCacheProvider, which resolves a Dagger Lazy. The factory and createServiceNow
 * are open so they can be overridden.
 */
package app.di6

import android.app.Application
import android.content.Context
import app.core.MamAuthIntentDelegate
import app.core2.AdaptiveAuthProvider
import app.data2.AnalyticsTracker
import app.data2.AppConfig
import app.data2.MetricRecorder
import app.data2.SdkManager
import app.links.AppConfigManager
import app.logging.CrashLogger
import app.privacy.CollectionBlockStatus
import scanqr.AdaptiveAuthDelegate
import app.util.CrashReportingLogger
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.zennetec.mobilesky.SkyNowApp
import com.zennetec.requestor.mam.intune.R
import dagger.Lazy

open class ServiceNowFactory {

    open fun createServiceNow(
        context: Context,
        apiPerformanceTracker: AnalyticsTracker,
        debugDrawerTransactionHandler: MetricRecorder,
        defaultFirebaseApp: FirebaseApp,
        crashLogger: CrashLogger,
        appConfigManager: AppConfigManager,
        mamAuthIntentDelegate: MamAuthIntentDelegate,
        firebaseAnalytics: FirebaseAnalytics,
        crashlyticsUtils: CrashReportingLogger,
        mamPolicies: CollectionBlockStatus,
        skyNowApp: SkyNowApp,
        appAdaptiveAuthDelegates: Lazy<AdaptiveAuthProvider>
    ): SdkManager {
        // The context is passed both to configure and inside the settings. Configuration happens
        // before getInstance is read below.
        SdkManager.configure(
            context,
            ServiceNowSettings(
                defaultFirebaseApp,
                crashLogger,
                context,
                firebaseAnalytics,
                appConfigManager,
                mamAuthIntentDelegate,
                crashlyticsUtils,
                mamPolicies,
                appAdaptiveAuthDelegates,
                skyNowApp
            )
        )
        val serviceNow = SdkManager.getInstance()
        // The tracker is stored as the global listener, while the recorder is registered through
        // setSessionListener.
        serviceNow.globalListener = apiPerformanceTracker
        serviceNow.setSessionListener(debugDrawerTransactionHandler)
        return serviceNow
    }

    /**
     * Each getter returns the reference captured at construction, so the SDK sees the same objects
     * the factory received.
     */
    class ServiceNowSettings(
        private val defaultFirebaseApp: FirebaseApp,
        private val crashLogger: CrashLogger,
        private val context: Context,
        private val analytics: FirebaseAnalytics,
        private val appConfigManager: AppConfigManager,
        private val mamAuthIntentDelegate: MamAuthIntentDelegate,
        private val crashlyticsUtils: CrashReportingLogger,
        private val mamPolicies: CollectionBlockStatus,
        private val appAdaptiveAuthDelegates: Lazy<AdaptiveAuthProvider>,
        private val skyNowApp: SkyNowApp
    ) : AppConfig {

        /**
         * Reads the integer resource on every call and formats it in decimal, so a value of 1520
         * becomes "1520".
         */
        override fun getAppId(): String =
            context.resources.getInteger(R.integer.versionCode).toString()

        override fun getSecureStore(): AppConfigManager =
            appConfigManager

        /**
         * Always non-null here, even though the declared return type allows null.
         */
        override fun getApplication(): Application? =
            skyNowApp

        override fun getFirebaseApp(): FirebaseApp =
            defaultFirebaseApp

        override fun getFirebaseAnalytics(): FirebaseAnalytics =
            analytics

        override fun getDeviceInfo(): CollectionBlockStatus =
            mamPolicies

        override fun getAuthInterceptor(): MamAuthIntentDelegate =
            mamAuthIntentDelegate

        /**
         * Returns a fixed literal that does not depend on the context or on getAppId.
         */
        override fun getClientId(): String =
            "15.2.0"

        override fun getServerSettings(): CrashReportingLogger =
            crashlyticsUtils

        /**
         * Dagger's Lazy creates the provider on the first get and returns that same instance
         * afterwards. The cast throws ClassCastException if the instance is not an
         * AdaptiveAuthDelegate.
         */
        override fun getCacheProvider(): AdaptiveAuthDelegate =
            appAdaptiveAuthDelegates.get() as AdaptiveAuthDelegate

        override fun getLocationProvider(): CrashLogger =
            crashLogger
    }
}
