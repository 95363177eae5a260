package app.content

import app.data2.RestClient
import com.zennetec.sdk.rest.models.GlobalSearchSource
import com.zennetec.sdk.rest.models.GlobalSearchSuggestionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.GlobalSearchResultsTemplateModel
import com.zennetec.sdk.rest.responces.GlobalSearchAutoCompleteResponse
import yn.v_2

/**
 * restClient may be null. Each method then returns an errored result with "Rest client is null!"
 * instead of throwing.
 */
class GlobalSearchRepository(private val restClient: RestClient?) {
    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Execute Global Search

    fun runGlobalSearch(globalSearchConfigId: String, globalSearchTerm: String): yn.b {
        return restClient?.globalSearch(globalSearchConfigId, globalSearchTerm) ?: yn.b.A(Throwable("Rest client is null!"))
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Auto-complete Global Search Autocomplete

    fun getAutoCompleteResponse(globalSearchConfigId: String, globalSearchTerm: String): v_2<GlobalSearchAutoCompleteResponse> {
        return restClient?.globalSearchAutoComplete(globalSearchConfigId, globalSearchTerm) ?: v_2.p(Throwable("Rest client is null!"))
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Execute Global Search Results Template

    fun searchResultsTemplate(
            globalSearchTerm: String,
            globalSearchConfigId: String,
            fields: Iterable<String>?,
            sourceId: String?,
            useCache: Boolean
    ): v_2<GlobalSearchResultsTemplateModel>{
        // Fields are sent as one comma-joined string, e.g. ["name","number"] becomes
        // "name,number". An empty iterable gives "", and null fields stay null.
        return restClient?.globalSearchResultsTemplate(globalSearchTerm, globalSearchConfigId, fields?.joinToString(","), sourceId, useCache) ?: v_2.p(Throwable("Rest client is null!"))
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Execute Global Search Suggestions

    fun getSuggestions(
            globalSearchTerm: String,
            globalSearchConfigId: String,
            source: GlobalSearchSource?
    ): v_2<List<GlobalSearchSuggestionModel>> {
        // Only the source's id is sent; a null source sends a null id.
        return restClient?.globalSearchSuggestions(globalSearchTerm, globalSearchConfigId, source?.id) ?: v_2.p(Throwable("Rest client is null!"))
    }

}
