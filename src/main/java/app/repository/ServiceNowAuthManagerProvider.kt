package app.repository

import app.data2.ServiceNowManager
import com.zennetec.mobilesky.indoorMap.domain.authentication.AuthFailure
import com.zennetec.sdk.auth.AuthenticationManager

class ServiceNowAuthManagerProvider(
    private val serviceNow: ServiceNowManager
) : Fetcher {

    /**
     * A null authentication object becomes FailedToGetAuthenticationManager, so callers handle a
     * Result instead of null.
     */
    override fun getAuthManager(): Result<AuthenticationManager> =
        serviceNow.getAuthentication()?.let {
            Result.success(it)
        } ?: run {
            Result.failure(AuthFailure.FailedToGetAuthenticationManager)
        }
}
