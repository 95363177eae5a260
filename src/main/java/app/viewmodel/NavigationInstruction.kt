/*
 * Builds one displayable navigation step from a directions instruction. create resolves the floor,
 * then switches on the action type to pick the subclass, format the localized text and choose the
 * large and small icons. Turn steps take their text and icons from BearingType and their distance
 * from DistanceUnits; vortex steps take theirs from VortexType, and findDestinationName supplies
 * the target map name that some vortex texts include. The sealed base keeps text, floor and both
 * icons for every step.
 */
package app.viewmodel

import android.content.res.Resources

import androidx.annotation.DrawableRes

import app.custommap.BearingType

import com.dalrorix.sdk.models.MPIActionType
import com.dalrorix.sdk.models.MPIDirections
import com.dalrorix.sdk.models.MPIMap
import com.zennetec.requestor.mam.intune.R

import java.util.Locale

import logging.Logger

/**
 * Represents a single navigation instruction.
 */
internal sealed class NavigationInstruction(
    val text: String,
    val floor: CustomMapFloor,
    @DrawableRes val iconRes: Int,
    @DrawableRes val smallIconRes: Int,
) {

    /**
     * Start of the route; adds nothing to the shared text, floor and icons.
     */
    class DepartureInstruction(
        instruction: String,
        floor: CustomMapFloor,
        @DrawableRes iconRes: Int,
        @DrawableRes smallIconRes: Int,
    ) : NavigationInstruction(instruction, floor, iconRes, smallIconRes)

    class ArrivalInstruction(
        instruction: String,
        floor: CustomMapFloor,
        @DrawableRes iconRes: Int,
        @DrawableRes smallIconRes: Int,
    ) : NavigationInstruction(instruction, floor, iconRes, smallIconRes)

    /**
     * Turn step that also exposes the bearing and the DistanceUnits its text was formatted from.
     */
    class BearingInstruction(
        val bearing: BearingType,
        val distance: DistanceUnits,
        instruction: String,
        floor: CustomMapFloor,
        @DrawableRes iconRes: Int,
        @DrawableRes smallIconRes: Int,
    ) : NavigationInstruction(instruction, floor, iconRes, smallIconRes)

    /**
     * Step at a vortex, built by create both for entering and for leaving it; vortexType names
     * which kind.
     */
    class VortexInstruction(
        val vortexType: VortexType,
        instruction: String,
        floor: CustomMapFloor,
        @DrawableRes iconRes: Int,
        @DrawableRes smallIconRes: Int,
    ) : NavigationInstruction(instruction, floor, iconRes, smallIconRes)

    /**
     * Returned by create when the instruction, its action or that action's type is null.
     */
    class OtherInstruction(
        instruction: String,
        floor: CustomMapFloor,
        @DrawableRes iconRes: Int,
        @DrawableRes smallIconRes: Int
    ) : NavigationInstruction(instruction, floor, iconRes, smallIconRes)

    companion object {
        /**
         * Finds the name of the map that the action's toMap points to; when no map id matches,
         * first throws, and the exception is logged and turned into an empty name.
         */
        private fun findDestinationName(i: MPIDirections.MPIInstruction?, destMaps: List<MPIMap>): String {
            val mapName = try {
                // let is called without a safe call, so a null instruction, action or toMap still
                // runs the search and compares every map id against null.
                i?.action?.toMap.let { mapId ->
                    destMaps.first { it.id == mapId?.id }.name
                }
            } catch (e: NoSuchElementException) {
                Logger.e(e)
                ""
            }

            return mapName
        }

        /**
         * The floor is resolved once before the switch and shared by every branch's result.
         */
        fun create(resources: Resources, i: MPIDirections.MPIInstruction?, maps: List<MPIMap>): NavigationInstruction {
            val floor = CustomMapFloor.fromInstruction(i, maps)
            when (i?.action?.type) {
                // A null action type is treated as an unnamed vortex: the text uses the generic
                // other-vortex label plus the destination map name.
                null -> {
                    val vortexDestination = findDestinationName(i, maps)
                    val text = resources.getString(
                        R.string.instruction_take_vortex,
                        resources.getString(R.string.vortex_other),
                        vortexDestination
                    )

                    return OtherInstruction(
                        text,
                        floor,
                        R.drawable.ic_other,
                        R.drawable.ic_other_small
                    )
                }
                MPIActionType.DEPARTURE -> {
                    val text = resources.getString(R.string.instruction_departure)

                    return DepartureInstruction(
                        text,
                        floor,
                        R.drawable.ic_departure,
                        R.drawable.ic_departure_small
                    )
                }
                MPIActionType.ARRIVAL -> {
                    val text = resources.getString(R.string.instruction_arrival)

                    return ArrivalInstruction(
                        text,
                        floor,
                        R.drawable.ic_pin,
                        R.drawable.ic_map_pin_small
                    )
                }
                MPIActionType.TURN -> {
                    // The bearing is passed to BearingType.fromBearing even when it is null.
                    val bearing = i.action?.bearing.let { BearingType.fromBearing(it) }
                    val distance = DistanceUnits(i.distance, Locale.getDefault())

                    // Format arguments are the whole-number distance and the localized unit label;
                    // for example, 12.9 m in a US locale gives 42 with the feet unit string.
                    val text =
                        resources.getString(bearing.textId, distance.shortenedDistance, resources.getString(distance.units))

                    return BearingInstruction(
                        bearing,
                        distance,
                        text,
                        floor,
                        bearing.iconRes,
                        bearing.smallIconRes
                    )
                }
                MPIActionType.TAKEVORTEX -> {
                    val vortexType = VortexType.fromType(i.atVortex?.type)
                    val vortexDestination = findDestinationName(i, maps)

                    // Door and Ramp use fixed entry texts without a destination; the remaining
                    // types name the vortex and the map it leads to.
                    val text = when (vortexType) {
                        VortexType.Door -> resources.getString(R.string.instruction_vortex_entry_doorway)
                        VortexType.Elevator,
                        VortexType.Escalator,
                        VortexType.Stairs,
                        VortexType.Other -> {
                            resources.getString(
                                R.string.instruction_take_vortex,
                                resources.getString(vortexType.vortextTextId),
                                vortexDestination
                            )
                        }
                        VortexType.Ramp -> resources.getString(R.string.instruction_vortex_entry_ramp)
                    }

                    return VortexInstruction(
                        vortexType,
                        text,
                        floor,
                        vortexType.iconRes,
                        vortexType.smallIconRes
                    )
                }
                MPIActionType.EXITVORTEX -> {
                    // Exit text names the vortex and the destination map for every vortex type,
                    // unlike the entry texts.
                    val vortexType = VortexType.fromType(i.atVortex?.type)

                    val vortexText = resources.getString(vortexType.vortextTextId)
                    val vortexDestination = findDestinationName(i, maps)

                    val text = resources.getString(
                        R.string.instruction_exit_vortex,
                        vortexText,
                        vortexDestination
                    )

                    return VortexInstruction(
                        vortexType,
                        text,
                        floor,
                        vortexType.iconRes,
                        vortexType.smallIconRes
                    )
                }
            }
        }
    }
}
