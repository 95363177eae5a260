/*
 * Converts Result objects to and from JSON objects with the keys isImage, mediaUrl, name and
 * state, using Moshi. Reading gathers each key into a nullable local and builds the Result only
 * after the object closes. Writing emits the same four keys in a fixed order. One Boolean adapter
 * and one String adapter, both taken from the Moshi instance at construction, serve all four
 * fields.
 */
package com.zennetec.nowchat.utilities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResultJsonAdapter(moshi: Moshi) : JsonAdapter<Result>() {
    /**
     * selectName returns the index of the matched name in this list, so the branches 0 to 3 in
     * fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isImage", "mediaUrl", "name", "state")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isImage")

    /**
     * Shared by mediaUrl, name and state.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mediaUrl")

    override fun toString(): kotlin.String {
        return buildString(28) {
            append("GeneratedJsonAdapter(")
            append("Result")
            append(')')
        }
    }

    public override fun fromJson(reader: JsonReader): Result {
        reader.beginObject()

        var isImage: Boolean? = null
        var mediaUrl: kotlin.String? = null
        var name: kotlin.String? = null
        var state: kotlin.String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the four options come back as -1, and both name and value are
                    // skipped, so extra keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                // A key present with a JSON null fails here at once. An absent key fails only in
                // the final constructor call. A repeated key overwrites the earlier value.
                0 -> isImage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isImage", "isImage", reader)
                1 -> mediaUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaUrl", "mediaUrl", reader)

                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)

                3 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
            }
        }

        reader.endObject()

        // Example: {"isImage":true,"mediaUrl":"u","name":"n","state":"s","x":1} yields
        // Result(true, "u", "n", "s"). Dropping "state" throws missingProperty for state.
        return Result(isImage ?: throw Util.missingProperty("isImage", "isImage", reader), mediaUrl ?: throw Util.missingProperty("mediaUrl", "mediaUrl", reader), name ?: throw Util.missingProperty("name", "name", reader), state ?: throw Util.missingProperty("state", "state", reader),)
    }

    override fun toJson(writer: JsonWriter, value: Result?) {
        if (value == null) {
            // A null Result is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isImage")
        booleanAdapter.toJson(writer, value.isImage)
        writer.name("mediaUrl")
        stringAdapter.toJson(writer, value.mediaUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.endObject()
    }
}
