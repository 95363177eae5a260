/*
 * Holds Crashlytics, Performance and Analytics instances plus an enabled flag for the Telemetry
 * interface; the class declares no body of its own.
 */
package app.core2

import app.telemetry.Telemetry
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance

class FirebaseAnalyticsTracker(
    private val firebaseCrashlytics: FirebaseCrashlytics,
    private val firebasePerformance: FirebasePerformance,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val enabled: Boolean
) : Telemetry
