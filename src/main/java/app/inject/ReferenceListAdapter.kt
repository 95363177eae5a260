/*
 * Shows a paged list of reference items as checkbox rows and keeps the user's multi-selection.
 * submitData supplies the page list and the Input whose readOnly flag disables rows, while
 * updateSelections replaces the selection list and rebinds every row. Each bind rebuilds the row's
 * SgvViewFactory view and checks the box when a selection's value equals the item id. If the row
 * is editable, bind also wires row and checkbox clicks to one toggle that sends the new list to
 * referenceListActionHandler.
 */
package app.inject

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.sgv.SgvViewFactory
import app.theme.ThemeColorKey
import app.theme.ThemeColors2 as ThemeColors
import app.content.ReferenceListItem
import app.databinding.MultiSelectItemBinding
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection

class ReferenceListAdapter(
    val themeColors: ThemeColors,
) : PagedListAdapter<ReferenceListItem, ReferenceListAdapter.ReferenceListViewHolder>(DIFF_CALLBACK) {

    /**
     * Must be assigned before an editable row is clicked, because the toggle calls it unguarded.
     */
    lateinit var referenceListActionHandler: ReferenceListSelectionListener

    /**
     * Null until submitData runs; bind then treats rows as editable.
     */
    private var input: Input? = null
    var selections: List<ReferenceListSelection> = mutableListOf()

    override fun onBindViewHolder(holder: ReferenceListViewHolder, position: Int) {
        val referenceListItem = getItem(position)
        referenceListItem?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferenceListViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val view = DataBindingUtil.inflate<MultiSelectItemBinding>(
            layoutInflater,
            R.layout.parameter_multi_select_reference_list_item,
            parent,
            false
        )
        return ReferenceListViewHolder(view)
    }

    fun submitData(list: PagedList<ReferenceListItem>, input: Input) {
        this.input = input
        super.submitList(list)
    }

    /**
     * notifyDataSetChanged rebinds every visible row so the checkboxes follow the new list.
     */
    fun updateSelections(selectedChoices: List<ReferenceListSelection>) {
        this.selections = selectedChoices
        notifyDataSetChanged()
    }

    inner class ReferenceListViewHolder(
        val binding:
        MultiSelectItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private fun onRowClick(
            selectionAction: (() -> Unit),
            view: View
        ) {
            selectionAction.invoke()
            // A row click does not reach the checkbox, so its tick is flipped here; a direct
            // checkbox click toggles itself, which is why onCheckboxClick only runs the action.
            binding.checkbox.isChecked = !binding.checkbox.isChecked
        }

        private fun onCheckboxClick(
            selectionAction: (() -> Unit),
            view: View
        ) {
            selectionAction.invoke()
        }

        fun bind(
            item: ReferenceListItem
        ) {
            binding.apply {
                this.themeColors = this@ReferenceListAdapter.themeColors
                val readOnly = input?.readOnly ?: false
                checkbox.isEnabled = !readOnly
                row.isEnabled = !readOnly
                val container = sgvContainer

                // A recycled holder still holds the previous item's view; clearing first keeps one
                // view per row.
                container.removeAllViews()

                val selectedItem = selections.find { it.value == item.item.id }

                checkbox.isChecked = selectedItem != null

                val context = container.context
                val sgvView = SgvViewFactory.createView(context, item.itemView.rootView)

                sgvView.applyDecoration(item.item, ThemeColorKey.toHexMap(this@ReferenceListAdapter.themeColors))

                container.addView(sgvView)

                // In read-only mode no listeners are set, and the disabled row and checkbox
                // receive no clicks.
                if (!readOnly) {
                    // Toggles this item in the selection list and reports the updated list
                    val selectionAction = {
                        val updatedSelections = selections.toMutableList()
                        if (updatedSelections.any { it.value == item.item.id }) {
                            // Removes only the first entry with this id. The closure reads the
                            // adapter's selections when clicked and stores the new list back, so
                            // repeated taps build on each other even before updateSelections.
                            val selected = updatedSelections.firstOrNull { it.value == item.item.id }
                            updatedSelections.remove(selected)
                            referenceListActionHandler.setSelections(updatedSelections.toList())
                        } else {
                            updatedSelections.add(
                                ReferenceListSelection(
                                    item.item.id,
                                    item.item.displayValue
                                )
                            )

                            // Sorting runs only with two or more entries: with selections [B],
                            // tapping A gives [A, B] ordered by displayValue.
                            if (updatedSelections.count() > 1) {
                                updatedSelections.sortWith(SelectionDisplayComparator())
                            }
                            referenceListActionHandler.setSelections(updatedSelections.toList())
                        }
                        selections = updatedSelections
                    }

                    row.setOnClickListener { view -> onRowClick(selectionAction, view) }
                    checkbox.setOnClickListener { view -> onCheckboxClick(selectionAction, view) }
                }
            }
        }
    }

    companion object {
        /**
         * Items match on equality, and areContentsTheSame returns false, so every matched item is
         * rebound whenever a new list is diffed.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<ReferenceListItem> = object : DiffUtil.ItemCallback<ReferenceListItem>() {
            override fun areItemsTheSame(
                oldItem: ReferenceListItem,
                newItem: ReferenceListItem
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: ReferenceListItem,
                newItem: ReferenceListItem
            ): Boolean {
                return false
            }
        }
    }

    /**
     * Orders by displayValue; compareValues places null before any non-null value.
     */
    private class SelectionDisplayComparator : Comparator<ReferenceListSelection> {
        override fun compare(first: ReferenceListSelection, second: ReferenceListSelection): Int {
            return compareValues(first.displayValue, second.displayValue)
        }
    }
}
