/*
 * Creates the map view for a reservation template and places it as the only child of the given
 * container. It then asks the data source for a TagRepository built from that view's map
 * controller.
 */
package app.reservation.usecase

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.data.DocumentDataSource
import app.data.MapEvent
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import indoormap.map.TagRepository
import mapprovider.MapViewProvider
import mapprovider.MapViewProviderResult

class ReservationMapControllerUseCase(
    private val mapViewProvider: MapViewProvider,
    private val mapControllerProvider: DocumentDataSource,
) {

    suspend fun createMapController(
        mapViewContainer: FrameLayout,
        lifecycleOwner: LifecycleOwner,
        reservationTemplateModel: IndoorMapTemplateModel.ReservationTemplateModel
    ): Result<TagRepository> {

        // getOrThrow makes a failed view creation throw out of this function instead of returning
        // a failed Result.
        val mapViewProviderResult = mapViewProvider.createMapView(
            context = mapViewContainer.context,
            lifecycleOwner = lifecycleOwner,
            templateModel = reservationTemplateModel
        ).getOrThrow()
        // Any other provider result type throws IllegalArgumentException with this message.
        require(mapViewProviderResult is MapViewProviderResult.ServiceNowView) { "The only supported map view here is Mapwize" }
        val mapWizeMapView = mapViewProviderResult.mapView

        with(mapViewContainer) {
            // Clearing the container first leaves exactly one child, the new map view, even after
            // repeated calls.
            removeAllViews()
            addView(mapWizeMapView)
        }

        return mapControllerProvider.fetchCards(MapEvent.MapControllerEvent(mapWizeMapView.mapController))
    }
}
