/*
 * Reads and writes ConversationState as a JSON object with four named properties. Each property's
 * value is handed to a Moshi adapter that is built once in the constructor. fromJson matches keys
 * by their index in the options table and keeps the last value seen for each key. It skips unknown
 * keys and fails when any property is null or absent. toJson always writes all four properties in
 * one fixed order.
 */
package com.zennetec.nowchat.repo

import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.SyncState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.io.IOException

class ConversationStateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConversationState>() {
  /**
   * selectName returns the index of a name in this table, and fromJson's cases 0 to 3 depend on
   * that order; reordering these names without the when branches would assign values to the wrong
   * properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("allConversationItems",
      "allConversations", "currentChatState", "historySyncState")

  /**
   * The element type is passed as a parameterized List type, so each element is decoded as a
   * ConversationItem rather than as a generic map.
   */
  private val listOfConversationItemAdapter: JsonAdapter<List<ConversationItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ConversationItem::class.java
      ), emptySet(), "allConversationItems")

  private val listOfConversationAdapter: JsonAdapter<List<Conversation>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Conversation::class.java
      ), emptySet(), "allConversations")

  private val chatStateAdapter: JsonAdapter<ChatState> =
      moshi.adapter(ChatState::class.java, emptySet(), "currentChatState")

  private val syncStateAdapter: JsonAdapter<SyncState> =
      moshi.adapter(SyncState::class.java, emptySet(), "historySyncState")

  /**
   * The capacity 39 is the exact length of the result, GeneratedJsonAdapter(ConversationState): 21
   * characters, plus 17 for the class name, plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ConversationState").append(')') 
  }

  override fun fromJson(reader: JsonReader): ConversationState {
    // Each local starts as null, so a null after the loop means that key never appeared; a
    // duplicate key simply overwrites the earlier value.
    var allConversationItems: List<ConversationItem>? = null
    var allConversations: List<Conversation>? = null
    var currentChatState: ChatState? = null
    var historySyncState: SyncState? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a property throws at once, while a missing key is reported
        // only after the whole object has been read.
        0 -> allConversationItems = listOfConversationItemAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("allConversationItems", "allConversationItems", reader)
        1 -> allConversations = listOfConversationAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("allConversations", "allConversations", reader)
        2 -> currentChatState = chatStateAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("currentChatState", "currentChatState", reader)
        3 -> historySyncState = syncStateAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("historySyncState", "historySyncState", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed so the reader is left at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent properties are checked in this order; for example, JSON holding only allConversations
    // and currentChatState fails on allConversationItems, the first check.
    return ConversationState(
        allConversationItems = allConversationItems ?: throw Util.missingProperty("allConversationItems",
        "allConversationItems", reader),
        allConversations = allConversations ?: throw Util.missingProperty("allConversations",
        "allConversations", reader),
        currentChatState = currentChatState ?: throw Util.missingProperty("currentChatState",
        "currentChatState", reader),
        historySyncState = historySyncState ?: throw Util.missingProperty("historySyncState",
        "historySyncState", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: ConversationState?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Properties are written in declaration order, although fromJson accepts them in any order.
    writer.beginObject()
    writer.name("allConversationItems")
    listOfConversationItemAdapter.toJson(writer, value_.allConversationItems)
    writer.name("allConversations")
    listOfConversationAdapter.toJson(writer, value_.allConversations)
    writer.name("currentChatState")
    chatStateAdapter.toJson(writer, value_.currentChatState)
    writer.name("historySyncState")
    syncStateAdapter.toJson(writer, value_.historySyncState)
    writer.endObject()
  }
}
