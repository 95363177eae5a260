/*
 * Immutable name and id pair that Gson fills from the lowercase name and id keys, and that can be
 * passed between components as a Parcelable. Equality and hashing cover both fields, each of which
 * may be null.
 */
package com.zennetec.sdk.properties

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

internal class InstanceProperties constructor(
        @SerializedName("name")
        val name: String? = null,

        @SerializedName("id")
        val id: String? = null
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstanceProperties) return false

        if (name != other.name) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InstanceProperties(name=$name, id=$id)"
    }

    override fun describeContents(): Int = 0

    /**
     * The write order must match the reads in createFromParcel: name first, then id.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(id)
    }

    /**
     * Named CREATOR so that Kotlin emits a static CREATOR field on the class, which Android looks
     * up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<InstanceProperties> {
        override fun createFromParcel(parcel: Parcel): InstanceProperties {
            return InstanceProperties(
                    parcel.readString(),
                    parcel.readString()
            )
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<InstanceProperties?> {
            return arrayOfNulls(size)
        }
    }


}
