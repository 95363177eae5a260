/*
 * Reads and writes PushAlert JSON objects with Moshi, using one nullable string adapter for both
 * fields. Reading walks the object's keys, fills title and body from matching names and skips
 * everything else. Writing always emits both keys, with JSON null for absent values.
 */
package com.zennetec.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PushAlertJsonAdapter(moshi: Moshi) : JsonAdapter<PushAlert>() {
    /**
     * The order here sets what selectName returns: 0 for title, 1 for body and -1 for any other
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "body")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "title")

    public override fun fromJson(reader: JsonReader): PushAlert {
        var title: String? = null
        var body: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> body = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the input leaves its field null, so {} yields PushAlert(null, null).
        return PushAlert(
            title = title,
            body = body
        )
    }

    public override fun toJson(writer: JsonWriter, value: PushAlert?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value.body)
        writer.endObject()
    }

    public override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("PushAlert").append(')')
        }
}
