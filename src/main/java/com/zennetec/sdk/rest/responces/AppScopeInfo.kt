/*
 * Holds a screen's scope and name as Gson reads them, and moves them through an Android Parcel as
 * two strings. createFromParcel reads them in the order writeToParcel wrote them, scope then name,
 * so changing one order without the other swaps the two values.
 */
package com.zennetec.sdk.rest.responces

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The application scope a screen belongs to.
 */
data class AppScopeInfo(
    @SerializedName("Scope") val scope: String? = null,
    @SerializedName("Name") val name: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(scope)
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppScopeInfo> {
            override fun createFromParcel(parcel: Parcel): AppScopeInfo =
                AppScopeInfo(parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<AppScopeInfo?> = arrayOfNulls(size)
        }
    }
}
