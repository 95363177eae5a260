package security

import android.app.KeyguardManager
import android.content.res.Resources
import app.data2.SdkManager
import app.logging.CrashLogger as AnalyticsLogger
import com.zennetec.requestor.mam.intune.R
import java.security.GeneralSecurityException

class PinEnforcer(
    private val keyguardManager: KeyguardManager,
    private val resources: Resources,
    private val serviceNow: SdkManager,
    private val firebaseLogger: AnalyticsLogger
) {
    /**
     * This method checks if the device is secured with a PIN, if it's not it logs the user out of the app
     */
    @Throws(GeneralSecurityException::class)
    fun enforcePinRequirement() {
        // Signs out when the device has no secure lock screen or when the feature check is off;
        // either condition alone is enough.
        if (!keyguardManager.isKeyguardSecure || !serviceNow.isFeatureEnabled()) {
            firebaseLogger.log("Logout: PIN-less device detected, logging the user out")
            serviceNow.signOutWith(resources.getString(R.string.device_pin_required))
            // Sign-out has already run, so callers catch this only to stop their own flow, not to
            // undo the sign-out.
            throw GeneralSecurityException("PIN-less device detected, logging the user out")
        }
    }
}
