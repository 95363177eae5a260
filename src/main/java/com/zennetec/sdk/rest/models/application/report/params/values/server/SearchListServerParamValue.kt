package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel.ParamType

/**
 * Search list param value sent to the server as the ids of its items.
 */
internal class SearchListServerParamValue(id: String, itemIds: MutableSet<String>) :
    ListServerParamValue(id, itemIds) {

    init {
        paramType = ParamType.SEARCH_LIST
        type = ParamType.SEARCH_LIST.value
    }
}
