/*
 * Builds a frame layout that hosts an indoor map. The constructor first prepares the map library's
 * global state and installs an authenticated HTTP client in it. It then assembles the remote
 * repository, data store, presenter and controller, and adds the rendered map as a child view. The
 * map view is created only after the library instance and HTTP client are in place.
 */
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
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.WellKnownTileServer
import com.mapbox.mapboxsdk.module.http.HttpRequestUtil
import com.zennetec.indoormap.mapcore.MapLibreView
import com.zennetec.indoormap.repository.MapDataStore
import com.zennetec.indoormap.repository.Remote

class IndoorMapView(
    context: Context,
    mapViewOptions: MapViewOptions,
    viewLifecycleOwner: LifecycleOwner,
    authCallback: MapViewAuthProvider,
    savedStateProviderKey: String
) : FrameLayout(context) {

    /**
     * Callers drive the map through this controller rather than the view; it wraps the presenter
     * that owns the MapLibreView.
     */
    val mapController: MapSource

    init {
        if (!Mapbox.hasInstance()) {
            Mapbox.getInstance(context, "", WellKnownTileServer.Mapbox)
        }

        val authorization = Remote.getOrCreateClient(authCallback = authCallback, mapViewOptions.instanceUrl)
        // The client is set on the library-wide request utility, so it serves every map request in
        // the process, not only this view's.
        HttpRequestUtil.setOkHttpClient(authorization)

        val mapView =
            MapLibreView(
                context,
                viewLifecycleOwner.lifecycle,
                savedStateProviderKey)

        // The unit system comes from the primary locale and is shared by the repository and the
        // controller.
        val units = MeasurementUnits.unitSystemFor(context.resources.configuration.locales[0])
        val remote = Remote(
            instanceUrl = mapViewOptions.instanceUrl,
            authCallback = authCallback,
            iconScale = context.resources.displayMetrics.density,
            unit = units)
        val dataStore = MapDataStore()
        // The controller's coroutines use the view lifecycle owner's scope, so they are cancelled
        // when that lifecycle is destroyed.
        this.mapController =
            IndoorMapControllerImpl(
                indoorMapView = IndoorMapViewPresenterImpl(context, mapViewOptions, viewLifecycleOwner, mapView),
                mapViewOptions = mapViewOptions,
                repository = remote,
                store = dataStore,
                distanceUnitType = units,
                coroutineScope = viewLifecycleOwner.lifecycleScope)

        addView(mapView.getView())
    }
}
