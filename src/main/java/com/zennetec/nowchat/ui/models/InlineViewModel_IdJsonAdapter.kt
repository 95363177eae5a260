/*
 * Reads and writes InlineViewModel.Id as a JSON object with optional messageId and otherId keys
 * through Moshi. fromJson records in a bit mask which keys appeared. When both keys appear, it
 * builds the Id directly; otherwise it uses Kotlin's default-arguments constructor, found by
 * reflection and cached, so that absent keys take their declared defaults. toJson writes both keys
 * in that order.
 */
package com.zennetec.nowchat.ui.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class InlineViewModel_IdJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InlineViewModel.Id>() {

    /**
     * Indices 0 and 1 here match the when branches in fromJson, so reordering these names would
     * swap the two fields.
     */
    private val options = JsonReader.Options.of(
        "messageId",
        "otherId"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "messageId")

    @Volatile
    private var constructorRef: Constructor<InlineViewModel.Id>? = null

    override fun fromJson(reader: JsonReader): InlineViewModel.Id {
        var messageId: String? = null
        var otherId: String? = null
        // Each cleared bit marks a property read from the JSON; set bits fall back to constructor defaults
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    messageId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    otherId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Ignore unknown keys
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing bits 0 and 1 of -1 gives -4, meaning both keys were present; for example,
        // {"messageId":"a"} leaves the mask at -2 and takes the reflective path.
        if (mask == -4) {
            return InlineViewModel.Id(
                messageId = messageId,
                otherId = otherId
            )
        }

        val constructor = this.constructorRef ?: InlineViewModel.Id::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

        // The mask tells the constructor which arguments to replace with their defaults, and the
        // trailing null fills the marker parameter.
        return constructor.newInstance(
            messageId,
            otherId,
            mask,
            /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value: InlineViewModel.Id?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("messageId")
        nullableStringAdapter.toJson(writer, value.messageId)

        writer.name("otherId")
        nullableStringAdapter.toJson(writer, value.otherId)

        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("InlineViewModel.Id")
        append(')')
    }
}
