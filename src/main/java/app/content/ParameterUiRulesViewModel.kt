/*
 * Keeps a parameter document's input values in step with user edits and UI rules. setInputValue
 * clears dependent inputs, writes the new value into the live document and pushes a deep copy onto
 * a subject. After 1500 ms with no newer snapshot, the latest one is run through the rules
 * processor on the io scheduler, and the result is posted back to the document repository; on
 * error the unprocessed copy is posted instead. All subscriptions share one CompositeDisposable,
 * which each login clears and rebuilds. Rule script failures surface through scriptError until
 * resetDocument clears them.
 */
package app.content

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.quebec.QuebecParameterTemplateModelTransformer

import app.rules.DocumentUiRulesProcessor
import app.rules.RuleTrigger

import app.data2.ServiceListener
import app.data2.SdkManager

import app.utils.RxUtils

import com.zennetec.mobilesky.utils.DocumentKey
import com.zennetec.mobilesky.utils.disposeWith
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDataValueMap
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.getParameterData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.isModified
import com.zennetec.sdk.scripts.UIRulesScriptExecutionException

import java.util.concurrent.TimeUnit
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Provider
import timber.log.Timber

/**
 * uiRulesDebounceScheduler only times the debounce window, so a test scheduler can drive it
 * without real waiting.
 */
class ParameterUiRulesViewModel(
    private val parameterDocumentRepository: ParameterDocumentViewModel,
    private val uiRulesRepositoryProvider: Provider<DocumentUiRulesProcessor>,
    private val serviceNow: SdkManager,
    private val quebecParameterTemplateModelTransformer: QuebecParameterTemplateModelTransformer,
    private val uiRulesDebounceScheduler: Scheduler,
) {

    /**
     * Only UIRulesScriptExecutionException failures are posted here; other rules errors are logged
     * without touching it.
     */
    private val _scriptError =
        MutableLiveData<UIRulesScriptExecutionException?>()
    val scriptError: LiveData<UIRulesScriptExecutionException?> =
        _scriptError

    /**
     * A PublishSubject delivers only to current subscribers, so snapshots are never replayed to a
     * subscription rebuilt after login.
     */
    private val changeSubject = PublishSubject.create<InputSnapshot>()
    private val serviceNowListener = object : ServiceListener {
        override fun login(sysId: String?, biometric: Boolean, password: String?, token: String?, user: String?) {
            // clear disposes the debounce subscription and any in-flight rules run but leaves the
            // composite usable, so subscribeToChanges can add a fresh subscription straight after.
            compositeDisposable.clear()
            subscribeToChanges()
        }
    }

    private val ruleStatuses: MutableMap<String, Boolean> = mutableMapOf()
    private val ruleValues: MutableMap<String, String> = mutableMapOf()
    /**
     * Hands out the live mutable map itself, so statuses written by callers are what
     * allRulesPassed reads.
     */
    fun getRuleStatuses(): MutableMap<String, Boolean> = ruleStatuses
    fun getRuleValues(): Map<String, String> = ruleValues

    private val compositeDisposable = CompositeDisposable()

    /**
     * Property initializers above run before this block, so compositeDisposable and changeSubject
     * already exist when subscribeToChanges uses them.
     */
    init {
        serviceNow.addListener(serviceNowListener)
        subscribeToChanges()
    }

    /**
     * With edits at 0, 800 and 2000 ms, each arrives within 1500 ms of the previous one, so only
     * the 2000 ms snapshot reaches publishChange, at 3500 ms.
     */
    private fun subscribeToChanges() {
        // Debounce input changes for 1500 ms before running the UI rules
        changeSubject
            .debounce(
                1500L,
                TimeUnit.MILLISECONDS,
                uiRulesDebounceScheduler,
            ).subscribe(
                { publishChange(it) },
                RxUtils::logError
            ).disposeWith(compositeDisposable)
    }


    /**
     * Runs the OnChange rules for the named input on a snapshot; if the rules source completes
     * without a value, toSingle falls back to the snapshot itself.
     */
    private fun publishChange(change: InputSnapshot) {
        val document = change.document
        val key = change.documentKey
        if (document != null) {
            // Kept so doFinally can delete the finished subscription from the composite without
            // disposing it, stopping completed runs from piling up there.
            var disposable: Disposable? = null

            val rulesSingle: Single<FullDocumentNetworkModel> =
                uiRulesRepositoryProvider.get()
                    .processDocumentRules(document, RuleTrigger.OnChange, change.changedInputName)
                    .toSingle(document)
                    .subscribeOn(Schedulers.io())
                    .doFinally { disposable?.let { compositeDisposable.delete(it) } }

            disposable = rulesSingle
                .subscribeBy(
                    { scriptExecutionError ->
                        Timber.e(scriptExecutionError, "Error with document sent to UI rules")
                        // Without a rules result, still push the local document into the document repository
                        parameterDocumentRepository.postDocument(key, document)

                        // Only post to the _scriptError if we've got a UI Rules Script Error
                        if (scriptExecutionError is UIRulesScriptExecutionException) {
                            _scriptError.postValue(scriptExecutionError)
                        }
                    },
                    { updatedDocument ->
                        Timber.v("Parameter rules run on %s", key.id)
                        val content = updatedDocument.content
                        val parameterTemplateModel = content?.template as? ParameterTemplateModel
                        // With no observeOn, this runs on the io thread, and blockingAwait makes
                        // the ranking conversion finish before the Quebec transform and the post.
                        parameterDocumentRepository.convertRankingLazily(updatedDocument).ignoreElement().blockingAwait()

                        // A missing content, a non-parameter template or a false flag all skip the
                        // transform.
                        if (parameterTemplateModel?.hasQuebecModels == true) {
                            quebecParameterTemplateModelTransformer.transform(updatedDocument)
                        }

                        // Goes through postDocument because this callback runs off the main
                        // thread.
                        parameterDocumentRepository.postDocument(key, updatedDocument)
                    }
                ).addTo(compositeDisposable)
        } else {
            Timber.v(
                "Updating document that doesn't currently exist. This should only happen if leaving a non-resumable screen"
            )
        }
    }

    fun resetDocument(documentKey: DocumentKey) {
        // Acts only when an error is pending; the error arrives through postValue, so a failure
        // just posted may not be visible yet, and setting value here needs the main thread.
        if (_scriptError.value != null) {
            parameterDocumentRepository.restoreResetDocument(documentKey)
            _scriptError.value = null
        }
    }


    fun getInputValue(
        documentKey: DocumentKey,
        input: Input,
    ): Any? {
        // A stored null and an absent key both give null.
        return getInputValues(documentKey)[input.name]
    }

    fun getInputValues(
        documentKey: DocumentKey,
    ): Map<String, Any?> {
        // Reads the LiveData's current value; with no document or no parameter data the result is
        // an empty map.
        return parameterDocumentRepository.getDocumentLiveData(documentKey).value?.getParameterData()?.inputValues
            ?: emptyMap()
    }

    /**
     * If any [ruleStatuses] are false, return false
     */
    fun allRulesPassed(): Boolean {
        if (ruleStatuses.isEmpty()) {
            return true
        }

        // all is true for an empty collection too, so with no statuses recorded the result is
        // true.
        return ruleStatuses.values.all { it }
    }


    fun setInputValue(
        documentKey: DocumentKey,
        input: Input,
        newValue: Any?,
        allInputs: List<Input>?,
    ) {
        // Edits go straight into the repository's live document; only the copy sent to the rules
        // is detached.
        val document = parameterDocumentRepository.getDocumentLiveData(documentKey).value

        if (document != null) {

            // First check for dependent inputs to change
            val dependentInputs = allInputs?.let {
                val inputsList = mutableListOf<Input>()
                for (inputToUpdate in allInputs) {
                    val dependentInputId = inputToUpdate.attributes?.dependentInputId
                    val dependentFieldName = inputToUpdate.attributes?.dependentFieldName

                    // && binds tighter than ||, so an input is dependent if its dependentInputId
                    // matches this input's id or its dependentFieldName matches this input's
                    // field.
                    if (dependentInputId != null && dependentInputId == input.id || dependentFieldName != null && dependentFieldName == input.attributes?.field) {
                        inputsList.add(inputToUpdate)
                    }
                }
                inputsList
            }

            dependentInputs?.forEach { dependentInput ->
                // If the input is a choice - check if the affordance is available
                if (input.type == InputType.CHOICE) {
                    // With newValue "A" and the dependent's choiceLists["A"] holding values x and
                    // y, a current value of y is kept, while z, or no list for "A", clears it.
                    val dependentChoiceList =
                        dependentInput.choiceLists?.get(newValue as? String)
                    // If the dependent choicelist contains the old value then leave it. Otherwise clear
                        ?.mapNotNull { it?.value }
                        ?.contains(getInputValue(documentKey, dependentInput))
                    // A null result (no list for the new value) or false both clear the dependent;
                    // only true keeps it.
                    if (dependentChoiceList?.not() != false) {
                        // Clearing recurses, so dependents of dependents are cleared first, each
                        // sending its own snapshot if its value actually changed.
                        setInputValue(documentKey, dependentInput, null, allInputs)
                    }
                } else {
                    // For other types just clear these values
                    setInputValue(
                        documentKey,
                        dependentInput,
                        null,
                        allInputs
                    )
                }
            }

            // Read before applyInputValue so the log shows the old value.
            val originalValue = getInputValue(documentKey, input)
            val updatedFields = applyInputValue(
                document,
                input,
                newValue,
            )

            if (updatedFields) {
                Timber.v(
                    "Applying ${input.name} from '$originalValue' to '$newValue' on ${document.id}"
                )
                // The deep copy keeps later edits to the live document from altering what the
                // rules process on the io thread.
                changeSubject.onNext(
                    InputSnapshot(
                        documentKey,
                        document.deepCopy(),
                        input.name,
                    )
                )

            } else {
                Timber.v(
                    "Input ${input.name}, value '$newValue' unchanged; not updating document"
                )
            }
        } else {
            Timber.v(
                "Updating document that doesn't currently exist. " +
                        "This should only happen if leaving a non-resumable screen"
            )
        }
    }

    /**
     * Update' an input's value if not already equal to the new value
     *
     * @return Whether or not any fields where changed (&updated)
     */
    private fun applyInputValue(
        document: FullDocumentNetworkModel,
        input: Input,
        value: Any?,
    ): Boolean {

        // Compares with equals; on a change it replaces inputValues with a new
        // ParameterDataValueMap holding the old entries plus this one, then flags the document
        // modified. A null value is stored as a key with null rather than removed.
        val name = input.name
        var changed = false
        if (name == null) {
            Timber.e("Input name is null")
            return false
        }
        val parameterAnalysisScreenData = document.getParameterData()
        if (parameterAnalysisScreenData == null) {
            Timber.e("ParameterScreenData missing or null")
        } else {
            if (parameterAnalysisScreenData.inputValues?.get(name) != value) {
                parameterAnalysisScreenData.inputValues =
                    ParameterDataValueMap(parameterAnalysisScreenData.inputValues ?: emptyMap()).also {
                        it.put(name, value)
                    }
                document.isModified(true)
                changed = true
            }
        }
        return changed
    }

    companion object {

        /**
         * Mandatory, non-hidden inputs count as filled when a non-null, non-blank value exists
         * under a case-insensitive name match; attachment inputs instead need a non-empty
         * attachment list under their exact name. No such inputs gives true, while a null model
         * fails any mandatory input.
         */
        fun areMandatoryInputsFilled(
            parameterModel: FullDocumentNetworkModel?,
            allInputs: List<Input>,
        ): Boolean {
            val inputValues = parameterModel?.getParameterData()?.inputValues
            val inputKeys =
                inputValues?.entries?.mapNotNull { (key, value) ->
                    if (value is String && value.isBlank() || value == null) {
                        null
                    } else {
                        key
                    }
                }
                    ?: emptyList()

            val mandatoryArgs = allInputs.filter { it.mandatory && !it.hidden }
            // No mandatories exist
            if (mandatoryArgs.isEmpty()) return true

            // Are all mandatories filled in
            return mandatoryArgs.all {
                val inputName = it.name
                val inputFound = when {
                    inputName == null -> false
                    it.type == InputType.ATTACHMENT -> {
                        val attachments = parameterModel?.getParameterData()?.attachments
                        val currentAttachments = attachments?.get(it.name)
                        currentAttachments != null && currentAttachments.isNotEmpty()
                    }
                    else -> inputKeys.any { key ->
                        key?.equals(inputName, ignoreCase = true) ?: false
                    }
                }
                inputFound
            }
        }
    }

    /**
     * Carries the key, the document copy and the input name that the rules receive as the changed
     * input.
     */
    private data class InputSnapshot(
        val documentKey: DocumentKey,
        val document: FullDocumentNetworkModel?,
        val changedInputName: String?,
    )
}
