/*
 * Builds a new ReferenceListPageSource each time the Paging library asks for one, for example
 * after invalidation, passing on the arguments this factory was built with. The service is taken
 * from its Provider on each create. The disposable container and both error LiveData are the same
 * instances for every source made here, so their observers get errors from all of them.
 */
package referencelist.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import app.data2.ParameterReferenceService
import app.data2.ReferencePagingKey
import app.data2.ReleaseFamily
import app.content.ReferenceListItem as ParameterItem
import app.rules.DocumentUiRulesProcessor

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.scripts.UIRulesScriptExecutionException

import javax.inject.Provider

import io.reactivex.disposables.CompositeDisposable

internal class ReferenceListPageSourceFactory(
    private val documentId: String?,
    private val attributes: Attributes?,
    private val sourceId: String?,
    private val compositeDisposable: CompositeDisposable,
    private val errorLiveData: MutableLiveData<Throwable>,
    private val uiRuleErrorLiveData: MutableLiveData<UIRulesScriptExecutionException>,
    private val jsonContext: String?,
    private val parameterData: ParameterData?,
    private val contextKey: String?,
    private val apiVersion: ReleaseFamily,
    private val viewName: String?,
    private val mobileUIRulesRepositoryProvider: Provider<DocumentUiRulesProcessor>,
    private val paramValues: List<ParamValue<*>>?,
    private val sortKey: String?,
    private val cursorToken: String?,
    private val referenceListDocumentFactory: Provider<ParameterReferenceService>
) : DataSource.Factory<ReferencePagingKey, ParameterItem>() {
    /**
     * The argument order must match the page source's constructor. The service is second there but
     * last here, and neighbouring String? parameters would take a swapped value without a compile
     * error.
     */
    override fun create(): DataSource<ReferencePagingKey, ParameterItem> = ReferenceListPageSource(
        documentId,
        referenceListDocumentFactory.get(),
        attributes,
        sourceId,
        compositeDisposable,
        errorLiveData,
        uiRuleErrorLiveData,
        jsonContext,
        parameterData,
        contextKey,
        apiVersion,
        viewName,
        mobileUIRulesRepositoryProvider,
        paramValues,
        sortKey,
        cursorToken
    )
}
