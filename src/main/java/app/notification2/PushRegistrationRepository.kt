package app.notification2

import app.data2.ReleaseFamily
import app.di.network.RemoteService
import app.rest.tracking.PushDeactivationApi
import app.rest.tracking.SuperGlideApi
import com.zennetec.sdk.auth.AuthorizationInterceptor
import com.zennetec.sdk.rest.bodies.PostPushNotificationDeactivateBody
import com.zennetec.sdk.rest.bodies.PostPushNotificationRegistrationBody
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

/**
 * Registers and deregisters the Push Notification token with the instance.
 *
 * @constructor creates a [RemoteService] implementation for Push Registration and Deregistration
 * @param restService The [SuperGlideApi] interface, for registering and for the shared session deregister path
 * @param apiVersion The api version for this service.  Used to determine what fields to send for Deregistration.
 * @param deregisterPushRestService The [PushDeactivationApi] interface, for the auth token deregister path
 */
internal class PushRegistrationRepository(private val restService: SuperGlideApi,
                                          private val apiVersion: ReleaseFamily,
                                          private val deregisterPushRestService: PushDeactivationApi
) : RemoteService {

    companion object {
        private const val GOOGLE_PUSH_TYPE = "Google"
    }

    private fun buildDeregisterBody(firebaseToken: String): PostPushNotificationDeactivateBody{
        // Only the Paris/Quebec release group sends the Firebase token in the deactivate body;
        // other versions send the push type with a null token.
        return if(apiVersion.isParisQuebecGroup()) {
             PostPushNotificationDeactivateBody(GOOGLE_PUSH_TYPE, firebaseToken)
        }else{
            PostPushNotificationDeactivateBody(GOOGLE_PUSH_TYPE,null)
        }
    }

    private suspend fun deregisterWithAuthToken(firebaseToken: String, pushAppName: String, authToken: String){
         val authHeader:String = AuthorizationInterceptor.formatBearer(authToken)
         withContext(Dispatchers.IO) {
             val body = buildDeregisterBody(firebaseToken)
             // await suspends until the Rx call finishes and rethrows its error to the caller.
             deregisterPushRestService.deactivateInstallation(authHeader, pushAppName, body).await()
         }
    }

    private suspend fun deregisterWithSharedSession(firebaseToken: String, pushAppName: String) {
        withContext(Dispatchers.IO) {
            val body = buildDeregisterBody(firebaseToken)
            restService.deactivatePushNotification(pushAppName, body).await()
        }
    }

    /**
     * Default only picks the path; each branch switches to IO for the request.
     */
    override suspend fun postRequest(firebaseToken: String, pushAppName: String, authToken: String?) = withContext(Dispatchers.Default) {
        // A null or empty token both take the shared-session path; only a non-empty token is sent
        // as a bearer header to the deactivation API.
        if(authToken.isNullOrEmpty()) deregisterWithSharedSession(firebaseToken, pushAppName) else deregisterWithAuthToken(firebaseToken, pushAppName, authToken)
    }

    override suspend fun getRequest(firebaseToken: String, pushAppName: String) = withContext(Dispatchers.IO) {
        val body = PostPushNotificationRegistrationBody(GOOGLE_PUSH_TYPE,firebaseToken)

        // The Firebase token itself is kept out of the log.
        Logger.log("Firebase Token = [redacted]")
        restService.registerPushNotification(pushAppName, body).await()
    }
}
