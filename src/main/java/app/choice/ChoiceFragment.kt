/*
 * Lets the user pick values for the Input that ParameterViewModel has pending, using a checkbox
 * list, a single-select list or an image grid. onCreateView inflates the binding and gets the
 * activity-scoped view model. onViewCreated then resolves the input and binds either multi-select
 * or single-select, so both steps must have run before it. Multi-select edits arrive in
 * onSelectionChanged, are stored as a list of values, and rebuild both lists and the selected
 * button. Single-select stores one value and goes back after a short delay.
 */
package app.choice

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration

import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType

import dagger.android.support.DaggerFragment

import databinding.ChoiceBinding
import app.viewmodel2.ViewModelFactory
import logging.Logger
import app.theme.ThemeColors
import app.di.ParameterViewModel

import javax.inject.Inject

/**
 * Lets the user pick one or more choices for an Input.
 */
class ChoiceFragment : DaggerFragment(), ChoiceListener {

    @Inject lateinit var viewModelFactory: ViewModelFactory
    @Inject lateinit var themeColors: ThemeColors
    /**
     * This handler runs the delayed back navigation after a single-select pick.
     */
    @Inject lateinit var mainThreadHandler: Handler

    lateinit var binding: ChoiceBinding
    lateinit var viewModel: ParameterViewModel
    /**
     * This is assigned only in onViewCreated once an Input resolves; if none resolves, the bind
     * methods are never called.
     */
    lateinit var input: Input

    /**
     * Each mode shows exactly one of allList, selectedList and imageList. NONE hides all three.
     */
    private enum class ListMode {
        ALL, SELECTED, IMAGE, NONE
    }

    /**
     * A null list gives an empty list, null entries are dropped, and the rest is ordered by order.
     * For example, [c(2), null, a(1)] becomes [a, c].
     */
    private fun sortedChoices(raw: List<Choice?>?): List<Choice> {
        return raw?.filterNotNull()?.sortedBy { it.order } ?: emptyList()
    }

    /**
     * Rebuilds the selected-button text, colours and click handling, replaces both list adapters,
     * and then shows the all list or the selected list depending on binding.allSelected.
     */
    private fun updateSelection(
        allChoices: List<Choice>,
        checkedItems: List<Choice>) {
        val builder = StringBuilder()
        val selectedCount = checkedItems.size

        binding.selectedCount = selectedCount
        // The lambda captures this call's selectedCount, so it is set again on every update to
        // keep the count current.
        binding.allButton.button.setOnClickListener {
            onSelectAllClick(selectedCount, it)
        }

        if (selectedCount > 0) {
            // With three checked items the button reads "3 " followed by the localized selected
            // string.
            builder.append(selectedCount.toString())
                .append(" ")
                .append(binding.root.context.getString(com.zennetec.nowchat.R.string.selected))
            binding.selectedButton.button.isActivated = true
            // The selected button is highlighted only while the all view is not active.
            if (binding.allSelected == true) {
                updateButtonColors(false, selectedCount)
            } else {
                updateButtonColors(true, selectedCount)
            }
            binding.selectedButton.button.setOnClickListener { onSelectedClick(it) }
        } else {
            builder.append(binding.root.context.getString(com.zennetec.nowchat.R.string.selected))
            // With nothing selected, tapping the selected button does nothing, so an empty
            // selected list cannot be opened.
            binding.selectedButton.button.setOnClickListener { onNoOpClick(it) }
            binding.selectedButton.button.isActivated = false
            if (binding.allSelected == true) {
                updateButtonColors(false, selectedCount)
            } else {
                updateButtonColors(true, selectedCount)
            }
            setListVisibility(ListMode.NONE)
        }

        binding.selectedButton.button.text = builder.toString()

        // Both adapters are recreated on every call, and each copies checkedItems into its own
        // checked list.
        val allAdapter = ChoiceAdapter(allChoices, this, input, checkedItems, themeColors)
        binding.allList.adapter = allAdapter

        // The selected list shows only the checked items, and all of them start checked.
        val selectedAdapter = ChoiceAdapter(checkedItems, this, input, checkedItems, themeColors)
        binding.selectedList.adapter = selectedAdapter

        if (binding.allSelected == true) {
            setListVisibility(ListMode.ALL)
        } else {
            setListVisibility(ListMode.SELECTED)
        }
    }

    private fun onSelectAllClick(count: Int, view: View) {
        binding.allSelected = true
        // Storing ALL for this input id lets onViewCreated restore the all view when the screen is
        // opened again.
        input.id?.let { id ->
            viewModel.selectionModes[id] = ParameterViewModel.SelectionMode.ALL
        }
        setListVisibility(ListMode.ALL)
        updateButtonColors(false, count)
    }

    private fun onSelectedClick(view: View) {

        onResetSelection()
        
        input.id?.let { id ->
            viewModel.selectionModes[id] = ParameterViewModel.SelectionMode.SELECTED
        }
    }

    private fun onNoOpClick(view: View) {}


    /**
     * When highlighted, the button takes the theme's active colour with white text. Otherwise a
     * null count leaves the colours unchanged, a positive count gives a white background with
     * inactive-colour stroke and text, and zero gives the disabled colours. If binding.highlight
     * is null, the theme colours are skipped.
     */
    private fun updateButtonColors(highlighted: Boolean, selectionCount: Int?) {
        val button = binding.selectedButton
        if (highlighted) {
            binding.highlight?.let { colors ->
                button.setBackgroundColor(colors.activeColor)
                button.setStrokeColor(colors.activeColor)
            }
            button.setTextColor(ContextCompat.getColor(binding.root.context, com.zennetec.nowchat.R.color.white))
        } else {
            if (selectionCount == null) return
            if (selectionCount > 0) {
                button.setBackgroundColor(ContextCompat.getColor(binding.root.context, com.zennetec.nowchat.R.color.white))
                binding.highlight?.let { colors ->
                    button.setStrokeColor(colors.inactiveColor)
                    button.setTextColor(colors.inactiveColor)
                }
            } else {
                button.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.disabled_bg_color))
                button.setStrokeColor(ContextCompat.getColor(binding.root.context, R.color.disabled_bg_color))
                button.setTextColor(ContextCompat.getColor(binding.root.context, R.color.disabled_txt_color))
            }
        }
    }

    private fun setListVisibility(mode: ListMode) {
        when (mode) {
            ListMode.ALL -> {
                binding.allList.visibility = View.VISIBLE
                binding.selectedList.visibility = View.GONE
                binding.imageList.visibility = View.GONE
            }
            ListMode.SELECTED -> {
                binding.allList.visibility = View.GONE
                binding.selectedList.visibility = View.VISIBLE
                binding.imageList.visibility = View.GONE
            }
            ListMode.IMAGE -> {
                binding.allList.visibility = View.GONE
                binding.selectedList.visibility = View.GONE
                binding.imageList.visibility = View.VISIBLE
            }
            else -> {
                binding.allList.visibility = View.GONE
                binding.selectedList.visibility = View.GONE
                binding.imageList.visibility = View.GONE
            }
        }
    }

    private fun navigateBack() {
        activity?.onBackPressed()
    }


    private fun setupToolbar() {
        // Returns without a toolbar when the host is not an AppCompatActivity.
        val act = activity as AppCompatActivity? ?: return

        this.setHasOptionsMenu(true)
        act.setSupportActionBar(binding.toolbar.toolbar)

        // Both the nav button and the home menu item lead to the same back action.
        binding.toolbar.navButton.setOnClickListener {
            activity?.onBackPressed()
        }
    }


    /* -----------------------------
     * Multi-select
     * ----------------------------- */
    private fun bindMultiSelectList() {
        binding.toolbar.titleText.text = input.category

        val allChoices = sortedChoices(input.choices)

        val stored = viewModel.getInputValue(input)
        // Only String entries of a stored List count. Any other stored value leaves nothing
        // checked.
        val checkedValues: List<String> =
            (stored as? List<*>)
                ?.filterIsInstance<String>()
                ?: emptyList()

        // Choices are matched by value, so two choices sharing a checked value are both checked.
        val checkedItems = allChoices.filter { it.value in checkedValues }

        // Image grids skip updateSelection, and onSelectionChanged also skips it for IMAGE, so the
        // count button is not maintained there.
        if (input.attributes?.renderType == RenderType.IMAGE) {
            setListVisibility(ListMode.IMAGE)
            val gridAdapter = MultiChoiceGridAdapter(allChoices, this, input, checkedItems)
            binding.imageList.adapter = gridAdapter
        } else {
            setListVisibility(ListMode.ALL)
            val allAdapter = ChoiceAdapter(allChoices, this, input, checkedItems, themeColors)
            binding.allList.adapter = allAdapter
            updateSelection(allChoices, checkedItems)
        }
    }

    /*
     * Single-select
     * Uses the image grid when the render type is IMAGE,
     * otherwise a single-select list.
     */
    private fun bindSingleSelect() {
        binding.toolbar.titleText.text = input.category

        val allChoices = sortedChoices(input.choices)

        val stored = viewModel.getInputValue(input)
        // A missing or non-String value becomes "", so the selection is whichever choice has value
        // "", or null. For example, stored "b" with choices a and b selects b.
        val storedValue = stored as? String ?: ""

        val selected = allChoices.firstOrNull { it.value == storedValue }

        if (input.attributes?.renderType == RenderType.IMAGE) {
            setListVisibility(ListMode.IMAGE)
            val gridAdapter = SingleChoiceGridAdapter(allChoices, this, input, selected)
            binding.imageList.adapter = gridAdapter
        } else {
            setListVisibility(ListMode.ALL)
            val listAdapter = SingleChoiceListAdapter(allChoices, this, input, selected, themeColors)
            binding.allList.adapter = listAdapter
        }
    }

    private fun initViewModel() {
        val activity = requireActivity()
        // The view model is scoped to the activity, so its pending input and selectionModes are
        // shared with whatever else uses that activity's ParameterViewModel.
        viewModel = ViewModelProvider(activity, viewModelFactory)[ParameterViewModel::class.java]
    }
    private fun onSelectInputClick(input: Input, view: View){

        onResetSelection()

        input.id?.let { id ->
            viewModel.selectionModes[id] = ParameterViewModel.SelectionMode.SELECTED
        }
    }
    
    /**
     * This is a property initialized at construction, so the methods above can call it. It
     * switches to the selected list and highlights the button; the null count does not matter
     * because the highlighted branch ignores it.
     */
    private val onResetSelection: () -> Unit = {
        binding.apply{
            allSelected = false
            setListVisibility(ListMode.SELECTED)
            updateButtonColors(true, null)
        }
    }


    private fun setupRecyclerViews() {
        binding.allList.addItemDecoration(DividerItemDecoration(binding.root.context, DividerItemDecoration.VERTICAL))
        binding.selectedList.addItemDecoration(DividerItemDecoration(binding.root.context, DividerItemDecoration.VERTICAL))
        binding.allButton.button.text = binding.root.context.getString(R.string.all)
        binding.selectedButton.button.text = binding.root.context.getString(com.zennetec.nowchat.R.string.selected)
    }

    override fun onSelectionChanged(checkedItems: List<Choice>) {
        
        // The values are stored in the order of checkedItems, which the list adapter keeps sorted
        // by order.
        viewModel.setInputValue(input, checkedItems.map{ it.value })

        if (input.attributes?.renderType != RenderType.IMAGE) {
            val allChoices = sortedChoices(input.choices)
            updateSelection(allChoices, checkedItems)
        }
    }

    /**
     * A single Runnable instance is kept so that removeCallbacks can find and cancel the posted
     * one.
     */
    private val navigateBackRunnable = Runnable { navigateBack() }

    override fun onChoiceSelected(selectedItem: Choice) {
        viewModel.setInputValue(input, selectedItem.value)
        // A second pick within 300 ms cancels the first post, so back navigation runs once, 300 ms
        // after the last pick.
        mainThreadHandler.removeCallbacks(navigateBackRunnable)
        mainThreadHandler.postDelayed(navigateBackRunnable, 300)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding has to exist before the toolbar and list setup below touch it.
        binding = ChoiceBinding.inflate(inflater, container, false)
        binding.themeColors = themeColors
        setupToolbar()
        initViewModel()
        setupRecyclerViews()
        return binding.root
    }

    override fun onDestroyView() {
        // This cancels a pending back navigation so it cannot run after the view is gone.
        mainThreadHandler.removeCallbacks(navigateBackRunnable)
        super.onDestroyView()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resolve the Input for this fragment, falling back to the pending one
        val mode = viewModel.pendingInput
        // The resolved Input is preferred; if resolveDependentChoices gives null, the pending input
        // itself is used.
        val resolved =
            mode
                ?.let { viewModel.resolveDependentChoices(it) }
                ?: viewModel.pendingInput

        // When the view model has no pending input at all, the screen is logged and left unbound.
        if (resolved == null) {
            Logger.d("Unable to configure without an Input")
            return
        }
        input = resolved
        binding.input = resolved
        // An image-rendered input is treated as not multi-select for the layout, even when its
        // attributes say multiSelect.
        binding.multiSelect = resolved.attributes?.multiSelect == true  && resolved.attributes?.renderType != RenderType.IMAGE
        // Any stored mode other than SELECTED, including no entry, opens in the all view.
        binding.allSelected = viewModel.selectionModes[resolved.id] != ParameterViewModel.SelectionMode.SELECTED

        // This initial handler stays in place for single-select; for multi-select lists,
        // updateSelection replaces it.
        binding.selectedButton.button.setOnClickListener {
            onSelectInputClick(resolved, it)
        }

        // The binding path is chosen by the view model's isPendingMultiSelect, not by
        // binding.multiSelect.
        if (viewModel.isPendingMultiSelect) bindMultiSelectList() else bindSingleSelect()
    }


    companion object Factory {
        fun create(): ChoiceFragment = ChoiceFragment()
    }
}
