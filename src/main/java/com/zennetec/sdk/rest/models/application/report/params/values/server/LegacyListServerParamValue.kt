/*
 * Maps a list param value to a single Value that holds the paramId of each of its items. It is
 * serialized under the key ItemIds.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.ParamListItem
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel.ParamType
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamValue
import com.google.gson.annotations.SerializedName

/**
 * List param value sent to the server as the ids of its items.
 */
internal open class LegacyListServerParamValue(listParamValue: ListParamValue) :
    ServerParamValue<LegacyListServerParamValue.Value>(listParamValue.id, ParamType.LIST) {

    init {
        // An ArrayList keeps item order and duplicates, and an empty list gives an empty ItemIds.
        value = Value(ArrayList<String>().apply {
            for(paramListItem: ParamListItem in listParamValue.value){
                add(paramListItem.paramId)
            }
        })
    }

    /**
     * Being inner, a Value can only be created through an instance of the enclosing param value.
     */
    inner class Value(
        @SerializedName("ItemIds") private val itemIds: List<String>
    )
}
