/*
 * Runs a multi-page parameter form inside its host activity. On attach it takes shared view models
 * from the activity's store. It then either initializes the parameter view model from a cached
 * screen bundle or opens a queued outbox item. Live data observers render the template's pages
 * into a horizontal list that can't be swiped, and the current page's id is kept as the view
 * model's search text. The previous, next and submit buttons commit the page, move that id and
 * update buttons and header. Input clicks open modals or pickers by input type, and picker,
 * permission, file and action results are written back into the view model.
 */
package app.di

import app.alerts.AlertMessageFormatter
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.upload.BaseAttachmentFragment
import com.google.android.material.snackbar.Snackbar
import com.microsoft.intune.mam.client.content.MAMContentResolverManagement
import com.zennetec.mobilesky.SkyNowApp
import com.zennetec.mobilesky.parameter.ParameterActivity
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.ImageUtils
import com.zennetec.mobilesky.utils.SnackbarAlerts
import com.zennetec.mobilesky.utils.SnackbarBuilder
import com.zennetec.mobilesky.utils.UriUtils
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.analytics.AnalyticsTracker
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.application.report.documents.Header
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.sdk.rest.responces.AlertResponse
import com.zennetec.sdk.scripts.UIRulesScriptExecutionException
import core.AppPermissions
import app.destination.SnackbarActionObserver
import app.parametermap.CustomMapViewModel
import app.databinding.FragmentParameterTemplateBinding
import app.di.ParamsScreenBase as DocumentState
import app.viewmodel2.ViewModelFactory
import app.util.DrawableUtil
import app.storage.FileStore
import indoormap.reservation.IndoorMapReservationViewModel
import indoormap.event.ui.ReservationEvent
import app.indoormap2.IndoorMapReservationWrapperViewModel
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.Calendar
import javax.inject.Inject
import com.zennetec.nowchat.utilities.KeyboardUtils
import app.core2.OfflineModeManager
import org.parceler.Parcels
import app.parameter.InputAdapterItem
import app.parameter.PageAdapter as ParameterTemplateAdapter
import permission.PermissionFacade
import picker.DatePickerFragment
import pickers.TimePickerFragment
import app.sgv.SgvViewFactory
import app.theme.ThemeColorKey
import app.theme.ThemeColors2 as ThemeColors
import app.rules.RuleTarget
import app.rules.RuleTrigger
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Provider
import app.data2.ReleaseFamily
import org.apache.commons.io.IOUtils
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber

/**
 * Fragment for parameter screen.
 */
class ParameterFragment : BaseAttachmentFragment<ParameterViewModel>(),
        ParameterEditorView,
    TimePickerFragment.OnTimeSetListener, DatePickerDialog.OnDateSetListener, ActionManager.ActionCallback,
    EasyPermissions.PermissionCallbacks {

    /**
     * Activity-scoped, set in onAttach; initRecyclerView hands it to the page adapter as its
     * action handler.
     */
    private lateinit var indoorMapReservationWrapperViewModel: IndoorMapReservationWrapperViewModel
    /**
     * Activity-scoped, set in onAttach; the page adapter gets it as its data source, and both page
     * moves send it a PageChanged event.
     */
    private lateinit var indoorMapReservationViewModel: IndoorMapReservationViewModel

    // whether the fragment was recreated from a saved instance state
    val isSavedStateRestored: Boolean get() = savedStateRestored
    /**
     * Created in onCreateView and read by every live data callback, so it must only be touched
     * while the view exists.
     */
    private lateinit var binding: FragmentParameterTemplateBinding

    /** Ensures the page adapter is only set up once. */
    private var initialized: Boolean = false

    /** Toggles to ensure the toolbar only gets configured the first time the template is retrieved. */
    private var toolbarConfigured : Boolean = false

    /**
     * Observes the action manager's actions for the view's lifecycle and shows them in the content
     * layout.
     */
    @Inject
    lateinit var snackbarDisplayManager: SnackbarActionObserver

    /**
     * Store that captured and picked files are written into, sized from and deleted from after a
     * successful upload.
     */
    @Inject
    lateinit var fileVault: FileStore

    /**
     * Issues the permission request coded 549; onRequestPermissionsResult hands the raw result
     * back to it with this fragment as the callback.
     */
    @Inject
    lateinit var permissionFacade: PermissionFacade

    /**
     * Shows UI rule script errors from the view model against the content layout.
     */
    @Inject
    lateinit var uiRulesErrorHandler: RuleErrorPresenter

    @Inject
    lateinit var analyticsTrackerProvider: Provider<AnalyticsTracker>

    /**
     * Checked when a SCREEN input is clicked; while offline the click opens nothing.
     */
    @Inject
    lateinit var offlineModeTracker: OfflineModeManager

    /**
     * A trace is started each time the view is created.
     */
    @Inject
    lateinit var parameterPerformanceTracker: ParameterPerformanceTracer

    /**
     * Builds all four view models against the activity's view model store, so they live as long as
     * the activity, not this fragment.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Turns a list of alerts into one message; a null or empty result leads to different fallbacks
     * in showFailureAlerts and showAlertsDialog.
     */
    @Inject
    lateinit var alertTextProvider: AlertMessageFormatter

    @Inject
    lateinit var sessionProvider: Provider<ReleaseFamily>

    /**
     * Bound to the layout as its view model and turned into a hex map for header decoration.
     */
    @Inject
    lateinit var themeColors: ThemeColors

    /** The adapter for each of the template's pages */
    @Inject
    lateinit var parameterPageAdapter: ParameterTemplateAdapter

    /**
     * Set in onCreate, before any view exists, from whether a saved state bundle was passed in.
     */
    private var savedStateRestored = false

    /**
     * Assigned in onAttach only when an activity is present; viewModel and createViewModel both
     * return this same instance.
     */
    private lateinit var parameterViewModel: ParameterViewModel
    /**
     * Activity-scoped; converts custom map values to reference selections and is the page
     * adapter's choice listener.
     */
    private lateinit var parameterCustomMapViewModel: CustomMapViewModel
    /**
     * Filled by showDataSource; a set, so adding an equal item again has no effect. Every template
     * update re-submits inputs to each item here.
     */
    private val inputAdapterItems: MutableSet<InputAdapterItem> = mutableSetOf()
    /**
     * One pool handed to the page adapter, so the pages' nested lists can share recycled views.
     */
    private val recycledViewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()

    val viewModel: ParameterViewModel get() = parameterViewModel

    /**
     * Gives the base class the instance made in onAttach; called before then, the lateinit field
     * throws.
     */
    override fun createViewModel(): ParameterViewModel = parameterViewModel

    /**
     * Sets up the action manager and view models, picks the start path by outbox id, and registers
     * an observer on the injected page adapter. Every kind of adapter change calls
     * refreshCurrentPage.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let { fragmentActivity ->
            val factory = viewModelFactory
            // Created first because initialization, snackbar observation and submission all take
            // this action manager.
            actionManager = ActionManager(this, fragmentActivity)
            parameterViewModel = ViewModelProvider(fragmentActivity.viewModelStore, factory)[ParameterViewModel::class.java]
            parameterCustomMapViewModel = ViewModelProvider(fragmentActivity.viewModelStore, factory)[CustomMapViewModel::class.java]
            indoorMapReservationWrapperViewModel = ViewModelProvider(fragmentActivity.viewModelStore, factory)[IndoorMapReservationWrapperViewModel::class.java]
            indoorMapReservationViewModel = ViewModelProvider(fragmentActivity.viewModelStore, factory)[IndoorMapReservationViewModel::class.java]
            // An outbox id in the activity's intent means a queued item is reopened; otherwise the
            // form comes from the screen bundle.
            val outboxId = getOutboxId()
            if (outboxId == null) {
                // Without a readable redirection, for example when the bundle cache key is
                // missing, the view model is not initialized here at all.
                getRedirection()?.let { redirection ->
                    val parameterData = getParameterData()
                    val documentParamValues = getDocumentParamValues()
                    parameterViewModel
                        .initialize(
                            redirection,
                            parameterData,
                            documentParamValues,
                            actionManager,
                            getParameterButtonId(),
                            getFilterValues(),
                            getDocumentId(),
                            getSelectedGroupId()
                        )
                }
            } else {
                parameterViewModel.openOutboxItem(outboxId, actionManager)
            }
        }
        // Any change to the page list re-syncs the scroll position, multi-select flag and buttons
        // to the stored page id.
        parameterPageAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = refreshCurrentPage()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = refreshCurrentPage()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = refreshCurrentPage()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = refreshCurrentPage()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = refreshCurrentPage()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) = refreshCurrentPage()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedStateRestored = (savedInstanceState != null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Secondary, primary and tertiary buttons act as previous, next and submit; none of them
        // are wired anywhere else.
        binding = FragmentParameterTemplateBinding.inflate(inflater, container, false).also {
            it.setViewModel(themeColors)
            it.setLifecycleOwner(viewLifecycleOwner)
            it.secondaryButton.button.setOnClickListener { onPreviousClick() }
            it.primaryButton.button.setOnClickListener { onNextClick() }
            it.tertiaryButton.button.setOnClickListener { onSubmitClick() }
            parameterPageAdapter.setInteractionListener(this)
            it.recyclerList.apply {
                // The layout manager refuses horizontal scrolling, so the visible page only
                // changes through scrollToPosition in onPageSelected and refreshCurrentPage.
                layoutManager = NoHorizontalScrollLayoutManager(requireContext())
                adapter = parameterPageAdapter
            }
        }
        parameterPerformanceTracker.startTrace()
        // Needs binding.contentLayout, so it must come after inflation.
        snackbarDisplayManager.observeActions(viewLifecycleOwner, actionManager, binding.contentLayout)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // registered again for a new view.
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The injected adapter lives as long as the fragment, not the view, so it is detached here
        // and reattached in the next onCreateView.
        binding.recyclerList.adapter = null
    }

    /**
     * These codes are the ones the request methods send: 102 from image capture, 104 from image
     * pick and 105 from file pick. Codes 104 and 105 share handleFileResult and differ only in the
     * image MIME fallback; any other code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            102 -> onImageResult(resultCode)
            104 -> onDocumentResult(resultCode, data)
            105 -> handleFileResult(resultCode, data, allowImages = false)
        }
    }

    /**
     * Up behaves like back; other items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            activity?.onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Binds the view model and observes its live data.
     */
    private fun observeViewModel() {

        // Runs on each non-null template. It sets button labels and pushes all inputs to the view
        // model, and does one-time list and toolbar setup. Then it submits the pages and header
        // and resolves the current page from the stored page id. Finally it refreshes the
        // collected input adapters and the buttons.
        fun onTemplateUpdated(model: ParameterTemplateModel) {
            Timber.v("Template updated!")
            binding.setParameterTemplate(model)

            binding.secondaryButton.button.text = model.prevLabel
            binding.primaryButton.button.text = model.nextLabel
            binding.tertiaryButton.button.text = model.submitLabel

            // The view model receives the full input list, hidden inputs included, before any page
            // is submitted.
            val inputs = model.allInputs
            viewModel.setInputs(inputs)

            initRecyclerView()
            setupToolbar(model)

            // A template without pages shows the load error and stops, so the current page,
            // adapters and buttons keep their previous state.
            if(model.pages == null) {
                Timber.e("Received parameter template model with no pages")
                showError(getString(R.string.err_loading_document))
                return
            } else {
                // The cache size equals the page count; with 5 pages all 5 page views stay bound
                // instead of rebinding on each move.
                binding.recyclerList
                    .setItemViewCacheSize( model.pages?.size ?: 2 )

                parameterPageAdapter.submitList(model.pages)

                updateHeader(model)
            }

            // The search text holds the current page id. It is empty on first load, so the first
            // page's id is stored, or "" for an empty list.
            val pageId = viewModel.getSearchText()
            if (pageId.isEmpty()) {
                viewModel.setSearchText(parameterPageAdapter.currentList.getOrNull(0)?.id ?: "")
                viewModel.setCurrentPage(parameterPageAdapter.currentList.getOrNull(0) as Page?)
            } else {
                // A stored id that no longer matches any page sets a null current page.
                val page = model.pages?.firstOrNull {
                    it?.id == pageId
                }
                viewModel.setCurrentPage(page)
            }

            // Each collected item gets only non-hidden inputs, its bound inputs as the error list
            // (empty when null) and the template's values (empty map when null).
            inputAdapterItems.forEach {adapterItem ->
                val sgv = adapterItem.parameterInputAdapter

                val errors = adapterItem.boundInputs ?: listOf()
                val filteredInputs = inputs.filter {
                    !it.hidden
                }

                sgv.submitInputs(filteredInputs, errors, model.parameterData.inputValues ?: emptyMap())
            }

            // Buttons change only when the stored id matches a page in the adapter's list.
            val pagePosition = parameterPageAdapter.positionOf(viewModel.getSearchText())
            pagePosition?.let {
                updateNavigationButtons(it)
            }
        }

        // Other states are ignored; a load error shows its exception message, or the generic load
        // error when the message is null.
        fun onDocumentError(state: DocumentState) {
            if (state is DocumentLoadError) {
                state.exception().message?.let {
                    showError(it)
                } ?: showError(getString(R.string.err_loading_document))
            }
        }

        // Fires on each location permission request event from the view model.
        fun onPermissionRequired(event: Unit) {
            // 549 must match the check in onPermissionsDenied and onPermissionsGranted, which are the
            // only places that report the result back to the view model.
            permissionFacade.requestPermissionsFromFragment(this, AppPermissions.requiredPermissions(), 549)
        }

        // A pair with no exception does nothing. Otherwise the error is shown, then the keyboard
        // is hidden and focus leaves the page's field.
        fun onUiRulesResult(result: Pair<UIRulesScriptExecutionException?, RuleTrigger>) {
            val exception = result.first ?: return
            val rules = result.second
            uiRulesErrorHandler.showError(exception, RuleTarget.ParameterScreen, rules, binding.contentLayout, parentFragmentManager)

            activity?.let { KeyboardUtils.hideKeyboard(it) }
            binding.recyclerList.focusedChild?.clearFocus()
        }

        // Updates that arrive while the fragment isn't visible are dropped, and the overlay keeps
        // its old state until the next emission.
        fun onLoadingChanged(isLoading: Boolean?) {
            if (isVisible) {
                binding.setLoading(isLoading)
            }
        }

        // Rebinds only the page whose id was emitted; an id not in the list changes nothing.
        fun onInputLabelChanged(pageId: String) {
            val position = parameterPageAdapter.positionOf(pageId)
            position?.let {
                parameterPageAdapter.notifyItemChanged(it)
            }
        }

        // Bound to the save-request live data; the emitted value is ignored and the pending custom
        // map data is read instead. An empty conversion sets the input to "", which clears it. The
        // data is then reset, so a repeated emission finds nothing to apply.
        fun onCustomMapChanged(ready: Boolean?) {
            val customMapWebFlowData = viewModel.getCustomMapData() ?: return

            val values = customMapWebFlowData.second
            val result = parameterCustomMapViewModel.toReferenceSelections(values)
            if (result.isEmpty()) {
                onInputValueChanged(customMapWebFlowData.first, "")
            } else {
                onInputValueChanged(customMapWebFlowData.first, result)
            }
            viewModel.setCustomMapData(null)
        }

        // Bound to the date-change live data; the emitted value is ignored. The pending reference
        // selection is applied, the input's page is selected, and the pending value is reset so it
        // applies once.
        fun onReferenceChanged(ready: Boolean?) {
            val referenceWebFlowData = viewModel.getReferenceListSelections() ?: return
            val input: Input = referenceWebFlowData.first
            val value: ReferenceListSelection = referenceWebFlowData.second
            onInputValueChanged(input, value)
            viewModel.selectPageForInput(input)
            viewModel.setReferenceListSelections(null)
        }

        fun onCustomMapInput(input: Input) {
            parameterCustomMapViewModel.onInputChanged(input)
        }

        // true locks the activity to portrait, false hands orientation back to the sensor.
        fun onLockScreenChanged(shouldLockScreen: Boolean) {
            when (shouldLockScreen) {
                true -> requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                false -> requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
        }

        fun onMessageChanged(message: String) {
            showSnackbar(message)
        }

        // The binding also gets the view model as its template state before the observers are
        // attached.
        with(viewModel) {
            binding.setTemplateState(viewModel)
            getPageTemplateLive().observe(viewLifecycleOwner) { it?.let(::onTemplateUpdated) }
            documentState().observe(viewLifecycleOwner, ::onDocumentError)
            getLocationPermissionRequests().observe(viewLifecycleOwner, ::onPermissionRequired)
            getUiRulesErrors().observe(viewLifecycleOwner, ::onUiRulesResult)
            getShowProgressLive().observe(viewLifecycleOwner, ::onLoadingChanged)
            getSelectedPageIdLive().observe(viewLifecycleOwner) { it?.let(::onInputLabelChanged) }
            getSaveRequested().observe(viewLifecycleOwner, ::onCustomMapChanged)
            getDateChangeRequested().observe(viewLifecycleOwner, ::onReferenceChanged)
            getPendingCustomInput().observe(viewLifecycleOwner) { it?.let(::onCustomMapInput) }
            getPageReadyLive().observe(viewLifecycleOwner, ::onLockScreenChanged)
            getToastMessage().observe(viewLifecycleOwner) { it?.let(::onMessageChanged) }
        }
    }

    /**
     * Returns null when the screen bundle or the key is missing, like the other bundle getters
     * below.
     */
    private fun getDocumentId() = this.getScreenBundle()?.getString("document_id")

    private fun getPreviousDocumentId() = getScreenBundle()?.getString("parameter_previous_document_id")

    /**
     * -1 is the default for a missing extra and maps to null, so an outbox id of -1 is treated as
     * no outbox item.
     */
    private fun getOutboxId(): Int? = activity?.intent?.getIntExtra("outbox_id", -1)?.takeIf { it != -1 }

    /**
     * The bundle holds a wrapped parcelable that Parcels turns back into the model.
     */
    private fun getRedirection(): Redirection? = Parcels.unwrap(getScreenBundle()?.getParcelable<Parcelable>("action_model"))

    private fun getParameterData(): ParameterData? = Parcels.unwrap(getScreenBundle()?.getParcelable<Parcelable>("parameter_data"))
    /**
     * Filter values come from the same screen bundle and are passed to the view model at
     * initialization.
     */
    private fun getFilterValues(): List<ParamValue<*>>? = ParamValue.unwrapParcelList(getScreenBundle()?.getParcelable<Parcelable>("filter_values"))
    private fun getSelectedGroupId(): String? = getScreenBundle()?.getString("selected_group_id")

    /**
     * Unwraps the document parameter values given to the view model at initialization.
     */
    private fun getDocumentParamValues(): List<ParamValue<*>>? {
        val bundle = this.getScreenBundle()
        val parcelable = bundle?.getParcelable<Parcelable>("parameter_document_params_value")
        return ParamValue.unwrapParcelList(parcelable)
    }

    private fun getParameterButtonId(): String? = getScreenBundle()?.getString("parameter_button_id")

    /** Get the screen-specific bundle for this frag */
    private fun getScreenBundle(): Bundle? {
        // The intent carries only a key; the bundle itself lives in the session's cache. A missing
        // key logs and returns null, so every getter above yields null.
        val screenBundleCacheKey = activity?.intent?.getStringExtra("parameter_screen_bundle_cache_key")
        if (screenBundleCacheKey == null) {
            Timber.e("No extras provided via a bundle cache key")
            return null
        }
        return SkyNowApp.session.getBundle(screenBundleCacheKey)
    }

    /**
     * Remembers which input the file is for, then emits 105; onActivityResult maps that code to
     * handleFileResult without an image MIME fallback.
     */
    fun onPickFileRequested(id: String) {
        viewModel.setAttachItemName(id)
        viewModel.attachmentRequest.send(105)
    }

    /**
     * With no attachments, alerts and the activity's completion run at once. Otherwise all
     * attachments are uploaded first; then the files listed in the result are deleted and the
     * extra alerts are appended. Only after that do the same alerts and completion steps run.
     */
    override fun onActionSuccess(
        alerts: List<AlertModel>,
        navigate: Boolean,
        destination: DestinationScreen?,
        redirection: Redirection?,
        map: Map<String, AlertResponse.AttachmentResponse>?,
        persistent: Boolean
    ) {
        if (map.isNullOrEmpty()) {
            showAlertsIfReady(alerts, persistent)
            val parameterActivity = activity as? ParameterActivity
            parameterActivity?.onActionCompleted(alerts, navigate, destination, redirection, persistent)
        } else {
            viewModel.uploadAllAttachments(map) { pair ->
                pair.first.forEach {
                    try {
                        fileVault.delete(it)
                    } catch (exception: FileNotFoundException) {
                        Timber.d("Cannot find file %s", it)
                    }
                }
                val updatedAlerts = alerts + pair.second
                showAlertsIfReady(updatedAlerts, persistent)
                val parameterActivity = activity as? ParameterActivity
                parameterActivity?.onActionCompleted(updatedAlerts, navigate, destination, redirection, persistent)
            }
        }
    }

    /**
     * Code 102 leads to onImageResult, which reads the image path from the pending label.
     */
    fun onCaptureImageRequested(id: String) {
        viewModel.setAttachItemName(id)
        viewModel.attachmentRequest.send(102)
    }

    /**
     * This fragment builds no URL model, so buildUrlModel also returns null for any file name.
     */
    override fun createUrlModel(path: String?): UrlModel? = null

    override fun buildUrlModel(fileName: String?): UrlModel? = createUrlModel(fileName)

    /**
     * Failure-styled snackbar with a dismiss action, shown in the activity's snackbar container;
     * the dismiss callback does nothing beyond closing.
     */
    override fun showError(message: String) {
        val snackbar = SnackbarBuilder.forMessage(message)
                .textColor(com.zennetec.nowchat.R.color.alert_fail_text)
                .background(com.zennetec.nowchat.R.drawable.shape_alert_fail_background)
                .action(R.string.dismiss) {
                    onSnackbarDismissed(it)
                }

        snackbar.show(activity?.findViewById<View>(R.id.snackbar_container))
    }

    /**
     * Items are only ever added, never removed, and each one gets the inputs again on every
     * template update.
     */
    override fun showDataSource(inputAdapterItem: InputAdapterItem) {
        inputAdapterItems.add(inputAdapterItem)
    }

    // ParameterEditorView's other members, as the attachment buttons and the input holders call them
    override fun showTitle(title: String) = onPickFileRequested(title)

    /**
     * A subtitle call starts an image capture for the id it carries.
     */
    override fun showSubtitle(subtitle: String) = onCaptureImageRequested(subtitle)

    /**
     * A label call shows the text as an error snackbar.
     */
    override fun showLabel(label: String) = showError(label)

    /**
     * A hint call starts an image pick for the id it carries.
     */
    override fun showHint(hint: String) = onPickImageRequested(hint)

    /**
     * Forwards to onInputValidityChanged with the flag as the validity.
     */
    override fun setInputRequired(input: Input, bool: Boolean) = onInputValidityChanged(input, bool)

    /**
     * Forwards to onInputValueChanged with the value unchanged.
     */
    override fun setInputValue(input: Input, value: Any?) = onInputValueChanged(input, value)

    /**
     * Forwards to onInputClicked, which opens the editor that fits the input's type.
     */
    override fun removeInput(input: Input) = onInputClicked(input)

    /**
     * Also used for pending custom map and reference results, so every value write goes through
     * the view model's setInputValue.
     */
    fun onInputValueChanged(input: Input, value: Any?) {
        viewModel.setInputValue(input, value)
    }

    fun onPickImageRequested(id: String) {
        viewModel.setAttachItemName(id)
        viewModel.attachmentRequest.send(104)
    }

    /**
     * Validity is keyed by input name; an input without a name is ignored.
     */
    fun onInputValidityChanged(input: Input, isValid: Boolean) {
        viewModel.getNumberInputValidity()[input.name ?: return] = isValid
    }

    /**
     * The error and pending input are cleared before the read-only check, so clicking a read-only
     * input still clears its error.
     */
    fun onInputClicked(input: Input) {
        viewModel.inputErrors.remove(input.name)
        viewModel.pendingInput = null

        if (input.readOnly) {
            return
        }

        // STRING opens a modal only when inline is explicitly false; null attributes or null
        // inline do nothing. CHOICE is multi-select only when multiSelect is true.
        when (input.type) {
            InputType.REFERENCE -> viewModel.openReferenceListModal(input)
            InputType.SCREEN -> {
                if (!offlineModeTracker.isOffline()) {
                    viewModel.openReferenceListModal(input)
                }
            }
            InputType.DATE_TIME -> showDateTimePicker(input)
            InputType.STRING -> {
                if (input.attributes?.inline == false) parameterViewModel.openStringModal(input)
            }
            InputType.CHOICE -> {
                val multiSelect = input.attributes?.multiSelect == true
                viewModel.openChoiceModal(input, multiSelect)
            }
            InputType.SIGNATURE -> openSignatureInput(input)
            InputType.RANKING -> viewModel.openRankingModal(input)
            InputType.CUSTOM_MAP -> viewModel.openCustomMapModal(input)

            else -> {
                Timber.e("Unknown or invalid input type when handling click")
            }
        }
    }

    /**
     * The pending input tells onDateSet and onDateTimeSet which input to fill. A stored value
     * preselects the picker. The DATE render type opens a date picker; anything else, including
     * null attributes, opens a time picker in the device's 12 or 24 hour format.
     */
    private fun showDateTimePicker(input: Input) {
        viewModel.pendingInput = input
        val date = viewModel.getCalendarValues()[input.name] as Calendar?
        if (input.attributes?.renderType == RenderType.DATE) {
            val datePicker = date?.let { DatePickerFragment.newInstance(it) } ?: DatePickerFragment.newInstance()
            datePicker.show(childFragmentManager, DatePickerFragment.TAG)
        } else {
            val is24Hour = DateFormat.is24HourFormat(context)
            val timePicker = date?.let { TimePickerFragment.newInstance(it, is24Hour) } ?: TimePickerFragment.newInstance(is24Hour)
            timePicker.show(childFragmentManager, TimePickerFragment.TAG)
        }
    }

    /**
     * Signatures go through the view model's text input dialog with the host activity.
     */
    private fun openSignatureInput(input: Input) {
        viewModel.openTextInputDialog(activity, input)
    }

    /**
     * The month arrives as DatePicker gives it, counted from 0, and is passed through unchanged.
     */
    override fun onDateSet(picker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        viewModel.applyDate(year, month, dayOfMonth)
    }

    /**
     * The facade reports the outcome back through onPermissionsGranted or onPermissionsDenied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionFacade.onPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Applies the combined date and time to the pending input set in showDateTimePicker.
     */
    override fun onDateTimeSet(year: Int, month: Int, day: Int, hour: Int, minute: Int) {
        viewModel.applyDate(year, month, day, hour, minute)
    }

    /**
     * Shows the failure alerts and marks the activity's result as cancelled.
     */
    fun onActionFailure(alertModels: List<AlertModel>, persistent: Boolean) {
        showFailureAlerts(alertModels, persistent)
        activity?.setResult(Activity.RESULT_CANCELED)
    }

    /**
     * Stored as the pending label, which onImageResult later reads as the captured image's file
     * path.
     */
    fun onValueSubmitted(value: String?) {
        parameterViewModel.setPendingLabel(value)
    }

    /**
     * Denial and grant make the same call, so the view model has to check the permission state
     * itself.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (requestCode == 549) {
            viewModel.onPermissionsResult()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == 549) {
            viewModel.onPermissionsResult()
        }
    }

    /**
     * Runs once per fragment instance: it wires the page adapter to this fragment, the view
     * models, the view lifecycle and the shared view pool.
     */
    private fun initRecyclerView() {
        if (initialized) return
        initialized = true

        Timber.v("Initializing recyclerview")
        parameterPageAdapter.setInteractionListener(this)
        parameterPageAdapter.setPageListener(parameterViewModel)
        parameterPageAdapter.setChoiceListener(parameterCustomMapViewModel)
        parameterPageAdapter.setActionHandler(indoorMapReservationWrapperViewModel)
        parameterPageAdapter.setDataSource(indoorMapReservationViewModel)
        parameterPageAdapter.setLifecycleOwner(viewLifecycleOwner)
        parameterPageAdapter.setRecycledViewPool(recycledViewPool)
    }

    /**
     * With headerOnlyOnFirstPage, the header is shown only while the stored id equals the first
     * page's id; an empty list clears it. Without a header nothing changes.
     */
    private fun updateHeader(model: ParameterTemplateModel) {
        model.header?.let { header ->
            if (model.headerOnlyOnFirstPage == true) {
                if (parameterPageAdapter.currentList.isEmpty() || (viewModel.getSearchText()) != (parameterPageAdapter.currentList[0] as Page).id) {
                    binding.parameterScreenSgvHeaderContainer.removeAllViews()
                } else {
                    renderHeader(header)
                }
            } else {
                renderHeader(header)
            }
        }
    }

    /**
     * Clearing first keeps repeated calls from stacking headers in the container.
     */
    private fun renderHeader(header: Header) {
        binding.parameterScreenSgvHeaderContainer.removeAllViews()
        val headerViewGroup = SgvViewFactory.create(binding.parameterScreenSgvHeaderContainer.context, header.itemView?.rootView).also {
            it.applyDecoration(header, ThemeColorKey.toHexMap(themeColors))
        }
        binding.parameterScreenSgvHeaderContainer.addView(headerViewGroup)
    }

    /**
     * Without resources the message is null, so the generic action error is shown; otherwise the
     * alert snackbar uses the formatted message.
     */
    private fun showFailureAlerts(alertModels: List<AlertModel>, persistent: Boolean) {
        val errorMessage = if (context?.resources != null) alertTextProvider.format(alertModels) else null
        showSnackbar(if (errorMessage.isNullOrEmpty()) {
            SnackbarAlerts.createErrorAlert(getString(R.string.err_making_action))
        } else {
            actionManager.buildAlertSnackbar(alertModels, errorMessage, true, persistent)
        })
    }

    /**
     * Success alerts are shown only when resetAfterSubmit is true; null or false shows nothing
     * here.
     */
    private fun showAlertsIfReady(alertModels: List<AlertModel>, persistent: Boolean) {
        if(viewModel.getResetAfterSubmit() == true) {
            showAlertsDialog(alertModels, persistent)
        }
    }

    /**
     * An empty or null message shows nothing.
     */
    private fun showAlertsDialog(alertModels: List<AlertModel>, persistent: Boolean) {
        val errorMessage = if (context?.resources != null) alertTextProvider.format(alertModels) else null
        errorMessage?.takeIf { it.isNotEmpty() }?.let {
            showSnackbar(actionManager.buildAlertSnackbar(alertModels, it, false, persistent))
        }
    }

    /**
     * The toolbar, title and up button are set once; the up icon is worked out again on every
     * template. With 3 pages, one of them all hidden inputs, 2 count, so the tinted clear icon
     * with a cancel description is used; 1 or 0 gives the back arrow.
     */
    private fun setupToolbar(model: ParameterTemplateModel) {
        // A host that isn't an AppCompatActivity gets no toolbar setup and no icon change.
        val appCompatActivity = activity as AppCompatActivity? ?: return
        if(!toolbarConfigured) {
            toolbarConfigured = true
            setHasOptionsMenu(true)
            appCompatActivity.run {
                setSupportActionBar(binding.toolbarLayout.toolbar)
                binding.toolbarLayout.toolbarTitle.text = model.title
                supportActionBar?.run {
                    setDisplayHomeAsUpEnabled(true)
                }
            }
        }

        val numPagesWithVisibleInputs = model.pages?.filterNotNull()?.filter { countVisibleInputs(it) != 0 }?.size ?: 0
        if (numPagesWithVisibleInputs <= 1) {
            appCompatActivity.supportActionBar?.setHomeAsUpIndicator(com.zennetec.nowchat.R.drawable.ic_back_white)
        } else {
            val drawableIcon = DrawableUtil.getTintedDrawable(context,
                com.zennetec.nowchat.R.color.white,
                R.drawable.ic_clear
            )
            appCompatActivity.supportActionBar?.setHomeAsUpIndicator(drawableIcon)
            appCompatActivity.supportActionBar?.setHomeActionContentDescription(com.zennetec.nowchat.R.string.cancel)
        }
    }

    /**
     * Reads the current template from live data; without a header the container is left as it is.
     */
    private fun updateHeaderForPage(pageIndex: Int) {
        val header = ((viewModel.getPageTemplateLive().value?.header) ?: return)

        if (viewModel.getPageTemplateLive().value?.headerOnlyOnFirstPage == true) {
            if (pageIndex == 0) {
                renderHeader(header)
            } else {
                binding.parameterScreenSgvHeaderContainer.removeAllViews()
            }
        } else {
            renderHeader(header)
        }
    }

    /**
     * The page is committed before the move, so its values are stored first. On the first page
     * nothing happens after the commit. Only this direction calls onNavigatedBack.
     */
    private fun moveToPreviousPage() {
        viewModel.commitPage()
        val currentId = viewModel.getSearchText()
        parameterPageAdapter.positionOf(currentId)?.let {
            if (it != 0) {
                binding.recyclerList.focusedChild?.clearFocus()

                val page = parameterPageAdapter.currentList[it - 1]
                viewModel.setCurrentPage(page as Page)
                viewModel.selectReferencePage(parameterPageAdapter.currentList[it - 1] as Page)

                viewModel.refreshVisibility()
                viewModel.clearReloadRequest()

                parameterCustomMapViewModel.clearSelection()
                parameterViewModel.onNavigatedBack()
                indoorMapReservationViewModel.onEvent(ReservationEvent.PageChanged)

                viewModel.selectCustomMapInput(parameterPageAdapter.currentList.getOrNull(it) as Page?)

                onPageSelected(it - 1)
            }
        }
    }

    /**
     * On the last page only the commit happens; otherwise the steps mirror moveToPreviousPage
     * without onNavigatedBack.
     */
    private fun moveToNextPage() {
        viewModel.commitPage()
        val currentId = viewModel.getSearchText()
        parameterPageAdapter.positionOf(currentId)?.let {
            // A page change is valid as long as it is not the last page
            if (it != parameterPageAdapter.currentList.size - 1) {
                binding.recyclerList.focusedChild?.let { child ->
                    child.clearFocus()
                }

                val page = parameterPageAdapter.currentList[it + 1]
                viewModel.setCurrentPage(page as Page)
                viewModel.selectReferencePage(parameterPageAdapter.currentList[it + 1] as Page)

                viewModel.refreshVisibility()
                viewModel.clearReloadRequest()

                parameterCustomMapViewModel.clearSelection()
                indoorMapReservationViewModel.onEvent(ReservationEvent.PageChanged)

                viewModel.selectCustomMapInput(parameterPageAdapter.currentList.getOrNull(it) as Page?)

                onPageSelected(it + 1)
            }
        }
    }

    /**
     * An out-of-range index is ignored. Otherwise the list scrolls and stores the page id (null as
     * ""), and the current page, buttons and header are set. The view model's inputValues map is
     * cleared last.
     */
    private fun onPageSelected(i1: Int) {
        if(i1 > parameterPageAdapter.currentList.size - 1) {
            return
        }
        binding.recyclerList.scrollToPosition(i1)
        val pageId = (parameterPageAdapter.currentList[i1] as Page).id
        parameterViewModel.setSearchText(pageId ?: "")

        parameterViewModel.setCurrentPage(parameterPageAdapter.currentList[i1] as Page)
        updateNavigationButtons(i1)
        updateHeaderForPage(i1)
        viewModel.inputValues.clear()
    }

    private fun onPreviousClick() {
        moveToPreviousPage()
    }

    private fun onNextClick() {
        moveToNextPage()
    }

    private fun onSubmitClick() {
        submitDocument()
    }

    /**
     * Called from the adapter observer. Re-applies the stored page id and returns early when that
     * id is not in the list.
     */
    private fun refreshCurrentPage() {
        val pageId = viewModel.getSearchText()

        parameterPageAdapter.positionOf(pageId)?.let { pagePosition ->
            val scrollPosition = pagePosition.toInt()
            val currentPagePosition = pagePosition
            val page = parameterPageAdapter.currentList[currentPagePosition] as Page

            // True only for exactly one section holding exactly one REFERENCE or SCREEN input: one
            // section with one REFERENCE input gives true, two inputs give false.
            val isLastPage: Boolean = page.sections?.takeIf { it.size == 1 }?.let {
                (it[0]?.inputs?.takeIf { inputList -> inputList.size == 1 }?.let {
                    (
                        it[0].type == InputType.REFERENCE ||
                            it[0].type == InputType.SCREEN
                        )
                } ?: false)
            } ?: false

            viewModel.setMultiSelect(isLastPage)
            binding.recyclerList.scrollToPosition(scrollPosition)
            updateNavigationButtons(scrollPosition)
        }
    }

    /**
     * Focus is cleared before submitting; an outbox id picks outbox submission, otherwise the
     * document is submitted with the previous document id.
     */
    private fun submitDocument() {
        binding.recyclerList.focusedChild?.clearFocus()
        val outboxId = getOutboxId()
        if (outboxId == null) {
            viewModel.submitDocument(actionManager, getPreviousDocumentId())
        } else {
            viewModel.submitOutboxItem(actionManager, outboxId)
        }
    }

    /**
     * With 3 pages: position 0 shows next, 1 shows previous and next, 2 shows previous and submit.
     * A single page shows only submit.
     */
    private fun updateNavigationButtons(scrollPosition: Int) {
        val numPages = parameterPageAdapter.currentList.size
        binding.secondaryButton.button.visibility = if (scrollPosition > 0) View.VISIBLE else View.GONE
        binding.primaryButton.button.visibility = if (scrollPosition < numPages - 1) View.VISIBLE else View.GONE
        binding.tertiaryButton.button.visibility = if (scrollPosition == numPages - 1) View.VISIBLE else View.GONE
    }

    /** Returns the number of shown / non-hidden inputs on a given page */
    private fun countVisibleInputs(page: Page): Int = page.sections?.filterNotNull()?.mapNotNull { it.inputs }?.flatten()?.filterNotNull()?.filter { !it.hidden }?.size ?: 0

    /**
     * The snackbar's dismiss action has no further effect.
     */
    private fun onSnackbarDismissed(snackbar: Snackbar) {}

    /**
     * Runs for a captured image. A cancelled capture or a missing pending path does nothing. The
     * file is processed and saved on the io scheduler and attached on the main thread; errors are
     * only logged.
     */
    private fun onImageResult(resultCode: Int) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        val filePath = viewModel.getPendingLabel() ?: return
        val imageFile = File(filePath)

        Completable.fromAction {
            imageFile.writeImageFile()
        }.andThen(
            fileVault.save(imageFile)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                imageFile.onImageSaved()
            }, {
                onImageError(it)
            })
    }

    /**
     * Processes the image file in place before it is saved to the store.
     */
    private fun File.writeImageFile() {
        ImageUtils.process(this)
    }

    /**
     * Attaches by file name only, always as image/jpeg.
     */
    private fun File.onImageSaved() {
        attachFile(this.name, "image/jpeg")
    }

    private fun onImageError(throwable: Throwable) {
        Timber.e(throwable)
    }

    private fun onDocumentResult(resultCode: Int, data: Intent?) = handleFileResult(resultCode, data, allowImages = true)

    private fun handleFileResult(resultCode: Int, data: Intent?, allowImages: Boolean) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            val uri = data.data
            val info = UriUtils.queryMetadata(context, uri)
            val fileName = (info?.displayName ?: uri?.lastPathSegment)?.let { baseFileName(it) }
            val mimeType = info?.mimeType ?: { if (allowImages) "image/*" else null }()
            if (uri != null && fileName != null) {
                try {
                    copyUriToFile(requireContext(), uri, fileName)
                } catch (e: Exception) {
                    return
                }
                attachFile(fileName, mimeType ?: "application/octet-stream")
            }
        }
    }

    /**
     * "docs/report.pdf" gives "report.pdf"; "docs/.." gives ".." and is rejected, so no file is
     * attached.
     */
    private fun baseFileName(name: String): String? =
        File(name).name.takeIf { it.isNotEmpty() && it != "." && it != ".." }

    /**
     * A null stream from the resolver fails at !!, which the catch turns into the same error
     * message.
     */
    private fun copyUriToFile(context: Context, uri: Uri, fileName: String) {
        // Any exception while opening or copying shows the fixed "Failed to read the file"
        // error and is passed on to the caller.
        try {
            val inputStream: InputStream? = MAMContentResolverManagement.openInputStream(
                context.contentResolver, uri)
            inputStream!!.use { input ->
                // The store encrypts the last part of the file when the stream closes.
                fileVault.openOutputStream(fileName).use { IOUtils.copy(input, it) }
            }
        } catch (e: Exception) {
            Timber.e(e)
            showError("Failed to read the file")
            throw e
        }
    }

    /**
     * The size is read from the store after the save or copy, so it is the stored file's size.
     */
    private fun attachFile(fileName: String, mimeType: String) {
        val bytes = fileVault.fileSize(fileName)
        viewModel.attachLocalFile(fileName, mimeType, bytes)
    }

    /**
     * Warning-styled snackbar in the activity's container; requireActivity throws if the fragment
     * is detached.
     */
    fun showSnackbar(message: String) {
        SnackbarAlerts.createWarningAlert(message).show(requireActivity().findViewById<View>(R.id.snackbar_container))
    }

    /**
     * Only scrollToPosition can move between pages, because user swipes are refused.
     */
    private class NoHorizontalScrollLayoutManager(context: Context) : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {

        override fun canScrollHorizontally(): Boolean {
            return false
        }
    }

    companion object {
        /**
         * Takes no arguments; all screen data comes from the activity's intent and the session's
         * bundle cache.
         */
        fun newInstance(): ParameterFragment = ParameterFragment()
    }
}
