package app.inject

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.content.ReferenceListItem as ParameterItem
import app.databinding.MultiSelectItemBinding
import logging.Logger
import app.sgv.SgvViewFactory
import app.theme.ThemeColorKey
import app.theme.ThemeColors2
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection

/**
 * Adapter used to display and retrieve query results to an input reference list parameter.
 *
 * [themeColors]: The [ThemeColors2] to use.
 */
class MultiSelectReferenceListAdapter(
    val themeColors: ThemeColors2
) : ListAdapter<ParameterItem, MultiSelectReferenceListAdapter.MultiSelectViewHolder>(diffCallback) {

    /**
     * Null until assigned; bind() then treats every row as editable.
     */
    var input: Input? = null
    lateinit var referenceListActionHandler: ReferenceListSelectionListener
    /**
     * Rows are matched to these by comparing each selection's value with the item id. Starts empty
     * and is replaced only by submitItemsWithSelections().
     */
    var selectedChoices: List<ReferenceListSelection>

    companion object {
        const val DEFAULT_SPACING = 8

        private val diffCallback = object : DiffUtil.ItemCallback<ParameterItem>() {
            // Identity is whole-item equality. An item whose fields change is diffed as a removal
            // plus an insertion, not as a change.
            override fun areItemsTheSame(oldItem: ParameterItem, newItem: ParameterItem): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: ParameterItem, newItem: ParameterItem): Boolean =
                oldItem == newItem
        }
    }

    init {
        selectedChoices = ArrayList()
    }

    override fun onBindViewHolder(holder: MultiSelectViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiSelectViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.parameter_multi_select_reference_list_item,
            parent,
            false
        ) as MultiSelectItemBinding

        return MultiSelectViewHolder(binding)
    }

    fun submitSelectedItems(newItems: List<ParameterItem>) {
        // Merge the new items with the current ones, keep only the selected ones and sort them by display value

        val currentList = currentList

        // Duplicates are removed by whole-item equality, not by id. Sorting is stable and puts
        // null display values first. Example: selected values [a, c], new [a, b], current [c]
        // gives [a, c] ordered by display value.
        val list = newItems.toList()
            .plus(currentList)
            .toSet()
            .filter { currentSeachResult ->
                selectedChoices.map { it.value }.contains(currentSeachResult.item.id)
            }.sortedBy { pli ->
                pli.item.displayValue
            }
        super.submitList(list)
    }

    fun submitItemsWithSelections(newItems: List<ParameterItem>, selectedChoices: List<ReferenceListSelection>) {
        // Copied so that later changes to the caller's list do not alter what rows show.
        this.selectedChoices = selectedChoices.toMutableList()
        // Merge the new items with the current ones, drop duplicate ids, keep only the selected ones and sort them
        // by display value

        val currentList = currentList

        // add() returns false for an id already seen, so only the first item per id is kept. New
        // items come first, so their version wins. Items with a null id collapse to one.
        val items = mutableSetOf<String?>()

        val list = newItems.toList()
            .plus(currentList)
            .filter { item -> items.add(item.item.id) }
            .filter { pli -> selectedChoices.map { it.value }.contains(pli.item.id) }
            .sortedBy { pli -> pli.item.displayValue }

        // The diff runs asynchronously, so currentList may still hold the old items right after
        // this call.
        super.submitList(list)
    }

    inner class MultiSelectViewHolder(val binding: MultiSelectItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ParameterItem) {
            binding.themeColors = themeColors
            val isReadOnly = input?.readOnly ?: false

            binding.checkbox.isEnabled = !isReadOnly
            binding.row.isEnabled = !isReadOnly

            // A recycled holder still contains the view from its previous item. Without this the
            // views would stack up.
            binding.sgvContainer.removeAllViews()

            // Check to see if the current item is one of the currently selected items.
            if (selectedChoices.any { it.value == item.item.id }) {
                // Both branches are needed because a recycled checkbox keeps its old state.
                binding.checkbox.isChecked = true
            } else {
                binding.checkbox.isChecked = false
            }

            val sgv = SgvViewFactory.createView(binding.sgvContainer.context, item.itemView.rootView)
            sgv.applyDecoration(item.item, ThemeColorKey.toHexMap(themeColors))

            binding.sgvContainer.addView(sgv)

            // If the read only flag is set then there is no action required on the view.
            if (!isReadOnly) {
                // Every row shown here should already be selected, so a tap can only deselect.
                val selectionAction = {
                    val newSelection: MutableList<ReferenceListSelection> =
                        selectedChoices.toMutableList()

                    val toDeselect = newSelection.firstOrNull {
                        it.value == item.item.id
                    }
                    if (toDeselect != null) {
                        // Deselect the already selected item. First remove it from the set of
                        // selections.
                        newSelection.remove(toDeselect)
                        // store the update
                        this@MultiSelectReferenceListAdapter.submitItemsWithSelections(currentList, newSelection)
                        // Pass the new selections to the handler
                        referenceListActionHandler.setSelections(newSelection.toList())
                    } else {
                        // State is left unchanged; this only logs.
                        Logger.log("An item in the selected item adapter isn't selected? This should never happen")
                    }
                }

                binding.row.setOnClickListener { view ->
                    onRowClicked(selectionAction, this, view)
                }

                binding.checkbox.setOnClickListener { view ->
                    onCheckboxClicked(selectionAction, view)
                }
            }
        }

        /**
         * A row tap does not toggle the checkbox by itself, so it is flipped here by hand.
         */
        private fun onRowClicked(selectionAction: () -> Unit, holder: MultiSelectViewHolder, view: View) {
            selectionAction()
            // Called after the selectionAction as the selected state of the checkbox is flipped based on its
            // current state
            holder.binding.checkbox.isChecked = !holder.binding.checkbox.isChecked
        }

        /**
         * The checkbox has already toggled itself before this listener runs, so nothing is flipped
         * here.
         */
        private fun onCheckboxClicked(selectionAction: () -> Unit, view: View) {
            selectionAction()
        }

    }
}
