/*
 * Builds the campus domain value from a CampusEntity. Direction modes, layers and buildings are
 * converted through their own factories, while the feature collection and icons are passed through
 * unchanged.
 */
package app.indoormap.domain

import app.indoormap.domain.MapNode.MapCampus
import com.mapbox.geojson.FeatureCollection
import com.zennetec.indoormap.data.model.CampusEntity
import com.zennetec.indoormap.data.model.IconEntity

data class Campus(
    val campus: MapCampus,
    val directionModes: List<DirectionMode>,
    val featureCollection: FeatureCollection,
    val icons: List<IconEntity>,
    val layers: List<HasSysId>,
    val buildings: List<Building>
) {

    companion object CampusFactory {
        fun fromEntity(arg: CampusEntity): Campus {
            // Each converted list keeps the order of the entity's list, and an empty list stays
            // empty.
            return Campus(
                MapCampus.from(arg.campus),
                arg.directionModes.map { DirectionMode.fromEntity(it) },
                arg.featureCollection,
                arg.icons,
                arg.layers.map { it.toDomainModel() },
                arg.buildings.map { Building.fromEntity(it) }
            )
        }
    }
}
