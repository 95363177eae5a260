/*
 * Row model for the floor selector, with extension helpers that turn Floor models into rows and
 * move the selection to another floor in an existing list.
 */
package indoormap.floorselector

import app.reservation.Floor
import app.reservation.ReservationData

data class IndoorMapReservationFloorSelectorItem(
    val floorSysId: String,
    val displayValue: String,
    val isSelected: Boolean
) {
    companion object {
        fun Floor.fromFloorModel(
            isSelected: Boolean
        ): IndoorMapReservationFloorSelectorItem {
            return IndoorMapReservationFloorSelectorItem(
                floorSysId = sysId,
                displayValue = displayName,
                isSelected = isSelected
            )
        }


        /**
         * A floor is selected when its sysId equals floorInputValue's value. If that input is
         * null, no row is selected.
         */
        fun List<Floor>.fromFloorsWithSelection(
            reservationData: ReservationData
        ): List<IndoorMapReservationFloorSelectorItem> {
            val selectedFloorId = reservationData.floorInputValue?.value

            return map { floor ->
                val isSelected = floor.sysId == selectedFloorId
                floor.fromFloorModel(isSelected)
            }
        }


        /**
         * Returns new copies and marks every item whose floorSysId matches. An unknown id
         * therefore leaves no row selected.
         */
        fun List<IndoorMapReservationFloorSelectorItem>.withSelectedFloor(
            selectedFloorId: String
        ): List<IndoorMapReservationFloorSelectorItem> {
            return map { item ->
                item.copy(
                    isSelected = item.floorSysId == selectedFloorId
                )
            }
        }
    }
}
