/*
 * Holds a directions result, the one before it and the maps along the current path. Equality and
 * hashing cover only directions and currentPathMaps.
 */
package app.custommap

import com.dalrorix.sdk.models.MPIDirections
import com.dalrorix.sdk.models.MPIMap

class CustomMapDirections(
    var previousDirections: MPIDirections? = null,
    var directions: MPIDirections? = null,
    var currentPathMaps: List<MPIMap> = emptyList()
) {
    /**
     * previousDirections is left out, so two instances that differ only there compare equal.
     * hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CustomMapDirections

        if (directions != other.directions) return false
        if (currentPathMaps != other.currentPathMaps) return false

        return true
    }

    /**
     * A null directions contributes 0, and currentPathMaps is mixed in with the usual 31
     * multiplier.
     */
    override fun hashCode(): Int {
        var result = directions?.hashCode() ?: 0
        result = 31 * result + currentPathMaps.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomMapDirections(previousDirections=$previousDirections, directions=$directions, currentPathMaps=$currentPathMaps)"
    }
}
