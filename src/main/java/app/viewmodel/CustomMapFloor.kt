/*
 * Holds a floor name found by matching a directions instruction to its map.
 */
package app.viewmodel

import com.dalrorix.sdk.models.MPIDirections
import com.dalrorix.sdk.models.MPIMap

/**
 * Represents an identifiable floor of a map.
 */
internal data class CustomMapFloor(
    var name: String = ""
) {
    companion object {
        fun fromInstruction(instruction: MPIDirections.MPIInstruction?, maps: List<MPIMap>): CustomMapFloor {
            // Takes the first map whose id equals the instruction's node map; with no match the
            // floor keeps its default empty name.
            maps.filter { it.id == instruction?.node?.map }.firstOrNull()?.let {
                return CustomMapFloor(it.name)
            }
            return CustomMapFloor()
        }
    }
}
