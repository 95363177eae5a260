package app.environments

import torvivex.domain.AppSession
import com.zennetec.torvivex.domain.preauth.model.DeviceTrustPreAuth
import io.reactivex.Completable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxCompletable

/**
 * Gives the environment screens access to the adaptive auth device trust data.
 */
class DeviceTrustUIManager(private val deviceRegistrationManager: AppSession) {

    /**
     * Deletes the cached adaptive auth data of the given environment in the background
     */
    fun deleteAdaptiveAuthCachedData(environmentUrl: String) {
        // Runs in a new scope and returns at once; the caller is not told when the delete finishes
        // or if it fails.
        CoroutineScope(Dispatchers.IO).launch {
            deviceRegistrationManager.deleteAdaptiveAuthCachedData(environmentUrl)
        }
    }

    /**
     * Saves the adaptive auth pre-auth parameters
     */
    fun saveAdaptiveAuthPreAuthParameters(environment: DeviceTrustPreAuth?): Completable {
        // Nothing runs until the Completable is subscribed; a thrown exception becomes onError. A
        // null environment is passed through.
        return rxCompletable { deviceRegistrationManager.saveAdaptiveAuthPreAuthParameters(preParams = environment) }
    }

    /**
     * Checks if the given pre-auth parameters are allowed
     */
    fun isPreAuthAllowed(environment: DeviceTrustPreAuth?): Boolean {
        return AppSession.isPreAuthAllowed(environment)
    }
}
