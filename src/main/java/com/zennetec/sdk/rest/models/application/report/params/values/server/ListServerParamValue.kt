/*
 * Wraps a set of selected item ids in a one-element list of Value, serialized under ITEM_IDS_KEY.
 * The modelizer builds these from ids read back from server JSON, using a LinkedHashSet so that
 * order is kept and duplicates are dropped.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel.ParamType
import com.google.gson.annotations.SerializedName

/**
 * List param value holding the set of selected item ids.
 */
internal open class ListServerParamValue(id: String, itemIds: MutableSet<String>) :
    ServerParamValue<List<ListServerParamValue.Value>>(
        id,
        ParamType.LIST,
        mutableListOf(Value(itemIds))
    ) {

    /**
     * The set passed in is stored as is, so later changes made through the caller's reference show
     * up here.
     */
    class Value(@SerializedName(ITEM_IDS_KEY) private val itemIds: MutableSet<String>) {

        /**
         * Equality compares set contents, so {"a","b"} equals {"b","a"}.
         */
        override fun equals(other: Any?): Boolean {
            return if (other !is Value) {
                false
            } else other.itemIds == itemIds
        }

        override fun hashCode(): Int {
            return itemIds.hashCode()
        }

        companion object{
            /**
             * Matches the literal "ItemIds" key that extractListItems reads from parsed JSON.
             */
            const val ITEM_IDS_KEY = "ItemIds"
        }
    }
}
