/*
 * Forwards parameter reference queries to a RestClient, unpacking a ReferencePagingKey into the
 * pagination element and group id it carries. The other arguments pass through unchanged, and a
 * missing client yields a failed Single instead of a call.
 */
package app.data2

import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.responces.ParameterReferenceListResponse
import io.reactivex.Single

class ParameterReferenceRepository(private val delegate: RestClient?) : ParameterReferenceService {
    override fun queryParameterReferences(
            paginationContext: ReferencePagingKey?,
            operators: Attributes?,
            referenceTable: String?,
            ignoreRowsByComparisonValue: String?,
            ignoreRowsByComparisonParam: JsonElement?,
            limitReferences: ParameterData?,
            paramKey: String?,
            criteria: String?,
            attributes: List<ParamValue<*>?>?,
            searchQuery: String?,
            groupId: String?
    ): Single<ParameterReferenceListResponse> {
        // The key's group id wins over the groupId argument: key g1 with argument g2 sends g1,
        // while a null key or a key without a group id sends g2.
        val effectiveGroupId = paginationContext?.groupId ?: groupId
        // With no delegate the safe call yields null and the elvis returns an error Single with
        // the message Missing environment, so subscribers see an error rather than a null.
        return delegate?.queryParameterReferences(
                paginationContext?.element,
                operators,
                referenceTable,
                ignoreRowsByComparisonValue,
                ignoreRowsByComparisonParam,
                limitReferences,
                paramKey,
                criteria,
                attributes,
                searchQuery,
                effectiveGroupId
        ) ?: Single.error(Exception("Missing environment"))
    }
}
