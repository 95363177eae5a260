package app.ui.bottomsheet

import com.google.android.gms.maps.model.LatLngBounds

/**
 * Told the bounds the map shows once the camera has settled.
 */
interface UploadStateStore {
    /** Called with the visible bounds of the map after the camera stopped moving. */
    fun onCameraBoundsChanged(bounds: LatLngBounds)
}
