/*
 * Hosts a MapLibre MapView and drives it from an androidx Lifecycle. The constructor registers the
 * instance as an observer, and each lifecycle callback is forwarded to the matching MapView
 * method. On create, the map's state is restored from the owner's saved-state registry under the
 * given key, and is saved back into it later. setListeners hooks map readiness, which wraps the
 * map in a CameraController and hands it to the caller. It also hooks style loading, which passes
 * that controller's attributions on.
 */
package com.zennetec.indoormap.mapcore

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import db.CameraControl
import db.CameraController
import db.MapViewHost

/**
 * Wraps a MapView and forwards lifecycle events to it.
 */
class MapLibreView(
    context: Context,
    lifecycle: Lifecycle,
    private val savedStateProviderKey: String,
) : MapViewHost, DefaultLifecycleObserver {
    private val mapView: MapView = MapView(context)

    /**
     * Stays null until getMapAsync delivers the map, so a style load finishing before then
     * delivers nothing.
     */
    private var mapWrapper: CameraControl? = null

    init {
        // If the lifecycle is already past CREATED, the new observer is brought up to the current
        // state at once, so onCreate still runs.
        lifecycle.addObserver(this)
    }

    override fun setListeners(
        mapListener: ((CameraControl?) -> Unit)?,
        styleListener: ((List<String>?) -> Unit)?,
    ) {
        mapView.getMapAsync { mapLibreMap ->
            onMapReady(mapListener, mapLibreMap)
        }

        mapView.addOnDidFinishLoadingStyleListener {
            deliverPlaceIds(styleListener)
        }
    }

    private fun onMapReady(
        mapListener: ((CameraControl?) -> Unit)?,
        mapLibreMap: MapboxMap,
    ) {
        mapWrapper = CameraController(mapLibreMap)
        mapListener?.invoke(mapWrapper)
    }

    private fun deliverPlaceIds(styleListener: ((List<String>?) -> Unit)?) {
        val ids = mapWrapper?.getAttributions()
        if (ids != null && styleListener != null) {
            styleListener.invoke(ids)
        }
    }

    private fun saveState(): Bundle {
        val bundle = Bundle()
        mapView.onSaveInstanceState(bundle)
        return bundle
    }

    override fun getView(): View {
        return mapView
    }

    override fun isDestroyed(): Boolean = mapView.isDestroyed

    override fun onCreate(owner: LifecycleOwner) {
        // Restore state through the saved-state registry when the owner provides one.
        val _owner = owner
        if (_owner is SavedStateRegistryOwner) {
            // Registering a key that is already registered throws, so any earlier provider under
            // this key is removed first.
            _owner.savedStateRegistry.unregisterSavedStateProvider(savedStateProviderKey)
            _owner.savedStateRegistry.registerSavedStateProvider(savedStateProviderKey) {
                saveState()
            }
            // Receives null on a first creation; a restored bundle is handed out once and then
            // cleared from the registry.
            mapView.onCreate(_owner.savedStateRegistry.consumeRestoredStateForKey(savedStateProviderKey))
        } else {
            mapView.onCreate(null)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        mapView.onDestroy()
    }

    override fun onPause(owner: LifecycleOwner) {
        mapView.onPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        mapView.onResume()
    }

    override fun onStart(owner: LifecycleOwner) {
        mapView.onStart()
    }

    override fun onStop(owner: LifecycleOwner) {
        mapView.onStop()
    }

    companion object
}
