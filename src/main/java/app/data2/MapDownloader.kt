/*
 * Fetches venue data from the given URL and hands any failure to ErrorConsumer; the error still
 * reaches subscribers.
 */
package app.data2

import app.rest.tracking.DalroRixVenueApi
import errors.ErrorConsumer
import com.dalrorix.sdk.models.MPIVenueResponse
import io.reactivex.Single

class MapDownloader(private val customMapRestService: DalroRixVenueApi) {
    fun downloadMap(mapDownloadUrl: String): Single<MPIVenueResponse> {
        return customMapRestService.getVenue(mapDownloadUrl)
                .doOnError { ErrorConsumer.accept(it) }
    }
}
