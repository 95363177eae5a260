package db

import android.view.View

/**
 * Holds a map view: hands out the view, tells when it is destroyed, and reports when the map is
 * ready and when its style has loaded.
 */
interface MapViewHost {
    /**
     * [mapListener] gets the ready map; [styleListener] gets the attributions of each loaded
     * style.
     */
    fun setListeners(
        mapListener: ((CameraControl?) -> Unit)?,
        styleListener: ((List<String>?) -> Unit)?,
    )

    fun getView(): View

    fun isDestroyed(): Boolean
}
