/*
 * Reads and writes ContextData as a JSON object, matching keys by their position in options and
 * handing each value to a per-type Moshi adapter. While reading, fromJson records in a bit mask
 * which defaulted properties were present. If both were read, it calls the constructor directly.
 * Otherwise it reflects on the Kotlin defaults constructor so the declared defaults apply to the
 * missing ones. toJson writes all four keys in declaration order.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContextDataJsonAdapter(moshi: Moshi) : JsonAdapter<ContextData>() {
    /**
     * The order here fixes the indices that selectName returns, 0 to 3. Any unlisted key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "deviceTimeZone", "skip_load_history",
        "clientType", "global_is_geolocation_permission_granted"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceTimeZone")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(),
        "skip_load_history"
    )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "clientType")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "global_is_geolocation_permission_granted"
    )

    @Volatile private var constructorRef: Constructor<ContextData>? = null

    override fun toString() = "GeneratedJsonAdapter(${"ContextData"})"

    override fun fromJson(reader: JsonReader): ContextData = run {
        var deviceTimeZone: String? = null
        // Starts as false rather than null, so the value passed on the defaults path is a valid
        // primitive even when the key is absent.
        var skip_load_history: Boolean? = false
        var clientType: String? = null
        var global_is_geolocation_permission_granted: Boolean? = null
        // Starts with every bit set. Bit value 2 tracks skip_load_history and bit value 8 tracks
        // the geolocation flag. A cleared bit means that key was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws unexpectedNull at once, while an absent key only fails
                // after endObject.
                0 -> {
                    // deviceTimeZone
                    deviceTimeZone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceTimeZone",
                        "deviceTimeZone", reader)
                }
                1 -> {
                    // skip_load_history
                    skip_load_history = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "skip_load_history", "skip_load_history", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // clientType
                    clientType = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    // global_is_geolocation_permission_granted
                    global_is_geolocation_permission_granted = nullableBooleanAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the property becomes null
                    // instead of its false default.
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both name and value keeps the reader aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This compares against ~(2 or 8), which is -11. If only skip_load_history was present,
        // mask0 is ~2, which is -3, so the defaults path runs and the geolocation flag falls back
        // to false.
        if (mask0 == (2 or 8).inv()) {
            ContextData(
                deviceTimeZone = deviceTimeZone ?: throw Util.missingProperty("deviceTimeZone",
                    "deviceTimeZone", reader),
                skip_load_history = skip_load_history ?: false,
                clientType = clientType,
                global_is_geolocation_permission_granted = global_is_geolocation_permission_granted
            )
        } else {
            // The signature is the four properties in order, a primitive boolean for the non-null
            // flag, then the Int mask and the marker class that the defaults constructor takes.
            val localConstructor = constructorRef ?: ContextData::class.java.getDeclaredConstructor(
                String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The mask tells the constructor which arguments to replace with defaults, and the
            // trailing null fills the marker slot.
            localConstructor.newInstance(
                deviceTimeZone ?: throw Util.missingProperty("deviceTimeZone", "deviceTimeZone", reader),
                skip_load_history, clientType, global_is_geolocation_permission_granted, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ContextData?) {
        // Null values are rejected. A nullSafe() wrapper is needed to write them.
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("deviceTimeZone")
        stringAdapter.toJson(writer, value.deviceTimeZone)
        writer.name("skip_load_history")
        booleanAdapter.toJson(writer, value.skip_load_history)
        writer.name("clientType")
        nullableStringAdapter.toJson(writer, value.clientType)
        writer.name("global_is_geolocation_permission_granted")
        nullableBooleanAdapter.toJson(writer, value.global_is_geolocation_permission_granted)
        writer.endObject()
    }
}
