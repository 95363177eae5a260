package listrefresh

import com.zennetec.mobilesky.utils.DocumentKey
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue
import com.zennetec.sdk.rest.models.sgv.ItemView

/**
 * Everything needed to load the page of a group again: the group, the document and its params,
 * the window around the last selected item, and the cached document the page goes into.
 */
data class RefreshGroupRequest(
    val group: SGVGroup<ListTemplateItem>?,
    val documentId: String,
    val paramValues: List<ParamValue<*>>?,
    val serverParamValues: List<ServerParamValue<*>>?,
    val requestContext: String?,
    val paramValuesForFilter: List<ParamValue<*>>?,
    val lastSelectedItemPosition: Int,
    val isSelectedItemInFirstPage: Boolean,
    val itemViews: List<ItemView>?,
    val key: DocumentKey,
    val fullDocumentNetworkModel: FullDocumentNetworkModel,
    val serverPaginationWindowSize: Int
)
