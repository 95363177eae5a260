/*
 * Reads and writes Messages objects as JSON with Moshi. fromJson walks the object's keys, sends
 * the three known keys to nested adapters, and skips every other key. toJson always writes all
 * three names in a fixed order.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.repo.Conversation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
@Suppress("unused")
internal class MessagesJsonAdapter(moshi: Moshi) : JsonAdapter<Messages>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches
   * below must keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("responseId", "responseTime", "conversations")

  /**
   * The same String adapter serves both responseId and responseTime.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter<String?>(String::class.java, emptySet(), "responseId")

  private val nullableListOfConversationAdapter: JsonAdapter<List<Conversation>?> =
    moshi.adapter<List<Conversation>?>(Types.newParameterizedType(List::class.java,
        Conversation::class.java), emptySet(), "conversations")

  override fun toString(): String {
    // The capacity of 30 is exactly the length of "GeneratedJsonAdapter(Messages)": 21 + 8 + 1.
    val s = StringBuilder(30)
    s.append("GeneratedJsonAdapter(").append("Messages").append(')')
    return s.toString()
  }

  override fun fromJson(reader: JsonReader): Messages {
    var responseId: String? = null
    var responseTime: String? = null
    var conversations: List<Conversation>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unmatched name returns -1, and both the name and its value are skipped, so extra fields
      // never fail parsing.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> responseId = nullableStringAdapter.fromJson(reader)
        1 -> responseTime = nullableStringAdapter.fromJson(reader)
        2 -> conversations = nullableListOfConversationAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Absent keys stay null. A repeated key keeps its last value, because each match overwrites
    // the local variable.
    return Messages(
        responseId = responseId,
        responseTime = responseTime,
        conversations = conversations
    )
  }

  override fun toJson(writer: JsonWriter, value: Messages?) {
    if (value == null) {
      // A null top-level value is rejected here; nullSafe() is the wrapper that allows it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseId")
    nullableStringAdapter.toJson(writer, value.responseId)
    writer.name("responseTime")
    nullableStringAdapter.toJson(writer, value.responseTime)
    writer.name("conversations")
    nullableListOfConversationAdapter.toJson(writer, value.conversations)
    writer.endObject()
  }
}
