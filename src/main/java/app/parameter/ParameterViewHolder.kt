/*
 * Binds report-template parameter inputs to RecyclerView rows through one abstract ViewHolder. Its
 * private constructor means only the holders nested in it can extend it, and each one overrides
 * bind(inputValue, initial). A bind copies the Input and its current value into the row's data
 * binding, installs listeners and adapters, and usually ends with executePendingBindings. User
 * changes flow back through InputValueListener.onInputValueChanged and
 * binding.parameterEditor.setInputValue. Holders share state through ParameterViewModel:
 * selectionModes remembers each input's All or Selected filter, inputErrors holds a string
 * restored as the search query, and a pending input id drives a delayed accessibility focus event.
 * Holders are reused for other inputs, so every bind replaces the listeners, adapters and LiveData
 * sources left by the previous one.
 */
package app.parameter

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.text.Editable
import android.text.format.DateFormat
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.CompoundButton
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.InitialPagedList
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AccessibilityUtil
import app.choice.ChoiceAdapter
import app.choice.ChoiceListener
import app.choice.MultiChoiceGridAdapter
import app.choice.SingleChoiceGridAdapter
import app.choice.SingleChoiceListAdapter
import app.parametermap.CustomMapViewModel as ParameterCustomMapViewModel
import app.databinding.BaseParameterInputBinding
import app.databinding.CheckboxBinding
import app.databinding.ChoiceInputBinding
import app.databinding.ParameterDateBinding as DateTimeBinding
import app.databinding.DefaultInputBinding
import app.databinding.ItemParameterAttachmentBinding
import app.databinding.IndoorMapReservationBinding
import app.databinding.MultiChoiceInputBinding
import app.databinding.NumberInputBinding
import app.databinding.OrderedChoiceBinding
import app.databinding.ParamInputBindingBase
import app.databinding.RankingBinding
import app.databinding.ReferenceDisplayBinding
import app.databinding.TextInputBinding
import app.indoormap2.IndoorMapLauncher
import app.indoormap2.IndoorMapReservationWrapperViewModel
import logging.Logger
import app.content.ReferenceListItem as ParameterItem
import app.core2.OfflineModeManager
import app.di.ParameterFragment
import app.di.ParameterViewModel
import app.di.setSearchMode
import app.ranking.DragStartListener
import app.ranking.RankingActionHandler
import app.ranking.RankingAdapter
import app.ranking.RankingTouchCallback
import app.inject.MultiSelectReferenceListAdapter
import app.inject.ReferenceListSelectionListener as ReferenceListActionHandler
import app.inject.ReferenceListAdapter
import app.inject.SelectedItemWithDisplayValueAdapter as ReferenceListDisplayAdapter
import app.inject.GradientScrollListener as ReferenceListGestureHelper
import app.inject.ReferenceListLoader as ReferenceListHelper
import app.inject.SingleSelectReferenceListAdapter
import indoormap.reservation.IndoorMapReservationViewModel
import app.theme.ThemeColors
import app.util.bytes.RangeValidator
import app.data2.ReleaseFamily
import com.zennetec.nowchat.R as ChatR
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.offline.ReferenceListGenerationException
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.asReferenceListSelectionList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The base adds only scheduleFocus. The text, offline-reference, choice, ordered-choice and
 * attachment holders call it from bind; the others never request an accessibility focus event.
 */
abstract class ParameterViewHolder private constructor(view: View) :
    RecyclerView.ViewHolder(view), ParameterBinder {

    /**
     * Sends a focused accessibility event for this row only when the view model's pending input id
     * equals this input's id. It does nothing when the view model is null, when no id is pending,
     * or when the pending id belongs to another input. The event is posted 750 ms later on the
     * given handler, and the pending id is cleared inside the posted block, so one request
     * produces one announcement.
     */
    protected fun scheduleFocus(
        input: Input,
        viewModel: ParameterViewModel?,
        mainThreadHandler: Handler
    ) {
        if (viewModel != null) {
            val pendingInputId = viewModel.getPendingInputId()
            // The pending id is checked for null before comparing, so an input with a null id can
            // never match.
            if (pendingInputId != null && pendingInputId == input.id) {
                // announce the pending input to accessibility services after a short delay
                mainThreadHandler.postDelayed({
                    Logger.debug("Sending accessibility event for input: ${input.name}")
                    itemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    viewModel.setPendingInputId(null)
                }, 750L)
            }
        }
    }

    /**
     * Row for reference-list inputs: a paged list of all items with a single- or multi-select
     * adapter, a Selected filter chip for multi-select, a search view, and load and error states.
     * Selections made in the adapters come back through the ReferenceListActionHandler built in
     * bind. That handler pushes them to adapterValueUpdater and parameterEditor and re-syncs the
     * chips and the selected list. Which selected-list adapter is used depends on
     * apiVersion.isRomeTokyoGroup() and on being online, and this test is repeated at every use
     * site.
     */
    class ReferenceListViewHolder(
        val binding: ParamInputBindingBase,
        val lifecycleOwner: LifecycleOwner?,
        val viewModel: ParameterViewModel?,
        val adapterValueUpdater: InputValueListener,
        internal val singleSelectReferenceListAdapter: SingleSelectReferenceListAdapter,
        internal val multiSelectReferenceListAdapter: ReferenceListAdapter,
        private val selectedItemWithItemviewsAdapter: MultiSelectReferenceListAdapter,
        private val selectedItemWithDisplayValueAdapter: ReferenceListDisplayAdapter,
        private val apiVersion: ReleaseFamily,
        private val hideParentSectionLabel: () -> Unit,
        private val showParentSectionLabel: () -> Unit,
        pool: RecyclerView.RecycledViewPool?,
        private val offlineModeTracker: OfflineModeManager,
        private val referenceListHelper: ReferenceListHelper
    ) : ParameterViewHolder(binding.root) {
        /**
         * Latest search result source from loadReferenceList. It is kept only so its observers can
         * be removed before the next query's source is observed.
         */
        private var pagedListLiveData: LiveData<PagedList<ParameterItem>>? = null
        /**
         * Merges the initial reference-list sources added in bind and by referenceListHelper into
         * one stream. bind observes it to count real page lists and to flag loading as complete.
         */
        private val pagedListResult = MediatorLiveData<PagedList<ParameterItem>>()

        /**
         * Detaches the initial queries' sources and observers added by the previous bind.
         */
        private var clearInitialSource: (() -> Unit)? = null

        /**
         * Switches to the Selected filter: clears allSelected and passes true to
         * updateFilterColors, whose true branch styles the Selected chip as active. The size is
         * null because that branch does not read it.
         */
        private val resetAction = {
            binding.allSelected = false
            updateFilterColors(true, null)
        }

        /**
         * Runs once per holder, not per bind. Both recyclers get their own LinearLayoutManager,
         * share a single divider decoration and the injected view pool, and get a gradient helper
         * tied to the same gradient view. Setup that depends on the input is left to bind.
         */
        init {
            binding.allReferenceListRecycler.layoutManager =
                LinearLayoutManager(binding.root.context)
            binding.selectedReferenceListRecycler.layoutManager =
                LinearLayoutManager(binding.root.context)

            val divider =
                DividerItemDecoration(binding.root.context, DividerItemDecoration.VERTICAL)

            // If the divider drawable can't be loaded, the decoration keeps its default drawable.
            AppCompatResources.getDrawable(
                binding.root.context,
                R.drawable.parameter_reference_list_item_divider
            )?.let { divider.setDrawable(it) }

            binding.allReferenceListRecycler.addItemDecoration(divider)
            binding.selectedReferenceListRecycler.addItemDecoration(divider)
            binding.allReferenceListRecycler.setRecycledViewPool(pool)
            binding.selectedReferenceListRecycler.setRecycledViewPool(pool)

            // initial setting of all and selected buttons
            binding.allFilter.button.text = binding.root.context.getString(R.string.all)
            binding.selectedFilter.button.text = binding.root.context.getString(ChatR.string.selected)
            binding.searchActive = false

            ReferenceListGestureHelper().attach(
                binding.allReferenceListRecycler,
                binding.gradient
            )
            ReferenceListGestureHelper().attach(
                binding.selectedReferenceListRecycler,
                binding.gradient
            )
        }

        /**
         * Enters or leaves search mode: stores the flag in the binding, reports it to the view
         * model as page-ready, and switches the search view's mode. The parent section label is
         * hidden while searching and shown again afterwards. onSearchLogoClicked reads page-ready
         * back as the current search state, so the two must change together.
         */
        internal fun setSearchVisible(searchVisible: Boolean) {
            binding.searchActive = searchVisible
            viewModel?.setPageReady(searchVisible)
            binding.searchView.setSearchMode(searchVisible)

            if (searchVisible) {
                hideParentSectionLabel()
            } else {
                showParentSectionLabel()
            }
        }

        /**
         * Rebinds the whole reference-list row, and the order of steps matters. Editability and
         * multi-select flags are set first. Then the previous bind's sources are detached and the
         * page-list observer replaced, then the selection handler and adapters are installed, then
         * search is set up, and last the data sources are attached. One path returns early when
         * reference-list data isn't available yet, after flushing pending bindings itself.
         */
        override fun bind(inputValue: InputValue, initial: Boolean) {
            val input = inputValue.input

            if (viewModel != null) {
                // Reference inputs are editable only while the view model reports the reference
                // list as available; other types are editable only when online. With a null view
                // model, editable is left unchanged.
                binding.editable = if (input.type == InputType.REFERENCE) {
                    viewModel.getReferenceListAvailable().get()
                } else {
                    !offlineModeTracker.isOffline()
                }
            }

            binding.input = input

            binding.multiSelect = input.attributes?.multiSelect == true

            val mode = viewModel?.selectionModes?.get(input.id)

            // The All filter is the default. Only a stored SELECTED mode for this input id
            // restores the Selected filter, so a null mode or ALL both give allSelected = true.
            binding.allSelected = if (mode == ParameterViewModel.SelectionMode.SELECTED) {
                false
            } else {
                true
            }

            // Detaches the sources and observers the previous bind of this recycled holder added
            // before new ones are added. Otherwise the old input's page lists would keep feeding
            // pagedListResult.
            clearInitialSource?.invoke()
            clearInitialSource = null
            lifecycleOwner?.let {
                pagedListResult.removeObservers(it)
                // count is local to this bind, so each rebind restarts it at zero. Initial
                // placeholder page lists are skipped. Loading is flagged complete once the number
                // of real page lists reaches viewModel.templateVersion; for example, with a value
                // of 2 the second real list sets isLoadingComplete.
                var count = 0
                pagedListResult.observe(it, object : Observer<PagedList<ParameterItem>?> {
                    override fun onChanged(list: PagedList<ParameterItem>?) {
                        if (list is InitialPagedList<*, *>) return
                        count++
                        viewModel?.let {
                            if (count >= it.templateVersion) {
                                binding.isLoadingComplete = true
                            }
                        }
                    }
                })
            }

            // Only a single ReferenceListSelection value yields a display value here; any other
            // value type, such as a list, becomes null.
            val initialValue = viewModel?.getInputValue(input) as? ReferenceListSelection

            // used to set the selected value view
            binding.selectedValueView.setDisplayValue(initialValue?.displayValue)

            val isMulti = input.attributes?.multiSelect == true
            // Search needs all three conditions: a REFERENCE input, enableSearch set in its
            // attributes, and the reference list reported available. A null view model makes the
            // last test false.
            val enableSearch = input.type == InputType.REFERENCE
                    && input.attributes?.enableSearch == true
                    && viewModel?.getReferenceListAvailable()?.get() == true

            binding.searchEnabled = enableSearch

            val placeHolderString = input.attributes?.searchPlaceHolder

            // Callback the adapters use to report changes. It captures this bind's input, so every
            // rebind must install the new handler on each adapter it uses, which the branches
            // below do.
            val handler = object : ReferenceListActionHandler {
                // Called with the full multi-select selection. It reports the list, rebuilds the
                // Selected chip's label, click listeners, colors and descriptions for the new
                // count, syncs the list adapters, and stores the value in the editor. The click
                // listeners are replaced on every call because they capture selectedSize.
                override fun setSelections(selections: List<ReferenceListSelection>) {
                    adapterValueUpdater.onInputValueChanged(input, selections)
                    val displayValue: StringBuilder = StringBuilder()
                    val selectedSize = selections.size
                    binding.selectedCount = selectedSize
                    binding.allFilter.button.setOnClickListener {
                        binding.allSelected = true
                        binding.input?.id?.apply {
                            viewModel?.selectionModes?.put(
                                this,
                                ParameterViewModel.SelectionMode.ALL
                            )
                        }
                        updateFilterColors(
                            false,
                            selectedSize
                        )
                        updateFilterDescriptions(
                            true,
                            selectedSize
                        )
                    }

                    // The chip label is the count plus the localized selected text; for example, 3
                    // selections give "3 " followed by that text. With no selections it is the
                    // text alone, and clicking the chip does nothing.
                    if (selectedSize > 0) {
                        displayValue.apply {
                            append(selectedSize.toString())
                            append(" ")
                            append(
                                binding.root.context.getString(
                                    ChatR.string.selected
                                )
                            )
                        }
                        binding.selectedFilter.button.isActivated = true
                        // allSelected true means the All filter is active. Colors therefore get
                        // false and descriptions get true, because updateFilterColors uses true
                        // for the Selected-active style while updateFilterDescriptions uses true
                        // for All-active.
                        if (binding.allSelected == true) {
                            updateFilterColors(
                                false,
                                selectedSize
                            )
                            updateFilterDescriptions(
                                true,
                                selectedSize
                            )
                        } else {
                            updateFilterColors(
                                true,
                                selectedSize
                            )
                            updateFilterDescriptions(
                                false,
                                selectedSize
                            )
                        }
                        // set click listener on Selected chip to turn it on and display selected items
                        binding.selectedFilter.button.setOnClickListener {
                            resetAction()
                            updateFilterDescriptions(
                                false,
                                selectedSize
                            )
                            binding.input?.id?.apply {
                                viewModel?.selectionModes?.put(
                                    this,
                                    ParameterViewModel.SelectionMode.SELECTED
                                )
                            }
                        }
                    } else {
                        displayValue.append(
                            binding.root.context.getString(
                                ChatR.string.selected
                            )
                        )

                        // no-op click listener when no items are selected
                        binding.selectedFilter.button.setOnClickListener {}
                        binding.selectedFilter.button.isActivated = false

                        if (binding.allSelected == true) {
                            updateFilterColors(
                                false,
                                selectedSize
                            )
                            updateFilterDescriptions(
                                true,
                                selectedSize
                            )
                        } else {
                            updateFilterColors(
                                true,
                                selectedSize
                            )
                            updateFilterDescriptions(
                                false,
                                selectedSize
                            )
                        }
                    }
                    binding.selectedFilter.button.text = displayValue.toString()

                    // sync the current lists with the new selections
                    (binding.allReferenceListRecycler.adapter as? ReferenceListAdapter)?.let { multiListAdapter ->
                        val list = multiListAdapter.currentList
                        if (list != null) {
                            // When online and in the isRomeTokyoGroup() family, the selected list
                            // is built from the current page list plus the selections. Otherwise
                            // the display-value adapter gets the selections directly, both as its
                            // selections field and as a submitted list.
                            if (apiVersion.isRomeTokyoGroup() && !offlineModeTracker.isOffline()) {
                                selectedItemWithItemviewsAdapter.submitItemsWithSelections(
                                    list,
                                    selections.toList()
                                )
                            } else {
                                selectedItemWithDisplayValueAdapter.selections = selections.toMutableList()
                                selectedItemWithDisplayValueAdapter.submitSelections(selections)
                            }
                            multiListAdapter.updateSelections(selections)
                        }
                    }

                    // An empty selection is stored in the editor as an empty string rather than an
                    // empty list.
                    if (selections.isEmpty()) {
                        binding.parameterEditor?.setInputValue(input, "")
                    } else {
                        binding.parameterEditor?.setInputValue(input, selections)
                    }
                }

                // Single-select path: the selection, possibly null, goes to the listener and the
                // editor unchanged, and the selected-value view shows its display value.
                override fun setSelection(selection: ReferenceListSelection?) {
                    adapterValueUpdater.onInputValueChanged(input, selection)
                    binding.parameterEditor?.setInputValue(input, selection)
                    // set selected value view item
                    binding.selectedValueView.setDisplayValue(selection?.displayValue)
                }
            }
            // set handler in layout to pass back selections
            binding.referenceListActionHandler = handler
            // Multi-select uses multiSelectReferenceListAdapter for the all-items list and one of
            // the two selected adapters for the selected list. Single-select uses only the
            // all-items recycler.
            if (isMulti) {
                // when the input is multi-select, update the adapters with the handler and input
                multiSelectReferenceListAdapter.referenceListActionHandler = handler
                if (apiVersion.isRomeTokyoGroup() && !offlineModeTracker.isOffline()) {
                    selectedItemWithItemviewsAdapter.referenceListActionHandler = handler
                    selectedItemWithItemviewsAdapter.input = input
                } else {
                    selectedItemWithDisplayValueAdapter.referenceListActionHandler = handler
                    selectedItemWithDisplayValueAdapter.input = input
                }

                // The initial chip state comes from the stored value converted to a selection
                // list; a null result counts as zero selected.
                val initialSelectedItems =
                    viewModel?.getInputValue(input)?.asReferenceListSelectionList()
                val selectedSize = initialSelectedItems?.count() ?: 0
                // Colors get allSelected == false and descriptions get allSelected != false,
                // because the two helpers read their flag in opposite senses. A null allSelected
                // therefore counts as All for both.
                updateFilterColors(
                    binding.allSelected == false,
                    selectedSize
                )
                updateFilterDescriptions(
                    binding.allSelected != false,
                    selectedSize
                )

                val displayValue: StringBuilder = StringBuilder()
                binding.selectedCount = selectedSize

                binding.allFilter.button.setOnClickListener {
                    onAllChipClicked(selectedSize)
                }
                binding.selectedFilter.button.setOnClickListener {
                    onMultiSelectChipClicked(
                        selectedSize, input
                    )
                }

                // With at least one selection, the Selected chip is activated and its click runs
                // onSelectedChipClicked. With none, the chip is deactivated and its click listener
                // removed.
                if (selectedSize > 0) {
                    binding.selectedFilter.button.isActivated = true
                    binding.selectedFilter.button.setOnClickListener {
                        onSelectedChipClicked(
                            selectedSize
                        )
                    }
                    displayValue.apply {
                        append(selectedSize.toString())
                        append(" ")
                        append(
                            binding.root.context.getString(
                                ChatR.string.selected
                            )
                        )
                    }
                } else {
                    displayValue.append(
                        binding.root.context.getString(
                            ChatR.string.selected
                        )
                    )
                    binding.selectedFilter.button.isActivated = false
                    binding.selectedFilter.button.setOnClickListener(null)
                }

                // The adapters receive the stored selections before they are attached to the
                // recyclers below. toList and toMutableList give each adapter its own copy of the
                // list.
                initialSelectedItems?.let {
                    multiSelectReferenceListAdapter.selections = it.toList()
                    if (apiVersion.isRomeTokyoGroup() && !offlineModeTracker.isOffline()) {
                        selectedItemWithItemviewsAdapter.selectedChoices = it.toList()
                    } else {
                        selectedItemWithDisplayValueAdapter.selections = it.toMutableList()
                        selectedItemWithDisplayValueAdapter.submitSelections(it.toList())
                    }
                }
                binding.selectedFilter.button.text = displayValue.toString()

                binding.allReferenceListRecycler.adapter = multiSelectReferenceListAdapter
                binding.selectedReferenceListRecycler.adapter =
                    if (apiVersion.isRomeTokyoGroup() && !offlineModeTracker.isOffline()) selectedItemWithItemviewsAdapter else selectedItemWithDisplayValueAdapter
            } else {
                singleSelectReferenceListAdapter.referenceListActionHandler = handler
                // set up single select, the selected item is marked by its value
                val selectedItem = viewModel?.getInputValue(input) as? ReferenceListSelection
                // The single-select adapter marks the item whose value equals the stored
                // selection's value; the id is null when nothing is stored.
                singleSelectReferenceListAdapter.selectedId = selectedItem?.value

                binding.allReferenceListRecycler.adapter = singleSelectReferenceListAdapter
            }
            // pageVisible follows the initial flag passed to bind.
            binding.pageVisible = initial
            // The hint is the input's own placeholder when search is enabled and one is given, or
            // the generic search string when search is enabled without one. With search disabled,
            // the hint is not touched and the view is hidden.
            if (enableSearch && placeHolderString != null) binding.searchView.setHint(
                placeHolderString
            ) else if (enableSearch) binding.searchView.setHint(R.string.search)
            // Each bind starts outside search mode, even if the input this holder showed before
            // was searching.
            binding.searchView.setSearchMode(false)
            binding.searchView.visibility = if (enableSearch) View.VISIBLE else View.GONE

            // set up search view clicks/callbacks
            binding.searchView.clearImageView.setOnClickListener {
                onClearSearchClicked(
                    enableSearch
                )
            }
            binding.searchView.setHardOnLogoClickListener {
                onSearchLogoClicked(
                    input
                )
            }
            binding.searchView.searchEditText.setOnFocusChangeListener { _, hasFocus ->
                onSearchFocusChanged(
                    hasFocus
                )
            }

            // Passing a null listener turns off query callbacks when search is disabled, so a
            // recycled holder does not keep a listener built for the previous input.
            binding.searchView.setOnQueryTextListener(
                if (enableSearch)
                    SearchQueryListener(
                        input,
                        this
                    )
                else null
            )

            // Without a lifecycle owner, no error observer or data source is attached and none of
            // the loading below runs.
            if (lifecycleOwner != null) {

                // show an error label when the reference list fails to load
                viewModel?.getReferenceListErrors()
                    ?.observe(
                        lifecycleOwner,
                        object : Observer<Any> {
                            // Any emitted error is treated as a Throwable. Generation failures get
                            // their own message and everything else gets the generic loading
                            // message, shown as the editor's label.
                            override fun onChanged(errix: Any) {
                                val err = errix as Throwable
                                binding.isError = true

                                val msgRes = when (err) {
                                    is ReferenceListGenerationException -> R.string.err_generating_reference_list_document
                                    else -> R.string.err_loading_document
                                }

                                val errMessage = binding.root.context.getString(msgRes)

                                binding.parameterEditor?.showLabel(errMessage)
                            }
                        })

                // Nothing is loaded for an input without an id. When offline, loading is flagged
                // complete at once.
                input.id?.let { inputId ->
                    if (offlineModeTracker.isOffline()) {
                        binding.isLoadingComplete = true
                    }

                    // A stored inputErrors entry for this input is put back into the search view
                    // and submitted, which takes the place of the initial load.
                    // onSearchLogoClicked removes the entry when search is closed.
                    if (viewModel?.inputErrors?.get(inputId) != null) {
                        binding.searchView.setQuery(
                            viewModel?.inputErrors?.get(inputId) ?: "",
                            true
                        )
                    } else {
                        // helper class handles the initial loading logic
                        val isSavedStateRestored =
                            (viewModel?.getMultiSelect() == true) && (binding.parameterEditor as? ParameterFragment)?.isSavedStateRestored == true
                        // isSavedStateRestored is true only when the view model's multi-select
                        // flag is set and the editor is a ParameterFragment restored from saved
                        // state. The flag is reset just below, so only the first bind afterwards
                        // sees it. The helper's returned cleanup is stored in clearInitialSource
                        // so the next bind can undo it.
                        val clearLoading = referenceListHelper.setupInitialLoading(
                            isMulti,
                            input,
                            isSavedStateRestored,
                            lifecycleOwner,
                            apiVersion.isRomeTokyoGroup(),
                            viewModel,
                            selectedItemWithItemviewsAdapter,
                            pagedListResult
                        )
                        clearInitialSource = clearLoading

                        if (isSavedStateRestored) {
                            viewModel?.setMultiSelect(false)
                        }

                        // Extra sources are attached when online, or for any type other than
                        // SCREEN even when offline. An offline SCREEN input relies on the helper
                        // alone.
                        if ((!offlineModeTracker.isOffline()) || input.type != InputType.SCREEN) {
                            // exit early if the reference list data isn't available yet
                            if (input.type == InputType.REFERENCE && viewModel?.getReferenceListAvailable()?.get() == false) {
                                binding.executePendingBindings()
                                return
                            }
                            // The source returned by the view model is fed into pagedListResult
                            // and is also observed directly by a ReferenceListObserver.
                            val resultSource =
                                viewModel?.getReferenceListSources(input, null, isSavedStateRestored, null)

                            if (resultSource != null) {
                                pagedListResult.addSource(resultSource) { nextPagedList ->
                                    pagedListResult.value = nextPagedList
                                }

                                val sourceObserver = ReferenceListObserver(
                                    isMulti,
                                    this,
                                    input
                                )
                                resultSource.observe(
                                    lifecycleOwner,
                                    sourceObserver
                                )
                                // The cleanup now covers both the helper's sources and this source
                                // and observer, replacing the helper-only cleanup stored above.
                                clearInitialSource = {
                                    clearLoading?.invoke()
                                    pagedListResult.removeSource(resultSource)
                                    resultSource.removeObserver(sourceObserver)
                                }
                            }
                        }
                    }
                }
            }
            binding.executePendingBindings()
        }

        /**
         * Runs a query against the reference list. It removes observers from the previous query's
         * source, shows the progress view, asks the view model for a new source built with the
         * query, and observes it with a PagedListObserver. Only the latest source is kept, and
         * observing requires a lifecycle owner.
         */
        internal fun loadReferenceList(input: Input, query: String?) {
            lifecycleOwner?.let { pagedListLiveData?.removeObservers(it) }
            val isMulti = input.attributes?.multiSelect == true

            binding.progressView.visibility = View.VISIBLE
            val result = viewModel?.getReferenceListSources(input, query, false, null)

            if (lifecycleOwner != null && result != null) {
                result.observe(lifecycleOwner, PagedListObserver(
                    isMulti,
                    this,
                    input
                ))
            }
            pagedListLiveData = result
        }

        /**
         * Updates the content descriptions of the All and Selected filter buttons.
         * @param isAll whether the All filter is the active one
         * @param size number of selected items
         */
        private fun updateFilterDescriptions(isAll: Boolean, size: Int) {
            // Example: with isAll true and 3 selected, the Selected chip gets the unselected
            // plural for quantity 3 and the All chip gets its selected string. A size of 0 always
            // gives the disabled text, whichever filter is active.
            if (isAll) {
                // quantity of selected items or an empty selected state
                binding.selectedFilter.button.contentDescription =
                    when {
                        size > 0 -> binding.root.context.resources.getQuantityString(
                            R.plurals.unselected_selected_filter_button,
                            size,
                            size
                        )
                        else -> binding.root.context.getString(R.string.unselected_disabled_selected_filter_button)
                    }
                binding.allFilter.button.contentDescription = binding.root.context.getString(
                    R.string.selected_all_filter_button
                )
            } else {
                // quantity of selected items or an empty selected state
                binding.selectedFilter.button.contentDescription =
                    when {
                        size > 0 -> binding.root.context.resources.getQuantityString(
                            R.plurals.selected_selected_filter_button,
                            size,
                            size
                        )
                        else -> binding.root.context.getString(R.string.unselected_disabled_selected_filter_button)
                    }
                binding.allFilter.button.contentDescription = binding.root.context.getString(
                    R.string.unselected_all_filter_button
                )
            }
        }

        /**
         * Styles only the Selected chip. Callers pass true when the Selected filter is active
         * (resetAction, or allSelected false), which gives the theme's primary colors with a white
         * icon. Otherwise size picks the enabled colors (white background, secondary text and
         * icon) for 1 or more, or light gray for 0. A null size with false changes nothing, and
         * theme colors apply only when binding.chipColors is set.
         */
        private fun updateFilterColors(isAll: Boolean, size: Int?) {
            if (isAll) {
                // theme colors for the active Selected chip
                binding.selectedFilter.apply {
                    binding.chipColors?.let { colors ->
                        this.setBackgroundColor(colors.primaryColor)
                        this.setTextColor(colors.primaryColor)
                    }
                    this.setIconColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            ChatR.color.white
                        )
                    )
                }
            } else if (size != null) {
                if (size > 0) {
                    // default enabled color
                    binding.selectedFilter.apply {
                        this.setBackgroundColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                ChatR.color.white
                            )
                        )
                        binding.chipColors?.let { colors ->
                            this.setTextColor(colors.secondaryColor)
                            this.setIconColor(colors.secondaryColor)
                        }
                    }
                } else {
                    // default disabled color
                    binding.selectedFilter.apply {
                        this.setBackgroundColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                ChatR.color.white
                            )
                        )
                        this.setTextColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.gray_light
                            )
                        )
                        this.setIconColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.gray_light
                            )
                        )
                    }
                }
            }
        }

        /**
         * All chip: records ALL for this input in the view model's selectionModes so a later bind
         * restores it, then restyles the chip and its descriptions.
         */
        private fun onAllChipClicked(selectedSize: Int) {
            binding.allSelected = true
            binding.input?.id?.apply {
                viewModel?.selectionModes?.put(
                    this,
                    ParameterViewModel.SelectionMode.ALL
                )
            }

            updateFilterColors(false, selectedSize)
            updateFilterDescriptions(true, selectedSize)
        }

        /**
         * Same effect as onSelectedChipClicked, except that it takes the id from the input passed
         * in rather than from binding.input.
         */
        private fun onMultiSelectChipClicked(selectedSize: Int, input: Input) {
            resetAction()
            updateFilterDescriptions(false, selectedSize)
            input.id?.apply {
                viewModel?.selectionModes?.put(
                    this,
                    ParameterViewModel.SelectionMode.SELECTED
                )
            }
        }

        private fun onSelectedChipClicked(selectedSize: Int) {
            resetAction()
            updateFilterDescriptions(false, selectedSize)
            binding.input?.id?.apply {
                viewModel?.selectionModes?.put(
                    this,
                    ParameterViewModel.SelectionMode.SELECTED
                )
            }
        }

        /**
         * Clears the query text only when search is enabled for this input.
         */
        private fun onClearSearchClicked(enabled: Boolean) {
            if (enabled) {
                binding.searchView.searchEditText.setText("")
            }
        }

        /**
         * Reads page-ready as the current search state and flips it. On closing, it clears the
         * text and, if a stored query exists for this input, submits an empty query and removes
         * the stored entry. A null view model reads as not searching, so the click opens search.
         */
        private fun onSearchLogoClicked(input: Input) {
            val searchVisible = viewModel?.getPageReadyLive()?.value ?: false

            setSearchVisible(!searchVisible)

            // when closing the search, clear the query and any stored query for this input
            if (searchVisible) {
                binding.searchView.searchEditText.setText("")
                val inputError = viewModel?.inputErrors?.get(input.id)
                if (inputError != null) {
                    binding.searchView.setQuery("", true)
                    viewModel?.inputErrors?.remove(input.id)
                }
            }
        }

        /**
         * Gaining focus opens search; losing focus leaves it open.
         */
        private fun onSearchFocusChanged(hasFocus: Boolean) {
            if (hasFocus) {
                setSearchVisible(true)
            }
        }
    }

    /**
     * Row for free text. User edits reach the listener and the editor through the watcher while
     * the field has focus, and once more when focus leaves.
     */
    class TextInputViewHolder(
        val binding: TextInputBinding,
        val valueUpdater: InputValueListener,
        private val viewModel: ParameterViewModel?,
        private val mainThreadHandler: Handler
    ) : ParameterViewHolder(binding.root) {

        /**
         * Guarded by hasFocus so that text set by bind while the field is unfocused is not
         * reported as a user edit.
         */
        private val textWatcher = object : ParameterTextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // only edits made while the field has focus are user input
                if (!binding.textInput.hasFocus()) {
                    return
                }
                val text = binding.textInput.text.toString()
                val input = binding.input ?: return
                valueUpdater.onInputValueChanged(input, text)
                binding.parameterEditor?.setInputValue(input, text)
            }
        }

        /**
         * The watcher is added once in init rather than in bind, so rebinding never stacks
         * watchers.
         */
        init {
            binding.textInput.addTextChangedListener(textWatcher)
        }

        /**
         * On losing focus, the current text is reported again even if it has not changed.
         */
        private fun onFocusChanged(input: Input, hasFocus: Boolean) {
            if (!hasFocus) {
                val text = binding.textInput.text.toString()
                valueUpdater.onInputValueChanged(input, text)
                binding.parameterEditor?.setInputValue(input, text)
            }
        }

        override fun bind(inputValue: InputValue, initial: Boolean) {
            val input = inputValue.input
            val value = inputValue.value as? String
            binding.input = input

            // Only an explicit inline = false selects the block layout and focus scheduling; a
            // null attribute counts as inline.
            val notInline = input.attributes?.inline == false
            if (notInline) {
                scheduleFocus(input, viewModel, mainThreadHandler)
            }
            binding.blockLayout = notInline
            // Inline editing requires an input that is inline and not readOnly.
            binding.inlineEditable = !notInline && !input.readOnly
            // maxLength is parsed from the attribute string. A missing or unparsable value, such
            // as "abc", gives Int.MAX_VALUE.
            binding.maxLength = input.attributes?.maxLength?.toIntOrNull() ?: Int.MAX_VALUE
            binding.initial = initial

            val editText = binding.textInput
            editText.setText(value)
            // The focus listener is replaced on each bind so it captures the current input.
            editText.setOnFocusChangeListener { _, hasFocus ->
                onFocusChanged(input, hasFocus)
            }
            editText.setTextColor(
                editText.context.getColor(
                    if (input.readOnly) {
                        ChatR.color.secondary_text_color
                    } else {
                        ChatR.color.primary_text_color
                    }
                )
            )
            binding.executePendingBindings()
        }
    }

    /**
     * Read-only display of a date or date-time value. It also records the value as a Calendar in
     * the view model, keyed by input name.
     */
    class DateTimeViewHolder(
        val binding: DateTimeBinding,
        val viewModel: ParameterViewModel?
    ) : ParameterViewHolder(binding.root) {

        /**
         * Stores a Calendar under input.name, or under the empty key when the name is null. If
         * there is no view model or parseDate returns null, nothing is stored. If parsing throws
         * ParseException, the Calendar keeps the current time and is stored anyway.
         */
        private fun saveCurrentDateTimeToMap(inputValue: InputValue) {
            val cal = Calendar.getInstance()
            try {
                val date = viewModel?.parseDate(inputValue.value) ?: return
                cal.time = date
            } catch (e: ParseException) {
                Logger.error("Unable to parse dateString in saveCurrentDateTimeToMap")
            }
            viewModel?.getCalendarValues()?.put(inputValue.input.name ?: "", cal)
        }

        @SuppressLint("SimpleDateFormat")
        override fun bind(inputValue: InputValue, initial: Boolean) {
            val input = inputValue.input
            val value = inputValue.value
            binding.input = input
            saveCurrentDateTimeToMap(inputValue)

            // The text stays empty when the value is null or cannot be parsed or formatted.
            var text = ""
            if (value != null) {
                val formatted = try {
                    val at = binding.root.context.resources.getString(R.string.at)
                    // RenderType.DATE uses the date-only pattern. Other types add the localized
                    // "at" word, quoted as a literal, followed by HH:mm on 24-hour devices or by
                    // h:mm with an AM/PM marker otherwise.
                    val format = if (input.attributes?.renderType == RenderType.DATE) {
                        SimpleDateFormat("MMM d, yyyy")
                    } else if (DateFormat.is24HourFormat(binding.root.context)) {
                        SimpleDateFormat("MMM d, yyyy '$at' HH:mm")
                    } else {
                        SimpleDateFormat("MMM d, yyyy '$at' h:mm aaa")
                    }
                    // When parseDate yields null, the fallback is a String, which
                    // SimpleDateFormat.format rejects with IllegalArgumentException. That
                    // exception is caught below and gives empty text.
                    format.format(viewModel?.parseDate(value) ?: "")
                } catch (e: IllegalArgumentException) {
                    Logger.warn("Unable to parse the date object: $value")
                    ""
                } catch (e: ParseException) {
                    Logger.warn("Unable to parse the date object: $value")
                    ""
                }
                text = formatted
            }
            binding.dateText.text = text
            binding.executePendingBindings()
        }
    }

    /**
     * Row for numeric input shown as a line or a box field. bind picks the field, fills it, and
     * reinstalls the watcher, focus listener and key listener. Each edit is checked against the
     * input's min and max and reported to the listener and the editor. A PERCENTAGE input shows a
     * trailing percent sign that is stripped before the value is applied.
     */
    class NumberInputViewHolder(
        val binding: NumberInputBinding,
        private val valueUpdater: InputValueListener,
        val viewModel: ParameterViewModel?
    ) : ParameterViewHolder(binding.root) {
        /**
         * The field chosen by the latest bind. The watcher reads it, so bind must set it before
         * any edit can arrive.
         */
        private lateinit var editInputNumber: com.zennetec.sdk.mam.ui.views.EditText

        /**
         * Default key listeners captured at construction, so bind can restore them after an
         * INTEGER input replaced them with a digits-only listener.
         */
        private val defaultBoxKeyListener = binding.editInputNumberBox.keyListener
        private val defaultLineKeyListener = binding.editInputNumberLine.keyListener

        private val textWatcher = object : ParameterTextWatcher {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                // only edits made while the field has focus are user input
                if (!editInputNumber.hasFocus()) return
                val currentInputValue = editInputNumber.text.toString()
                val input = binding.input ?: return

                // Typing 12 into a PERCENTAGE field sets the text to 12% and places the cursor at
                // 2, before the sign, so further digits go in front of it. The setText re-enters
                // this watcher, which now finds the sign and skips the rewrite.
                if (input.attributes?.renderType == RenderType.PERCENTAGE) {
                    val containsPercent = editInputNumber.text?.contains("%") ?: return
                    // append the percentage sign to a non-blank value
                    if (!currentInputValue.isBlank() && !containsPercent) {
                        editInputNumber.setText("$currentInputValue%")
                        editInputNumber.setSelection(editInputNumber.text?.length?.minus(1) ?: return)
                    }
                }
                // The raw text, including any percent sign, goes into viewModel.inputValues keyed
                // by name; applyInputValue gets the text without the sign.
                viewModel?.inputValues?.set(input.name.orEmpty(), currentInputValue)
                applyInputValue(
                    input,
                    currentInputValue.removeSuffix("%")
                )
            }
        }

        private fun applyInputValue(input: Input, value: String) {
            val numericValue = value.toDoubleOrNull()
            val isValid = RangeValidator.INSTANCE.isInRange(numericValue, minValue(input), maxValue(input))

            if (isValid) {
                // a value still being typed, such as "5." or "-", is not complete yet
                if (value.endsWith(".") || value.endsWith("-")) {
                    binding.parameterEditor?.setInputRequired(input, false)
                } else {
                    binding.parameterEditor?.setInputRequired(input, true)
                }
            } else {
                binding.parameterEditor?.setInputRequired(input, false)
                // INTEGER inputs get whole-number messages, with min and max truncated by toInt;
                // for example, a max of 9.7 shows as 9.
                if (input.attributes?.renderType == RenderType.INTEGER)
                    showIntegerRangeError(minValue(input)?.toInt(), maxValue(input)?.toInt())
                else showRangeError(minValue(input), maxValue(input))
            }
            valueUpdater.onInputValueChanged(input, value)
            binding.parameterEditor?.setInputValue(input, value)
        }

        @SuppressLint("SetTextI18n")
        override fun bind(inputValue: InputValue, initial: Boolean) {
            val input = inputValue.input

            val value = inputValue.value

            binding.input = input

            // RenderType.LINE uses the line field; every other type, PERCENTAGE and INTEGER
            // included, uses the box field.
            val editText = when (input.attributes?.renderType) {
                RenderType.LINE -> {
                    binding.editInputNumberLine
                }
                else -> {
                    binding.editInputNumberBox
                }
            }

            editInputNumber = editText

            // A stored value gets a percent sign for PERCENTAGE inputs, so 15 shows as 15%. Blank
            // values stay blank, so no lone sign appears.
            val textValue = value?.toString() ?: ""
            if (input.attributes?.renderType == RenderType.PERCENTAGE && !textValue.isBlank()) {
                editText.setText("$value%")
            } else {
                editText.setText(textValue)
            }

            editText.setTextColor(
                editText.context.getColor(
                    if (input.readOnly) {
                        ChatR.color.secondary_text_color
                    } else {
                        ChatR.color.primary_text_color
                    }
                )
            )
            // The watcher is removed before it is added, so rebinding the same field never leaves
            // two copies of it.
            editText.removeTextChangedListener(textWatcher)
            editText.addTextChangedListener(textWatcher)
            // On leaving the field, if the view model marks this input's number as invalid, the
            // text is cleared, the flag is reset to valid, and the pending reload request is
            // cleared.
            editText.setOnFocusChangeListener { v, b ->
                if (v == editInputNumber && !b && viewModel != null && viewModel.getNumberInputValidity()[input.name] == false) {
                    editText.setText("")
                    viewModel.getNumberInputValidity()[input.name.orEmpty()] = true
                    viewModel.clearReloadRequest()
                }
            }

            // INTEGER allows digits and a sign but no decimal point; the Locale overload is used
            // from API 26 onward, where it exists. Other types restore the chosen field's default
            // listener, because this holder may have been bound to an INTEGER input before.
            if (input.attributes?.renderType == RenderType.INTEGER) {
                editText.keyListener = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    DigitsKeyListener.getInstance(
                        Locale.getDefault(),
                        true,
                        false
                    )
                } else {
                    DigitsKeyListener.getInstance(true, false)
                }
            } else {
                editText.keyListener = if (editText == binding.editInputNumberLine) defaultLineKeyListener else defaultBoxKeyListener
            }
            // With accessibility on, the box field's text delegate reads the label, the localized
            // selected text and the value, joined with no separators.
            AccessibilityUtil.apply {
                if (isAccessibilityEnabled(binding.root.context)) {
                    val formattedContentDescription = buildString {
                        append(input.label)
                        append(binding.root.context.getString(ChatR.string.selected))
                        append(value?.toString().orEmpty())
                    }
                    setTextDelegate(
                        binding.editInputNumberBox,
                        formattedContentDescription
                    )
                }
            }
            binding.executePendingBindings()
        }

        /**
         * Bounds come from attribute strings; a missing or non-numeric bound is null, and
         * showRangeError then picks a one-sided message.
         */
        private fun maxValue(input: Input): Double? {
            return input.attributes?.max?.toDoubleOrNull()
        }

        private fun minValue(input: Input): Double? {
            return input.attributes?.min?.toDoubleOrNull()
        }

        @SuppressLint("StringFormatInvalid")
        private fun showRangeError(minValue: Double?, maxValue: Double?) {
            // No max gives the min-only message, no min gives the max-only message, and having
            // both gives the min-max message. A null max takes precedence even when min is also
            // null.
            val message = when {
                maxValue == null -> binding.inputLayout
                    .context.getString(
                        R.string.min_validation_message,
                        minValue
                    )
                minValue == null -> binding.inputLayout
                    .context.getString(
                        R.string.max_validation_message,
                        maxValue
                    )
                else -> binding.inputLayout
                    .context.getString(
                        R.string.min_max_validation_message,
                        minValue,
                        maxValue
                    )
            }
            binding.parameterEditor?.showLabel(message)
        }

        @SuppressLint("StringFormatInvalid")
        private fun showIntegerRangeError(minValue: Int?, maxValue: Int?) {
            val message = when {
                maxValue == null -> binding.inputLayout
                    .context.getString(
                        R.string.min_validation_message_integer,
                        minValue
                    )
                minValue == null -> binding.inputLayout
                    .context.getString(
                        R.string.max_validation_message_integer,
                        maxValue
                    )
                else -> binding.inputLayout
                    .context.getString(
                        R.string.min_max_validation_message_integer,
                        minValue,
                        maxValue
                    )
            }
            binding.parameterEditor?.showLabel(message)
        }
    }

    /**
     * Boolean input shown as both a checkbox and a toggle switch bound to isChecked. One listener
     * instance serves both controls and sends the new state to the editor.
     */
    class CheckboxViewHolder(val binding: CheckboxBinding) :
        ParameterViewHolder(binding.root) {

        private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { button, state ->
            onCheckedChange(button, state)
        }

        override fun bind(inputValue: InputValue, initial: Boolean) {
            val input = inputValue.input
            val value = inputValue.value

            binding.input = input
            // Listeners are detached while the new value is assigned and reattached afterwards, so
            // each bind ends with exactly one listener per control.
            binding.checkBox.setOnCheckedChangeListener(null)
            binding.toggleSwitch.setOnCheckedChangeListener(null)

            binding.isChecked = value.parseBooleanValue()

            binding.checkBox.setOnCheckedChangeListener(checkedChangeListener)
            binding.toggleSwitch.setOnCheckedChangeListener(checkedChangeListener)

            binding.executePendingBindings()
        }

        /**
         * Changes to readOnly inputs are ignored, but the control itself is not reset. Nothing
         * happens without an editor or an input.
         */
        private fun onCheckedChange(button: CompoundButton, state: Boolean) {
            val input = binding.input
            if (input != null) {
                if (input.readOnly) {
                    return
                }
            }

            binding.parameterEditor?.let {
                binding.input?.let { input ->
                    it.setInputValue(input, state)
                }
            }
        }

        /**
         * Boolean values pass through unchanged. Strings are true only for "true" in any letter
         * case, so "TRUE" is true and "yes" is false. Null and all other types are false.
         */
        private fun Any?.parseBooleanValue(): Boolean {
            when (this) {
                is Boolean -> {
                    return this
                }
                is String -> return this.toBoolean()
                else -> {
                    return false
                }
            }
        }
    }

    /**
     * Read-only row showing a reference value as text, with an accessibility description saying it
     * can't be changed offline.
     */
    class OfflineReferenceViewHolder(
        val binding: BaseParameterInputBinding,
        private val viewModel: ParameterViewModel?,
        private val mainThreadHandler: Handler,
        // offline mode tracker to decide whether the input can be edited
        private val offlineModeTracker: OfflineModeManager
    ) : ParameterViewHolder(binding.root) {

        /**
         * Joins the display values of a selection list with commas; for example, selections A and
         * B give "A, B". A null display value adds an empty entry, and a null list gives null.
         */
        private val joinSelections: (List<ReferenceListSelection>?) -> String? = { selections ->
            val labels = selections?.joinToString(", ") { it.displayValue?.toString().orEmpty() }
            labels
        }

        override fun bind(
            inputValue: InputValue,
            initial: Boolean
        ) {
            val input = inputValue.input
            scheduleFocus(input, viewModel, mainThreadHandler)

            val value = inputValue.value
            val context = binding.root.context

            binding.input = input
            if (viewModel != null) {
                binding.editable = if (input.type == InputType.REFERENCE) {
                    viewModel.getReferenceListAvailable().get()
                } else {
                    !offlineModeTracker.isOffline()
                }
            }

            // A single selection shows its own display value. Anything else is tried as a
            // selection list, and the value's toString is used when that conversion gives null.
            val displayValue = (when (value) {
                is ReferenceListSelection -> value.displayValue
                else -> {
                    joinSelections(value?.asReferenceListSelectionList()) ?: value?.toString()
                }
            })

            binding.valueText.text = displayValue ?: ""

            // if the value is null or empty, announce "No value" first
            val accessibilityText = StringBuilder()
            // A missing or empty value makes the description start with the no-value text,
            // followed by the offline notice.
            if (displayValue.isNullOrEmpty()) {
                accessibilityText.append(context.getString(R.string.no_value))
            }

            binding.descriptionView.contentDescription =
                accessibilityText.append(context.getString(R.string.this_input_cannot_be_changed_in_offline_mode_dimmed))
                    .toString()

            binding.executePendingBindings()
        }
    }

    /**
     * Read-only text row for a reference value, using the same display-value rules as
     * OfflineReferenceViewHolder.
     */
    class ReferenceDisplayViewHolder(private val binding: ReferenceDisplayBinding) :
        ParameterViewHolder(binding.root) {

        private val joinSelections: (List<ReferenceListSelection>?) -> String? = { selections ->
            val labels = selections?.joinToString(", ") { it.displayValue?.toString().orEmpty() }
            labels
        }

        override fun bind(
            inputValue: InputValue,
            initial: Boolean
        ) {
            binding.input = inputValue.input

            val value = inputValue.value
            val context = binding.root.context

            val displayValue = (when (value) {
                is ReferenceListSelection -> value.displayValue
                else -> {
                    joinSelections(value?.asReferenceListSelectionList()) ?: value?.toString()
                }
            })

            // A null display value shows as empty text.
            binding.valueText.text = displayValue ?: ""

            if (displayValue.isNullOrEmpty()) {
                context.getString(R.string.no_value)
            }

            context.getString(R.string.this_input_cannot_be_changed_in_offline_mode_dimmed)

            binding.executePendingBindings()
        }
    }

    /**
     * Read-only row showing the labels of the chosen options.
     */
    class ChoiceViewHolder(
        private val binding: ChoiceInputBinding,
        private val viewModel: ParameterViewModel?,
        private val mainThreadHandler: Handler
    ) :
        ParameterViewHolder(binding.root) {
        override fun bind(inputValue: InputValue, initial: Boolean) {
            val originalInput = inputValue.input
            // resolveDependentChoices may replace the input, and the replacement is used for focus and
            // labels.
            val input = viewModel?.resolveDependentChoices(originalInput) ?: originalInput

            scheduleFocus(input, viewModel, mainThreadHandler)

            val value = inputValue.value ?: ""
            binding.input = input

            val options = input.choices?.filterNotNull() ?: emptyList()

            // For a collection, each element maps to the label of the first option with an equal
            // value, and the labels are joined with commas. A string takes one label or empty
            // text, and any other type gives empty text. Options are matched on their value field,
            // never on their label.
            val choiceLabels: String = when (value) {
                is Collection<*> -> {
                    value
                        .map { v -> options.firstOrNull { it.value == (v as? String) }?.label }
                        .joinToString(", ")
                }
                is String -> {
                    options
                        .firstOrNull { it.value == value as? String }?.label.orEmpty()
                }
                else -> ""
            }

            binding.valueText.text = choiceLabels
            binding.executePendingBindings()
        }
    }

    /**
     * Editable choice row. It shows a plain list for single select, a grid for the IMAGE render
     * type, and an All/Selected filter pair over two recyclers for multi-select lists. Changes
     * come back through binding.choiceListener, which reports values to the listener and the
     * editor and, for non-image lists, rebuilds both lists with the new selection.
     */
    class MultiChoiceViewHolder(
        val binding: MultiChoiceInputBinding,
        val valueUpdater: InputValueListener,
        val viewModel: ParameterViewModel?,
        private val recycledViewPool: RecyclerView.RecycledViewPool?,
        private val themeColors: ThemeColors
    ) : ParameterViewHolder(binding.root) {
        /**
         * Set at the start of each bind. The chip listeners and choiceListener read it, so they
         * must not fire before the first bind.
         */
        lateinit var input: Input

        /**
         * Switches to the Selected filter: shows only the selected list and styles the Selected
         * chip as active.
         */
        private val resetAction = {
            binding.allSelected = false
            updateVisibility(FilterMode.SELECTED)
            updateFilterColors(true, null)
        }

        init {
            binding.allRecycler.addItemDecoration(
                DividerItemDecoration(
                    binding.root.context,
                    RecyclerView.VERTICAL
                )
            )
            binding.selectedRecycler.addItemDecoration(
                DividerItemDecoration(
                    binding.root.context,
                    RecyclerView.VERTICAL
                )
            )
            binding.allFilter.button.text = binding.root.context.getString(R.string.all)
            binding.selectedFilter.button.text = binding.root.context.getString(ChatR.string.selected)
        }

        /**
         * Same coloring rules as ReferenceListViewHolder.updateFilterColors: true means the
         * Selected filter is active.
         */
        private fun updateFilterColors(isAll: Boolean, size: Int?) {
            if (isAll) {
                // theme colors for the active Selected chip
                binding.selectedFilter.apply {
                    binding.chipColors?.let { colors ->
                        this.setBackgroundColor(colors.primaryColor)
                        this.setTextColor(colors.primaryColor)
                    }
                    this.setIconColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            ChatR.color.white
                        )
                    )
                }
            } else if (size != null) {
                if (size > 0) {
                    // default enabled color
                    binding.selectedFilter.apply {
                        this.setBackgroundColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                ChatR.color.white
                            )
                        )
                        binding.chipColors?.let { colors ->
                            this.setTextColor(colors.secondaryColor)
                            this.setIconColor(colors.secondaryColor)
                        }
                    }
                } else {
                    // default disabled color
                    binding.selectedFilter.apply {
                        this.setBackgroundColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                ChatR.color.white
                            )
                        )
                        this.setTextColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.gray_light
                            )
                        )
                        this.setIconColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.gray_light
                            )
                        )
                    }
                }
            }
        }

        /**
         * Exactly one recycler is visible for ALL, SELECTED and IMAGE; NONE hides all three.
         */
        private fun updateVisibility(mode: FilterMode) {
            when (mode) {
                FilterMode.ALL -> {
                    binding.allRecycler.visibility = View.VISIBLE
                    binding.selectedRecycler.visibility = View.GONE
                    binding.imageRecycler.visibility = View.GONE
                }
                FilterMode.SELECTED -> {
                    binding.allRecycler.visibility = View.GONE
                    binding.selectedRecycler.visibility = View.VISIBLE
                    binding.imageRecycler.visibility = View.GONE
                }
                FilterMode.IMAGE -> {
                    binding.allRecycler.visibility = View.GONE
                    binding.selectedRecycler.visibility = View.GONE
                    binding.imageRecycler.visibility = View.VISIBLE
                }
                FilterMode.NONE -> {
                    binding.allRecycler.visibility = View.GONE
                    binding.selectedRecycler.visibility = View.GONE
                    binding.imageRecycler.visibility = View.GONE
                }
            }
        }

        /**
         * Rebuilds the filter chips and both lists for a given selection. New ChoiceAdapters are
         * created each time: the all list gets every choice and the selected list only the
         * selected ones, and both mark the same selection. Visibility follows allSelected at the
         * end.
         */
        private fun bindChoiceLists(choices: List<Choice>, selectedItems: List<Choice>) {
            val displayValue: StringBuilder = StringBuilder()
            val selectedSize = selectedItems.size
            binding.selectedCount = selectedSize

            binding.allFilter.button.setOnClickListener {
                binding.allSelected = true
                input.id?.let {
                    viewModel?.selectionModes?.put(
                        it,
                        ParameterViewModel.SelectionMode.ALL
                    )
                }
                updateVisibility(FilterMode.ALL)
                updateFilterColors(false, selectedSize)
            }
            // The chip label is the count plus the selected text, so 2 choices give "2 " followed
            // by that text. With none, the chip shows only the text and clicks do nothing.
            if (selectedSize > 0) {
                displayValue.apply {
                    append(selectedSize.toString())
                    append(" ")
                    append(
                        binding.root.context.getString(
                            ChatR.string.selected
                        )
                    )
                }
                binding.selectedFilter.button.isActivated = true
                if (binding.allSelected == true) {
                    updateFilterColors(false, selectedSize)
                } else {
                    updateFilterColors(true, selectedSize)
                }
                binding.selectedFilter.button.setOnClickListener {
                    resetAction()
                    input.id?.let {
                        viewModel?.selectionModes?.put(
                            it,
                            ParameterViewModel.SelectionMode.SELECTED
                        )
                    }
                }
            } else {
                displayValue.append(
                    binding.root.context.getString(
                        ChatR.string.selected
                    )
                )
                // no-op click listener when no items are selected
                binding.selectedFilter.button.setOnClickListener {}
                binding.selectedFilter.button.isActivated = false

                if (binding.allSelected == true) {
                    updateFilterColors(false, selectedSize)
                } else {
                    updateFilterColors(true, selectedSize)
                }
                updateVisibility(FilterMode.NONE)
            }
            binding.selectedFilter.button.text = displayValue.toString()

            val allAdapter =
                ChoiceAdapter(choices, binding.choiceListener, input, selectedItems, themeColors)
            binding.allRecycler.adapter = allAdapter

            val selectedAdapter =
                ChoiceAdapter(selectedItems, binding.choiceListener, input, selectedItems, themeColors)
            binding.selectedRecycler.adapter = selectedAdapter

            if (binding.allSelected == true) {
                updateVisibility(FilterMode.ALL)
            } else {
                updateVisibility(FilterMode.SELECTED)
            }
        }

        /**
         * Drops null entries and sorts by order, so orders 3, 1, 2 become 1, 2, 3. A null list
         * gives an empty list.
         */
        private fun nonNullChoices(choices: List<Choice>?): List<Choice> {
            return choices?.filterNotNull()?.sortedWith(compareBy { it.order }) ?: emptyList()
        }

        override fun bind(inputValue: InputValue, initial: Boolean) {
            val originalInput = inputValue.input
            // resolveDependentChoices may return a different input with other choices; the result
            // replaces the field that every listener reads.
            input = viewModel?.resolveDependentChoices(originalInput) ?: originalInput
            val value = inputValue.value
            binding.input = input

            // selection UI is only shown for multi-select lists that aren't images
            val multiSelect = (input.attributes?.multiSelect == true)
            val renderTypeIsImage = (input.attributes?.renderType == RenderType.IMAGE)
            // Selection filters apply only to multi-select inputs that aren't rendered as images.
            fun isSelectionEnabled() = multiSelect && !renderTypeIsImage

            binding.setSelectableEnabled(isSelectionEnabled())
            // Any mode other than SELECTED, including no stored mode, shows the All filter.
            binding.allSelected = viewModel?.selectionModes?.get(input.id) != ParameterViewModel.SelectionMode.SELECTED
            binding.selectedFilter.button.setOnClickListener {
                onSelectedFilterClick()
            }

            binding.choiceListener = object : ChoiceListener {
                override fun onSelectionChanged(checkedItems: List<Choice>) {
                    // Values are reported as the list of choice values, not their labels.
                    valueUpdater.onInputValueChanged(input, checkedItems.map { it.value })
                    binding.parameterEditor?.setInputValue(input, checkedItems.map { it.value })

                    if (input.attributes?.renderType != RenderType.IMAGE) {
                        bindChoiceLists(nonNullChoices(input.choices), checkedItems)
                    }
                }

                override fun onChoiceSelected(selectedItem: Choice) {
                    valueUpdater.onInputValueChanged(input, selectedItem.value)
                    binding.parameterEditor?.setInputValue(input, selectedItem.value)
                }
            }
            val choices = nonNullChoices(input.choices)
            if (input.attributes?.multiSelect == true) {
                // A list keeps only its strings, a single string becomes a one-item list, and
                // anything else selects nothing. Choices are then matched by value and keep their
                // sorted order.
                val selectedItems = when (value) {
                    is List<*> -> value.filterIsInstance<String>()
                    is String -> listOf(value)
                    else -> emptyList()
                }
                val selectedChoices = choices.filter {
                    selectedItems.contains(it.value)
                }
                when (input.attributes?.renderType) {
                    RenderType.IMAGE -> {
                        updateVisibility(FilterMode.IMAGE)
                        val adapter = MultiChoiceGridAdapter(
                            choices,
                            binding.choiceListener,
                            input,
                            selectedChoices
                        )
                        binding.imageRecycler.setRecycledViewPool(recycledViewPool)
                        binding.imageRecycler.adapter = adapter
                    }

                    else -> {
                        bindChoiceLists(choices, selectedChoices)
                    }
                }
            } else {
                // A value that is not a String is treated as an empty string before matching.
                val selectedItem = value as? String ?: ""
                val item = choices.firstOrNull { it.value == selectedItem }

                when (input.attributes?.renderType) {
                    RenderType.IMAGE -> {
                        updateVisibility(FilterMode.IMAGE)
                        val adapter = SingleChoiceGridAdapter(choices, binding.choiceListener, input, item)
                        binding.imageRecycler.setRecycledViewPool(recycledViewPool)
                        binding.imageRecycler.adapter = adapter
                    }

                    else -> {
                        // Single-select lists reuse allRecycler and share the injected pool.
                        updateVisibility(FilterMode.ALL)
                        val adapter = SingleChoiceListAdapter(choices, binding.choiceListener, input, item, themeColors)
                        binding.allRecycler.setRecycledViewPool(recycledViewPool)
                        binding.allRecycler.adapter = adapter
                    }
                }
            }
            binding.executePendingBindings()
        }

        private fun onSelectedFilterClick() {
            resetAction()
            input.id?.let {
                viewModel?.selectionModes?.put(
                    it,
                    ParameterViewModel.SelectionMode.SELECTED
                )
            }
        }

        private enum class FilterMode {
            ALL, SELECTED, IMAGE, NONE
        }
    }

    /**
     * Fallback row that only passes the input and the initial flag to the layout.
     */
    class DefaultInputViewHolder(val binding: DefaultInputBinding) :
        ParameterViewHolder(binding.root) {
        override fun bind(inputValue: InputValue, initial: Boolean) {
            val input = inputValue.input
            binding.input = input
            binding.initial = initial
            binding.executePendingBindings()
        }
    }

    /**
     * Read-only row listing ordered choices by label. With no stored value, the input's
     * orderedChoices are shown instead.
     */
    class OrderedChoiceViewHolder(
        private val binding: OrderedChoiceBinding,
        private val viewModel: ParameterViewModel?,
        private val mainThreadHandler: Handler
    ) : ParameterViewHolder(binding.root) {
        override fun bind(inputValue: InputValue, initial: Boolean) {
            val input = inputValue.input
            scheduleFocus(input, viewModel, mainThreadHandler)

            val value = inputValue.value ?: input.orderedChoices
            binding.input = input

            // Elements that are not Choice objects, or have no label, add empty entries to the
            // comma-joined text.
            val text = when (value) {
                is Collection<*> -> value.joinToString(", ") { (it as? Choice)?.label.orEmpty() }
                is Choice -> value.label ?: ""
                else -> ""
            }
            binding.valueText.text = text
            binding.executePendingBindings()
        }
    }

    /**
     * Row where choices are reordered by dragging; every reorder sends the full ordered list to
     * the editor.
     */
    class RankingViewHolder(val binding: RankingBinding) :
        ParameterViewHolder(binding.root) {
        override fun bind(inputValue: InputValue, initial: Boolean) {
            // Declared before the drag listener so the listener can capture it. It is assigned
            // only after the adapter exists, so a drag that starts earlier is ignored through the
            // ?. call.
            var itemTouchHelper: ItemTouchHelper? = null
            val input = inputValue.input
            val value = inputValue.value ?: input.orderedChoices

            binding.input = input
            binding.rankingActionHandler = object : RankingActionHandler {
                override fun onChoicesRanked(choices: List<Choice>) {
                    binding.parameterEditor?.setInputValue(input, choices)
                }
            }
            // drags are started through the touch helper attached below
            binding.dragStartListener = object : DragStartListener {
                override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
                    itemTouchHelper?.startDrag(viewHolder)
                }
            }

            lateinit var adapter: RankingAdapter
            // Choices sorted by order are the default, and a stored list of Choice objects
            // overrides them. With no choices at all, bind returns before the touch helper is
            // attached and before pending bindings are flushed.
            input.choices?.sortedWith(compareBy { it.order })?.filterNotNull()?.let { sortedChoices ->
                val choices = (value as? List<*>)?.filterIsInstance<Choice>() ?: sortedChoices
                // The handler was assigned a few lines above, so the non-null assertion holds
                // here.
                val handler = binding.rankingActionHandler!!
                adapter = RankingAdapter(choices, binding.dragStartListener, handler, input)
                binding.rankingRecycler.adapter = adapter
            } ?: run {
                Logger.debug("We have a ranking input with no choices, returning")
                return
            }

            // The touch helper drives drags through the adapter via RankingTouchCallback.
            val helper = ItemTouchHelper(RankingTouchCallback(adapter))
            itemTouchHelper = helper
            helper.attachToRecyclerView(binding.rankingRecycler)
            binding.executePendingBindings()
        }
    }

    /**
     * Attachment row whose layout receives the input and the lifecycle owner, so LiveData used in
     * the layout's bindings is observed with that owner.
     */
    class LifecycleBindingViewHolder(
        private val binding: ItemParameterAttachmentBinding,
        private val lifecycleOwner: LifecycleOwner?,
        private val viewModel: ParameterViewModel?,
        private val mainThreadHandler: Handler
    ) :
        ParameterViewHolder(binding.root) {
        override fun bind(inputValue: InputValue, initial: Boolean) {
            val input = inputValue.input
            scheduleFocus(input, viewModel, mainThreadHandler)

            binding.setParameter(input)
            binding.lifecycleOwner = lifecycleOwner
            binding.executePendingBindings()
        }
    }

    /**
     * Reservation row. All the work happens in MapReservationCoroutine, which receives this holder
     * and the input, so the holder's public view models and launcher are reachable there.
     */
    class IndoorMapReservationViewHolder(
        val binding: IndoorMapReservationBinding,
        val reservationWrapper: IndoorMapReservationWrapperViewModel?,
        val indoorMapReservationViewModel: IndoorMapReservationViewModel?,
        val customMapViewModel: ParameterCustomMapViewModel?,
        val viewModel: ParameterViewModel?,
        val indoorMapReservationConductor: IndoorMapLauncher,
        val lifecycleOwner: LifecycleOwner?,
        private val hideParentSectionLabel: () -> Unit
    ) : ParameterViewHolder(binding.root) {

        override fun bind(inputValue: InputValue, initial: Boolean) {
            val input = inputValue.input

            // The parent section label is hidden on every bind and is not shown again here.
            hideParentSectionLabel()
            // launchWhenCreated suspends until the owner is at least CREATED, then runs the work
            // on Dispatchers.Default. With no lifecycle owner nothing is launched, and this bind
            // does not call executePendingBindings.
            lifecycleOwner?.lifecycleScope?.launchWhenCreated {
                withContext(Dispatchers.Default) {
                    MapReservationCoroutine(this@IndoorMapReservationViewHolder, input).run()
                }
            }
        }
    }
}
