/*
 * Reads and writes PushAps JSON objects with Moshi, handing alert to the PushAlert adapter and
 * thread-id to a nullable string adapter. While reading, a bit mask records whether alert was
 * seen. The mask decides between the plain constructor and Kotlin's defaults constructor, so a
 * missing alert gets its declared default.
 */
package com.zennetec.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class PushApsJsonAdapter(moshi: Moshi) : JsonAdapter<PushAps>() {
    private val options: JsonReader.Options = JsonReader.Options.of("alert", "thread-id")

    private val pushAlertAdapter: JsonAdapter<PushAlert> = moshi.adapter(PushAlert::class.java,
            emptySet(), "alert")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "threadId")

    /**
     * The defaults constructor is looked up by reflection once and then cached. Volatile makes the
     * cached value visible to other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PushAps>? = null

    public override fun fromJson(reader: JsonReader): PushAps {
        var alert: PushAlert? = null
        var threadId: String? = null
        // All bits set means every defaultable parameter is still missing; bit 0 stands for alert.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    alert = pushAlertAdapter.fromJson(reader)
                    // An explicit JSON null for alert is rejected because the property is
                    // non-null.
                    if (alert == null) {
                        throw Util.unexpectedNull("alert", "alert",
                            reader)
                    }
                    // Clear the bit for the defaulted "alert" parameter
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> threadId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with alert present, -1 and 0xfffffffe gives 0xfffffffe, so the primary
        // constructor runs. Without alert the mask stays -1, and the defaults path is taken.
        if (mask0 == 0xfffffffe.toInt()) {
            return PushAps(
                alert = alert as PushAlert,
                threadId = threadId
            )
        } else {
            val localConstructor: Constructor<PushAps> = this.constructorRef ?:
                PushAps::class.java.getDeclaredConstructor(PushAlert::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Bit 0 set in the mask makes the constructor use PushAlert(null, null), and null
            // fills the marker argument.
            return localConstructor.newInstance(alert, threadId, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value: PushAps?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alert")
        pushAlertAdapter.toJson(writer, value.alert)
        writer.name("thread-id")
        nullableStringAdapter.toJson(writer, value.threadId)
        writer.endObject()
    }

    public override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("PushAps").append(')')
        }
}
