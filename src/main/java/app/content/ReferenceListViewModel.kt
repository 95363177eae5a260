/*
 * Builds paged reference lists for parameter inputs, each backed by a
 * ReferenceListPageSourceFactory that loads 20 items per page without placeholders. Built lists go
 * into one of two maps keyed by input id, chosen by whether a source id is given; with useCache an
 * existing entry is returned instead of building a new one. Every factory gets the shared
 * disposables and both error events, which surface as errors and scriptErrors. clearCaches empties
 * both maps and disposes everything added to the shared disposables, so the next request builds
 * fresh lists.
 */
package app.content

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.data2.ParameterReferenceService
import app.data2.ReleaseFamily
import app.livedata.SingleLiveEvent
import app.rules.DocumentUiRulesProcessor
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.scripts.UIRulesScriptExecutionException
import referencelist.paging.ReferenceListPageSourceFactory
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Provider

class ReferenceListViewModel(
        private val mobileUIRulesRepositoryProvider: Provider<DocumentUiRulesProcessor>,
        private val apiVersion: ReleaseFamily,
        private val referenceListFactoryProvider: Provider<ParameterReferenceService>
) {
    /**
     * Lists built for calls without a source id.
     */
    private val pagedListsByInput: MutableMap<String, LiveData<PagedList<ReferenceListItem>>> = HashMap()
    /**
     * Lists built for calls with a source id; one input id can have an entry in each map.
     */
    private val pagedListsByInputWithSource: MutableMap<String, LiveData<PagedList<ReferenceListItem>>> = HashMap()
    /**
     * Handed to every factory; clear disposes its contents but leaves it usable, so new work can
     * still be added after clearCaches.
     */
    private val disposables = CompositeDisposable()
    private val errorSubject = SingleLiveEvent<Throwable>()

    /**
     * Read-only view; the subject itself goes to the factories, which post to it.
     */
    val errors: LiveData<Throwable>
        get() = errorSubject

    private val scriptErrorSubject = SingleLiveEvent<UIRulesScriptExecutionException>()
    val scriptErrors: LiveData<UIRulesScriptExecutionException>
        get() = scriptErrorSubject

    fun clearCaches() {
        pagedListsByInput.clear()
        pagedListsByInputWithSource.clear()
        disposables.clear()
        // Only the script error is reset; errors keeps whatever it last held.
        scriptErrorSubject.value = null
    }

    /**
     * Only referenceInputId and whether sourceId is null pick the cache slot; with useCache a hit
     * returns the stored list even when table, filterText or any other argument differs.
     */
    fun getPagedList(referenceInputId: String, useCache: Boolean, table: String?, attributes: Attributes?, parameterName: String?, referenceTable: String?, parameterData: ParameterData?, dependentValue: String?, sourceId: String?, paramValues: List<ParamValue<*>>?, filterText: String?, sysId: String?): LiveData<PagedList<ReferenceListItem>> {
        var pagedList: LiveData<PagedList<ReferenceListItem>>? = null
        val pageSize = 20
        // E.g. a first call for input "x" with useCache and source "s" builds and stores a list, a
        // second identical call returns that list, and the same call with a null source looks in
        // the other map and builds a new one.
        if (useCache) {
            if (sourceId != null) {
                pagedList = pagedListsByInputWithSource[referenceInputId]
                if (pagedList == null) {
                    val factory = ReferenceListPageSourceFactory(
                            table,
                            attributes,
                            parameterName,
                            disposables,
                            errorSubject,
                            scriptErrorSubject,
                            referenceTable,
                            parameterData,
                            dependentValue,
                            apiVersion,
                            sourceId,
                            mobileUIRulesRepositoryProvider,
                            paramValues,
                            filterText,
                            sysId,
                            referenceListFactoryProvider
                    )
                    pagedList = LivePagedListBuilder(factory, PagedList.Config.Builder().setPageSize(pageSize).setEnablePlaceholders(false)
                            .build())
                            .build()
                    pagedListsByInputWithSource[referenceInputId] = pagedList
                }
            } else {
                pagedList = pagedListsByInput[referenceInputId]
                if (pagedList == null) {
                    // sourceId is null on this path and is passed to the factory as null.
                    val factory = ReferenceListPageSourceFactory(
                            table,
                            attributes,
                            parameterName,
                            disposables,
                            errorSubject,
                            scriptErrorSubject,
                            referenceTable,
                            parameterData,
                            dependentValue,
                            apiVersion,
                            sourceId,
                            mobileUIRulesRepositoryProvider,
                            paramValues,
                            filterText,
                            sysId,
                            referenceListFactoryProvider
                    )
                    pagedList = LivePagedListBuilder(factory, PagedList.Config.Builder().setPageSize(pageSize).setEnablePlaceholders(false)
                            .build())
                            .build()
                    pagedListsByInput[referenceInputId] = pagedList
                }
            }
        } else {
            // Without useCache a new list is always built and overwrites the stored one, so the
            // next cached call for this input and slot returns this latest list.
            if (sourceId != null) {
                val factory = ReferenceListPageSourceFactory(
                        table,
                        attributes,
                        parameterName,
                        disposables,
                        errorSubject,
                        scriptErrorSubject,
                        referenceTable,
                        parameterData,
                        dependentValue,
                        apiVersion,
                        sourceId,
                        mobileUIRulesRepositoryProvider,
                        paramValues,
                        filterText,
                        sysId,
                        referenceListFactoryProvider
                )
                pagedList = LivePagedListBuilder(factory, PagedList.Config.Builder().setPageSize(pageSize).setEnablePlaceholders(false)
                        .build())
                        .build()
                pagedListsByInputWithSource[referenceInputId] = pagedList
            } else {
                val factory = ReferenceListPageSourceFactory(
                        table,
                        attributes,
                        parameterName,
                        disposables,
                        errorSubject,
                        scriptErrorSubject,
                        referenceTable,
                        parameterData,
                        dependentValue,
                        apiVersion,
                        sourceId,
                        mobileUIRulesRepositoryProvider,
                        paramValues,
                        filterText,
                        sysId,
                        referenceListFactoryProvider
                )
                pagedList = LivePagedListBuilder(factory, PagedList.Config.Builder().setPageSize(pageSize).setEnablePlaceholders(false)
                        .build())
                        .build()
                pagedListsByInput[referenceInputId] = pagedList
            }
        }
        // Every branch assigns pagedList, so it is non-null here.
        return pagedList
    }

    companion object

}
