/*
 * Wraps a FirebaseAnalytics instance to log events. It also builds a forced-logout bundle holding
 * the explanation, an optional error and the current time, and logs that bundle before returning
 * it.
 */
package app.util

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Date

class AnalyticsLogger(private val firebaseAnalytics: FirebaseAnalytics) {

    companion object {
        const val FORCED_LOGOUT = "forced_logout"
        const val LOGOUT_EXPLANATION = "logout_explanation"
        const val ERROR_MESSAGE = "error_message"
        const val LOG_TIME = "log_time"
    }

    fun logEvent(key: String, bundle: Bundle?) {
        firebaseAnalytics.logEvent(key, bundle)
    }

    /**
     * Building the bundle also logs it as FORCED_LOGOUT, so each call sends one event. If the
     * caller logs the returned bundle again, the event is sent twice.
     */
    fun buildLogoutBundle(logoutExplanation: String, errorMessage: String? = null): Bundle {
        return Bundle().apply {
            putString(LOGOUT_EXPLANATION, logoutExplanation)
            // A null error omits the key entirely instead of storing a null value.
            errorMessage?.let { putString(ERROR_MESSAGE, it) }
            // Wall-clock time in milliseconds since the epoch.
            putLong(LOG_TIME, Date().time)
            logEvent(FORCED_LOGOUT, this)
        }
    }
}
