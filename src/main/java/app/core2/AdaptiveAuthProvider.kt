/*
 * Supplies the adaptive-auth component with what it needs from the host app: a registration
 * request, the selected environment URL, a forced sign-out, and start and stop hooks for
 * performance tracing. The request's token is derived on each read by hashing and Base64-encoding
 * the Firebase ID, so it changes only when that ID does. The environment URL comes from
 * SdkManager, which is fetched through Lazy so it is created only when first needed.
 */
package app.core2

import android.content.ContentResolver
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import android.util.Base64
import app.analytics.trace.toTraceAttributeMap
import app.data2.AnalyticsTracker
import app.data2.SdkManager
import app.util.FirebaseIdProvider
import app.util.HashUtils
import app.util.LogDispatcher
import com.google.firebase.FirebaseApp
import com.zennetec.mobilesky.utils.capitalizeFirst
import com.zennetec.requestor.mam.intune.R
import registration.model.RegistrationRequest
import scanqr.AdaptiveAuthDelegate
import dagger.Lazy
import timber.log.Timber

class AdaptiveAuthProvider constructor(
    private val defaultFirebaseApp: FirebaseApp,
    private val firebaseIdHelper: FirebaseIdProvider,
    private val performanceTracker: AnalyticsTracker,
    private val contentResolver: ContentResolver,
    private val resources: Resources,

    private val serviceNow: Lazy<SdkManager>
) : AdaptiveAuthDelegate {

    /**
     * Recomputed on every read. The string "<firebase id>:adaptiveAuth" is hashed, then encoded
     * with URL_SAFE ('-' and '_' in place of '+' and '/'), NO_PADDING (no trailing '=') and
     * NO_WRAP (no line breaks).
     */
    private val networkToken: String
        get() {
            val firebaseIdInfo = "${firebaseIdHelper.getFirebaseId(defaultFirebaseApp)}:adaptiveAuth"
            // A null hash becomes an exception, which propagates out of buildRequestInfo.
            val hash = HashUtils.sha256(firebaseIdInfo) ?: throw Exception("Non-null input should never return null")
            return Base64.encodeToString(hash, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        }

    /**
     * Gets the device name entered by the user in the OS > Settings > Device Info
     */
    private val deviceName: String?
        get() {
            return Settings.Global.getString(contentResolver, Settings.Global.DEVICE_NAME)
        }

    /**
     * Signs out through the SdkManager singleton and shows the login_again message.
     */
    override fun forceLogout() {
        Timber.e("NetworkToken denied - forcing logout")
        SdkManager.getInstance().signOutWith(resources.getString(R.string.login_again))
    }

    override fun buildRequestInfo(): RegistrationRequest {
        // The two literals always differ, so the suffix is always a leading space followed by
        // capitalizeFirst applied to "intuneMam".
        val mamTitleSun = if ("intuneMam" == "noMam") "" else " ${"intuneMam".capitalizeFirst()}"
        val networkToken = networkToken
        val appName = "${"requestor".capitalizeFirst()}$mamTitleSun"
        val appVersion = "15.2.0 (${resources.getInteger(R.integer.versionCode)})"
        val deviceOs = Build.VERSION.RELEASE
        val deviceModel = Build.MANUFACTURER + " " + Build.MODEL

        // Arguments are positional, so their order must match RegistrationRequest's parameters. The
        // platform is fixed to "Android".
        return RegistrationRequest(networkToken, appName, appVersion, "Android", deviceOs, deviceModel, deviceName, null)
    }

    /**
     * Returns null when no environment is selected; that case is only logged, so callers must
     * handle the null themselves.
     */
    override fun getEnvironmentUrl(): String? {
        val environmentUrl = serviceNow.get().environmentId
        if (environmentUrl == null) {
            LogDispatcher.log("Adaptive Auth shouldn't call this when an Environment isn't selected - probably a race condition somewhere")
        }
        return environmentUrl
    }

    override fun startFirebaseTracing(name: String, attributes: Map<String, String>) {
        performanceTracker.trackApiStart(name, attributes.toTraceAttributeMap())
    }

    override fun stopFirebaseTracing(name: String) {
        performanceTracker.trackScreen(name)
    }
}
