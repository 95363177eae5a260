package mapprovider

import app.map3.IndoorMapView

/**
 * The map view a [MapViewProvider] created, by the provider that draws it.
 */
sealed class MapViewProviderResult {

    /**
     * The map drawn by the instance's own indoor map view.
     */
    data class ServiceNowView(val mapView: IndoorMapView) : MapViewProviderResult()

    /**
     * The map drawn by the venue SDK.
     */
    object DalroRixView : MapViewProviderResult()
}
