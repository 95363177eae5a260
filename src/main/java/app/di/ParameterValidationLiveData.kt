/*
 * Merges UI-rules script errors from three view models into one stream of error and trigger pairs.
 * A MediatorLiveData listens to the input, document and reference-list error sources; a non-null
 * input error is tagged OnChange, and one from the other two sources is tagged OnLoad. A callback
 * observes the mediator forever and copies each pair into a SingleLiveEvent that getLiveData
 * exposes. Because observeForever starts in init, removeValueObserver must be called when the
 * owner is done, or the mediator stays active and keeps all three sources subscribed.
 */
package app.di

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.content.ParameterDocumentViewModel
import app.content.ParameterUiRulesViewModel
import app.content.ReferenceListViewModel
import app.livedata.SingleLiveEvent
import app.rules.RuleTrigger
import com.zennetec.sdk.scripts.UIRulesScriptExecutionException

class ParameterValidationLiveData(
    parameterDocumentInputValueRepository: ParameterUiRulesViewModel,
    parameterDocumentRepository: ParameterDocumentViewModel,
    parameterReferenceListRepository: ReferenceListViewModel
) : LiveData<Pair<UIRulesScriptExecutionException?, RuleTrigger>>() {
    private val repository: ParameterUiRulesViewModel = parameterDocumentInputValueRepository
    private val mergedValue = MediatorLiveData<Pair<UIRulesScriptExecutionException?, RuleTrigger>>()
    /**
     * Subscribers read pairs through getLiveData, which returns this object, not through this
     * class's own LiveData value.
     */
    private val mutableValue = SingleLiveEvent<Pair<UIRulesScriptExecutionException?, RuleTrigger>>()
    /**
     * Runs on every mediator emission, including those forced by flushInputError.
     */
    private val valueCallback = Observer<Pair<UIRulesScriptExecutionException?, RuleTrigger>> { value -> mutableValue.value = value }
    private val liveValue: LiveData<Pair<UIRulesScriptExecutionException?, RuleTrigger>> = mutableValue

    init {
        mergedValue.addSource(repository.scriptError, ::onInputChanged)
        mergedValue.addSource(parameterDocumentRepository.scriptExecutionError, ::onDocumentLoaded)
        mergedValue.addSource(parameterReferenceListRepository.scriptErrors, ::onReferenceListLoaded)
        mergedValue.observeForever(valueCallback)
    }

    fun getLiveData(): LiveData<Pair<UIRulesScriptExecutionException?, RuleTrigger>> = liveValue

    /**
     * Emits the current input error again even if it has not changed. If scriptError holds e, this
     * emits (e, OnChange) and returns true; if it is null, nothing is emitted and it returns
     * false. It sets LiveData.value, so it must be called on the main thread.
     */
    fun flushInputError(): Boolean {
        val scriptError = repository.scriptError.value
        return if (scriptError != null) {
            mergedValue.value = scriptError to RuleTrigger.OnChange
            true
        } else {
            false
        }
    }

    fun removeValueObserver() {
        mergedValue.removeObserver(valueCallback)
    }

    /**
     * Null values, such as a cleared error, are ignored, so clearing an error emits nothing and
     * the last pair stays in place.
     */
    private fun onInputChanged(e: UIRulesScriptExecutionException?) {
        if (e != null) mergedValue.value = e to RuleTrigger.OnChange
    }

    private fun onDocumentLoaded(e: UIRulesScriptExecutionException?) {
        if (e != null) {
            mergedValue.value = e to RuleTrigger.OnLoad
        }
    }

    private fun onReferenceListLoaded(e: UIRulesScriptExecutionException?) {
        if (e != null) mergedValue.value = e to RuleTrigger.OnLoad
    }
}
