/*
 * Models a push notification payload that Gson builds either from JSON or, through buildFromMap,
 * from a flat map of string values, and that is passed between Android components as a Parcelable.
 * Each nested type writes every nullable field as a 0/1 presence int followed by the value, and
 * its CREATOR reads the same sequence back, so writeToParcel and createFromParcel must always
 * change together and in the same order. Layout and Sound take either a JSON object or a bare
 * primitive through their own Gson deserializers. Read-only properties derive the sound, volume,
 * criticality and validity from aps, redirection, link and layout.
 */
package com.zennetec.sdk.rest.models.notifications

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.bodies.ContextRecord
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.general.Redirection
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.parcelize.parcelableCreator
import java.lang.reflect.Type
import java.util.Calendar
import java.util.UUID
import app.util.LogDispatcher
import parcelers.ActionModelParceler
import parcelers.RedirectionParceler
import kotlinx.serialization.json.Json

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor; a key
 * missing from the JSON keeps its default, such as a fresh random UUID for mobileRequestId and the
 * current time in milliseconds for updatedDate.
 */
data class PushNotification(
    @SerializedName("mobileRequestId") var mobileRequestId: String = UUID.randomUUID().toString(),
    @SerializedName("UpdatedDate") var updatedDate: Long = Calendar.getInstance().timeInMillis,
    @SerializedName("Read") var isRead: Boolean = false,

    @SerializedName("instance_id") var instanceId: String = "",
    @SerializedName("instance_name") var instanceName: String = "",
    @SerializedName("message") var message: String = "",
    @SerializedName("Redirection") var redirection: Redirection? = null,
    @SerializedName("Link") var link: String? = null,
    @JsonAdapter(Layout.LayoutJsonDeserializer::class)
    @SerializedName("Layout") var layout: Layout? = null,
    @SerializedName("aps") var aps: Aps? = null,
    @SerializedName("data") var data: PushData? = null,
    @SerializedName("type") var type: PushNotificationType? = null,
    @SerializedName("android_title") var androidTitle: String? = null,
    @SerializedName("ScreenId") var screenId: String = "",
    @SerializedName("PushId") var pushId: String = "",
    
    @SerializedName("actionable") var actionable: Boolean = false,
    @SerializedName("Actions") var actions: List<Actions> = emptyList(),
    @SerializedName("silent") var isSilent: Boolean = false
) : Parcelable {

    /**
     * canonical notification id
     */
    val notificationId: String
        get() = mobileRequestId
    /**
     * scheduled download token taken from the push data, or null if there is no data
     */
    val scheduledDownloadToken: String?
        get() = data?.token

    /**
     * Notification sound name
     */
    val sound: String?
        get() = aps?.sound?.name

    /**
     * Notification sound volume
     *
     * Taken from the sound, falling back to the volume set on aps
     */
    val volume: Float?
        get() = aps?.sound?.volume ?: aps?.volume

    /**
     * A null redirection counts as invalid rather than throwing, so only link can satisfy the
     * destination part of hasValidData.
     */
    private fun isValidRedirection() = redirection?.hasValidDestination() ?: false

    /**
     * Elvis binds tighter than &&, so this reads (valid redirection or non-empty link) and (layout
     * valid, or true when layout is null); e.g. no redirection, link "x", layout null gives true,
     * while link "" with no valid redirection gives false whatever the layout.
     */
    fun hasValidData(): Boolean =
        (isValidRedirection() || !link.isNullOrEmpty()) && layout?.isValid() ?: true

    /**
     * notification marked Critical
     * this can be marked Critical either through aps.sound.critical or through aps.critical
     * any one of the fields set to 1 identifies the notification as critical
     */
    val isCritical: Boolean
        get() = (aps?.sound?.critical == 1) || (aps?.critical == 1)

    data class Layout(
        @SerializedName("Status") var status: Details? = null,
        @SerializedName("Identifier") var identifier: Details? = null,
        @SerializedName("Description") var description: Details? = null,
        @SerializedName("AdditionalInfo") var additionalInfo: Details? = null
    ) : Parcelable {
        /**
         * valid if all fields are null
         * or at least one non-null field is valid
         */
        fun isValid(): Boolean {
            // Collects the four optional entries so the null check and validity check cover them
            // uniformly.
            val allDetails = listOf(status, identifier, description, additionalInfo)
            // Example: status with label "Open" and the rest null is valid; a layout whose only
            // entry is Details with a null label is invalid, because a present entry must carry a
            // label.
            return if (allDetails.all { it == null }) true else allDetails.filterNotNull().any { it.isValid() }
        }

        companion object {
            /**
             * These keys equal the SerializedName values of the fields and are what
             * LayoutJsonDeserializer matches against, so renaming one side without the other
             * silently drops that entry.
             */
            const val KEY_STATUS = "Status"
            const val KEY_IDENTIFIER = "Identifier"
            const val KEY_DESCRIPTION = "Description"
            const val KEY_ADDITIONAL_INFO = "AdditionalInfo"

            @JvmField
            val CREATOR = object : Parcelable.Creator<Layout> {
                // Reads four presence flags in the order status, identifier, description,
                // additionalInfo, each followed by a Details only when the flag is non-zero,
                // mirroring writeToParcel below.
                override fun createFromParcel(parcel: Parcel) = Layout(
                    if (parcel.readInt() == 0) null else Details.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Details.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Details.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Details.CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int): Array<Layout?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        // Writes a 0 flag for a null entry or 1 plus the Details, in the fixed field order the
        // CREATOR expects; reordering these blocks corrupts every later read.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (status == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                status!!.writeToParcel(parcel, flags)
            }
            if (identifier == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                identifier!!.writeToParcel(parcel, flags)
            }
            if (description == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                description!!.writeToParcel(parcel, flags)
            }
            if (additionalInfo == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                additionalInfo!!.writeToParcel(parcel, flags)
            }
        }

        /**
         * Custom Deserializer that reads each layout entry either as an object
         * or as a primitive used as the label; other values are ignored
         */
        class LayoutJsonDeserializer : JsonDeserializer<PushNotification.Layout> {
            override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Layout? {
                // Any non-object layout value yields null, leaving PushNotification.layout null,
                // which hasValidData then treats as valid.
                if(json.isJsonObject.not()) return null
                // create an empty layout where each field can be independently processed
                val layout = Layout()
                val obj = json.asJsonObject
                val keys = obj.keySet()
                for(key in keys) {
                    val element = obj[key]
                    val details = when {
                        // An object entry is handed back to Gson for normal Details mapping,
                        // including its nested Style.
                        element.isJsonObject -> Details::class.java.run { context.deserialize<Details>(element, this) }
                        // A primitive such as "Status": "Open" becomes Details(label = "Open",
                        // style = null), which already passes Details.isValid.
                        element.isJsonPrimitive -> Details().apply { label = element.asString }
                        else -> null
                    } ?: continue
                    // There is no else branch, so keys other than the four constants are read but
                    // dropped.
                    when (key) {
                        KEY_ADDITIONAL_INFO -> layout.additionalInfo = details
                        KEY_STATUS -> layout.status = details
                        KEY_DESCRIPTION -> layout.description = details
                        KEY_IDENTIFIER -> layout.identifier = details
                    }
                }
                return layout
            }
        }

        data class Details(
            @SerializedName("Label") var label: String? = null,
            @SerializedName("Style") var style: Style? = null
        ) : Parcelable {
            /**
             * Only a non-null label matters; style is ignored, and an empty label still counts as
             * valid.
             */
            fun isValid() = label != null

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Details> {
                    // Reads the label string first, then the Style presence flag and, if set, the
                    // Style, matching writeToParcel.
                    override fun createFromParcel(parcel: Parcel) = Details(parcel.readString(), if (parcel.readInt() == 0) null else Style.CREATOR.createFromParcel(parcel))
                    override fun newArray(size: Int): Array<Details?> = arrayOfNulls(size)
                }
            }

            override fun describeContents() = 0

            /**
             * Label is written directly because writeString accepts null; style needs a flag
             * because it is an object.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(label)
                if (style == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    style!!.writeToParcel(parcel, flags)
                }
            }

            data class Style(
                @SerializedName("background_color") var backgroundColor: String? = null,
                @SerializedName("font_color") var fontColor: String? = null
            ) : Parcelable {

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Style> {
                        // The two strings are read in the order written: background colour, then
                        // font colour.
                        override fun createFromParcel(parcel: Parcel) = Style(parcel.readString(), parcel.readString())
                        override fun newArray(size: Int): Array<Style?> = arrayOfNulls(size)
                    }
                }

                override fun describeContents() = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(backgroundColor)
                    parcel.writeString(fontColor)
                }
            }
        }

    }

    override fun describeContents() = 0

    /**
     * The write order here defines the parcel format; the CREATOR in the companion reads field by
     * field in exactly this sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobileRequestId)
        parcel.writeLong(updatedDate)
        parcel.writeInt(if (isRead) 1 else 0)
        parcel.writeString(instanceId)
        parcel.writeString(instanceName)
        parcel.writeString(message)
        // Redirection is delegated to RedirectionParceler, whose create call in the CREATOR must
        // consume exactly what this writes.
        RedirectionParceler.write(redirection, parcel, flags)
        parcel.writeString(link)
        
        if (layout == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            layout!!.writeToParcel(parcel, flags)
        }

        if (aps == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            aps!!.writeToParcel(parcel, flags)
        }

        if (this.data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.data!!.writeToParcel(parcel, flags)
        }

        // The enum is stored by its Kotlin constant name, not its serialized JSON name, and read
        // back with valueOf.
        if (this.type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(this.type!!.name)
        }
        parcel.writeString(androidTitle)
        parcel.writeString(screenId)
        parcel.writeString(pushId)

        parcel.writeInt(if (actionable) 1 else 0)
        // The list is stored as a count followed by each action, so an empty list writes just 0.
        parcel.writeInt(actions.size)
        for (action in actions) {
            action.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isSilent) 1 else 0)
    }

    
    /**
     * Sound fields carry no SerializedName, so Gson matches them by property name.
     */
    data class Sound(
        var name: String? = null,
        var critical: Int? = null,
        var volume: Float? = null
    ) : Parcelable {
        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<Sound> {
                // Name is read first; critical and volume each come after a presence flag,
                // matching writeToParcel.
                override fun createFromParcel(parcel: Parcel) = Sound(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readFloat())

                override fun newArray(size: Int): Array<Sound?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Lets aps.sound be either an object or a plain string; e.g. "sound": "default" becomes
         * Sound(name = "default") with null critical and volume.
         */
        class SoundJsonDeserializer : JsonDeserializer<Sound> {
            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): Sound? {
                return when {
                    // The adapter is attached to the Aps.sound field, not the Sound class, so this
                    // call maps the object with Gson's default handling and does not come back
                    // into this deserializer.
                    json.isJsonObject -> Sound::class.java.run { context.deserialize<Sound>(json.asJsonObject, this) }
                    json.isJsonPrimitive -> Sound(json.asString, null, null)
                    else -> null
                }
            }
        }

        override fun describeContents() = 0

        /**
         * Nullable numbers need an explicit flag because writeInt and writeFloat have no null
         * form.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            if (critical == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(critical!!)
            }
            if (volume == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(volume!!)
            }
        }
    }

    /**
     * Critical and volume here are the fallbacks that isCritical and volume consult besides the
     * values inside sound.
     */
    data class Aps(
        @JsonAdapter(Sound.SoundJsonDeserializer::class)
        @SerializedName("sound") var sound: Sound? = null,
        var critical: Int? = null,
        var volume: Float? = null,
        var category: String? = null
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Aps> {
                // Order is sound, critical, volume, then category, each nullable number or object
                // guarded by its flag.
                override fun createFromParcel(parcel: Parcel) = Aps(
                    if (parcel.readInt() == 0) null else Sound.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    parcel.readString())

                override fun newArray(size: Int): Array<Aps?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        /**
         * Writes in the same four-step order the CREATOR reads; category needs no flag since
         * writeString handles null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (sound == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                sound!!.writeToParcel(parcel, flags)
            }
            if (critical == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(critical!!)
            }
            if (volume == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(volume!!)
            }
            parcel.writeString(category)
        }
    }

    /**
     * Describes one notification action; every field is nullable so missing JSON keys leave it
     * null.
     */
    data class Actions(
        @SerializedName("PushActionId") var pushActionId: String? = null,
        @SerializedName("Label") var label: String? = null,
        @SerializedName("ResponseType") var responseType: String? = null,
        @SerializedName("Foreground") var foreground: Boolean? = null,
        @SerializedName("PlaceHolderText") var placeHolderText: String? = null,
        @SerializedName("Context") var context: ContextRecord? = null,
        @SerializedName("ButtonAction") var actionModel: ActionModel? = null,
        @SerializedName("ActionType") var type: String? = null
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * Foreground is stored as two ints, a presence flag and then 1 or 0, so null, true and
         * false all survive the round trip.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(pushActionId)
            parcel.writeString(label)
            parcel.writeString(responseType)
            if (foreground == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (foreground!!) 1 else 0)
            }
            parcel.writeString(placeHolderText)
            if (context == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                context!!.writeToParcel(parcel, flags)
            }
            // ActionModel is written through ActionModelParceler, and ActionModelParceler.create
            // in the CREATOR must read it at this same point.
            ActionModelParceler.write(actionModel, parcel, flags)
            parcel.writeString(type)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Actions> {
                // Fields are read in the order writeToParcel writes them; foreground rebuilds the
                // Boolean only when its flag is non-zero.
                override fun createFromParcel(parcel: Parcel) = Actions(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<ContextRecord>().createFromParcel(parcel),
                    ActionModelParceler.create(parcel),
                    parcel.readString())

                override fun newArray(size: Int): Array<Actions?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * SerializedName maps the snake_case JSON strings to these constants; the parcel stores the
     * constant names instead.
     */
    enum class PushNotificationType {
        @SerializedName("scheduled_download")
        SCHEDULED_DOWNLOAD,

        @SerializedName("incremental_download")
        INCREMENTAL_DOWNLOAD,

        @SerializedName("force_logout")
        FORCE_LOGOUT,
    }

    companion object {
        @JvmStatic
        fun buildFromMap(map: Map<String, String>, gson: Gson): PushNotification {
            val jsonObj = LinkedHashMap<String, kotlinx.serialization.json.JsonElement>()
            map.entries.forEach { (key, value) ->
                val element: kotlinx.serialization.json.JsonElement = if ((value.startsWith("{") && value.endsWith("}")) || (value.startsWith(
                        "["
                    ) && value.endsWith("]"))
                ) {
                    // Only the first and last characters are checked, so text like "{oops}" also
                    // reaches the parser and may fail there.
                    toJsonElement(value)
                } else {
                    JsonPrimitive(value)
                }
                // A failed parse comes back as JsonNull, and the key is omitted so the field keeps
                // its constructor default.
                if (element != JsonNull) {
                    jsonObj[key] = element
                }
            }
            // The map is rebuilt as JSON text so Gson can apply the SerializedName names and the
            // Layout and Sound adapters.
            return gson.fromJson(JsonObject(jsonObj).toString(), PushNotification::class.java)
        }

        /**
         * Any parse exception is logged with the input and turned into JsonNull, so one malformed
         * value never aborts the whole notification.
         */
        fun toJsonElement(str: String): kotlinx.serialization.json.JsonElement {
            return try {
                Json.parseToJsonElement(str)
            } catch (ex: Exception) {
                LogDispatcher.logError(ex, "Could not parse json element $str")
                JsonNull
            }
        }

        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<PushNotification> {
            // Non-null strings use !! because writeToParcel stores them from non-null properties;
            // the sequence mirrors writeToParcel field by field.
            override fun createFromParcel(parcel: Parcel): PushNotification = PushNotification(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                RedirectionParceler.create(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Layout.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Aps.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PushData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PushNotificationType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                mutableListOf<Actions>().apply {
                    // Reads the count first, then that many Actions, so a count of 0 gives an
                    // empty list.
                    repeat(parcel.readInt()) {
                        add(Actions.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt() != 0)
        
            override fun newArray(size: Int): Array<PushNotification?> = arrayOfNulls(size)
        }
    }
}
