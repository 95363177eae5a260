/*
 * Lists the two indoor map providers as a Parcelable enum and maps the SDK's MapProvider onto it;
 * only the constant's name goes into the parcel.
 */
package com.zennetec.mobilesky.indoorMap.presentation

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.custom_map.MapProvider

enum class MapProviderType(private val type: String) : Parcelable {
    ServiceNow("servicenow"),
    DalroRix("dalrorix");

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the constant name, such as ServiceNow, not the lowercase type string, because
        // valueOf on reading accepts only the name.
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MapProviderType> = object : Parcelable.Creator<MapProviderType> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<MapProviderType>(size)
        }

        fun MapProvider.toModel(): MapProviderType = when (this) {
            MapProvider.ServiceNow -> ServiceNow
            MapProvider.DalroRix -> DalroRix
        }
    }
}
