/*
 * Supplies the authentication manager from the SDK manager as a Result typed as Any. A null
 * manager becomes a FailedToGetAuthenticationManager failure, which token requests pass on.
 */
package app.repository

import app.data2.SdkManager
import com.zennetec.mobilesky.indoorMap.domain.authentication.AuthFailure
import com.zennetec.sdk.auth.AuthenticationManager

class ServiceNowAuthManagerProvider(
    private val serviceNow: SdkManager
) : Fetcher {

    override fun fetch(): Any =
        serviceNow.getAuthentication()?.let {
            Result.success(it)
        } ?: run {
            Result.failure<AuthenticationManager>(AuthFailure.FailedToGetAuthenticationManager)
        }
}
