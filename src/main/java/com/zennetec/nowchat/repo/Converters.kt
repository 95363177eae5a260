/*
 * Converts values to strings and reads them back, in pairs of methods. State and type values go
 * through toString and valueOf, booleans through Kotlin's text parsing, and lists, maps and UI
 * objects through Moshi JSON adapters. The Moshi instance defaults to one built from NetModule's
 * builder. The map, string list and contact menu adapters are built once per instance. The
 * UiMetadata and TopButtons adapters are requested from Moshi on each call.
 */
package com.zennetec.nowchat.repo

import com.zennetec.nowchat.di.NetModule
import com.zennetec.nowchat.network.AMBConnectionState
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.ContactMenuSettingsItem
import com.zennetec.nowchat.network.DynamicTranslationState
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.network.NetworkConnectionState
import com.zennetec.nowchat.network.SyncState
import com.zennetec.nowchat.network.TopButtons
import com.zennetec.nowchat.network.UiMetadata
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

class Converters(val moshi: Moshi = NetModule.moshiBuilder.build()) {
    /**
     * These adapters are requested with raw classes, so the element and value types are not fixed.
     * Reading therefore yields Moshi's generic values, such as numbers as Double, rather than
     * checked String or Any contents.
     */
    private val mapAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter<Map<String, Any>>(Map::class.java)
    private val listAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(List::class.java)
    /**
     * A parameterized List type is used here, so elements are decoded as ContactMenuSettingsItem
     * objects and not as generic maps.
     */
    private val contactMenuSettingsItemListAdapter: JsonAdapter<List<ContactMenuSettingsItem>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        ContactMenuSettingsItem::class.java))

    fun convertStringMapToString(map: Map<String, Any>?): String {
        return mapAdapter.toJson(map)
    }

    fun convertStringToStringMap(s: String): Map<String, Any>? {
        // Malformed JSON makes fromJson throw, so a bad stored string surfaces as an exception
        // rather than as a null map.
        return mapAdapter.fromJson(s)
    }

    fun convertListToString(list: List<String>?): String {
        return listAdapter.toJson(list)
    }

    @Throws(IOException::class)
    fun convertStringToList(s: String): List<String>? {
        // The declared String element type is not checked at runtime, so a stored list of numbers
        // comes back holding Double values.
        return listAdapter.fromJson(s)
    }

    fun convertResponseTypeToString(s: ResponseType): String {
        return s.toString()
    }

    fun convertStringToResponseType(s: String): ResponseType {
        // valueOf throws IllegalArgumentException for any text that does not exactly match a
        // constant's name, including differences in letter case.
        return ResponseType.valueOf(s)
    }

    fun convertSyncStatusToString(s: ResponseDeliveredStatus): String {
        return s.toString()
    }

    fun convertStringToSyncStatus(s: String): ResponseDeliveredStatus {
        return ResponseDeliveredStatus.valueOf(s)
    }

    fun convertSyncStateToString(s: SyncState): String {
        return s.toString()
    }

    fun convertStringToSyncState(s: String): SyncState {
        return SyncState.valueOf(s)
    }

    fun convertVendorTopicStateToString(s: ChatState): String {
        return s.toString()
    }

    fun convertStringToVendorTopicState(s: String): ChatState {
        return ChatState.valueOf(s)
    }

    fun convertBooleanToString(b: Boolean): String {
        return b.toString()
    }

    fun convertStringToBoolean(string: String): Boolean {
        // toBoolean ignores case, so both TRUE and true give true; any other text, such as yes or
        // 1, gives false rather than failing.
        return string.toBoolean()
    }

    fun convertConversationStatusToString(s: ConversationStatus): String {
        return s.toString()
    }

    fun convertStringToConversationStatus(s: String): ConversationStatus {
        return ConversationStatus.valueOf(s)
    }

    fun convertMessageTypeToString(s: MessageType): String {
        return s.toString()
    }

    fun convertStringToMessageType(s: String): MessageType {
        return MessageType.valueOf(s)
    }

    fun convertUiMetadataToString(s: UiMetadata?): String? {
        // The adapter is looked up from Moshi on every call instead of being held in a field like
        // the list and map adapters.
        return moshi.adapter(UiMetadata::class.java).toJson(s)
    }

    fun convertStringToUiMetadata(s: String): UiMetadata? {
        return moshi.adapter(UiMetadata::class.java).fromJson(s)
    }

    fun convertTopButtonsToString(s: TopButtons?): String? {
        return moshi.adapter(TopButtons::class.java).toJson(s)
    }

    fun convertStringToTopButtons(s: String): TopButtons? {
        return moshi.adapter(TopButtons::class.java).fromJson(s)
    }

    fun convertConnectionStatusStateToString(s: AMBConnectionState): String {
        return s.toString()
    }

    fun convertStringToConnectionStatusState(s: String): AMBConnectionState {
        return AMBConnectionState.valueOf(s)
    }

    fun convertContactMenuSettingsItemListToString(list: List<ContactMenuSettingsItem>?): String {
        return contactMenuSettingsItemListAdapter.toJson(list)
    }

    fun convertStringToContactMenuSettingsItemList(s: String): List<ContactMenuSettingsItem>? {
        return contactMenuSettingsItemListAdapter.fromJson(s)
    }

    fun convertDynamicTranslationStateToString(s: DynamicTranslationState?): String? {
        // Unlike the other state converters, this pair and the NetworkConnectionState pair pass
        // null through in both directions.
        return s?.toString()
    }

    fun convertStringToDynamicTranslationState(s: String?): DynamicTranslationState? {
        // Non-null text still goes through valueOf, so unknown text throws rather than becoming
        // null.
        return s?.let { DynamicTranslationState.valueOf(it) }
    }

    fun convertNetworkConnectionStateToString(s: NetworkConnectionState?): String? {
        return s?.toString()
    }

    fun convertStringToNetworkConnectionState(s: String?): NetworkConnectionState? {
        return s?.let { NetworkConnectionState.valueOf(it) }
    }
}
