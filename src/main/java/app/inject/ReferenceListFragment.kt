/*
 * Lets the user choose values for the activity-scoped view model's pending reference input, either
 * one item or many, with an optional search over the list. State is shared through
 * ParameterViewModel: pendingInput is the input being edited, the map named inputErrors holds the
 * submitted search text per input id, selectionModes holds the all/selected choice, and the
 * pending value holds working selections. onAttach gets the view model, onCreate resets or keeps
 * that state, onCreateView builds the search bar, header, recyclers and footers, and onViewCreated
 * starts loading. Paged lists from getReferenceListSources feed the adapters, which report picks
 * back through setSelections or setSelection.
 */
package app.inject

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.InitialPagedList
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.content.ReferenceListItem
import app.data2.ReleaseFamily
import app.databinding.ParamsBaseBinding
import app.di.ParameterViewModel
import app.di.setSearchMode
import app.theme.ThemeColors2
import app.viewmodel2.ViewModelFactory
import com.zennetec.mobilesky.utils.SnackbarAlerts
import com.zennetec.nowchat.R as NowChatR
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.offline.ReferenceListGenerationException
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.asReferenceListSelectionList
import com.zennetec.sdk.scripts.UIRulesScriptExecutionException
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import javax.inject.Provider
import com.lapism.searchview.Search

/**
 * Passes itself to the adapters as their referenceListActionHandler, so adapter clicks come back
 * through setSelections and setSelection.
 */
class ReferenceListFragment : DaggerFragment(), ReferenceListSelectionListener {
    companion object {
        /**
         * Takes no arguments, because the input to edit is read from the shared view model's
         * pendingInput.
         */
        fun create(): ReferenceListFragment = ReferenceListFragment()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var themeColors: ThemeColors2
    /**
     * Assigned in onCreateView; every handler and observer below reads it, so none may run before
     * the view is created.
     */
    lateinit var binding: ParamsBaseBinding
    @Inject
    lateinit var singleSelectReferenceListAdapter: SingleSelectReferenceListAdapter
    /**
     * Used as the adapter of the full list whenever the input is multi-select.
     */
    @Inject
    lateinit var multiSelectReferenceListAdapter: ReferenceListAdapter
    @Inject
    lateinit var apiVersionProvider: Provider<ReleaseFamily>
    /**
     * Shows the selected items when apiVersionProvider reports isRomeTokyoGroup; otherwise
     * selectedItemWithDisplayValueAdapter is used.
     */
    @Inject
    lateinit var selectedItemWithItemviewsAdapter: MultiSelectReferenceListAdapter
    @Inject
    lateinit var selectedItemWithDisplayValueAdapter: SelectedItemWithDisplayValueAdapter
    /**
     * Delays the return after a single-select pick.
     */
    @Inject
    lateinit var mainThreadHandler: Handler
    /**
     * Called once per view, from observeViewModel, when there is no stored search text.
     */
    @Inject
    lateinit var referenceListHelper: ReferenceListLoader

    /**
     * Scoped to the activity, so other fragments of the same activity see the same pending input,
     * value and maps.
     */
    lateinit var viewModel: ParameterViewModel
    /**
     * Receives lists from referenceListHelper and from the initial loadReferenceList source;
     * observePagedList watches it only to set listReady.
     */
    private val pagedListLiveData = MediatorLiveData<PagedList<ReferenceListItem>>()
    /**
     * The most recent source from loadReferenceList or search; search detaches its observers
     * before it starts a new one, so the old results stop reaching the adapters.
     */
    private var pagedListSource: LiveData<PagedList<ReferenceListItem>>? = null
    /**
     * True when the fragment was rebuilt from saved state; it changes how a stored search is
     * reapplied and is passed on to getReferenceListSources.
     */
    private var restored: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Obtained here rather than in onCreate because onCreate already needs it.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(ParameterViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh open drops the pending value, the selection mode and the stored search for this
        // input; a recreation keeps them so the screen can rebuild its earlier state.
        if (savedInstanceState == null) {
            viewModel.putPendingValue(null)
            viewModel.selectionModes.remove(viewModel.pendingInput?.id)
            viewModel.pendingInput?.id?.let { viewModel.inputErrors.remove(it) }
        } else {
            restored = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        binding = ParamsBaseBinding.inflate(inflater, container, false)

        binding.themeColors = themeColors
        binding.input = viewModel.pendingInput

        // Search appears only for REFERENCE inputs whose attributes enable it and when the view
        // model's reference-list-available flag is true.
        val showSearch = viewModel.pendingInput?.type == InputType.REFERENCE &&
                viewModel.pendingInput?.attributes?.enableSearch == true &&
                viewModel.getReferenceListAvailable().get() == true

        if (showSearch) {
            binding.searchView.visibility = View.VISIBLE
            binding.searchContainer.visibility = View.VISIBLE
            // The bar starts collapsed; focus or a logo click opens it through setSearchVisible.
            binding.searchView.setSearchMode(false)
            binding.searchView.clearImageView.setOnClickListener { view -> clearSearchText(view) }
            binding.searchView.searchEditText.setOnFocusChangeListener { view, hasFocus -> onSearchFocusChanged(view, hasFocus) }
            binding.searchView.setHardOnLogoClickListener { view -> onSearchLogoClicked(view) }
            val searchHint = viewModel.pendingInput?.attributes?.searchPlaceHolder
            if (searchHint != null) {
                binding.searchView.setHint(searchHint)
            } else {
                binding.searchView.setHint(R.string.search)
            }
            // Only a submit reloads the list; text changes while typing do nothing.
            binding.searchView.setOnQueryTextListener(object : Search.OnQueryTextListener {
                override fun onQueryTextChange(query: CharSequence) {
                }

                override fun onQueryTextSubmit(query: CharSequence): Boolean {
                    val searchText = query.toString()
                    // A non-blank query is stored under the input id and searched. A blank one
                    // removes the stored text and reloads with a null query, meaning an unfiltered
                    // list. Either way the bar collapses afterwards.
                    if (!searchText.isBlank()) {
                        viewModel.pendingInput?.id?.let {
                            viewModel.inputErrors[it] = searchText
                        }
                        search(searchText)
                    } else {
                        viewModel.pendingInput?.id?.let {
                            viewModel.inputErrors.remove(it)
                        }
                        search(null)
                    }
                    setSearchVisible(false)
                    return true
                }
            })
        }

        // The header shows a display value only when the current value is a single
        // ReferenceListSelection; a list or any other value gives null header text.
        viewModel.pendingInput?.let { input ->
            val value = viewModel.getInputValue(input)
            val displayValue = if (value is ReferenceListSelection) value.displayValue else null
            binding.headerView.setHeaderText(displayValue)
        }

        observePagedList()

        setupToolbar()
        // setupRecyclers sets the full-list adapter first; for multi-select, setupSelectionUi then
        // sets it again and also fills the selected-items recycler.
        setupRecyclers()
        setupSelectionUi()
        return binding.root
    }

    private fun setupToolbar() {
        // The cast throws unless the host is an AppCompatActivity; only a detached fragment, where
        // activity is null, skips the setup.
        val activity = activity as AppCompatActivity?
        activity?.apply {
            setHasOptionsMenu(true)
            setSupportActionBar(binding.toolbarContainer.toolbar)
            binding.toolbarContainer.title.text = viewModel.pendingInput?.label
            binding.toolbarContainer.backButton.setOnClickListener { view ->
                navigateBack()
            }
        }
    }

    /**
     * The footer labels are always set; the rest needs a pending input. With no mode stored,
     * allSelected is true, because only SELECTED turns it off. For multi-select, a stored SELECTED
     * mode with 3 selections gives "3 selected", the secondary-colour style from
     * updateSelectionButtons(true, 3), and a footer click that keeps SELECTED mode.
     */
    private fun setupSelectionUi() {
        binding.allFooter.label.text = binding.root.context.getString(R.string.all)
        binding.selectedFooter.label.text = binding.root.context.getString(NowChatR.string.selected)

        val input = viewModel.pendingInput ?: return
        binding.input = input
        binding.multiSelect = input.attributes?.multiSelect ?: false
        binding.allSelected = viewModel.selectionModes[input.id] != ParameterViewModel.SelectionMode.SELECTED
        // Default footer handler; the multi-select branch below replaces it depending on the
        // count.
        binding.selectedFooter.label.setOnClickListener(this@ReferenceListFragment::onSingleSelectItemClicked)
        if (input.attributes?.multiSelect == true) {
            multiSelectReferenceListAdapter.referenceListActionHandler = this
            if (apiVersionProvider.get().isRomeTokyoGroup()) {
                selectedItemWithItemviewsAdapter.referenceListActionHandler = this
                selectedItemWithItemviewsAdapter.input = input
            } else {
                selectedItemWithDisplayValueAdapter.referenceListActionHandler = this
                selectedItemWithDisplayValueAdapter.input = input
            }
            val selections = viewModel.getInputValue(input)?.asReferenceListSelectionList()
            val count = selections?.size ?: 0

            updateSelectionButtons(binding.allSelected == false, count)


            val selectedFooterText = StringBuilder()
            binding.selectedCount = count
            // The count is captured now; setSelections registers this click again with the new
            // size each time the selections change.
            binding.allFooter.label.setOnClickListener { onSelectAllItemClicked(count, it) }
            if (count > 0) {
                binding.selectedFooter.label.isActivated = true
                binding.selectedFooter.label.setOnClickListener(this@ReferenceListFragment::onSelectedCountClicked)
                selectedFooterText.append(count).append(" ").append(binding.root.context.getString(NowChatR.string.selected))
            } else {
                selectedFooterText.append(binding.root.context.getString(NowChatR.string.selected))
                binding.selectedFooter.label.isActivated = false
                // With nothing selected the footer has no click handler at all, unlike
                // setSelections, which uses onNoOpClick.
                binding.selectedFooter.label.setOnClickListener(null)
            }
            if (selections != null) {
                // Each adapter gets its own copy from toMutableList, so a change to one list does
                // not reach the others.
                multiSelectReferenceListAdapter.selections = selections.toMutableList()
                if (apiVersionProvider.get().isRomeTokyoGroup()) {
                    selectedItemWithItemviewsAdapter.selectedChoices = selections.toMutableList()
                } else {
                    selectedItemWithDisplayValueAdapter.selections = selections.toMutableList()
                    selectedItemWithDisplayValueAdapter.submitSelections(selections.toMutableList())
                }

            }
            binding.selectedFooter.label.text = selectedFooterText.toString()

            binding.allReferenceListRecycler.adapter = multiSelectReferenceListAdapter
            binding.selectedReferenceListRecycler.adapter = if (apiVersionProvider.get().isRomeTokyoGroup()) {
                selectedItemWithItemviewsAdapter
            } else {
                selectedItemWithDisplayValueAdapter
            }
        }
    }

    /**
     * Saving ALL in selectionModes lets setupSelectionUi restore this choice after the view is
     * rebuilt.
     */
    private fun onSelectAllItemClicked(count: Int, view: View) {
        binding.allSelected = true
        binding.input?.id?.let {
            viewModel.selectionModes.put(it, ParameterViewModel.SelectionMode.ALL)
        }
        updateSelectionButtons(false, count)
    }

    /**
     * A lambda field shared by the three handlers that switch to the selected view; it always uses
     * the secondary-colour style, which ignores the count.
     */
    private val clearSelectionAction = {
        binding.allSelected = false
        updateSelectionButtons(true, null)
    }

    /**
     * Same effect as onSelectedCountClicked; this one is the footer handler set at the start of
     * setupSelectionUi.
     */
    private fun onSingleSelectItemClicked(view: View) {
        clearSelectionAction.invoke()
        binding.input?.id?.let {
            viewModel.selectionModes.put(it, ParameterViewModel.SelectionMode.SELECTED)
        }
    }

    private fun onSelectedCountClicked(view: View) {
        clearSelectionAction.invoke()
        binding.input?.id?.let {
            viewModel.selectionModes.put(it, ParameterViewModel.SelectionMode.SELECTED)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts here, after the view and viewLifecycleOwner exist, because
        // observeViewModel observes with that owner and writes into the search view.
        observeViewModel()
    }

    /**
     * Called by the multi-select adapters with the full current selection. It stores the pending
     * value, refreshes the count, the footer text and the styles, pushes the list to the
     * selected-items adapter, and writes the input value. Example: two items while allSelected is
     * false give "2 selected" and updateSelectionButtons(true, 2).
     */
    override fun setSelections(referenceListSelections: MutableList<ReferenceListSelection>) {
        viewModel.putPendingValue(referenceListSelections)
        binding.input = viewModel.pendingInput
        val sb = StringBuilder()
        val size = referenceListSelections.size
        binding.selectedCount = size
        // Registered again so select-all styles the button with the new size.
        binding.allFooter.label.setOnClickListener { onSelectAllClicked(size, it) }
        if (referenceListSelections.isNotEmpty()) {
            sb.append(size.toString() + " ").append(binding.root.context.getString(NowChatR.string.selected))
            binding.selectedFooter.label.isActivated = true
            if (binding.allSelected == true) {
                updateSelectionButtons(false, size)
            } else {
                updateSelectionButtons(true, size)
            }
            binding.selectedFooter.label.setOnClickListener(this@ReferenceListFragment::onSingleSelectClicked)
        } else {
            sb.append(binding.root.context.getString(NowChatR.string.selected))
            // An empty selection leaves the footer clickable but harmless and shows it
            // deactivated.
            binding.selectedFooter.label.setOnClickListener(this@ReferenceListFragment::onNoOpClick)
            binding.selectedFooter.label.isActivated = false
            if (binding.allSelected == true) {
                updateSelectionButtons(false, size)
            } else {
                updateSelectionButtons(true, size)
            }
        }

        binding.selectedFooter.label.text = sb.toString()

        (binding.allReferenceListRecycler.adapter as? ReferenceListAdapter?)?.let { adapter ->
            adapter.currentList?.let { items ->
                if (apiVersionProvider.get().isRomeTokyoGroup()) {
                    selectedItemWithItemviewsAdapter.submitItemsWithSelections(items, referenceListSelections.toMutableList())
                } else {
                    selectedItemWithDisplayValueAdapter.selections = referenceListSelections.toMutableList()
                    selectedItemWithDisplayValueAdapter.submitSelections(referenceListSelections)
                }
                adapter.updateSelections(referenceListSelections)
            }
        }

        // An empty selection writes an empty string as the input value instead of the empty list.
        if (referenceListSelections.isEmpty()) {
            viewModel.pendingInput?.let { viewModel.setInputValue(it, "") }
        } else {
            viewModel.pendingInput?.let { viewModel.setInputValue(it, referenceListSelections) }
        }
    }

    /**
     * Single-select callback: writes the pick, which may be null, and closes the screen 300 ms
     * later through the main-thread handler, not at once.
     */
    override fun setSelection(selectedReference: ReferenceListSelection?) {
        viewModel.pendingInput?.let { viewModel.setInputValue(it, selectedReference) }

        mainThreadHandler.postDelayed(this::navigateBack, 300L)
    }

    private fun navigateBack() {
        // Does nothing once the fragment is detached and activity is null.
        activity?.onBackPressed()
    }

    private fun setupRecyclers() {
        binding.allReferenceListRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.selectedReferenceListRecycler.layoutManager = LinearLayoutManager(binding.root.context)

        // One divider decoration is shared by both recyclers; the default divider stays if the
        // custom drawable is missing.
        val decoration = DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL)
        AppCompatResources.getDrawable(binding.root.context, R.drawable.parameter_reference_list_item_divider)?.let {
            decoration.setDrawable(it)
        }
        binding.allReferenceListRecycler.addItemDecoration(decoration)
        binding.selectedReferenceListRecycler.addItemDecoration(decoration)

        viewModel.pendingInput?.let { input ->
            val multiSelect = input.attributes?.multiSelect == true
            if (multiSelect) {
                multiSelectReferenceListAdapter.referenceListActionHandler = this
                // The pending value wins over the saved input value, so unsaved picks survive a
                // recreation.
                val selected = viewModel.getPendingValue()?.asReferenceListSelectionList()
                        ?: viewModel.getInputValue(input)?.asReferenceListSelectionList()
                if (selected != null) {
                    multiSelectReferenceListAdapter.selections = selected.toMutableList()
                }
                binding.allReferenceListRecycler.adapter = multiSelectReferenceListAdapter
            } else {
                singleSelectReferenceListAdapter.referenceListActionHandler = this
                // Any value that is not a single ReferenceListSelection leaves selectedId null, so
                // nothing is marked.
                val selected = viewModel.getInputValue(input) as? ReferenceListSelection
                singleSelectReferenceListAdapter.selectedId = selected?.value
                binding.allReferenceListRecycler.adapter = singleSelectReferenceListAdapter
            }
        }
        // Both recyclers drive the same gradient view.
        GradientScrollListener().attach(binding.allReferenceListRecycler, binding.gradient)
        GradientScrollListener().attach(binding.selectedReferenceListRecycler, binding.gradient)
    }

    private fun observePagedList() {
        // The counter lives in this observer object, so it starts at zero for each new view.
        // InitialPagedList placeholders are not counted. With templateVersion 2, the first real
        // list leaves listReady alone and the second sets it; with 1 or less the first one does.
        pagedListLiveData.observe(viewLifecycleOwner, object : Observer<PagedList<ReferenceListItem>?> {
            private var count = 0
            override fun onChanged(list: PagedList<ReferenceListItem>?) {
                // ignore initial empty page result
                if (list is InitialPagedList<*, *>) return
                count++
                if (count >= viewModel.templateVersion) {
                    binding.listReady = true
                }
            }
        })
    }

    private fun observeViewModel() {
        // Without a pending input nothing is observed or loaded; with an input but a null id only
        // the error and message observers are set up.
        val input = viewModel.pendingInput ?: return

        viewModel.getReferenceListErrors().observe(viewLifecycleOwner, this::showError)
        viewModel.getReferenceListLoadErrors().observe(viewLifecycleOwner, this::updateScriptState)
        viewModel.getToastMessage().observe(viewLifecycleOwner) { it?.let(this::showSnackbar) }

        val id = input.id
        if (id != null) {
            if (viewModel.inputErrors[id] != null) {
                // After a recreation the stored query is shown without the submit flag and the
                // filtered list is loaded directly. On a fresh open the query is set with the
                // submit flag.
                if (restored) {
                    binding.searchView.setQuery(viewModel.inputErrors[id], false)
                    loadReferenceList(input, viewModel.inputErrors[id])
                } else {
                    binding.searchView.setQuery(viewModel.inputErrors[id], true)
                }
            } else {
                // The helper gets the mediator, and the initial source is also added to it, so the
                // list from loadReferenceList both fills the adapters and counts toward listReady.
                referenceListHelper.setupInitialLoading(input.attributes?.multiSelect == true,
                        input,
                        restored,
                        viewLifecycleOwner,
                        apiVersionProvider.get().isRomeTokyoGroup(),
                        viewModel,
                        selectedItemWithItemviewsAdapter,
                        pagedListLiveData)
                loadReferenceList(input, null)?.let { liveData ->
                    pagedListLiveData.addSource(liveData) { list -> onPagedListChanged(list) }
                }
            }
        }
    }

    /**
     * ReferenceListGenerationException gets its own message; any other error, null included, gets
     * the generic loading message.
     */
    private fun showError(e: Throwable?) {
        val message = when (e) {
            is ReferenceListGenerationException -> resources.getString(R.string.err_generating_reference_list_document)
            else -> resources.getString(R.string.err_loading_document)
        }
        SnackbarAlerts.createErrorAlert(message)
                .show(activity?.findViewById(R.id.snackbar_container))
    }

    private fun updateScriptState(e: UIRulesScriptExecutionException?) {
        // A null exception hides the error view again, so it follows the latest load result.
        binding.errorVisible = e != null
    }

    /**
     * Re-emits a source list on the mediator so observePagedList sees it.
     */
    private fun onPagedListChanged(pagedList: PagedList<ReferenceListItem>) {
        pagedListLiveData.value = pagedList
    }

    /**
     * Returns null when the view model has no source, and then nothing is observed.
     */
    private fun loadReferenceList(
            input: Input,
            query: String?
    ): LiveData<PagedList<ReferenceListItem>>? {
        val liveData = viewModel.getReferenceListSources(input, query, restored, null)

        liveData?.observe(viewLifecycleOwner, object : Observer<PagedList<ReferenceListItem>> {
            // One flag per call: the first emission never shows the empty state, so a placeholder
            // list does not flash it; later emissions show it only for an empty list. listReady is
            // set on every emission.
            private var initialized = false

            override fun onChanged(parameterReferenceListResponse: PagedList<ReferenceListItem>) {
                if (input.attributes?.multiSelect == true) {
                    multiSelectReferenceListAdapter.submitData(parameterReferenceListResponse, input)
                } else {
                    singleSelectReferenceListAdapter.submitListWithInput(parameterReferenceListResponse, input)
                }
                binding.listReady = true

                if (!initialized) {
                    initialized = true
                    binding.emptyState = false
                } else {
                    binding.emptyState = parameterReferenceListResponse.isEmpty()
                }
            }
        })

        // Recorded so a later search can detach these observers.
        pagedListSource = liveData
        return liveData
    }

    private fun clearSearchText(view: View) {
        // Clears only the text; the stored search and the shown list stay until a submit or a logo
        // click.
        binding.searchView.searchEditText.setText("")
    }

    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        // Gaining focus opens the bar; losing focus leaves it as it is.
        if (hasFocus) {
            setSearchVisible(true)
        }
    }

    private fun onSearchLogoClicked(view: View) {
        // A null searchOpen counts as closed. Closing clears the text; if a search was stored it
        // sets an empty query with the submit flag and removes the stored text.
        val searchOpen = binding.searchOpen ?: false
        setSearchVisible(!searchOpen)
        if (searchOpen) {
            binding.searchView.searchEditText.setText("")
            viewModel.pendingInput?.id?.let {
                if (viewModel.inputErrors[it] != null) {
                    binding.searchView.setQuery("", true)
                    viewModel.inputErrors.remove(it)
                }
            }
        }
    }

    private fun setSearchVisible(visible: Boolean) {
        // Keeps searchOpen in step with the view's mode, because the logo toggle reads searchOpen.
        binding.searchOpen = visible
        binding.searchView.setSearchMode(visible)
    }

    private fun search(query: String?) {
        // Removes every observer this view has on the previous source, so only the new query's
        // results reach the adapters.
        pagedListSource?.removeObservers(viewLifecycleOwner)
        var liveData: LiveData<PagedList<ReferenceListItem>>? = null
        viewModel.pendingInput?.let { input ->
            val multiSelect = input.attributes?.multiSelect == true
            binding.progressView.visibility = View.VISIBLE
            // restored is always false here, unlike loadReferenceList.
            liveData = viewModel.getReferenceListSources(input, query, false, null)
            liveData?.observe(viewLifecycleOwner,
                    Observer { list ->
                        if (multiSelect) {
                            multiSelectReferenceListAdapter.submitData(list, input)
                        } else {
                            singleSelectReferenceListAdapter.submitListWithInput(list, input)
                        }

                        // Placeholder lists are still sent to the adapters but leave the progress
                        // and visibility alone. A real result of 0 items hides the recycler, shows
                        // the empty state and hides progress.
                        if (list !is InitialPagedList<*, *>) {
                            binding.allReferenceListRecycler.visibility = if (list.size > 0) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                            binding.emptyState = list.size == 0
                            binding.progressView.visibility = View.GONE
                        }
                    })
        }
        // Becomes null when there is no pending input.
        pagedListSource = liveData
    }

    private fun showSnackbar(message: String) {
        SnackbarAlerts.createWarningAlert(message)
                .show(activity?.findViewById(R.id.snackbar_container))
    }

    /**
     * Three styles: when disabled, secondary colours from highlight with a white border; otherwise
     * a count above zero gives a white background with highlight text and border, and a null or
     * zero count gives white with light gray. Highlight colours are skipped when highlight is
     * null.
     */
    private fun updateSelectionButtons(disabled: Boolean, selectionCount: Int?) {
        if (disabled) {
            val label = binding.selectedFooter
            val color = binding.highlight
            color?.let {
                label.setBackgroundColor(it.paramSecondaryButtonBgColor)
                label.setTextColor(it.onSecondaryColor)
            }
            label.setBorderColor(ContextCompat.getColor(binding.root.context, NowChatR.color.white))
        } else {
            val label = binding.selectedFooter
            if (selectionCount != null && selectionCount > 0) {
                label.setBackgroundColor(ContextCompat.getColor(binding.root.context, NowChatR.color.white))

                val color = binding.highlight
                color?.let {
                    label.setTextColor(it.paramSecondaryButtonTextColor)
                    label.setBorderColor(it.paramSecondaryButtonTextColor)
                }
            } else {
                label.setBackgroundColor(ContextCompat.getColor(binding.root.context, NowChatR.color.white))
                label.setTextColor(ContextCompat.getColor(binding.root.context,
                        R.color.gray_light))
                label.setBorderColor(ContextCompat.getColor(binding.root.context,
                        R.color.gray_light))
            }
        }
    }

    /**
     * Same effect as onSelectAllItemClicked; registered by setSelections with the latest size.
     */
    private fun onSelectAllClicked(count: Int, view: View) {
        binding.allSelected = true
        binding.input?.id?.let {
            viewModel.selectionModes.put(it, ParameterViewModel.SelectionMode.ALL)
        }
        updateSelectionButtons(false, count)
    }

    private fun onSingleSelectClicked(view: View) {
        clearSelectionAction.invoke()
        binding.input?.id?.let {
            viewModel.selectionModes.put(it, ParameterViewModel.SelectionMode.SELECTED)
        }
    }

    /**
     * Lets an empty selection keep a click listener that does nothing.
     */
    private fun onNoOpClick(view: View) {}
}
