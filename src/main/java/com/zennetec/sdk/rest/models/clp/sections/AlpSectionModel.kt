package com.zennetec.sdk.rest.models.clp.sections

import android.os.Parcel
import android.os.Parcelable
import app.util.Identifiable
import com.google.gson.annotations.SerializedName

/**
 * A section of an applet launcher. The type names the class that holds the details; a section of
 * an unknown type is read into this class.
 */
open class AlpSectionModel() : Parcelable, Identifiable {

    @SerializedName("Id")
    @JvmField
    var id: String? = null

    /** The launcher's adapter diffs sections by their id. */
    override fun getId(): String? = id

    @SerializedName("Title")
    var title: String? = null

    @SerializedName("Type")
    private var rawType: AlpSectionType? = null

    val type: AlpSectionType
        get() = rawType ?: AlpSectionType.UNKNOWN

    open val isLoading: Boolean
        get() = false

    open val isEmpty: Boolean
        get() = false

    /**
     * A section with nothing to show is left out of the launcher; one still loading (a
     * placeholder) is kept.
     */
    fun shouldHide(): Boolean = !isLoading && isEmpty

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        title = parcel.readString()
        val typeName = parcel.readString()
        rawType = AlpSectionType.values().find { it.name == typeName }
    }

    open fun clone(): AlpSectionModel = AlpSectionModel().apply { copyFrom(this@AlpSectionModel) }

    open fun copyFrom(source: AlpSectionModel) {
        id = source.id
        title = source.title
        rawType = source.rawType
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as AlpSectionModel
        return id == other.id && title == other.title && rawType == other.rawType
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (rawType?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int = 0

    /**
     * Subclasses write their own fields after these, in the order their parcel constructor reads
     * them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(rawType?.name)
    }

    companion object CREATOR : Parcelable.Creator<AlpSectionModel> {
        override fun createFromParcel(parcel: Parcel): AlpSectionModel = AlpSectionModel(parcel)
        override fun newArray(size: Int): Array<AlpSectionModel?> = arrayOfNulls(size)
    }
}
