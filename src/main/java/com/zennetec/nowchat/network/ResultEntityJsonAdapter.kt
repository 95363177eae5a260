/*
 * Moshi adapter that reads and writes ResultEntity as a JSON object with agentsAvailable and
 * averageWaitTime. fromJson matches keys against a prebuilt options table and skips unknown ones.
 * It tracks in a bitmask whether the defaulted parameter was seen, so it can choose between the
 * plain constructor and a cached reflective one that applies Kotlin defaults. toJson always writes
 * both fields.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResultEntityJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ResultEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("agentsAvailable",
      "averageWaitTime")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "agentsAvailable")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "averageWaitTime")

  @Volatile
  private var constructorRef: Constructor<ResultEntity>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ResultEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): ResultEntity {
    // All bits set means every defaulted parameter is still missing; bit 0 stands for
    // agentsAvailable.
    var mask0 = -1
    var agentsAvailable: Boolean? = false
    var averageWaitTime: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          agentsAvailable = booleanAdapter.fromJson(reader)
          // An explicit JSON null is rejected here, unlike an absent key, which falls back to the
          // default.
          if (agentsAvailable == null) {
            throw Util.unexpectedNull("agentsAvailable", "agentsAvailable", reader)
          }
          // Clears bit 0, so -1 becomes 0xfffffffe, which marks agentsAvailable as supplied.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          averageWaitTime = stringAdapter.fromJson(reader)
          if (averageWaitTime == null) {
            throw Util.unexpectedNull("averageWaitTime", "averageWaitTime", reader)
          }
        }
      }
    }
    reader.endObject()
    // Example: {"averageWaitTime":"3m"} leaves mask0 at -1, so the reflective branch runs and the
    // constructor uses false for agentsAvailable; a missing averageWaitTime throws on either
    // branch.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters present, use the fast path.
      return ResultEntity(
          agentsAvailable = agentsAvailable!!,
          averageWaitTime = averageWaitTime ?: throw Util.missingProperty("averageWaitTime", "averageWaitTime", reader)
      )
    } else {
      // At least one parameter is absent, call the constructor with reflection.
      var localConstructor = constructorRef
      // The synthetic default constructor is looked up once and cached in the volatile field;
      // concurrent first calls may each look it up, which only repeats the same result.
      if (localConstructor == null) {
        localConstructor = ResultEntity::class.java.getDeclaredConstructor(Boolean::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = localConstructor
      }
      return localConstructor.newInstance(
          agentsAvailable,
          averageWaitTime ?: throw Util.missingProperty("averageWaitTime", "averageWaitTime", reader),
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, entity: ResultEntity?) {
    if (entity == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("agentsAvailable")
    booleanAdapter.toJson(writer, entity.agentsAvailable)
    writer.name("averageWaitTime")
    stringAdapter.toJson(writer, entity.averageWaitTime)
    writer.endObject()
  }
}
