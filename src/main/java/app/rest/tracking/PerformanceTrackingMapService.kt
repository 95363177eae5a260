/*
 * Decorates the venue API so that each getVenue call is reported to the optional analytics tracker
 * under the name downloadCustomMap; with a null tracker nothing is reported.
 */
package app.rest.tracking

import app.analytics.trace.TraceAttribute
import app.data2.AnalyticsTracker
import com.dalrorix.sdk.models.MPIVenueResponse
import io.reactivex.Single

class PerformanceTrackingMapService(private val customMapRestService: DalroRixVenueApi, private val performanceTracker: AnalyticsTracker?) : DalroRixVenueApi {

    /**
     * Tracking starts when the Single is subscribed, not when it is created, and stops on success
     * or error; disposal before completion does not reach trackApiStop.
     */
    private fun <T> Single<T>.withPerformanceTracking(name: String, attributes: Map<TraceAttribute, String> = emptyMap()): Single<T> {
        return this
                .doOnSubscribe {
                    performanceTracker?.trackApiStart(name, attributes)
                }
                .doOnTerminate {
                    performanceTracker?.trackApiStop(name)
                }
    }

    override fun getVenue(mapDownloadUrl: String): Single<MPIVenueResponse> {
        return customMapRestService.getVenue(mapDownloadUrl).withPerformanceTracking("downloadCustomMap")
    }
}
