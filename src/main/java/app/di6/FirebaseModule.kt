/*
 * Sets up Firebase for the app. It builds the default FirebaseApp and reads Crashlytics, Analytics
 * and Performance from it, and it also builds a second, named app used for push messages. The
 * default app must be created first, because the Crashlytics and Performance getters take it as
 * input. The same consent flag is passed to every method except createPushFirebaseApp, so data
 * collection is switched on or off together across all these parts. The push app is built from
 * string resources, and placeholder values are used when that configuration is incomplete.
 */
package app.di6

import android.app.Application
import android.text.TextUtils
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zennetec.requestor.mam.intune.R
import com.google.firebase.perf.FirebasePerformance

class FirebaseModule {

    fun getDefaultFirebaseApp(
        application: Application,
        isCrashLoggingGranted: Boolean
    ): FirebaseApp {

        // initializeApp(Context) returns null when no default options can be read from resources.
        // The elvis operator turns that into an exception, so callers always receive an app.
        val firebaseApp = FirebaseApp.initializeApp(application)
            ?: throw RuntimeException("Shouldn't happen")

        // This sets the app-wide default for data collection. The component getters below also set
        // their own switches from the same flag.
        firebaseApp.setDataCollectionDefaultEnabled(isCrashLoggingGranted)

        return firebaseApp
    }

    fun getCrashlytics(
        firebaseApp: FirebaseApp,
        isCrashLoggingGranted: Boolean
    ): FirebaseCrashlytics {
        // Looks up the Crashlytics component registered on the given app and applies the flag
        // before returning it.
        return firebaseApp
            .get(FirebaseCrashlytics::class.java)
            .apply {
                this.setCrashlyticsCollectionEnabled(isCrashLoggingGranted)
            }
    }

    fun getFirebaseAnalytics(
        firebaseApp: FirebaseApp,
        application: Application,
        isCrashLoggingGranted: Boolean
    ): FirebaseAnalytics {
        // Analytics is fetched by context rather than from a FirebaseApp, and its collection
        // follows the same flag.
        return FirebaseAnalytics
            .getInstance(application)
            .apply {
                this.setAnalyticsCollectionEnabled(isCrashLoggingGranted)
            }
    }

    fun getPerformance(
        firebaseApp: FirebaseApp,
        isCrashLoggingGranted: Boolean
    ): FirebasePerformance {
        // Looks up the Performance component registered on the given app, in the same way as
        // Crashlytics.
        val firebasePerformance = firebaseApp.get(FirebasePerformance::class.java)
        firebasePerformance.setPerformanceCollectionEnabled(isCrashLoggingGranted)
        return firebasePerformance
    }

    /**
     * Builds a separate app with explicit options instead of the resource-based defaults used by
     * getDefaultFirebaseApp.
     */
    fun createPushFirebaseApp(application: Application): FirebaseApp {
        var applicationId: String = application.getString(R.string.fcm_client_app_id)
        var apiKey: String = application.getString(R.string.fcm_client_api_key)
        var projectId: String = application.getString(R.string.fcm_client_project_id)

        // Fall back to placeholder values when the push configuration is incomplete
        if (TextUtils.isEmpty(applicationId)
            || TextUtils.isEmpty(apiKey)
            || TextUtils.isEmpty(projectId)
        ) {
            // If any one of the three values is empty, all three are replaced, so the options
            // never mix real and placeholder values.
            applicationId = "invalid"
            apiKey = "invalid"
            projectId = "invalid"
        }

        val options = FirebaseOptions.Builder()
            .setApplicationId(applicationId)
            .setApiKey(apiKey)
            .setProjectId(projectId)
            .build()

        // The fixed name lets this app exist alongside the default one. Firebase throws if an app
        // with the same name is initialized twice, so this should run only once per process.
        return FirebaseApp.initializeApp(
            application,
            options,
            "push_firebase_app"
        )
    }

    companion object
}
