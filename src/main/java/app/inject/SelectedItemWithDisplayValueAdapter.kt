/*
 * Shows the currently selected reference-list entries as checked rows and lets the user remove one
 * by tapping it. Each removal goes through RemoveSelectionAction. It drops the entry from the
 * adapter's current list, stores the result in selections, resubmits it through submitSelections
 * and passes it to referenceListActionHandler, so that handler must be set before the first tap.
 * Rows get no click listeners while the input is read-only or the offline tracker reports offline.
 */
package app.inject

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core2.OfflineModeManager
import app.databinding.ParameterMultiSelectReferenceListDisplayValueItemBinding
import logging.Logger
import app.theme.ThemeColors2
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection

class SelectedItemWithDisplayValueAdapter(
        val themeColors: ThemeColors2,
        val offlineModeTracker: OfflineModeManager
) : ListAdapter<ReferenceListSelection, SelectedItemWithDisplayValueAdapter.SelectionViewHolder>(diffCallback) {
    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ReferenceListSelection>() {
            // Items are matched by full equality, so an entry whose fields change is diffed as a
            // removal plus an insertion rather than as an update.
            override fun areItemsTheSame(oldItem: ReferenceListSelection, newItem: ReferenceListSelection): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: ReferenceListSelection, newItem: ReferenceListSelection): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * List of selections whose values filter the submitted lists
     */
    var selections: MutableList<ReferenceListSelection> = mutableListOf()
    /**
     * Handler used to bubble events up.
     */
    lateinit var referenceListActionHandler: ReferenceListSelectionListener
    /**
     * Input model used to define parameters
     */
    var input: Input? = null

    override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) {
        val referenceListSelection: ReferenceListSelection = getItem(position) ?: return

        holder.bind(referenceListSelection)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: ParameterMultiSelectReferenceListDisplayValueItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.parameter_multi_select_reference_list_display_value_item, parent, false)

        return SelectionViewHolder(binding)
    }

    inner class SelectionViewHolder(val binding: ParameterMultiSelectReferenceListDisplayValueItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(selection: ReferenceListSelection) {
            binding.offline = offlineModeTracker.isOffline
            binding.themeColors = themeColors
            val locked = input?.readOnly ?: false

            binding.checkbox.isEnabled = !locked
            // Checked state comes from matching the value against the shown list, so any listed
            // entry with the same value makes this row checked.
            binding.checkbox.isChecked = currentList.any { it.value == selection.value }
            binding.textView.text = selection.displayValue

            // The spoken description gives the checked state, then the display text, then the
            // offline notice when offline.
            val description = StringBuilder().apply {
                append(if (binding.checkbox.isChecked) {
                    binding.root.context.getString(com.zennetec.nowchat.R.string.selected)
                } else {
                    binding.root.context.getString(R.string.unselected)
                })
                append(", ")
                append(binding.textView.text)
                append(", ")
                if (offlineModeTracker.isOffline) {
                    append(binding.root.context.getString(R.string.this_selection_cannot_be_changed_in_offline_mode_disabled))
                }
            }.toString()

            binding.row.contentDescription = description

            // Read-only rows clear any earlier listeners and stop here, so no new ones are attached.
            if (locked) {
                binding.checkbox.setOnClickListener(null)
                binding.row.setOnClickListener(null)
                return
            }

            val selectionAction: () -> Unit = RemoveSelectionAction(this@SelectedItemWithDisplayValueAdapter, selection)
            // Offline rows keep no listeners, which matches the offline notice added to the
            // description above.
            if (offlineModeTracker.isOffline) {
                binding.checkbox.setOnClickListener(null)
                binding.row.setOnClickListener(null)
            } else {
                binding.row.setOnClickListener { onRowClick(selectionAction, this, it) }
                binding.checkbox.setOnClickListener { onCheckboxClick(selectionAction, it) }
            }
        }

        private fun onRowClick(selectionAction: () -> Unit, holder: SelectionViewHolder, view: View) {
            selectionAction()
            // A row tap does not pass through the checkbox, so its checked state is flipped here
            // to follow the removal; a direct checkbox tap toggles itself.
            holder.binding.checkbox.isChecked = !holder.binding.checkbox.isChecked
        }

        private fun onCheckboxClick(selectionAction: () -> Unit, view: View) {
            selectionAction()
        }
    }

    /**
     * Calls the action handler to remove the selection
     */
    class RemoveSelectionAction(private val adapter: SelectedItemWithDisplayValueAdapter, private val selection: ReferenceListSelection) : () -> Unit {
        override fun invoke() {
            // Entries are matched by value. If no shown entry has this value, the tap only logs an
            // error and changes nothing.
            if (adapter.currentList.any { it.value == selection.value }) {
                val selectionInList = adapter.currentList.firstOrNull {
                    it.value == selection.value
                }

                // Only the first entry with the value is removed. The removal works on a copy, so
                // currentList stays unchanged until the new list is submitted.
                val newList = adapter.currentList.toMutableList()
                newList.remove(selectionInList)
                adapter.selections = newList

                adapter.submitSelections(newList)
                adapter.referenceListActionHandler.setSelections(newList)
            } else {
                Logger.logError("An item in the selected item adapter isn't selected? This should never happen")
            }
        }
    }

    fun submitSelections(newList: List<ReferenceListSelection>) {
        // The submitted list keeps only entries that are both in currentList and equal to entries
        // in newList. Of these, it keeps those whose value is in selections, sorted by display
        // value, so this call never adds rows. Example: shown [A, B, C], removing B gives newList
        // [A, C]; the intersection is [A, C], both values are in selections, so [A, C] is
        // submitted.
        val union = newList.toSet().intersect(currentList).toList()

        submitList(union.filter { entry -> selections.map { it.value }.contains(entry.value) }.sortedWith(DisplayValueComparator()))
    }

    private class DisplayValueComparator : Comparator<ReferenceListSelection> {
        override fun compare(o1: ReferenceListSelection, o2: ReferenceListSelection): Int {
            // When displayValue is null, compareValues orders it before non-null values.
            return compareValues(o1.displayValue, o2.displayValue)
        }
    }
}
