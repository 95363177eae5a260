package app.map3

import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.badge.MeasurementUnits
import app.campus.map.IndoorMapViewPresenterImpl
import app.map.annotation.MapViewAuthProvider
import app.map.annotation.MapViewOptions
import app.map.filter.IndoorMapControllerImpl
import auth.AuthorizationHolder
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.WellKnownTileServer
import com.zennetec.indoormap.mapcore.MapLibreView
import com.zennetec.indoormap.repository.MapDataStore
import com.zennetec.indoormap.repository.Remote

internal class IndoorMapView(
    context: Context,
    mapViewOptions: MapViewOptions,
    viewLifecycleOwner: LifecycleOwner,
    authCallback: MapViewAuthProvider,
    savedStateProviderKey: String
) : FrameLayout(context) {

    val mapController: MapSource

    init {
        // Mapbox is a process-wide singleton; this guard keeps a second view or OfflineStorage
        // from initializing it again.
        if (!Mapbox.hasInstance()) {
            Mapbox.getInstance(context, "", WellKnownTileServer.Mapbox)
        }

        val authorization = Remote.checkAuth(authProvider = authCallback, mapViewOptions.instanceUrl)
        AuthorizationHolder.set(authorization)

        val mapView =
            MapLibreView(
                context,
                viewLifecycleOwner.lifecycle,
                savedStateProviderKey)

        // The unit system follows the primary locale, the first entry in the configuration's list.
        val units = MeasurementUnits.unitSystemFor(context.resources.configuration.locales[0])
        val remote = Remote(
            baseUrl = mapViewOptions.instanceUrl,
            authProvider = authCallback,
            density = context.resources.displayMetrics.density,
            units = units)
        val dataStore = MapDataStore()
        // The controller and presenter share this mapView, so both act on the same map.
        this.mapController =
            IndoorMapControllerImpl(
                presenter = IndoorMapViewPresenterImpl(context, mapViewOptions, viewLifecycleOwner, mapView),
                mapViewOptions = mapViewOptions,
                remote = remote,
                dataStore = dataStore,
                units = units,
                coroutineScope = viewLifecycleOwner.lifecycleScope)

        // Added last, once the controller holding the map view is fully wired.
        addView(mapView.view)
    }
}
