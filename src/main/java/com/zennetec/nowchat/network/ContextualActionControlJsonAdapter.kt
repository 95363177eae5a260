/*
 * Converts ContextualActionControl to and from a JSON object with the keys uiType and uiMetadata,
 * handing each value to a Moshi adapter. uiType may be absent or null. uiMetadata must be present
 * and non-null, or reading fails. Unknown keys are skipped, and writing emits both keys every
 * time.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContextualActionControlJsonAdapter(moshi: Moshi) : JsonAdapter<ContextualActionControl>() {
    /**
     * selectName returns 0 for uiType and 1 for uiMetadata, in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uiType", "uiMetadata")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uiType")
    private val uiMetadataAdapter: JsonAdapter<UiMetadata> =
        moshi.adapter(UiMetadata::class.java, emptySet(), "uiMetadata")
    override fun toString() = "GeneratedJsonAdapter(${"ContextualActionControl"})"
    override fun fromJson(reader: JsonReader): ContextualActionControl = run {
        var uiType: String? = null
        var uiMetadata: UiMetadata? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // uiType
                    uiType = nullableStringAdapter.fromJson(reader)
                }
                // A JSON null for uiMetadata throws immediately, naming the field and the reader
                // path.
                1 -> {
                    // uiMetadata
                    uiMetadata = uiMetadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uiMetadata",
                        "uiMetadata", reader)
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
        // The constructor is called directly because neither property declares a default. An
        // absent uiMetadata key is reported here as a missing property.
        ContextualActionControl(
            uiType = uiType,
            uiMetadata = uiMetadata ?: throw Util.missingProperty("uiMetadata", "uiMetadata", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ContextualActionControl?) {
        // Null values are rejected. A nullSafe() wrapper is needed to write them.
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("uiType")
        nullableStringAdapter.toJson(writer, value.uiType)
        writer.name("uiMetadata")
        uiMetadataAdapter.toJson(writer, value.uiMetadata)
        writer.endObject()
    }
}
