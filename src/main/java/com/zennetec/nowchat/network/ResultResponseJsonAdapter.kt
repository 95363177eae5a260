/*
 * Moshi adapter for the generic ResultResponse envelope. The adapter for the single type argument
 * is resolved at construction, and fromJson hands the result value to it while skipping other
 * keys.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class ResultResponseJsonAdapter<T>(
        moshi: Moshi,
        types: Array<Type>
) : JsonAdapter<ResultResponse<T>>() {
  init {
    // Moshi passes one Type per type variable, and ResultResponse has only T.
    require(types.size == 1) {
        "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val resultAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "result")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ResultResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ResultResponse<T> {
    var result: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Repeated result keys overwrite each other, so the last one wins.
          result = resultAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // If the result key never appears, the variable stays null and the unchecked cast passes that
    // null into the response.
    return ResultResponse(
        result = result as T,
    )
  }

  override fun toJson(writer: JsonWriter, response: ResultResponse<T>?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, response.result)
    writer.endObject()
  }
}
