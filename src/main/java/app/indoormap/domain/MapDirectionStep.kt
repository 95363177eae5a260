/*
 * Converts a stored direction step entity into a domain step, mapping its optional floor through
 * the floor factory.
 */
package app.indoormap.domain

import com.zennetec.indoormap.data.model.DirectionStepEntity

data class MapDirectionStep(
    val message: String,
    val image: String,
    val floor: MapNode.MapFloor?
) {
    companion object Factory {
        /**
         * A null entity floor stays null.
         */
        fun from(entity: DirectionStepEntity) =
            MapDirectionStep(
                message = entity.message,
                image = entity.image,
                floor = entity.floor?.let { MapNode.MapFloor.from(it) }
            )
    }
}
