package com.zennetec.sdk.rest.responces

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

/**
 * The feeds of an applet launcher, by feed id.
 */
class AlpFeeds(@SerializedName("Feeds") var feeds: Map<String, JsonElement>? = null) : Parcelable {

    /**
     * Takes the feeds of other into these ones, replacing feeds with the same id.
     *
     * @return this
     */
    fun update(other: AlpFeeds?): AlpFeeds {
        feeds = feeds.orEmpty() + other?.feeds.orEmpty()
        return this
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(feeds?.let { GSON.toJson(it) })
    }

    companion object CREATOR : Parcelable.Creator<AlpFeeds> {
        private val GSON = Gson()

        override fun createFromParcel(parcel: Parcel): AlpFeeds {
            val json = parcel.readString()
            val type = object : TypeToken<Map<String, JsonElement>>() {}.type
            return AlpFeeds(json?.let { GSON.fromJson<Map<String, JsonElement>>(it, type) })
        }

        override fun newArray(size: Int): Array<AlpFeeds?> = arrayOfNulls(size)
    }
}
