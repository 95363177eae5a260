package scanqr

import registration.model.RegistrationRequest

/**
 * What the device trust feature needs from the app: the registration details, the current
 * environment, tracing, and a way out when the instance refuses the device.
 */
interface AdaptiveAuthDelegate : DelegatesProvider {

    fun forceLogout()

    fun buildRequestInfo(): RegistrationRequest

    fun getEnvironmentUrl(): String?

    fun startFirebaseTracing(name: String, attributes: Map<String, String>)

    fun stopFirebaseTracing(name: String)

    /**
     * The instance refused the network token: the user must sign in again.
     */
    fun onNetworkTokenError() = forceLogout()

    fun registrationRequest(): RegistrationRequest = buildRequestInfo()

    fun networkToken(): String = buildRequestInfo().networkToken
}
