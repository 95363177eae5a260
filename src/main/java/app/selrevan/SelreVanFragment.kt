/*
 * Shows an embedded list of item sections with a footer of action buttons, driven by
 * SelreVanViewModel. onCreate gets the ViewModel and starts a load: a document by id, or, for
 * static instances, a template unwrapped from the arguments. onCreateView binds the layout, the
 * footer and the LiveData observers, and onViewCreated builds the adapter. Sections, templates,
 * errors, offline events and loading state then flow from the ViewModel into the adapter and
 * footer. Taps on actions go back to the ViewModel, and phone options become dial or SMS intents
 * launched through a chooser.
 */
package app.selrevan

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.utils.ChartAccessibilityPrefs
import com.zennetec.mobilesky.utils.IntentFactory
import com.zennetec.mobilesky.utils.SnackbarBuilder
import com.zennetec.nowchat.R
import com.zennetec.sdk.analytics.AnalyticsTracker
import com.zennetec.sdk.properties.DurationLabels
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel.TemplateListener
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.selrevan.SelreVanTemplateModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel
import com.zennetec.sdk.rest.models.general.Phone
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.models.general.UrlModel
import app.actions.AbstractDocumentFragment
import app.actions2.ActionListener
import app.actions2.SectionDividerDecoration
import app.core2.OfflineModeManager
import app.databinding.FragmentSelreVanBinding
import app.debugdrawer2.PerformanceTraceDispatcher
import app.document.PhoneOptionsDialogFragment.PhoneOption
import app.document.PhoneOptionsDialogFragment.PhoneOptionListener
import app.footer.ui.FooterActionListener
import app.footer.ui.FooterPresenter
import app.theme.ThemeColors2
import app.util.NetworkMonitor
import javax.inject.Inject
import org.parceler.Parcels
import javax.inject.Provider
import timber.log.Timber

/**
 * Embedded item sections fragment. Parents create it through [newInstance] or
 * [newInstanceForTemplate]; every constructor calls [markAsEmbedded].
 */
class SelreVanFragment : AbstractDocumentFragment<SelreVanViewModel>,
    ActionListener, FooterActionListener, PhoneOptionListener {

    /**
     * Assigned in onCreateView, so it is valid only between view creation and destruction.
     */
    private lateinit var binding: FragmentSelreVanBinding
    /**
     * Set in onCreate and also returned by createViewModel, so nothing may read it before onCreate
     * runs.
     */
    private lateinit var viewModel: SelreVanViewModel
    /**
     * Created in onViewCreated; onActivityCreated, onSaveInstanceState and the observer callbacks
     * all rely on it existing by then.
     */
    private lateinit var sectionsAdapter: AlpListAdapter

    @Inject
    lateinit var templateHelper: ChartAccessibilityPrefs

    /**
     * A Provider, so get() is called on each use; onCreateView skips the label when it yields
     * null.
     */
    @Inject
    lateinit var serverPropertiesRepo: Provider<DurationLabels>

    @Inject
    lateinit var prefs: NetworkMonitor

    /**
     * get() may yield null, which is why the phone and redirection tracking calls use a safe call.
     */
    @Inject
    lateinit var appseeAnalyticsTracker: Provider<AnalyticsTracker>

    @Inject
    lateinit var intentFactory: IntentFactory

    @Inject
    lateinit var footerControl: FooterPresenter

    @Inject
    lateinit var documentRepository: DocumentRepository

    @Inject
    lateinit var themeColors: ThemeColors2

    @Inject
    lateinit var offlineModeTracker: OfflineModeManager

    @Inject
    lateinit var performanceTraceRepository: PerformanceTraceDispatcher

    private var templateListener: TemplateListener? = null

    /**
     * Rebuilt from the arguments on every read, so it reflects what newInstanceForTemplate stored.
     * An empty bundle is only logged and still goes on to unwrap, yielding whatever the
     * TEMPLATE_MODEL entry holds.
     */
    private val templateModel: SelreVanTemplateModel?
        get() {
            val arguments = getArgumentsBundle()
            if (arguments.isEmpty()) Timber.e("Fragment without arguments")
            return Parcels.unwrap(arguments.getParcelable("TEMPLATE_MODEL"))
        }

    /**
     * No-argument form, the one used when the system recreates the fragment; templateListener
     * stays null in that case.
     */
    constructor() {
        markAsEmbedded()
    }

    constructor(templateListener: TemplateListener?) {
        markAsEmbedded()
        this.templateListener = templateListener
    }

    /**
     * Always true here, because isEmbedded is fixed to true just below.
     */
    override fun handlesBackPressed(): Boolean = isEmbedded()

    override fun isEmbedded(): Boolean = true

    override fun createViewModel(): SelreVanViewModel = viewModel

    /**
     * Runs after onViewCreated, so the adapter exists and can reapply the state it wrote in
     * onSaveInstanceState.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        sectionsAdapter.restoreState(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same ViewModel and its loaded data survive a
        // configuration change.
        viewModel = ViewModelProvider(this, viewModelFactory)[SelreVanViewModel::class.java]
        // A fresh start loads, and so does a restore whose ViewModel holds no template yet (for
        // example after the process was recreated); otherwise the retained ViewModel keeps its data.
        if (savedInstanceState == null || viewModel.typedTemplate == null) {
            loadItems()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout comes from a different module's R class than the strings and drawables used
        // in showError.
        binding = DataBindingUtil.inflate(
            inflater, com.zennetec.requestor.mam.intune.R.layout.fragment_item_sections, container, false
        )
        binding.viewModel = viewModel
        // Tying the binding to the view lifecycle stops bound LiveData from updating a destroyed
        // view.
        binding.setLifecycleOwner(viewLifecycleOwner)
        // The footer container is bound before observers are registered, so onTemplateLoaded can
        // call display on it.
        initFooter()
        observeViewModel()
        // The label keeps its layout text unless the provider yields a non-null value.
        if (serverPropertiesRepo.get() != null) {
            binding.label.setText(serverPropertiesRepo.get()?.getSelreVanLabel())
        }
        return binding.getRoot()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the adapter persist its own state alongside the fragment's.
        sectionsAdapter.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.setLayoutManager(LinearLayoutManager(getContext()))
        sectionsAdapter = AlpListAdapter(
            offlineModeTracker,
            themeColors,
            performanceTraceRepository,
            appseeAnalyticsTracker.get(),
            this
        )
        // The fragment serves as both the item listener and the section listener for rows.
        sectionsAdapter.setListener(this)
        sectionsAdapter.setSectionListener(this)
        getContext()?.let { context ->
            val divider = SectionDividerDecoration(context, LinearLayoutManager.VERTICAL)
            // Dividers appear only between sections, not after the last one.
            divider.setShowLastDivider(false)
            binding.recyclerView.addItemDecoration(divider)
        }
        binding.recyclerView.setAdapter(sectionsAdapter)
    }

    private fun loadItems() {
        // Content stays hidden until onTemplateLoaded decides, from the footer, whether to show
        // it.
        viewModel.setShowContent(false)
        if (isNonStatic) {
            // A missing document id is passed as an empty string rather than null.
            viewModel.loadDocument(
                getDocumentId() ?: "",
                getParentDocumentId(),
                getParentParamValues(),
                getDocumentContext(),
                getPreviousDocumentId(),
                getActiveDestinationId(),
                getMasterItemId()
            )
        } else {
            // Static fragments carry their template in the arguments instead of loading a document
            val model = templateModel
            // With no template in the arguments, nothing is loaded and content stays hidden.
            if (model != null) {
                // The template's own document context goes in as a string, separately from the
                // fragment's getDocumentContext.
                viewModel.loadTemplate(
                    model,
                    model.getDocumentContext()?.toString(),
                    getParentDocumentId(),
                    getParentParamValues(),
                    getDocumentContext(),
                    getPreviousDocumentId(),
                    getActiveDestinationId()
                )
            }
        }
    }

    /**
     * The target is forwarded as the action name to executeAction.
     */
    override fun performActionWithTarget(actionModel: ActionModel?, target: String?) {
        performAction(actionModel, target)
    }

    /**
     * The ViewModel opens the redirection without a destination id.
     */
    override fun openRedirect(redirection: Redirection?) {
        viewModel.openRedirectionWithoutDestination(redirection)
    }

    private fun performAction(actionModel: ActionModel?, name: String?) {
        viewModel.executeAction(actionModel, name)
    }

    private fun observeViewModel() {
        viewModel.sectionsLiveData.observe(
            getViewLifecycleOwner()
        ) { sections -> updateSections(sections) }

        // Delivery happens only once the view lifecycle is started, after onViewCreated has
        // created the adapter.
        viewModel.templateLiveData.observe(
            getViewLifecycleOwner()
        ) { templateModel -> onTemplateLoaded(templateModel) }

        viewModel.errorSignal.observe(
            getViewLifecycleOwner()
        ) { throwable -> showError(throwable) }

        // Any event from snackbarHelper shows the offline error; its payload is not used.
        viewModel.snackbarHelper.observeEvent(
            getViewLifecycleOwner()
        ) { showOfflineError() }

        // Only the true value acts here; real rows replace the placeholders through
        // sectionsLiveData.
        viewModel.loadingState.observe(
            getViewLifecycleOwner()
        ) { loading -> updateSectionCount(loading) }
    }

    /**
     * The message joins the template name and the throwable's toString. With no template the name
     * prints as null, for example "[null]  | java.io.IOException". The list is then emptied.
     */
    private fun showError(throwable: Throwable) {
        showSnackbar(
            SnackbarBuilder.makeShortText(
                "[" + viewModel.typedTemplate?.getName() + "]  | " + throwable
            )
                .setBackgroundRes(R.drawable.shape_alert_warning_background)
                .setTextColorRes(R.color.alert_warning_text)
        )
        sectionsAdapter.setSections(ArrayList())
    }

    private fun updateSectionCount(isLoading: Boolean) {
        if (isLoading) {
            // Placeholder count matches the template's sections: a template with 3 sections shows
            // 3 placeholders, and no template gives 0.
            val sections = viewModel.typedTemplate?.sections?.size ?: 0
            sectionsAdapter.setPlaceholderCount(sections)
        }
    }

    private fun updateSections(sections: List<AlpItemSectionModel>?) {
        sectionsAdapter.setSections(sections)
    }

    private fun onTemplateLoaded(templateModel: TemplateModel?) {
        // Only a SelreVanTemplateModel drives the footer; content is shown just when that footer
        // ends up with a visible button.
        if (templateModel is SelreVanTemplateModel) {
            footerControl.display(templateModel.footer, null, this)
            viewModel.setShowContent(footerControl.hasVisibleButtons())
        } else {
            // Any other type, or null, hides the content and clears the list.
            viewModel.setShowContent(false)
            sectionsAdapter.setSections(null)
        }
    }

    private fun initFooter() {
        footerControl.bind(binding.footerContainer, this)
    }

    override fun onActionSelected(actionModel: ActionModel?) {
        // Null selections from the footer are ignored.
        if (actionModel != null) performAction(actionModel)
    }

    override fun showMessage(trackName: String, analyticsProperties: Map<String, Any>) {
    }

    override fun buildUrlModel(name: String): UrlModel? = null

    /**
     * Dial tracks a phone call before building the intent, so it is tracked even if creation is
     * then blocked. Any other option, including null, builds an SMS intent.
     */
    override fun onOptionSelected(option: PhoneOption?, phone: Phone?) {
        val context = requireContext()
        val intent: Intent?
        try {
            intent =
                if (PhoneOption.DIAL_NUMBER == option) {
                    endAnalyticsSession()
                    intentFactory.createPhoneIntent(phone)
                } else {
                    intentFactory.createSmsIntentWithPolicy(phone)
                }
        } catch (e: IntentFactory.MAMBlockedException) {
            Toast.makeText(
                context,
                com.zennetec.requestor.mam.intune.R.string.data_leakage_prevented,
                Toast.LENGTH_LONG
            ).show()
            return
        }

        // A null intent from the factory ends the method silently.
        if (intent == null) return

        // The chooser is started only if some activity can handle the intent; otherwise a toast
        // reports that no app is available.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            val chooserTitle = context.getString(com.zennetec.requestor.mam.intune.R.string.chooser_title_universal)
            context.startActivity(Intent.createChooser(intent, chooserTitle))
        } else {
            Toast.makeText(
                context,
                com.zennetec.requestor.mam.intune.R.string.err_no_app_for_action,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun endAnalyticsSession() {
        appseeAnalyticsTracker.get()?.trackPhoneCall()
    }

    override fun onRedirectionAccepted(functionName: String, acceptance: String) {
        // Records the confirmation choice for the named function when a tracker is available.
        appseeAnalyticsTracker.get()?.trackConfirmationAction(functionName, acceptance)
    }

    companion object {
        /** Creates an embedded item-sections fragment that loads its document from parent params. */
        @JvmStatic
        fun newInstance(
            documentId: String?,
            singleProductParamName: List<ParamValue<*>>?,
            template: String?,
            documentContext: String?,
            parentDocumentId: String?,
            activityChrome: String?,
            templateListener: TemplateListener?
        ): SelreVanFragment {
            // Values are stored by position: the third argument goes under PARENT_DOCUMENT_ID, the
            // fifth under PREVIOUS_DOCUMENT_ID and the sixth under MASTER_ITEM_ID. IS_STATIC is
            // not set here.
            val instance = SelreVanFragment(templateListener)
            val args = instance.getArgumentsBundle()
            args.putString("DOCUMENT_ID", documentId)
            args.putParcelable(
                "PARENT_PARAM_VALUES",
                ParamValue.wrapParcelList(singleProductParamName)
            )
            args.putString("PARENT_DOCUMENT_ID", template)
            args.putString("DOCUMENT_CONTEXT", documentContext)
            args.putString("PREVIOUS_DOCUMENT_ID", parentDocumentId)
            args.putString("MASTER_ITEM_ID", activityChrome)
            // The filled bundle is handed back to the fragment as its cached arguments.
            instance.setCachedArguments(args)
            return instance
        }

        /** Creates an embedded static item-sections fragment for a section template. */
        @JvmStatic
        fun newInstanceForTemplate(
            templateModel: SelreVanTemplateModel,
            documentId: String?,
            parentParamValues: List<ParamValue<*>?>?,
            documentContext: String?,
            parentDocumentId: String?,
            templateListener: TemplateListener?
        ): SelreVanFragment {
            // The template is wrapped with Parcels, so the templateModel getter can unwrap it
            // later.
            val instance = SelreVanFragment(templateListener)
            val args = instance.getArgumentsBundle()
            args.putParcelable("TEMPLATE_MODEL", Parcels.wrap(templateModel))
            // Here documentId is stored as PARENT_DOCUMENT_ID, and no DOCUMENT_ID entry is
            // written.
            args.putString("PARENT_DOCUMENT_ID", documentId)
            // The cast only changes the element type at compile time, so any null elements reach
            // wrapParcelList unchanged.
            @Suppress("UNCHECKED_CAST")
            args.putParcelable(
                "PARENT_PARAM_VALUES",
                ParamValue.wrapParcelList(parentParamValues as List<ParamValue<*>>?)
            )
            args.putString("DOCUMENT_CONTEXT", documentContext)
            // Marks this instance as static, so loadItems loads the template from the arguments
            // instead of fetching a document.
            args.putBoolean("IS_STATIC", true)
            args.putString("PREVIOUS_DOCUMENT_ID", parentDocumentId)
            instance.setCachedArguments(args)
            return instance
        }
    }
}
