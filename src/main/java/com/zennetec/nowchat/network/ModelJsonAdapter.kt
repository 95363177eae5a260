/*
 * Converts Model to and from JSON with Moshi. Unlike the nullable Messages adapter, both fields
 * are mandatory, and parsing fails for an explicit null as well as for a missing key.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonAdapterErrors

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
@Suppress("unused")
internal class ModelJsonAdapter(moshi: Moshi) : JsonAdapter<Model>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "type")

  /**
   * One non-null String adapter is shared by name and type.
   */
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter<String>(String::class.java, emptySet(), "name")

  override fun toString(): String {
    // Sized to "GeneratedJsonAdapter(Model)", which is 21 + 5 + 1 = 27 characters.
    val s = StringBuilder(27)
    s.append("GeneratedJsonAdapter(").append("Model").append(')')
    return s.toString()
  }

  override fun fromJson(reader: JsonReader): Model {
    var name: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = stringAdapter.fromJson(reader)
          // An explicit JSON null for name fails at once with unexpectedNull, before any later
          // keys are read.
          if (name == null) {
            throw JsonAdapterErrors.unexpectedNull("name", "name", reader)
          }
        }
        1 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw JsonAdapterErrors.unexpectedNull("type", "type", reader)
          }
        }
      }
    }
    reader.endObject()
    // These checks run after the whole object is read, so a key that never appears produces
    // missingProperty, not unexpectedNull.
    if (name == null) {
      throw JsonAdapterErrors.missingProperty("name", "name", reader)
    }
    if (type == null) {
      throw JsonAdapterErrors.missingProperty("type", "type", reader)
    }
    return Model(
        name = name,
        type = type
    )
  }

  override fun toJson(writer: JsonWriter, value: Model?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    // Both fields are always written, since neither can be null on a Model.
    stringAdapter.toJson(writer, value.name)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
