/*
 * Wraps a nullable RestClient for global search: running a search, autocomplete, the results
 * template and suggestions. Each method returns the client's own Completable or Single, or, when
 * no client was supplied, one that fails with a Throwable on subscribe rather than throwing at
 * call time.
 */
package app.content

import app.data2.RestClient
import com.zennetec.sdk.rest.models.GlobalSearchSource
import com.zennetec.sdk.rest.models.GlobalSearchSuggestionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.GlobalSearchResultsTemplateModel
import com.zennetec.sdk.rest.responces.GlobalSearchAutoCompleteResponse
import io.reactivex.Single
import io.reactivex.Completable

class GlobalSearchRepository(private val restClient: RestClient?) {
    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Execute Global Search

    fun runGlobalSearch(globalSearchConfigId: String, globalSearchTerm: String): Completable {
        // The config id comes before the term here and in getAutoCompleteResponse.
        return restClient?.globalSearch(globalSearchConfigId, globalSearchTerm) ?: Completable.error(Throwable("Rest client is null!"))
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Auto-complete Global Search Autocomplete

    fun getAutoCompleteResponse(globalSearchConfigId: String, globalSearchTerm: String): Single<GlobalSearchAutoCompleteResponse> {
        return restClient?.globalSearchAutoComplete(globalSearchConfigId, globalSearchTerm) ?: Single.error(Throwable("Rest client is null!"))
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Execute Global Search Results Template

    fun searchResultsTemplate(
            globalSearchTerm: String,
            globalSearchConfigId: String,
            fields: Iterable<String?>?,
            sourceId: String?,
            useCache: Boolean
    ): Single<GlobalSearchResultsTemplateModel>{
        // Fields are sent as one comma-joined string, e.g. ["a", "b"] becomes "a,b"; null fields
        // send null, and a null element is written as "null". The term comes before the config id
        // here.
        return restClient?.globalSearchResultsTemplate(globalSearchTerm, globalSearchConfigId, fields?.joinToString(","), sourceId, useCache) ?: Single.error(Throwable("Rest client is null!"))
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Execute Global Search Suggestions

    fun getSuggestions(
            globalSearchTerm: String,
            globalSearchConfigId: String,
            source: GlobalSearchSource?
    ): Single<List<GlobalSearchSuggestionModel>> {
        // Only the source's id is sent, and a null source sends null; as in searchResultsTemplate,
        // the term comes first.
        return restClient?.globalSearchSuggestions(globalSearchTerm, globalSearchConfigId, source?.id) ?: Single.error(Throwable("Rest client is null!"))
    }

}
