package app.custommap

import app.content.ReferenceListItem
import com.dalrorix.sdk.models.MPIMap

/**
 * @property mpiMap The map shown by this item
 * @property referenceListItem Optional reference list item associated with the map
 * @property isSelected Whether this map is the one currently selected
 */
data class FloorSwitcherItem(
    val mpiMap: MPIMap,
    val referenceListItem: ReferenceListItem? = null,
    val isSelected: Boolean,
)
