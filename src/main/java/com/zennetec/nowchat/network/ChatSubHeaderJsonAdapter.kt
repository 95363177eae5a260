/*
 * Converts ChatSubHeader to and from JSON with Moshi. fromJson walks the object's names and uses
 * the index from options to pick each field. The error field must be present and non-null, while
 * message and type may be null or absent. toJson always writes all three names in a fixed order
 * and rejects a null value.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ChatSubHeaderJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChatSubHeader>() {
    /**
     * The indexes 0, 1 and 2 returned by selectName follow this order, and the when branches in
     * fromJson depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error",
        "message", "type")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "error")

    /**
     * This one adapter reads and writes both message and type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("ChatSubHeader").append(')')
        }

    override fun fromJson(reader: JsonReader): ChatSubHeader {
        var error: Boolean? = null
        var message: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any unlisted name. For example, {"error":true,"code":5}
            // skips code and yields message=null and type=null.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit "error": null throws unexpectedNull here, while a missing error
                    // key throws missingProperty when the object is built.
                    error = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error",
                        "error", reader)
                }
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> type = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChatSubHeader(
            error = error ?: throw Util.missingProperty("error", "error", reader),
            message = message,
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChatSubHeader?) {
        // A null value throws, so callers that may pass null need the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        booleanAdapter.toJson(writer, value_.error)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
