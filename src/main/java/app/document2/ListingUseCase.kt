package app.document2

import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue
import io.reactivex.Maybe
import listrefresh.RefreshStaleListResult

/**
 * Refreshes the stale page of one group of a list, around the last selected item.
 */
interface ListingUseCase {
    fun refresh(
        groupId: String?,
        documentId: String,
        paramValues: List<ParamValue<*>>?,
        serverParamValues: List<ServerParamValue<*>>?,
        requestContext: String?,
        paramValuesForFilter: List<ParamValue<*>>?,
        lastSelectedItemPosition: Int,
        updateMessage: String
    ): Maybe<RefreshStaleListResult>
}
