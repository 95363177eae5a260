/*
 * Holds mutable camera settings in which every field may be null. fromEntity copies the entity's
 * values and converts only the center coordinate.
 */
package app.indoormap.domain

import com.zennetec.indoormap.data.model.CameraEntity

data class MapCamera (
    var center: MapCoordinate? = null,
    var bearing: Double? = null,
    var pitch: Double? = null,
    var zoom: Double? = null,
    var padding: List<Double>? = null
) {

    companion object MapCameraFactory {
        fun fromEntity(arg: CameraEntity): MapCamera {
            // A null center stays null, and MapCoordinate.fromEntity also converts the floor of a
            // center that is present.
            return MapCamera(
                center = arg.center?.let { MapCoordinate.fromEntity(it) },
                bearing = arg.bearing,
                pitch = arg.pitch,
                zoom = arg.zoom,
                padding = arg.padding
            )
        }
    }
}
