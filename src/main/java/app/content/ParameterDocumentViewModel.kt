/*
 * Loads parameter documents and publishes them per DocumentKey through LiveData. A document is
 * taken from embedded properties, from a prefetched or fetched redirection, or from a cached JSON
 * element. It then passes through one fixed chain of Single steps: id fill-in, input defaults,
 * location permission check, variable values, OnLoad UI rules, ranking conversion and the Quebec
 * transform. prefetchDocument runs the same chain, posts the result into the per-key LiveData, and
 * keeps a reset copy when the template asks for one. A login reported by serviceNow clears the
 * LiveData cache, and UI rule script failures are reported through scriptExecutionError instead of
 * failing the load.
 */
package app.content

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core2.OfflineModeManager
import app.data2.ServiceListener
import app.data2.SdkManager
import app.destination.LocationProvider
import app.di.ParameterPerformanceTracer
import app.rules.DocumentUiRulesProcessor
import app.rules.RuleTrigger
import app.util.Clock
import com.google.gson.JsonElement
import com.google.gson.internal.LinkedTreeMap
import com.zennetec.mobilesky.utils.DocumentKey
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModelJsonDeserializer
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Location
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDataValueMap
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDocumentProperties
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.VariableType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.getParameterData
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.scripts.UIRulesScriptExecutionException
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import referencelist.paging.ParameterDocumentLocationPermissionHelper
import app.quebec.QuebecParameterTemplateModelTransformer
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Provider
import timber.log.Timber

class ParameterDocumentViewModel(
    private val uiRulesRepositoryProvider: Provider<DocumentUiRulesProcessor>,
    private val serviceNow: SdkManager,
    private val currentTimeProvider: Clock,
    private val locationUtils: LocationProvider,
    private val parameterDocumentLocationPermissionHelper: ParameterDocumentLocationPermissionHelper,
    private val fullDocumentNetworkModelJsonDeserializer: FullDocumentNetworkModelJsonDeserializer,
    private val parameterPerformanceTracker: ParameterPerformanceTracer,
    private val quebecParameterTemplateModelTransformer: QuebecParameterTemplateModelTransformer,
    private val offlineModeTracker: OfflineModeManager
) {
    /**
     * Set only by captureResetDocument while still null, or directly by setResetDocument;
     * restoreResetDocument hands out deep copies, so this stored copy is never posted itself.
     */
    private var resetDocument: FullDocumentNetworkModel? = null
    private var documentProperties: ParameterDocumentProperties? = null
    /**
     * On each login callback, every per-key LiveData is dropped and the location permission helper
     * is reset, so documents loaded under the previous session are not reused.
     */
    private val serviceNowListener = object : ServiceListener {
        override fun login(
            username: String?,
            rememberMe: Boolean,
            password: String?,
            instance: String?,
            environment: String?
        ) {
            clearCache()
        }
    }

    /**
     * Kotlin runs initializers in textual order, so serviceNowListener is declared above this
     * block and is already set when it is registered.
     */
    init {
        serviceNow.addListener(serviceNowListener)
    }

    /**
     * Written with postValue from the background error handler in applyUiRules; resetDocumentState
     * reads it and clears it again.
     */
    private val _scriptExecutionError = MutableLiveData<UIRulesScriptExecutionException>()
    val scriptExecutionError: LiveData<UIRulesScriptExecutionException> = _scriptExecutionError

    /**
     * Accessed from the Rx chain's doOnSuccess on the io scheduler as well as from callers of
     * getDocumentLiveData, hence the concurrent map.
     */
    private val documentLiveData = ConcurrentHashMap<DocumentKey, MutableLiveData<FullDocumentNetworkModel>>()
    private val jsonDocuments = mutableMapOf<String, JsonElement>()
    private val prefetchedDocuments = mutableMapOf<Redirection, FullDocumentNetworkModel>()

    /**
     * Creates an empty LiveData on first use; after removeLiveData or clearCache, the next call
     * makes a new instance, and observers of the old one get no further posts.
     */
    private fun liveDataFor(documentKey: DocumentKey) =
        documentLiveData.getOrPut(documentKey) { MutableLiveData() }

    private fun logUiRulesProcessed(
        model: FullDocumentNetworkModel,
        processed: FullDocumentNetworkModel
    ) {
        Timber.v("UI Rules processed %s", model.id)
    }

    /**
     * If the provider yields null or processDocumentRules returns null, the model passes through
     * unchanged. toSingle(model) also covers an empty result.
     */
    private fun applyUiRules(model: FullDocumentNetworkModel): Single<FullDocumentNetworkModel> =
        uiRulesRepositoryProvider.get()?.processDocumentRules(
            model,
            RuleTrigger.OnLoad,
            null
        )?.doOnSuccess { processed ->
            logUiRulesProcessed(model, processed)
        }?.onErrorResumeNext { error: Throwable ->
            (error as? UIRulesScriptExecutionException)?.let { throwable ->
                _scriptExecutionError.postValue(throwable)
            }
            // Any error, script-related or not, is swallowed and the unprocessed model continues,
            // so a failing rule script never aborts the load.
            Maybe.just(model)
        }?.toSingle(model) ?: Single.just(model)

    /**
     * Copies the document id into the parameter data only when that id is missing; an existing id
     * is kept.
     */
    private fun withDocumentId(model: FullDocumentNetworkModel): Single<FullDocumentNetworkModel> = Single.fromCallable {
        if (model.getParameterData()?.id == null) {
            model.getParameterData()?.id = model.id
        }
        model
    }

    /**
     * Normalizes stored values: for BOOLEAN, a String becomes true only for "true" in any case, so
     * "TRUE" gives true and "yes" gives false; non-String values are returned unchanged.
     */
    private fun convertInputValue(input: Input, value: Any?) =
        when (input.type) {
            InputType.BOOLEAN -> (value as? String)?.toBoolean() ?: value
            InputType.SCREEN, InputType.REFERENCE -> {
                // Only multi-select screen or reference inputs holding a ReferenceListSelection
                // are converted to list form; single-select values stay as they are.
                if (input.attributes?.multiSelect == true && value is ReferenceListSelection) {
                    value.asMultiSelectList()
                } else {
                    value
                }
            }

            else -> value
        }

    private fun transformQuebecModels(model: FullDocumentNetworkModel): Single<FullDocumentNetworkModel> = Single.fromCallable {
        if ((model.content?.template as? ParameterTemplateModel)?.hasQuebecModels == true) {
            quebecParameterTemplateModelTransformer.transform(model)
        } else {
            model
        }
    }

    /**
     * Mutates the model in place and returns it, working on a copy of inputValues that is assigned
     * back at the end.
     */
    private fun convertRankingInputs(model: FullDocumentNetworkModel): FullDocumentNetworkModel {
        val values = model.getParameterData()?.inputValues?.let {
            ParameterDataValueMap(it)
        } ?: ParameterDataValueMap()

        (model.content?.template as? ParameterTemplateModel)?.allInputs?.forEach { input ->
            val inputName = input.name ?: return@forEach
            // Inputs without a stored value, or of any type other than RANKING, are neither added
            // nor changed.
            if (values.containsKey(inputName) && input.type == InputType.RANKING) {
                val list = values.get(inputName) as? List<*> ?: emptyList<Any>()
                var rankingResults = list.filterIsInstance<Choice>()
                val gsonObjects = list.filterIsInstance<LinkedTreeMap<*, *>>()
                // Choices parsed by Gson as plain maps are turned back into Choice objects
                if (rankingResults.size != list.size) {
                    // Either all items were Choice or all were Gson maps. Example: three
                    // LinkedTreeMap items become three Choice objects through a JSON round trip,
                    // while two Choice plus one map gives an empty list. A non-list value also
                    // ends up empty.
                    rankingResults = if (gsonObjects.size == list.size) {
                        list.map { item ->
                            val jsonObject = ParameterData.gson.toJsonTree(item).asJsonObject
                            ParameterData.gson.fromJson(jsonObject.toString(), Choice::class.java)
                        }
                    } else {
                        emptyList()
                    }
                }
                values.put(inputName, rankingResults)
            }
        }

        // When the model has no parameter data, this assignment is skipped and the conversion is
        // lost.
        model.getParameterData()?.inputValues = values

        return model
    }

    /**
     * Only the first model whose template has resetAfterSubmit set is kept; calling
     * setResetDocument(null) allows capture again.
     */
    private fun captureResetDocument(model: FullDocumentNetworkModel) {
        if (resetDocument != null) return
        val templateModel = (model.content?.template as? ParameterTemplateModel) ?: return
        if (templateModel.resetAfterSubmit == true) {
            resetDocument = model.deepCopy()
        }
    }

    /**
     * Fails when there is no active session; otherwise it requests the destination document id,
     * which may be null, with the redirection's request context.
     */
    private fun fetchRedirectedDocument(redirection: Redirection): Single<FullDocumentNetworkModel> {
        val restClient = serviceNow.activeSession
            ?: return Single.error(Throwable("Unable to get rest client"))

        return restClient.getDocuments(
            redirection.destination?.documentId,
            null,
            redirection.requestContext
        )
    }

    fun getPrefetchedDocuments() = prefetchedDocuments
    fun getDocumentProperties() = documentProperties

    fun setParameterDocumentProperties(properties: ParameterDocumentProperties?) {
        documentProperties = properties
    }

    /**
     * True only when a cached LiveData holds a value with a ParameterTemplateModel and both resume
     * and isModified are true; null flags count as false.
     */
    fun hasModifiedResume(documentKey: DocumentKey): Boolean {
        val template = documentLiveData[documentKey]
            ?.value
            ?.template as? ParameterTemplateModel
            ?: return false
        return template.resume == true && template.isModified == true
    }

    /**
     * Each handled variable is overwritten on every call. Variables without a name, CONSTANT ones
     * without a value, and other types are skipped, so their existing values stay.
     */
    fun fillVariableValuesLazily(fullDocumentNetworkModel: FullDocumentNetworkModel): Single<FullDocumentNetworkModel> = Single.fromCallable {
        val variables = (fullDocumentNetworkModel.content?.template as? ParameterTemplateModel)?.variables
            ?: return@fromCallable fullDocumentNetworkModel
        val values = fullDocumentNetworkModel.getParameterData()?.variableValues?.let {
            ParameterDataValueMap(it)
        } ?: ParameterDataValueMap()

        variables.filterNotNull().forEach { variable ->
            val name = variable.name ?: return@forEach
            val value: Any? = when (variable.type) {
                VariableType.DATE -> Date(currentTimeProvider.now())
                // With no last known location, null is stored for the variable. Note that Location
                // receives longitude before latitude.
                VariableType.GPS -> locationUtils.lastLocation?.let { location ->
                    Location(
                        location.longitude.toString(),
                        location.latitude.toString()
                    )
                }
                VariableType.CONSTANT -> variable.attributes?.value ?: return@forEach
                VariableType.OFFLINE_MODE -> offlineModeTracker.isOffline()
                else -> return@forEach
            }
            values.put(name, value)
        }

        fullDocumentNetworkModel.getParameterData()?.variableValues = values
        return@fromCallable fullDocumentNetworkModel
    }

    /**
     * Does nothing when no reset copy exists or the key is null; posting a fresh deep copy keeps
     * later edits from reaching the stored copy.
     */
    fun restoreResetDocument(documentKey: DocumentKey?) {
        val doc = resetDocument ?: return
        if (documentKey == null) return
        val restored = doc.deepCopy() ?: return
        liveDataFor(documentKey).postValue(restored)
    }

    /**
     * Unlike setParameterDocumentProperties, a null argument is ignored and the current properties
     * are kept.
     */
    fun updateDocumentProperties(properties: ParameterDocumentProperties?) {
        if (properties == null) return
        documentProperties = properties
    }

    /**
     * Pairs the two lists by index, so their sizes must match; when both are null, nothing
     * happens. Documents with a null id are skipped, and a repeated redirection overwrites the
     * earlier entry.
     */
    fun cachePrefetchedDocuments(redirections: List<Redirection>?, documents: List<FullDocumentNetworkModel>?) {
        if (redirections?.size != documents?.size) return
        redirections?.forEachIndexed { index, redirection ->
            val document = documents?.get(index) ?: return@forEachIndexed
            if (document.id == null) return@forEachIndexed
            prefetchedDocuments[redirection] = document
        }
    }

    fun setResetDocument(document: FullDocumentNetworkModel?) {
        resetDocument = document
    }

    fun setDocumentProperties(properties: ParameterDocumentProperties?) {
        documentProperties = properties
    }

    /**
     * Existing values are normalized through convertInputValue. Missing ones get defaults: an
     * empty string for text-like types, false for BOOLEAN, orderedChoices for RANKING, and
     * otherwise a null that is still stored under the name.
     */
    fun fillInputValuesLazily(fullDocumentNetworkModel: FullDocumentNetworkModel): Single<FullDocumentNetworkModel> = Single.fromCallable {
        val values = fullDocumentNetworkModel.getParameterData()?.inputValues?.let {
            ParameterDataValueMap(it)
        } ?: ParameterDataValueMap()

        (fullDocumentNetworkModel.content?.template as? ParameterTemplateModel)?.allInputs?.forEach { input ->
            val inputName = input.name ?: return@forEach
            val hasValue = values.containsKey(inputName)
            if (hasValue) {
                values.put(inputName, convertInputValue(input, values.get(inputName)))
            } else {
                val value: Any? = when (input.type) {
                    InputType.SIGNATURE, InputType.ATTACHMENT,
                    InputType.SCREEN, InputType.REFERENCE, InputType.CHOICE,
                    InputType.DATE_TIME, InputType.STRING, InputType.NUMBER, InputType.CUSTOM_MAP -> ""
                    InputType.BOOLEAN -> false
                    InputType.RANKING -> input.orderedChoices
                    else -> null
                }
                values.put(inputName, value)
            }
        }

        fullDocumentNetworkModel.getParameterData()?.inputValues = values
        return@fromCallable fullDocumentNetworkModel
    }

    fun convertRankingLazily(fullDocumentNetworkModel: FullDocumentNetworkModel): Single<FullDocumentNetworkModel> =
        Single.fromCallable {
            convertRankingInputs(fullDocumentNetworkModel)
        }

    fun postDocument(documentKey: DocumentKey, fullDocumentNetworkModel: FullDocumentNetworkModel) {
        liveDataFor(documentKey).postValue(fullDocumentNetworkModel)
    }

    /**
     * Later calls overwrite entries with the same id.
     */
    fun addJsonElements(jsonElements: Map<String, JsonElement>?) {
        if (jsonElements == null) return
        jsonDocuments.putAll(jsonElements)
    }

    /**
     * Sources are tried in a fixed order: embedded document, then redirection (prefetched cache
     * first, then network), then the cached JSON keyed by the parameter data id.
     */
    fun resolveDocument(data: ParameterData?): Single<FullDocumentNetworkModel> {
        // Try embedded document first
        documentProperties?.embeddedParameterDocument?.let {
            return Single.just(it)
        }

        documentProperties?.parameterDocumentRedirection?.let { redirection ->
            return prefetchedDocuments[redirection]?.let { Single.just(it) }
                ?: fetchRedirectedDocument(redirection)
        }

        // Fails when data, its id, or the matching JSON entry is missing.
        val document = data?.id?.let { jsonDocuments[it] }
            ?: return Single.error(Throwable("Unable to get the document"))

        // The caller's ParameterData replaces the template's own, so its values win over those in
        // the JSON.
        return fullDocumentNetworkModelJsonDeserializer.deserialize(document)?.also { model ->
            data?.let {
                (model.content?.template as? ParameterTemplateModel)?.parameterData = it
            }
        }?.let { Single.just(it) }
            ?: Single.error(Throwable("Unable to get the document"))
    }

    /**
     * Leaves the JSON cache, prefetched documents, reset copy and document properties untouched.
     */
    fun clearCache() {
        documentLiveData.clear()
        parameterDocumentLocationPermissionHelper.reset()
    }

    fun removeLiveData(documentKey: DocumentKey) {
        documentLiveData.remove(documentKey)
    }

    /**
     * LiveData for a resumed, modified document is kept, unless a script error is pending; in that
     * case it is dropped and the error cleared. Setting value directly means this must run on the
     * main thread.
     */
    fun resetDocumentState(documentKey: DocumentKey) {
        if (!hasModifiedResume(documentKey)) {
            removeLiveData(documentKey)
        }
        parameterDocumentLocationPermissionHelper.reset()
        if (scriptExecutionError.value != null) {
            removeLiveData(documentKey)
            _scriptExecutionError.value = null
        }
    }

    /**
     * The defer starts the trace at subscription time, and each subscription resolves again.
     * Unlike prefetchDocument, nothing is posted or captured here, so the caller owns the result.
     */
    fun loadDocument(documentKey: DocumentKey, data: ParameterData?): Single<FullDocumentNetworkModel> {
        return Single.defer {
            parameterPerformanceTracker.startDocumentTrace(documentKey.id)
            resolveDocument(data)
                .subscribeOn(Schedulers.io())
                .flatMap(::withDocumentId)
                .flatMap(::fillInputValuesLazily)
                .flatMap(parameterDocumentLocationPermissionHelper::checkLocationPermission)
                .flatMap(::fillVariableValuesLazily)
                .flatMap(::applyUiRules)
                .flatMap(::convertRankingLazily)
                .flatMap(::transformQuebecModels)
        }
    }

    /**
     * Skips the whole chain for a resumed, modified document, so a prefetch never overwrites the
     * user's edits in its LiveData.
     */
    fun prefetchDocument(documentKey: DocumentKey, data: ParameterData?): Completable {
        return Completable.defer {
            parameterPerformanceTracker.startDocumentTrace(documentKey.id)
            if (hasModifiedResume(documentKey)) {
                return@defer Completable.complete()
            }
            resolveDocument(data)
                .subscribeOn(Schedulers.io())
                .flatMap(::withDocumentId)
                .flatMap(::fillInputValuesLazily)
                .flatMap(parameterDocumentLocationPermissionHelper::checkLocationPermission)
                .flatMap(::fillVariableValuesLazily)
                .flatMap(::applyUiRules)
                .flatMap(::convertRankingLazily)
                .flatMap(::transformQuebecModels)
                .doOnSuccess { model ->
                    postDocument(documentKey, convertRankingInputs(model.deepCopy()))
                    // Capturing uses the model itself, while the LiveData receives a deep copy
                    // with the ranking conversion applied again.
                    captureResetDocument(model)
                }.ignoreElement()
        }
    }

    /**
     * Returns the existing LiveData for the key, or creates an empty one that a later postDocument
     * or prefetch fills.
     */
    fun getDocumentLiveData(documentKey: DocumentKey): LiveData<FullDocumentNetworkModel> {
        return liveDataFor(documentKey)
    }
}
