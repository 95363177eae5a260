/*
 * Bridges the suspending pre-auth call into an RxJava 3 Single. Each subscription resolves the
 * device id for the base URL, then fetches the pre-auth response from a fixed path under that URL,
 * timing the request as pre_auth.
 */
package app.rest.tracking

import torvivex.domain.AppSession
import app.data2.AnalyticsTracker
import com.zennetec.sdk.rest.responces.PreAuthResponse
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import dagger.Lazy

class VerifyInstanceRestClient(
    private val restService: PreAuthApi,
    private val deviceRegistrationManager: AppSession,
    private val performanceTracker: Lazy<AnalyticsTracker>
) {
    fun getSupportedClients(baseURL: String): Single<PreAuthResponse> = rxSingle {
        val deviceId = deviceRegistrationManager.getDeviceId(baseURL)
        // Dagger Lazy creates the tracker on its first get, here inside the coroutine, rather than
        // at construction.
        performanceTracker.get().trackApiStart("pre_auth")
        val response = restService.getPreAuth(
            baseURL + "/api/now/sg/pre_auth",
            deviceId
        )
        performanceTracker.get().trackApiStop("pre_auth")
        response
    }

    companion object
}
