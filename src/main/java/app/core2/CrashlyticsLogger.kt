/*
 * Forwards each CrashLogger call unchanged to FirebaseCrashlytics. The instance is reached through
 * Lazy, so it is obtained only when the first call arrives and reused afterwards.
 */
package app.core2

import app.logging.CrashLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.Lazy

class CrashlyticsLogger (
    private val crashlytics: Lazy<FirebaseCrashlytics>
) : CrashLogger {

    override fun setUserIdentifier(identifier: String) {
        crashlytics.get().setUserId(identifier)
    }

    override fun recordException(throwable: Throwable) {
        crashlytics.get().recordException(throwable)
    }

    override fun setCustomKey(key: String, value: String) {
        crashlytics.get().setCustomKey(key, value)
    }

    override fun log(message: String) {
        crashlytics.get().log(message)
    }
}
