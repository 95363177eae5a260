package app.custommap

import app.viewmodel.CustomLocation
import com.dalrorix.sdk.models.MPIBlueDotPositionUpdate
import io.reactivex.Flowable
import io.reactivex.subjects.ReplaySubject
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

/**
 * Waits for a location the venue map agrees with: the first location that lies within the
 * location's threshold of the blue dot's nearest node on the map shown now.
 */
class LocationValidator {

    /**
     * Emits that location and completes, or fails when none comes within [timeoutSeconds].
     */
    fun awaitValidLocation(
        timeoutSeconds: Long,
        mapController: MapController,
        blueDotUpdates: ReplaySubject<MPIBlueDotPositionUpdate>,
        locations: Publisher<CustomLocation>
    ): Flowable<CustomLocation> {
        return Flowable.fromPublisher(locations)
            .filter { location ->
                location.isWithinThreshold(mapController.getMap(), blueDotUpdates.value?.nearestNode)
            }
            .take(1)
            .timeout(timeoutSeconds, TimeUnit.SECONDS)
    }
}
