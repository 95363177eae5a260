package app.notification2

import app.data2.AnalyticsTracker
import app.di.network.CommonPushService
import app.util.LogDispatcher
import com.zennetec.sdk.auth.AuthenticationManager
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.rxCompletable

class PushRegistrationManager internal constructor(
    private val tracer: AnalyticsTracker?,
    private val nowPushService: CommonPushService,
    private val authenticationManager: AuthenticationManager, // needed to check for existing auth tokens
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    private var appName: String? = null

    private fun trackDeregistration(deregisterCompletable: Completable): Completable {
        // For example, an appName of "agent" gives "push/agent/removeInstallation".
        val traceName = String.format("push/%s/removeInstallation", appName)
        return deregisterCompletable.doOnSubscribe { disposable -> startTrace(traceName, disposable) }.doFinally { stopTrace(traceName) }
    }

    private fun startTrace(traceName: String, disposable: Disposable) {
        tracer?.trackApiStart(traceName, emptyMap())
    }

    private fun stopTrace(traceName: String) {
        tracer?.trackApiStop(traceName)
    }

    /**
     * Deregister a device for push notifications.
     *
     * @param firebaseTokenProviderSingle Single that returns the Firebase device registration token for this SPECIFIC device.
     * @param alwaysDeregisterPublicly True if should do a public deregister, false if should do authenticated deregister.
     */
    fun deregisterDevice(firebaseTokenProviderSingle: Single<String>, alwaysDeregisterPublicly: Boolean): Completable {
        // appName stays null until setPushAppName runs; the failure comes back as an error
        // Completable rather than a throw, and no trace is started.
        val appNameNonNull = appName ?: run {
            LogDispatcher.log("deregisterDevice(): Missing push app name when de-registering")
            return Completable.error(Throwable("Missing push app name when de-registering"))
        }

        // NOTE Auth-token deregistration requires a different API call than public deregister
        val authToken = Ref.ObjectRef<String?>()
        // The access token is read now, when deregisterDevice is called, not at subscription; a
        // public deregister leaves it null.
        if (!alwaysDeregisterPublicly) {
            authToken.element = authenticationManager.getAuthAccessToken()
        }

        // Nothing runs until subscribed; an error from the Firebase token Single ends the
        // Completable before any network call.
        val completable: Completable = firebaseTokenProviderSingle.flatMapCompletable { token ->
            deregisterDeviceAsync(appNameNonNull, authToken,token)
        }

        // The trace covers fetching the token as well as the call, and doFinally stops it on
        // complete, error or dispose.
        return trackDeregistration(completable)
    }

    private fun deregisterDeviceAsync(appNameNonNull: String, authToken: Ref.ObjectRef<String?>, token: String): Completable  {
        return rxCompletable(coroutineDispatcher) {
            nowPushService.deregisterPushToken(token, appNameNonNull, authToken.element ?: "")
        }
    }

    fun registerDevice(firebaseToken: String): Completable {
        val appNameNonNull = appName ?: run {
            LogDispatcher.log("registerDevice(): Missing push app name when registering")
            return Completable.error(Throwable("Missing push app name when registering"))
        }

        // Registration is also deferred to subscription; an exception thrown by registerPushToken
        // surfaces as onError.
        return rxCompletable(coroutineDispatcher) {
            nowPushService.registerPushToken(firebaseToken, appNameNonNull)
        }
    }

    /** Sets the app name needed to interact with push APIs. */
    fun setPushAppName(appName: String) {
        this.appName = appName
    }
}
