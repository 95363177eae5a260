/*
 * Describes an empty-state decoration with an optional id, view id, cells and buttons, read from
 * JSON and carried across Parcels. The private nullable properties keep whatever Gson supplied,
 * while the overridden getters turn null into an empty string or empty lists. writeToParcel writes
 * the id, the viewId and the cells through CellListParceler, then the buttons as a flag, a count
 * and each entry. createFromParcel reads them back in that same order.
 */
package com.zennetec.sdk.rest.models.application.report.documents

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem
import com.zennetec.sdk.rest.models.sgv.cells.Cell
import app.util.Identifiable
import com.google.gson.annotations.SerializedName
import parcelers.CellListParceler

data class EmptyStateItem(
    @SerializedName("Id") private val idOrNull: String? = null,
    @SerializedName("ViewId") val viewId: String? = null,
    @SerializedName("Cells") private val cellsOrNull: List<Cell>? = null,
    @SerializedName("Buttons") private val buttonsOrNull: List<ActionButtonModel>? = null,
) : Parcelable, Identifiable, SGVDecorationItem {

    /**
     * An item without an id reports an empty string, so any two such items have equal ids.
     */
    override fun getId(): String = idOrNull ?: ""
    override fun getCells(): List<Cell> = cellsOrNull.orEmpty()
    override fun getButtons(): List<ActionButtonModel> = buttonsOrNull.orEmpty()

    /**
     * Prints the raw nullable values under the public names instead of the private property names
     * that the default data-class text would use.
     */
    override fun toString(): String =
        "EmptyStateItem(id=$idOrNull, viewId=$viewId, cells=$cellsOrNull, buttons=$buttonsOrNull)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idOrNull)
        parcel.writeString(viewId)
        CellListParceler.write(cellsOrNull, parcel, flags)
        // Presence flag, then the size and each button
        if (buttonsOrNull == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(buttonsOrNull.size)
            for (button in buttonsOrNull) {
                button.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<EmptyStateItem> {
        override fun createFromParcel(parcel: Parcel): EmptyStateItem {
            val id = parcel.readString()
            val viewId = parcel.readString()
            val cells = CellListParceler.read(parcel)
            // A flag of 1 followed by a count of 0 rebuilds an empty list rather than null, which
            // keeps an empty JSON array distinct from a missing one.
            val buttons: ArrayList<ActionButtonModel>?
            if (parcel.readInt() == 0) {
                buttons = null
            } else {
                val size = parcel.readInt()
                buttons = ArrayList(size)
                // Each button reads only its own data, so the loop must run exactly as many times
                // as writeToParcel wrote buttons, or every later read shifts.
                repeat(size) {
                    buttons.add(ActionButtonModel.CREATOR.createFromParcel(parcel))
                }
            }
            return EmptyStateItem(id, viewId, cells, buttons)
        }

        override fun newArray(size: Int): Array<EmptyStateItem?> =
            arrayOfNulls(size)
    }
}
