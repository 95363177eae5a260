/*
 * Wraps a ParamListItem with a selected flag and the source item's paramId, and can be sent
 * through a Parcel. Only the flag is written after the parent's fields, so itemParamId is not kept
 * through parcelling and stays empty when the item is read back.
 */
package com.zennetec.mobilesky.ui.params.input.list

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem
import java.util.Objects

open class SelectedParamListItem : ParamListItem {

    @get:JvmName("isSelected")
    var selected: Boolean = false
    var itemParamId: String = ""
        private set

    constructor(parcel: Parcel) : super(parcel) {
        // This is read after the parent's fields, which matches the order in writeToParcel.
        this.selected = parcel.readByte() != 0.toByte()
    }

    constructor(item: ParamListItem, selected: Boolean) : super(item) {
        this.selected = selected
        this.itemParamId = item.paramId
    }

    /**
     * The copy goes through the item constructor, so its itemParamId is taken from paramId.
     */
    open fun copy() = SelectedParamListItem(this, selected)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A subclass instance never equals this class, even when its fields match.
        if (other == null || javaClass != other.javaClass) return false
        if (!super.equals(other)) return false
        other as SelectedParamListItem
        return selected == other.selected
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, leaving out itemParamId, so equal items hash alike.
        return Objects.hash(super.hashCode(), selected)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Stored as 1 or 0 after the parent's data.
        parcel.writeByte(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelectedParamListItem> {
        override fun createFromParcel(parcel: Parcel): SelectedParamListItem {
            return SelectedParamListItem(parcel)
        }

        override fun newArray(size: Int): Array<SelectedParamListItem?> {
            return arrayOfNulls(size)
        }
    }
}
