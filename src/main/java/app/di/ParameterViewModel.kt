/*
 * Runs a parameter document screen. initialize resolves a template id, builds the DocumentKey and
 * starts the load. It also wires the mediators that turn the repository's document LiveData into
 * the page template, the attachment map, submit and next enablement, and error visibility. The
 * open*Modal methods record pendingInput and then switch screenMode. A modal stages its value
 * through putPendingValue into inputValueMap until saveInputValue writes it to the input-value
 * repository, and that write can clear or reload a dependent reference list. Many methods return
 * early while documentKey is null, so initialize must succeed before they do anything.
 */
package app.di

import io.reactivex.rxkotlin.subscribeBy
import android.app.Application
import android.content.res.Resources
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.paging.PagedList
import app.content.ParameterAttachments
import app.content.ParameterDocumentViewModel
import app.content.ParameterUiRulesViewModel
import app.content.ReferenceListItem
import app.content.ReferenceListViewModel
import app.core2.OfflineModeManager
import app.data2.ReleaseFamily
import app.data2.SdkManager
import app.di.ParamsScreenBase as State
import app.parameter2.SignatureBottomSheetFragment
import app.livedata.SingleLiveEvent
import app.rest.tracking.AnalyticsLogger
import app.rules.RuleTrigger
import app.upload.UploadViewModel
import com.google.gson.Gson
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.DocumentFactory
import com.zennetec.mobilesky.utils.DocumentKey
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.analytics.AnalyticsTracker as AppseeAnalyticsTracker
import com.zennetec.sdk.offline.OutboxManager
import com.zennetec.sdk.rest.UploadAttachmentResponse
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDocumentProperties
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.UploadAttachmentContext
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.asReferenceListSelectionList
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.parameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.sdk.rest.responces.AlertResponse
import com.zennetec.sdk.rest.serializers.UTCDateTypeAdapter
import com.zennetec.sdk.scripts.UIRulesScriptExecutionException
import outbox.WriteBackOutboxItem
import referencelist.paging.ParameterDocumentLocationPermissionHelper as LocationPermissionHelper
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.Queue
import java.util.UUID
import javax.inject.Provider
import timber.log.Timber

/**
 * Document state lives in the injected repositories, keyed by documentKey. This class holds screen
 * routing, pending-modal state and the LiveData the fragments observe.
 */
class ParameterViewModel(
    application: Application,
    private val parameterReferenceListRepository: ReferenceListViewModel,
    private val parameterDocumentRepository: ParameterDocumentViewModel,
    private val parameterDocumentInputValueRepository: ParameterUiRulesViewModel,
    private val parameterDocumentAttachmentRepository: ParameterAttachments,
    private val referenceListInputAvailable: Provider<Boolean>,
    private val documentKeyBuilder: DocumentFactory,
    private val calendarProvider: Provider<Calendar>,
    private val parameterDocumentLocationPermissionHelper: LocationPermissionHelper,
    private val uiRulesErrorHandlerLiveDataWrapper: ParameterValidationLiveData,
    private val resources: Resources,
    private val parameterPerformanceTracker: ParameterPerformanceTracer,
    private val apiVersionProvider: Provider<ReleaseFamily>,
    appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>,
    private val outboxItemRepository: Provider<OutboxManager>,
    private val gson: Gson,
    private val offlineModeTracker: OfflineModeManager,
    private val serviceNow: SdkManager
) : UploadViewModel(application) {

    enum class SelectionMode {
        ALL,
        SELECTED
    }

    /**
     * Stays null until initialize finds a template id. It also serves as the "already initialized"
     * flag that makes a second initialize return at once.
     */
    private var documentKey: DocumentKey? = null
    private var redirection: Redirection? = null
    private var searchQuery: String? = null
    private var screenSysIds: String? = null
    private var screenDataKey: String? = null
    private var searchText: String = ""
    private var screenParamValues: List<ParamValue<*>>? = null
    private lateinit var actionManager: ActionManager
    /**
     * Only stored and read back through setMultiSelect and getMultiSelect. The modal openers write
     * pendingMultiSelect instead.
     */
    private var multiSelect = false
    /**
     * The input whose modal or dialog is open. applyDate, commitPage and saveAndClosePendingInput
     * reset it to null, so a result that arrives later has no target.
     */
    var pendingInput: Input? = null
    private var pendingLabel: String? = null
    private var pendingInputId: String? = null
    private var attachItemName: String? = null
    private var inputs: List<Input>? = null
    private var pendingMultiSelect = false
    private var customMapData: Pair<Input, List<CustomMapTemplateItem>>? = null
    private var referenceListSelections: Pair<Input, ReferenceListSelection>? = null
    private var reloadRequested = false

    /**
     * Captured once at construction. hasValidNumbers does not read this field; it calls
     * getRuleStatuses() again on every check.
     */
    private val numberInputValidity: MutableMap<String, Boolean> = parameterDocumentInputValueRepository.getRuleStatuses()
    private val stringInputValues: Map<String, String> = parameterDocumentInputValueRepository.getRuleValues()

    /**
     * Starts on the template fragment. The open*Modal methods move it to a modal type, and
     * onBackPressed or resetAfterSubmitIfNeeded bring it back.
     */
    private val screenModeLive = MutableLiveData(ParameterFragmentType.PARAMETER_TEMPLATE_FRAGMENT)
    private val screenMode: LiveData<ParameterFragmentType> =
        screenModeLive

    val inputValues = mutableMapOf<String, String>()

    /**
     * The search text typed into a reference-list input, by input id; the list is queried with it.
     */
    val inputErrors = mutableMapOf<String, String>()

    /**
     * Fired by onBackPressed on the template screen with the repository's hasModifiedResume
     * answer. It carries null when there is no document key.
     */
    private val closeRequested = SingleLiveEvent<Boolean?>()
    private val closeRequestedLive: LiveData<Boolean?>
        get() = closeRequested

    /**
     * Starts as Loading. onTemplateLoaded posts Loaded, a failed load posts Failed, and
     * uploadAttachments sets Loading again while files are uploading.
     */
    private val dialogState = MutableLiveData<State>(Loading.INSTANCE)
    private val dialogStateLive: LiveData<State>
        get() = dialogState

    /**
     * Carries a [DocumentLoadError] when the document could not be loaded; the screen shows its
     * message.
     */
    private val documentState = MutableLiveData<State>()

    /**
     * The picker or camera the screen asks for, by request code (102 camera, 104 image, 105 file),
     * for the attachment input named by setAttachItemName just before.
     */
    val attachmentRequest = AttachmentRequest()

    /**
     * Has no sources. Only uploadAttachments writes it, with the uploading title.
     */
    private val titleMediator = MediatorLiveData<String>()
    private val titleLive: LiveData<String>
        get() = titleMediator

    /**
     * Sources are added in initialize. A non-null script error forces false, and each
     * reloadRequest emission recomputes the value from mandatory inputs, script error and rule
     * status.
     */
    private val submitEnabledMediator = MediatorLiveData<Boolean>()
    private val submitEnabled: LiveData<Boolean> =
        submitEnabledMediator

    /**
     * Recomputed from currentPage, reloadRequest and forceEnabled in initialize. The currentPage
     * path ignores forceEnabled, while the other two paths require it to be false.
     */
    private val nextEnabledMediator = MediatorLiveData<Boolean>()
    private val nextEnabled: LiveData<Boolean> =
        nextEnabledMediator

    /**
     * The page the screen should show. Writing the same id again still emits, which
     * refreshVisibility relies on to redraw.
     */
    private val selectedPageId = MutableLiveData<String?>()
    private val selectedPageIdLive: LiveData<String?> =
        selectedPageId

    private val saveRequested = SingleLiveEvent<Boolean?>()
    private val saveRequestedLive: LiveData<Boolean?>
        get() = saveRequested

    private val dateChangeRequested = SingleLiveEvent<Boolean?>()
    private val dateChangeRequestedLive: LiveData<Boolean?>
        get() = dateChangeRequested

    private val pendingCustomInput = MutableLiveData<Input?>()
    private val pendingCustomInputLive: LiveData<Input?>
        get() = pendingCustomInput

    private val showProgress = MutableLiveData<Boolean>(false)
    private val showProgressLive: LiveData<Boolean> =
        showProgress

    private val toastMessage = SingleLiveEvent<String?>()
    private val toastMessageLive: LiveData<String?>
        get() = toastMessage

    private val locationPermissionRequests: LiveData<Unit> =
        parameterDocumentLocationPermissionHelper.getPermissionRequests()

    /**
     * Both script-error sources write this one mediator, so the latest emission wins. For example,
     * a reference-list error followed by a null document error leaves it false.
     */
    private val errorVisible = MediatorLiveData<Boolean>()

    private val uiRulesErrors: LiveData<Pair<UIRulesScriptExecutionException?, RuleTrigger>> =
        uiRulesErrorHandlerLiveDataWrapper.getLiveData()

    private val pageReady = MutableLiveData<Boolean>()
    private val pageReadyLive: LiveData<Boolean> =
        pageReady

    /**
     * Set only through setCurrentPage. Each new page recomputes next enablement for that page.
     */
    private val currentPage = MutableLiveData<Page?>()
    /**
     * Only the emission matters, not the value. clearReloadRequest sets null, and LiveData still
     * notifies, so both enablement mediators recompute.
     */
    private val reloadRequest = MutableLiveData<Void?>()
    /**
     * When true, onReloadRequested and updateNextEnabled report next as disabled.
     */
    private val forceEnabled = MutableLiveData<Boolean>(false)
    /**
     * Staging area keyed by input name. Values put here by putPendingValue reach the document only
     * when saveInputValue runs.
     */
    private val inputValueMap = mutableMapOf<String, Any?>()
    val selectionModes = mutableMapOf<String, SelectionMode>()
    /**
     * These three maps are keyed by the id of the dependent input. They hold the forever-observers
     * registered in refreshDependentReferenceList so that clearReferenceListObservers can detach
     * them.
     */
    private val referenceListSources = mutableMapOf<String, LiveData<PagedList<ReferenceListItem>>?>()
    private val referenceListObservers = mutableMapOf<String, Observer<PagedList<ReferenceListItem>>>()
    private val referenceListErrorObservers = mutableMapOf<String, Observer<Throwable>>()
    /**
     * Set in initialize: 2 when the release family is in the RomeTokyo group, otherwise 1.
     */
    var templateVersion = 1
    /**
     * Keyed by input name, or by an empty string for an input with no name. Filled by applyDate.
     */
    private val calendarValues = mutableMapOf<String, Calendar>()

    init {
        // The provider may return null, in which case no event is tracked.
        appseeAnalyticsTrackerProvider.get()?.trackEvent(AppseeAnalyticsTracker.EventName.PARAMETER_SCREEN_OPENED.eventName)
    }

    /**
     * True only for a custom map page, because getInputFromSingleSection accepts only a lone
     * visible CUSTOM_MAP input.
     */
    private fun hasSingleVisibleInput(page: Page): Boolean {
        return getInputFromSingleSection(page) != null
    }

    /**
     * A null page and a page without visible mandatory inputs both pass. Hidden inputs are never
     * required.
     */
    private fun validateMandatoryInputs(page: Page?): Boolean {
        val requiredInputs = page?.sections
            ?.filterNotNull()
            ?.mapNotNull { section -> section.inputs?.filterNotNull()?.filter { !it.hidden } }
            ?.flatten()
            ?.filter { it.mandatory }
            .orEmpty()
        if (requiredInputs.isEmpty()) {
            return true
        }

        // Names of inputs whose value is neither null nor a blank string
        val filledInputNames = getPageTemplateLive().value?.parameterData?.inputValues?.entries
            ?.mapNotNull { if (it.value is String && (it.value as String).isBlank() || it.value == null) null else it.key }
            ?: emptyList()

        // A mandatory input with no name fails on its own, and one failure makes the whole page
        // fail. Names are compared case-insensitively.
        return requiredInputs.all { input ->
            val inputName = input.name ?: return@all false
            when (input.type) {
                InputType.ATTACHMENT -> {
                    // Reads attachments from the template's parameterData, not from
                    // attachmentsMediator, so files staged only in the attachment repository do
                    // not count here.
                    val attachments = getPageTemplateLive().value?.parameterData?.attachments?.get(inputName)
                    attachments != null && attachments.isNotEmpty()
                }

                InputType.REFERENCE, InputType.SCREEN -> {
                    val inputValue = getPageTemplateLive().value?.parameterData?.inputValues?.get(inputName)
                    // The input needs both a non-blank entry in filledInputNames and the right
                    // shape. Multi-select needs a non-empty selection list, and single-select
                    // needs a ReferenceListSelection.
                    val hasValue = if (input.attributes?.multiSelect == true) {
                        inputValue?.asReferenceListSelectionList()?.isNotEmpty() == true
                    } else {
                        inputValue is ReferenceListSelection
                    }
                    filledInputNames.any { pageInputName -> pageInputName.equals(inputName, true) && hasValue }
                }

                InputType.CHOICE -> {
                    val inputValue = getPageTemplateLive().value?.parameterData?.inputValues?.get(inputName)
                    val hasValue = if (input.attributes?.multiSelect == true) {
                        // A multi-select choice needs a non-empty List. A single choice needs a
                        // non-blank String, so an empty list or "" fails.
                        inputValue is List<*> && inputValue.isNotEmpty()
                    } else {
                        val inputValueStr = inputValue as? String
                        inputValueStr?.isBlank() == false
                    }
                    filledInputNames.any { pageInputName -> pageInputName.equals(inputName, true) && hasValue }
                }

                InputType.CUSTOM_MAP -> {
                    // Checks the view model's single customMapData pair, not the document value.
                    // Any non-empty item list there satisfies each mandatory custom map input.
                    val customMapData = getCustomMapData()
                    customMapData?.second?.isNotEmpty() == true
                }

                else -> filledInputNames.any { pageInputName -> pageInputName.equals(inputName, true) }
            }
        }
    }

    /**
     * Returns an input only when the page has exactly one non-null section, holding exactly one
     * visible input of type CUSTOM_MAP. For example, [hidden text, custom map] returns the map,
     * and [text, custom map] returns null.
     */
    private fun getInputFromSingleSection(page: Page): Input? {
        val sections = page.sections?.filterNotNull() ?: return null
        if (sections.size != 1) {
            return null
        }
        val inputs = sections[0].inputs?.filterNotNull() ?: return null
        val singleVisibleInput = inputs.filter { !it.hidden }
        if (singleVisibleInput.size != 1) {
            return null
        }
        if (singleVisibleInput[0].type != InputType.CUSTOM_MAP) {
            return null
        }

        return singleVisibleInput[0]
    }

    private fun refreshDependentReferenceList(input: Input) {
        // In the RomeTokyo group, the dependent list is found by field names and re-queried with
        // its current value. It is cleared only if that query comes back empty or fails. In the
        // other group, it is matched by input id and cleared unconditionally.
        if (apiVersionProvider.get().isRomeTokyoGroup()) {
            val dependentInput = inputs?.firstOrNull {
                (it.type == InputType.REFERENCE || it.type == InputType.SCREEN)
                        && it.attributes?.dependentFieldName != null
                        && it.attributes?.dependentFieldName == input.attributes?.sourceFieldName
            } ?: return

            val dependentValue = getInputValue(dependentInput) as? ReferenceListSelection
            val dependentSelectionValue = dependentValue?.value
            // A dependent with no selected value has nothing to validate, so no query is made.
            if (dependentSelectionValue.isNullOrBlank()) return

            val referenceListData = this.getReferenceListSources(
                    dependentInput,
                    null,
                    false,
                    dependentSelectionValue
                )

            // The two observers are forever-observers with no lifecycle. onDependentListLoaded and
            // onDependentListError each detach them after the first result.
            val listDataObserver = Observer<PagedList<ReferenceListItem>> {
                this.onDependentListLoaded(this, dependentInput, it)
            }
            val listLoadErrorDataObserver = Observer<Throwable> {
                this.onDependentListError(this, dependentInput, it)
            }
            val dependentInputId = dependentInput.id
            // Without an id the observers are not stored, so clearReferenceListObservers cannot
            // find them later.
            if (dependentInputId != null) {
                getReferenceListSourceMap()[dependentInputId] = referenceListData
                getReferenceListObservers()[dependentInputId] = listDataObserver
                getReferenceListErrorObservers()[dependentInputId] = listLoadErrorDataObserver
            }
            referenceListData?.observeForever(listDataObserver)
            this.getReferenceListErrors().observeForever(listLoadErrorDataObserver)
        } else {
            val dependentInput = inputs?.firstOrNull {
                (it.type == InputType.REFERENCE || it.type == InputType.SCREEN)
                        && it.attributes?.dependentInputId != null
                        && it.attributes?.dependentInputId == input.id
            } ?: return
            // Writing null to the dependent input clears its selection, because that selection was
            // based on the old value of the input that changed.
            val parameterDocKey = documentKey ?: return
            parameterDocumentInputValueRepository.setInputValue(
                parameterDocKey,
                dependentInput,
                null,
                getInputs()
            )
        }
    }

    /**
     * Removes the data observer from its stored source and the error observer from the shared
     * error LiveData, then drops the source and error entries.
     */
    private fun clearReferenceListObservers(input: Input) {
        referenceListObservers[input.id]?.let { observer ->
            getReferenceListSourceMap()[input.id]?.removeObserver(observer)
        }
        referenceListSources.remove(input.id)

        referenceListErrorObservers[input.id]?.let { observer ->
            this.getReferenceListErrors().removeObserver(observer)
        }
        referenceListErrorObservers.remove(input.id)
    }

    /**
     * Every call passes this as parent. Only a list whose size is exactly 0 clears the dependent
     * value. A null list leaves it unchanged, and the observers are removed in every case.
     */
    private fun onDependentListLoaded(
        parent: ParameterViewModel?,
        referenceListThatDependsOnReferenceListWhoseValueIsChangingRomeOrLater: Input,
        it: PagedList<ReferenceListItem>?
    ) {
        it?.size.takeIf { i -> i == 0 }?.let {
            parent?.getDocumentKey()?.let { parameterDocKey ->
                parent.parameterDocumentInputValueRepository.setInputValue(
                    parameterDocKey,
                    referenceListThatDependsOnReferenceListWhoseValueIsChangingRomeOrLater,
                    null,
                    parent.getInputs()
                )
            }
        }
        clearReferenceListObservers(referenceListThatDependsOnReferenceListWhoseValueIsChangingRomeOrLater)
    }

    /**
     * Any error that reaches the observer clears the dependent value and detaches both observers.
     */
    private fun onDependentListError(
        parent: ParameterViewModel?,
        referenceListThatDependsOnReferenceListWhoseValueIsChangingRomeOrLater: Input,
        it: Throwable?
    ) {
        parent?.getDocumentKey()?.let {
            parent.parameterDocumentInputValueRepository.setInputValue(
                it,
                referenceListThatDependsOnReferenceListWhoseValueIsChangingRomeOrLater,
                null,
                parent.getInputs()
            )
        }
        clearReferenceListObservers(referenceListThatDependsOnReferenceListWhoseValueIsChangingRomeOrLater)
    }

    /**
     * Only for a CHOICE input that has an id, in the RomeTokyo group. If the CHOICE input
     * depending on this input's field sits alone on its page, that page is selected.
     */
    private fun updateDependentPage(input: Input) {
        if (input.type != InputType.CHOICE || input.id == null || !apiVersionProvider.get().isRomeTokyoGroup()) {
            return
        }

        val dependentInput = inputs?.firstOrNull {
            it.type == InputType.CHOICE
                    && it.attributes?.dependentFieldName != null
                    && it.attributes?.dependentFieldName == input.attributes?.field
        } ?: return

        if (getPageTemplateLive().value?.isInputAloneInPage(dependentInput) != true) {
            return
        }

        val selectedPage = pageTemplateLive.value?.getPageFromInput(dependentInput)
        selectedPage?.id?.let {
            selectedPageId.value = it
        }
    }

    /**
     * Runs once. If the template id resolves to null, documentKey stays null, and a later call can
     * retry.
     */
    fun initialize(
        redirection: Redirection,
        splittedData: ParameterData?,
        returnedParamValues: List<ParamValue<*>>?,
        actionManager: ActionManager,
        searchQuery: String?,
        screenParamValues: List<ParamValue<*>>?,
        screenSysIds: String?,
        screenDataKey: String?
    ) {
        if (documentKey != null) {
            Timber.v("ParameterViewModel already initialized - skipping reinitialization")
            return
        }

        templateVersion = if (apiVersionProvider.get().isRomeTokyoGroup()) {
            2
        } else {
            1
        }
        // The id comes from splittedData first, then from the embedded document in the
        // repository's document properties, then from the redirection's destination.
        val documentTemplateId = splittedData?.id
            ?: parameterDocumentRepository.getDocumentProperties()?.embeddedParameterDocument?.id
            ?: parameterDocumentRepository.getDocumentProperties()?.parameterDocumentRedirection?.destination?.documentId
        if (documentTemplateId == null) {
            Timber.e("Null parameter document id")
            return
        }
        this.redirection = redirection
        this.searchQuery = searchQuery
        val docKey = documentKeyBuilder.createDocument(documentTemplateId, returnedParamValues, redirection.requestContext)
        // Assigned before any source is wired, so a re-entrant initialize during the load stops at
        // the guard.
        documentKey = docKey
        this.screenParamValues = screenParamValues
        this.screenSysIds = screenSysIds
        this.screenDataKey = screenDataKey
        // actionManager is lateinit and is set only here. submitWriteBack before a successful
        // initialize throws UninitializedPropertyAccessException.
        actionManager.setContext(redirection.requestContext, returnedParamValues, documentTemplateId)
        this.actionManager = actionManager

        // Maps each document emission to its template. A template that is not a
        // ParameterTemplateModel becomes null.
        val fullDocument = parameterDocumentRepository.getDocumentLiveData(docKey).map { model ->
            toTemplateModel(model)
        }
        // Mediator sources deliver only while the mediator has an active observer. The template
        // and enablement values update only while the screen observes them.
        pageTemplateMediator.addSource(fullDocument) { model ->
            this.onTemplateLoaded(this, model)
        }

        // The emitted model is not used. Each document emission re-reads the attachment map from
        // the attachment repository by key.
        attachmentsMediator.addSource(parameterDocumentRepository.getDocumentLiveData(docKey)) {
            this.onDocumentLoaded(this, docKey, it)
        }

        submitEnabledMediator.addSource(parameterDocumentRepository.scriptExecutionError) {
            this.onDocumentError(this, it)
        }
        submitEnabledMediator.addSource(reloadRequest) {
            this.onDocumentRefresh(this, docKey, it)
        }
        nextEnabledMediator.addSource(currentPage) {
            this.onPageChanged(this, it)
        }
        nextEnabledMediator.addSource(reloadRequest) {
            this.onReloadRequested(this, it)
        }
        nextEnabledMediator.addSource(forceEnabled) {
            this.updateNextEnabled(this, it)
        }

        errorVisible.addSource(parameterDocumentRepository.scriptExecutionError) {
            this.onFieldsStatusChanged(this, it)
        }
        errorVisible.addSource(parameterReferenceListRepository.scriptErrors) {
            this.onAttachmentStatusChanged(this, it)
        }
        // The success value is handed to postDocument, which feeds the document LiveData that the
        // mediators above listen to. postValue is used because the callbacks may run off the main
        // thread.
        val loadDocument = parameterDocumentRepository.loadDocument(docKey, splittedData)
        val disposable = loadDocument.subscribeBy(
            { error: Throwable ->
                Timber.e(error)
                this.dialogState.postValue(Failed.INSTANCE)
                this.documentState.postValue(DocumentLoadError(error))
            }, {
                parameterDocumentRepository.postDocument(docKey, it)
                parameterPerformanceTracker.cancelTrace()
            }
        )
        this.disposables.add(disposable)
    }

    /**
     * Releases the per-document state in the repositories and resets the shared document
     * properties and reset document to null. The next screen therefore starts without this
     * document's leftovers.
     */
    override fun onCleared() {
        super.onCleared()
        val documentKey = this.documentKey
        if (documentKey != null) {
            parameterDocumentRepository.removeLiveData(documentKey)
            parameterDocumentInputValueRepository.resetDocument(documentKey)
        }
        parameterReferenceListRepository.clearCaches()
        uiRulesErrorHandlerLiveDataWrapper.removeValueObserver()
        parameterDocumentRepository.setDocumentProperties(null)
        parameterDocumentRepository.setResetDocument(null)
    }

    private fun toTemplateModel(model: FullDocumentNetworkModel?): ParameterTemplateModel? {
        val template = model?.content?.template
        if (template is ParameterTemplateModel) {
            return template
        }
        return null
    }

    /**
     * Page ids are filled before the template is published, so the page-selection methods always
     * find an id. Loaded is posted only afterwards.
     */
    private fun onTemplateLoaded(parent: ParameterViewModel?, model: ParameterTemplateModel?) {
        model?.pages?.filterNotNull()?.let { pages ->
            parent?.assignMissingPageIds(pages)
        }
        parent?.getPageTemplateMediator()?.value = model
        parent?.dialogState?.postValue(Loaded.INSTANCE)
    }

    private fun onDocumentLoaded(
        parent: ParameterViewModel?,
        documentKey: DocumentKey,
        model: FullDocumentNetworkModel?
    ) {
        parent?.attachmentsMediator?.value = parent?.parameterDocumentAttachmentRepository?.getAttachments(documentKey)
    }

    /**
     * A non-null error disables submit. A later null does not re-enable it; only a reloadRequest
     * recompute can.
     */
    private fun onDocumentError(parent: ParameterViewModel?, it: UIRulesScriptExecutionException?) {
        if (it != null) {
            parent?.submitEnabledMediator?.value = false
        }
    }

    private fun onDocumentRefresh(
        parent: ParameterViewModel?,
        documentKey: DocumentKey,
        v1: Void?
    ) {
        // Submit is enabled only when three things hold together: the mandatory inputs are filled
        // per ParameterUiRulesViewModel, no script error is pending, and allRulesPassed is true.
        parent?.submitEnabledMediator?.value =
            ParameterUiRulesViewModel.areMandatoryInputsFilled(
            parent?.parameterDocumentRepository?.getDocumentLiveData(documentKey)?.value,
            parent?.getInputs() ?: listOf()
        ) && parent?.parameterDocumentRepository?.scriptExecutionError?.value == null && parent?.parameterDocumentInputValueRepository?.allRulesPassed() == true
    }

    private val pageTemplateMediator = MediatorLiveData<ParameterTemplateModel?>()
    private val pageTemplateLive: LiveData<ParameterTemplateModel?> =
        pageTemplateMediator

    /**
     * For example, a page whose visible mandatory text input is blank yields false even when its
     * numbers are valid.
     */
    private fun onPageChanged(parent: ParameterViewModel?, page: Page?) {
        parent?.nextEnabledMediator?.value = parent?.validateMandatoryInputs(page) == true && parent?.hasValidNumbers(page) == true
    }

    private fun onReloadRequested(parent: ParameterViewModel?, v1: Void?) {
        // Since forceEnabled is set to false at construction, a null check here cannot block next
        // before enableForceSave is called.
        parent?.nextEnabledMediator?.value = parent?.validateMandatoryInputs(parent.currentPage.value) == true && parent?.hasValidNumbers(parent.currentPage.value) == true && parent?.forceEnabled?.value == false
    }

    private fun updateNextEnabled(parent: ParameterViewModel?, b2: Boolean) {
        parent?.nextEnabledMediator?.value = parent?.validateMandatoryInputs(parent.currentPage.value) == true && parent?.hasValidNumbers(parent.currentPage.value) == true && !b2
    }

    /**
     * This handler and onAttachmentStatusChanged write the same flag, with the latest error
     * deciding it.
     */
    private fun onFieldsStatusChanged(parent: ParameterViewModel?, it: UIRulesScriptExecutionException?) {
        parent?.getErrorVisible()?.value = it != null
    }

    private fun onAttachmentStatusChanged(parent: ParameterViewModel?, it: UIRulesScriptExecutionException?) {
        parent?.getErrorVisible()?.value = it != null
    }

    private val attachmentsMediator: MediatorLiveData<Map<String, List<AttachedFile>>> =
        MediatorLiveData()
    private val attachmentsLive: LiveData<Map<String, List<AttachedFile>>> =
        attachmentsMediator

    /**
     * User has chosen some files to attach. Upload them, get their keys and add attachments
     * to request params.
     */
    private fun uploadAttachments(
        queue: Queue<UploadAttachmentContext>,
        failedAttachments: MutableList<String>,
        m: Pair<MutableSet<String>, MutableList<AlertModel>>,
        l1: (Pair<Set<String>, List<AlertModel>>) -> Unit
    ) {
        // Processes one file per call. logEvent and logError call back in with the same queue and
        // accumulators, so uploads run strictly one after another. When the queue is empty,
        // finishedCallback runs once with the uploaded keys (m.first) and the collected alerts
        // (m.second).
        val notes = m.second
        if (queue.isEmpty()) {
            if (failedAttachments.isNotEmpty()) {
                // A single error alert lists every failed key, for example "a.jpg, b.pdf".
                notes.add(
                    AlertModel(
                        "",
                        resources.getString(R.string.attachment_upload_failed, failedAttachments.joinToString()),
                        AlertModel.AlertType.error
                    )
                )
            }
            val uploadedFileKeys = m.first

            // Keeps the first alert for each body text, so the same server note reported for
            // several files appears once.
            l1.invoke(uploadedFileKeys to notes.distinctBy { it.body })
        } else {
            // These three values are not restored here when the queue finishes.
            dialogState.postValue(Loading.INSTANCE)
            titleMediator.value = resources.getString(R.string.uploading_attachments)
            submitEnabledMediator.value = false

            val context = queue.remove()
            val analyticsLogger = object: AnalyticsLogger {

                override fun logResponse(i: Int, uploadId: String) {
                    Timber.d("Parameter Screen attachment ${context.fileKey} upload in progress $i%")
                }

                override fun logEvent(
                    eventName: String?,
                    parameters: String?,
                    uploadId: String?
                ) {
                    // The parameters JSON is parsed as an UploadAttachmentResponse, and any alerts
                    // it carries are appended to the shared list.
                    parameters?.let { params ->
                        val uploadAttachmentResponse = gson.fromJson(
                            params,
                            UploadAttachmentResponse::class.java
                        )
                        val notesToTrack =
                            uploadAttachmentResponse?.toAlertModels()
                        if (!notesToTrack.isNullOrEmpty()) {
                            notes.addAll(notesToTrack)
                        }
                    }

                    Timber.d("Parameter Screen attachment ${context.fileKey} upload success.")
                    // A file counts as uploaded only when eventName is non-null. Otherwise it is
                    // in neither the uploaded set nor the failed list.
                    if (eventName != null) {
                        m.first.add(context.fileKey)
                    }
                    uploadAttachments(queue, failedAttachments, m, l1)
                }

                override fun logWarnings(warnings: List<String>?) {
                    Timber.d("Parameter Screen getOnGoingTasks")
                }

                override fun logError(
                    absolutePath: String,
                    uploadId: String,
                    additionalInfo: String?,
                    e: Exception?
                ) {
                    Timber.d("Parameter Screen attachment ${context.fileKey} upload failed.")

                    failedAttachments.add(context.fileKey)
                    uploadAttachments(queue, failedAttachments, m, l1)
                }

                override fun flush() {
                    Timber.d("Parameter Screen onAllTaskCompleted")
                }
            }
            // The logger is registered again for every file, replacing the one for the previous
            // file.
            serviceNow.setAnalyticsPolicy(analyticsLogger)
            uploadService.uploadFromPath(
                context.fileKey,
                context.contentType,
                UrlModel(context.attachmentUploadUrl),
                null,
                analyticsLogger,
                true,
                sysId = getServerUrl()
            )
        }
    }

    fun getDocumentKey(): DocumentKey? = documentKey

    fun getInputs(): List<Input>? = inputs

    fun setInputs(list: List<Input>?) {
        inputs = list
    }

    fun getToastMessage(): LiveData<String?> = toastMessageLive

    fun getPendingCustomInput(): LiveData<Input?> = pendingCustomInputLive

    fun getDialogState(): LiveData<State> = dialogStateLive

    fun documentState(): LiveData<State> = documentState

    fun getShowProgressLive(): LiveData<Boolean> = showProgressLive

    fun getNextEnabled(): LiveData<Boolean> = nextEnabled

    fun getPageReadyLive(): LiveData<Boolean> = pageReadyLive

    fun setPageReady(ready: Boolean) {
        pageReady.value = ready
    }

    fun getSelectedPageIdLive(): LiveData<String?> = selectedPageIdLive

    fun getPageTemplateLive(): LiveData<ParameterTemplateModel?> {
        return pageTemplateLive
    }

    /**
     * Exposes the mutable mediator, so callers can replace the published template directly.
     */
    fun getPageTemplateMediator(): MediatorLiveData<ParameterTemplateModel?> {
        return pageTemplateMediator
    }

    fun getAttachmentsLive(): LiveData<Map<String, List<AttachedFile>>> {
        return attachmentsLive
    }

    /** The data-binding expressions of the attachment input read this name. */
    fun getAttachments(): LiveData<Map<String, List<AttachedFile>>> = attachmentsLive

    fun getReferenceListSourceMap(): MutableMap<String, LiveData<PagedList<ReferenceListItem>>?> {
        return referenceListSources
    }

    fun getReferenceListObservers(): MutableMap<String, Observer<PagedList<ReferenceListItem>>> {
        return referenceListObservers
    }

    fun getReferenceListErrorObservers(): MutableMap<String, Observer<Throwable>> {
        return referenceListErrorObservers
    }

    fun getSearchText(): String = searchText

    /**
     * Only a custom map page navigates and raises the progress flag. Any other page leaves the
     * selection unchanged.
     */
    fun onPageSelected(page: Page) {
        // Navigate to page if that is the single-visible-input page (e.g. custom map page)
        if (hasSingleVisibleInput(page)) {
            selectedPageId.value = page.id
            showProgress()
        }
    }

    /**
     * Publishes the page's lone custom map input. Any other page leaves pendingCustomInput as it
     * is.
     */
    fun selectCustomMapInput(page: Page?) {
        if (page == null) {
            return
        }
        val input = getInputFromSingleSection(page)
        if (input != null) {
            pendingCustomInput.value = input
        }
    }

    fun showToast(messageResId: Int) {
        toastMessage.value = resources.getString(messageResId)
    }

    /**
     * Pages are mutated in place, and only missing ids are filled, each with a random UUID.
     * Existing ids are never changed.
     */
    fun assignMissingPageIds(pages: List<Page>) {
        val idProvider = { UUID.randomUUID().toString() }
        for (page in pages) {
            if (page.id == null) {
                page.id = idProvider.invoke()
            }
        }
    }

    fun selectPageForInput(floorInput: Input) {
        pageTemplateLive.value?.getPageFromInput(floorInput)?.let {
            selectedPageId.value = it.id
        }
    }

    /**
     * The same test as getInputFromSingleSection, but for a lone visible REFERENCE or SCREEN
     * input.
     */
    fun selectReferencePage(page: Page) {
        val sections = page.sections?.filterNotNull() ?: return
        if (sections.size != 1) {
            return
        }
        val inputs = sections[0].inputs?.filterNotNull() ?: return
        val singleVisibleInput = inputs.filter { !it.hidden }
        if (singleVisibleInput.size != 1) {
            return
        }
        if (singleVisibleInput[0].type != InputType.REFERENCE && singleVisibleInput[0].type != InputType.SCREEN) {
            return
        }

        selectedPageId.value = page.id
    }

    fun showProgress() {
        showProgress.value = true
    }

    /**
     * Only visible NUMBER inputs are checked, and only an explicit false status fails. For
     * example, statuses {qty:false} give false, while an empty status map gives true.
     */
    fun hasValidNumbers(page: Page?): Boolean {
        val numberInputs = page?.sections
            ?.filterNotNull()
            ?.mapNotNull { section -> section.inputs?.filterNotNull()?.filter { !it.hidden } }
            ?.flatten()
            ?.filter { it.type == InputType.NUMBER }
        if (numberInputs.isNullOrEmpty()) {
            // There aren't number inputs to validate
            return true
        }
        for (input in numberInputs) {
            val inputName = input.name ?: continue
            if (parameterDocumentInputValueRepository.getRuleStatuses()[inputName] == false) {
                // There is at least one invalid input
                return false
            }
        }
        return true
    }

    fun hideProgress() {
        showProgress.value = false
    }

    /**
     * If there is no documentKey, it returns without ever calling finishedCallback. An empty queue
     * calls it at once with an empty set and no alerts.
     */
    fun uploadAllAttachments(
        attachments: Map<String, AlertResponse.AttachmentResponse>,
        finishedCallback: (Pair<Set<String>, List<AlertModel>>) -> Unit
    ) {
        val queue = LinkedList<UploadAttachmentContext>()

        val documentKey = documentKey ?: return
        val attachmentsMap = parameterDocumentAttachmentRepository.getAttachments(documentKey)
        for ((id, newAttachments) in attachmentsMap) {
            // Files are skipped silently, counted as neither uploaded nor failed, when their input
            // has no response entry, the response has no upload URL, or the file has no content
            // type.
            val attachmentResponse = attachments[id] ?: continue
            for (value in newAttachments) {
                val fileKey = value.fileKey
                val attachmentUploadUrl = attachmentResponse.attachmentUploadUrl ?: continue
                val contentType = value.contentType ?: continue
                queue.offer(UploadAttachmentContext(fileKey, contentType, attachmentUploadUrl))
            }
        }

        val failedAttachments = mutableListOf<String>()
        val m = mutableSetOf<String>() to mutableListOf<AlertModel>()
        uploadAttachments(queue, failedAttachments, m, finishedCallback)
    }

    fun getResetAfterSubmit(): Boolean? {
        return pageTemplateLive.value?.resetAfterSubmit
    }

    /**
     * A null page is ignored, so next enablement keeps the value of the last page set.
     */
    fun setCurrentPage(page: Page?) {
        if (page == null) {
            return
        }
        currentPage.value = page
    }

    /**
     * Setting null still notifies observers, so this triggers the submit and next recomputation in
     * the mediators.
     */
    fun clearReloadRequest() {
        reloadRequest.value = null
    }

    /**
     * Called before the screen moves to another page. The input still marked pending belongs to
     * the page being left, so a late modal result cannot land on the next page.
     */
    fun commitPage() {
        pendingInput = null
    }

    /**
     * The page now current is redrawn (through the selected page id), so inputs that the rules
     * hid or showed appear as they are now.
     */
    fun refreshVisibility() {
        currentPage.value?.id?.let {
            selectedPageId.value = it
        }
    }

    /**
     * Moving back leaves a custom map page that may still be loading; next must not stay disabled
     * by its force save on the page shown now.
     */
    fun onNavigatedBack() {
        disableForceSave()
    }

    /**
     * The location permission was answered. The document's variables are filled again, so a GPS
     * variable gets the location when it was granted. A document with local edits is left as it
     * is (prefetchDocument skips it).
     */
    fun onPermissionsResult() {
        // Errors are only logged. The subscription is added to disposables with the others.
        val parameterDocKey = documentKey ?: return
        val parameterData = parameterDocumentRepository.getDocumentLiveData(parameterDocKey).value?.parameterData
        val disposable = parameterDocumentRepository.prefetchDocument(parameterDocKey, parameterData)
            .subscribeBy(
                { error: Throwable -> Timber.e(error) },
                { }
            )
        this.disposables.add(disposable)
    }

    fun getUiRulesErrors(): LiveData<Pair<UIRulesScriptExecutionException?, RuleTrigger>> = uiRulesErrors

    fun disableForceSave() {
        forceEnabled.value = false
    }

    fun enableForceSave() {
        forceEnabled.value = true
    }

    fun getTitle(): LiveData<String> = titleLive

    /**
     * Returns null before initialize has produced a key.
     */
    fun getInputValue(input: Input): Any? {
        return parameterDocumentInputValueRepository.getInputValue(documentKey ?: return null, input)
    }

    fun submitDocument(actionManager: ActionManager, overrideActionId: String?) {
        // If the wrapper reports a pending input error, submission stops here.
        if (uiRulesErrorHandlerLiveDataWrapper.flushInputError()) {
            return
        }
        val parameterDocKey = documentKey ?: return
        val documentData = parameterDocumentRepository.getDocumentLiveData(parameterDocKey).value
        val parameterData = documentData?.parameterData
        val redirection = this.getRedirection()
        if (parameterData == null || redirection == null) {
            Timber.e("Null parameter screen data or redirection!")
            return
        }

        // Offline, the full document is wrapped with its flag set to true so the action manager
        // receives it. Online, no properties are passed.
        val parameterDocumentProperties = if (offlineModeTracker.isOffline()) {
            ParameterDocumentProperties(documentData, null, true)
        } else {
            null
        }

        // Uses the actionManager argument, not the one stored by initialize.
        actionManager.continueRedirection(
            redirection,
            parameterData,
            overrideActionId,
            getInputs(),
            parameterDocumentProperties
        )
    }

    fun submitWriteBack(writeBackAction: ActionManager.WriteBackAction?) {
        actionManager.submitWriteBack(writeBackAction, true)
    }

    fun submitOutboxItem(actionManager: ActionManager, outboxItemId: Int) {
        val parameterDocKey = documentKey ?: return
        val documentData = parameterDocumentRepository.getDocumentLiveData(parameterDocKey).value
        val parameterData = documentData?.parameterData
        // A missing document passes null parameter data to submitParameterData.
        actionManager.submitParameterData(
            outboxItemId,
            null,
            parameterData?.prepareForWritebackAction(getInputs())
        )
    }

    /**
     * Only WriteBackOutboxItem entries open. Document properties are set before initialize so the
     * id fallback can find the stored document. On an already initialized view model, initialize
     * returns at once and the loaded document stays unchanged.
     */
    fun openOutboxItem(outboxItemId: Int, actionManager: ActionManager) {
        reloadRequested = true
        val item = outboxItemRepository.get().findItemById(outboxItemId) ?: return
        val offlineWritebackActionEntity = item as? WriteBackOutboxItem ?: return
        val paramValues = offlineWritebackActionEntity.paramValues
        val parameterData = offlineWritebackActionEntity.document.parameterData
        val redirection = offlineWritebackActionEntity.redirection
        parameterDocumentRepository.setDocumentProperties(
            ParameterDocumentProperties(offlineWritebackActionEntity.document)
        )
        initialize(redirection, parameterData, paramValues, actionManager, null, null, null, null)
    }

    fun getSubmitEnabled(): LiveData<Boolean> = submitEnabled

    fun getErrorVisible(): MediatorLiveData<Boolean> = errorVisible

    fun setPendingLabel(label: String?) {
        pendingLabel = label
    }

    fun setReducedStateItem(item: Pair<Input, ReferenceListSelection>) {
        referenceListSelections = item
    }

    /**
     * Applies only when the template asks for a reset after submit. It also clears the search text
     * and returns to the template screen.
     */
    fun resetAfterSubmitIfNeeded() {
        if (getResetAfterSubmit() == true) {
            parameterDocumentRepository.restoreResetDocument(documentKey)
            searchText = ""
            screenModeLive.value = ParameterFragmentType.PARAMETER_TEMPLATE_FRAGMENT
        }
    }

    /**
     * On the template screen, back asks to close. The string modal saves its staged value first.
     * The other listed modals return without saving, so pendingInput and any staged value remain.
     */
    fun onBackPressed() {
        val value = screenModeLive.value ?: return
        when (value) {
            ParameterFragmentType.PARAMETER_TEMPLATE_FRAGMENT -> {
                closeRequested.value = documentKey?.let { parameterDocumentRepository.hasModifiedResume(it) }
            }
            ParameterFragmentType.PARAMETER_STRING_MODAL_FRAGMENT -> {
                saveAndClosePendingInput()
                screenModeLive.value = ParameterFragmentType.PARAMETER_TEMPLATE_FRAGMENT
            }
            ParameterFragmentType.PARAMETER_ATTACHMENT_MODAL_FRAGMENT,
            ParameterFragmentType.PARAMETER_CHOICE_MODAL_FRAGMENT,
            ParameterFragmentType.PARAMETER_RANKING_MODAL_FRAGMENT,
            ParameterFragmentType.PARAMETER_CUSTOM_MAP_MODAL_FRAGMENT,
            ParameterFragmentType.PARAMETER_REFERENCE_LIST_MODAL_FRAGMENT -> {
                screenModeLive.value = ParameterFragmentType.PARAMETER_TEMPLATE_FRAGMENT
            }
            else -> Unit
        }
    }

    fun getCloseRequested(): LiveData<Boolean?> = closeRequestedLive

    fun getScreenMode(): LiveData<ParameterFragmentType> = screenMode

    fun getSearchQuery(): String? = searchQuery

    /**
     * postValue lets this be called off the main thread; the setValue-based methods here must run
     * on the main thread.
     */
    fun requestSave() {
        saveRequested.postValue(true)
    }

    fun getSaveRequested(): LiveData<Boolean?> = saveRequestedLive

    val isPendingMultiSelect: Boolean
        get() = pendingMultiSelect

    /**
     * pendingInput is taken and cleared first, so a second call logs and does nothing. month
     * follows Calendar's zero-based months.
     */
    fun applyDate(
        year: Int,
        month: Int,
        day: Int,
        hour: Int? = null,
        minute: Int? = null
    ) {
        val input = pendingInput
        pendingInput = null
        if (input == null) {
            Timber.e("No pendingDateInput to apply date to")
            return
        }
        val calendar = calendarProvider.get()
        // Hour and minute must both be given. Without them, only the date fields change, and the
        // time fields already in the provided calendar are kept.
        if (hour != null && minute != null) {
            calendar.set(year, month, day, hour, minute, 0)
        } else {
            calendar.set(year, month, day)
        }
        calendarValues[input.name ?: ""] = calendar
        val newValue = calendar.time
        setInputValue(input, newValue)
    }

    fun requestDateChange() {
        dateChangeRequested.postValue(true)
    }

    fun getDateChangeRequested(): LiveData<Boolean?> = dateChangeRequestedLive

    fun setSearchText(searchText: String) {
        this.searchText = searchText
    }

    fun setMultiSelect(multiSelect: Boolean) {
        this.multiSelect = multiSelect
    }

    fun getMultiSelect(): Boolean = multiSelect

    fun getAttachItemName(): String? = attachItemName

    fun setAttachItemName(name: String?) {
        attachItemName = name
    }

    /**
     * The target input is the one named by setAttachItemName. If that name or the document key is
     * missing, nothing changes and an error is logged.
     */
    fun removeAttachedFile(attachedFile: AttachedFile) {
        val currentDocKey: DocumentKey? = documentKey
        val currentAttachItemName = attachItemName
        if (currentDocKey != null && currentAttachItemName != null) {
            parameterDocumentAttachmentRepository.removeAttachment(currentDocKey, currentAttachItemName, attachedFile)
        } else {
            Timber.e("DocumentKey or attachItemName null")
        }
    }

    fun attachLocalFile(fileKey: String, contentType: String?, size: Long) {
        val file = AttachedFile(
            fileKey,
            contentType, size
        )
        val currentDocKey: DocumentKey? = documentKey
        val currentAttachItemName = attachItemName
        if (currentDocKey != null && currentAttachItemName != null) {
            parameterDocumentAttachmentRepository.addAttachment(currentDocKey, currentAttachItemName, file)
        } else {
            Timber.e("DocumentKey or attachItemName null")
        }
    }

    fun refreshDocument() {
        documentKey?.let { parameterDocumentRepository.resetDocumentState(it) }
    }

    /**
     * Drops the document's live data when the screen finishes, so the next open loads it anew.
     */
    fun clearDocument() {
        documentKey?.let { parameterDocumentRepository.removeLiveData(it) }
    }

    /**
     * Writes the staged value for the pending input's name. If nothing was staged, null is
     * written, which clears the input. Unlike setInputValue, it does not call updateDependentPage.
     */
    fun saveInputValue() {
        pendingInput?.let { input ->
            val docKey = getDocumentKey()
            if (docKey != null) {
                parameterDocumentInputValueRepository.setInputValue(docKey, input, getInputValueMap()[input.name], getInputs())
                refreshDependentReferenceList(input)
            }
        }
    }

    fun saveAndClosePendingInput() {
        saveInputValue()
        // The staged entry is dropped after saving, so the next modal for this input starts from
        // the stored value.
        pendingInput?.name?.let { name ->
            getInputValueMap().remove(name)
        }
        pendingInput = null
    }

    fun loadReferenceList(
        referenceListInput: Input,
        textQuery: String?,
        forceQuery: Boolean,
        commaSeparatedSysIds: String
    ): LiveData<PagedList<ReferenceListItem>>? {

        // The comma-separated sys ids are passed through as inputSelected.
        return getReferenceListSources(
            referenceListInput,
            textQuery,
            forceQuery,
            commaSeparatedSysIds
        )
    }

    fun getReferenceListSources(
        referenceListInput: Input,
        textQuery: String?,
        forceQuery: Boolean,
        inputSelected: String?
    ): LiveData<PagedList<ReferenceListItem>>? {
        val parameterDocKey = documentKey
        // Holds the selected value of the input named by this list's dependentInputId attribute,
        // or null when that input has no ReferenceListSelection.
        val dependentInputId = inputs?.let { inputList ->
            inputList.firstOrNull { it.id == referenceListInput.attributes?.dependentInputId }
                ?.let { inputVal ->
                    getInputValue(inputVal) as? ReferenceListSelection
                }?.value
        }
        // The current parameter data, prepared for a write-back, is sent with the query.
        val triggerParameterData = parameterDocKey?.let {
            parameterDocumentRepository.getDocumentLiveData(parameterDocKey).value?.parameterData
                ?.prepareForWritebackAction(inputs)
        }

        val isScreenType = referenceListInput.type == InputType.SCREEN
        // Only a SCREEN input with getDataFromParent receives the screen values given to
        // initialize. Any other input gets nulls for all three.
        val paramValues =
            if (isScreenType && referenceListInput.attributes?.getDataFromParent == true) screenParamValues else null
        val sysIds =
            if (isScreenType && referenceListInput.attributes?.getDataFromParent == true) screenSysIds else null
        val screenDataKey =
            if (isScreenType && referenceListInput.attributes?.getDataFromParent == true) screenDataKey else null

        // An input without an id gets null and no query is made.
        val inputId = referenceListInput.id ?: return null

        return parameterReferenceListRepository.getPagedList(
            inputId,
            forceQuery,
            textQuery,
            referenceListInput.attributes,
            dependentInputId,
            getRedirection()?.requestContext,
            triggerParameterData,
            getSearchQuery(),
            inputSelected,
            paramValues,
            sysIds,
            screenDataKey
        )
    }

    fun setInputValue(input: Input, value: Any?) {
        // Runs before the document-key check, so page selection can change even before initialize.
        updateDependentPage(input)
        documentKey?.let { parameterDocKey ->
            parameterDocumentInputValueRepository.setInputValue(parameterDocKey, input, value, getInputs())
            refreshDependentReferenceList(input)
        }
    }


    fun getNumberInputValidity(): MutableMap<String, Boolean> = numberInputValidity

    fun getStringInputValues(): Map<String, String> = stringInputValues

    /**
     * Looks up the first input whose field matches dependentFieldName and reads its current
     * template value. The copy is built from choiceLists entry for that value, for example
     * choiceLists["hardware"]. A value that is not a String, or has no entry, yields null.
     */
    fun resolveDependentChoices(choiceInput: Input): Input {
        val dependentFieldName = choiceInput.attributes?.dependentFieldName
        if (dependentFieldName.isNullOrEmpty()) {
            return choiceInput
        }
        inputs?.forEach { input ->
            if (input.attributes?.field == dependentFieldName) {
                val selectedValue = getPageTemplateLive().value?.parameterData?.inputValues?.get(input.name)
                val choiceLists = choiceInput.choiceLists
                return choiceInput.copy((selectedValue as? String)?.let { choiceLists?.get(it) })
            }
        }
        return choiceInput
    }

    /**
     * Sets no pendingInput. Attachment calls target the input named by setAttachItemName.
     */
    fun openAttachmentModal() {
        screenModeLive.value = ParameterFragmentType.PARAMETER_ATTACHMENT_MODAL_FRAGMENT
    }

    /**
     * pendingInput and its id are recorded before the mode changes, so the modal can read them
     * when it is created.
     */
    fun openChoiceModal(input: Input, multiSelect: Boolean) {
        pendingInput = input
        pendingInputId = input.id
        pendingMultiSelect = multiSelect
        screenModeLive.value = ParameterFragmentType.PARAMETER_CHOICE_MODAL_FRAGMENT
    }

    fun openCustomMapModal(input: Input) {
        pendingInput = input
        pendingInputId = input.id
        screenModeLive.value = ParameterFragmentType.PARAMETER_CUSTOM_MAP_MODAL_FRAGMENT
    }

    fun openRankingModal(input: Input) {
        pendingInput = input
        pendingInputId = input.id
        screenModeLive.value = ParameterFragmentType.PARAMETER_RANKING_MODAL_FRAGMENT
    }

    /**
     * A SCREEN input while offline, or a REFERENCE input when the provider returns false, opens
     * nothing and leaves the pending state untouched.
     */
    fun openReferenceListModal(input: Input) {
        val offlineScreenType =
            input.type == InputType.SCREEN && offlineModeTracker.isOffline()
        val unsupportedReferenceList =
            input.type == InputType.REFERENCE && referenceListInputAvailable.get() == false
        if (offlineScreenType || unsupportedReferenceList) {
            return
        }
        val isMulti = input.attributes?.multiSelect == true
        pendingInput = input
        pendingInputId = input.id
        pendingMultiSelect = isMulti

        screenModeLive.value = ParameterFragmentType.PARAMETER_REFERENCE_LIST_MODAL_FRAGMENT
    }

    fun openStringModal(input: Input) {
        pendingInput = input
        pendingInputId = input.id
        screenModeLive.value = ParameterFragmentType.PARAMETER_STRING_MODAL_FRAGMENT
    }

    /**
     * The signature sheet is shown over the current screen without changing screenMode. Its
     * result is applied to pendingInput.
     */
    fun openTextInputDialog(activity: FragmentActivity?, input: Input) {
        // With no activity, nothing is shown and pendingInput is left as it was.
        if (activity == null) {
            return
        }
        pendingInput = input
        SignatureBottomSheetFragment.show(
            activity.supportFragmentManager,
            input.label,
            getInputValue(input) as? String
        )
    }

    fun getReferenceListLoadErrors(): LiveData<UIRulesScriptExecutionException> =
        parameterReferenceListRepository.scriptErrors


    fun parseDate(dateValue: Any?, serverToLocalDateFormat: DateFormat = UTCDateTypeAdapter.getDefaultDateFormat()): Date? {
        if (dateValue is Date) {
            return dateValue
        }
        val text = dateValue as? String ?: return null
        // Date-only text (four digits, month 1 to 12 and day 1 to 31, each with an optional
        // leading zero) is parsed as midnight with the US locale in the default time zone. Any
        // other text goes to serverToLocalDateFormat, and a parse failure returns null.
        return if (text.matches(Regex("^\\d{4}-(0?[1-9]|1[012])-(0?[1-9]|[12][0-9]|3[01])$"))) {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse("$text 00:00:00")
        } else {
            try {
                serverToLocalDateFormat.parse(text)
            } catch (e: ParseException) {
                null
            }
        }
    }

    fun getPendingValue(): Any? {
        // Returns null when there is no pending input, when it has no name, or when nothing was
        // staged for that name.
        pendingInput?.let { input ->
            val name = input.name ?: return null
            return getInputValueMap()[name]
        }
        return null
    }

    fun getPendingInputId(): String? = pendingInputId

    fun setPendingInputId(value: String?) {
        pendingInputId = value
    }

    fun getPendingLabel(): String? = pendingLabel

    fun getReferenceListSelections(): Pair<Input, ReferenceListSelection>? {
        return referenceListSelections
    }

    fun setReferenceListSelections(value: Pair<Input, ReferenceListSelection>?) {
        this.referenceListSelections = value
    }

    fun getReferenceListAvailable(): Provider<Boolean> = referenceListInputAvailable

    fun getReferenceListErrors(): LiveData<Throwable> = parameterReferenceListRepository.errors

    fun putPendingValue(selected: Any?) {
        // Does nothing when there is no pending input or it has no name.
        pendingInput?.let { input ->
            getInputValueMap()[input.name ?: return] = selected
        }
    }

    fun getInputValueMap(): MutableMap<String, Any?> = inputValueMap

    fun getCalendarValues(): MutableMap<String, Calendar> {
        return calendarValues
    }

    fun getRedirection(): Redirection? {
        return redirection
    }

    fun getLocationPermissionRequests(): LiveData<Unit> = locationPermissionRequests

    fun resetLocation() {
        parameterDocumentLocationPermissionHelper.requestPermission()
    }

    fun getCustomMapData(): Pair<Input, List<CustomMapTemplateItem>>? {
        return customMapData
    }

    fun updateCustomMapData(item: Pair<Input, List<CustomMapTemplateItem>>) {
        customMapData = item
    }

    fun setCustomMapData(value: Pair<Input, List<CustomMapTemplateItem>>?) {
        customMapData = value
    }

    /**
     * A one-off request: each send reaches the observer once, with its request code, and runs the
     * storage's action of that code (the picker or camera), whose result comes back to the screen.
     */
    inner class AttachmentRequest : SingleLiveEvent<Int>() {
        fun send(requestCode: Int) {
            // The value is set before the storage action runs, so observers see the request code
            // first. As a setValue call, this must run on the main thread.
            value = requestCode
            storage.runAction(requestCode)
        }
    }

    fun applyCustomMapSelection() {
        // Each map item becomes a ReferenceListSelection of its id and coordinate id, so two items
        // give a list of two.
        val customMapData = customMapData ?: return
        val selections = customMapData.second.map { item ->
            ReferenceListSelection(item.getId(), item.coordinateId)
        }
        if (selections.isEmpty()) {
            // An empty selection is stored as an empty string rather than an empty list, so the
            // mandatory check treats it as blank.
            setInputValue(customMapData.first, "")
        } else {
            setInputValue(customMapData.first, selections)
        }
    }
}
