/*
 * Shows a paged list of reference list items, each with a radio button, and tracks at most one
 * selected id. submitListWithInput stores the input, whose read-only flag bind reads, then hands
 * the paged list to the base adapter. bind draws each row's decoration view and checks the radio
 * when the item's id equals selectedId. Row and radio clicks share one selection action that
 * clears or replaces selectedId, rebinds every row and reports the result to
 * referenceListActionHandler, which must be assigned before any click.
 */
package app.inject

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.content.ReferenceListItem as ParameterItem
import app.databinding.SingleSelectItemBinding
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
class SingleSelectReferenceListAdapter(
    val themeColors: ThemeColors2,
) : PagedListAdapter<ParameterItem, SingleSelectReferenceListAdapter.SingleSelectViewHolder>(diffCallback) {

    /**
     * Id of the single selected item, compared against item.item.id in bind; null means nothing is
     * selected.
     */
    var selectedId: String? = null
    lateinit var referenceListActionHandler: ReferenceListSelectionListener
    /**
     * Set only through submitListWithInput; while null, rows are treated as editable.
     */
    private var input: Input? = null

    companion object {
        const val DEFAULT_SPACING = 8

        private val diffCallback = object : DiffUtil.ItemCallback<ParameterItem>() {
            override fun areItemsTheSame(oldItem: ParameterItem, newItem: ParameterItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: ParameterItem,
                newItem: ParameterItem
            ): Boolean {
                // Returning false means items matched by areItemsTheSame are still treated as
                // changed, so diffing rebinds them.
                return false
            }
        }
    }

    override fun onBindViewHolder(holder: SingleSelectViewHolder, position: Int) {
        // getItem can return null for paged placeholders; such rows are left unbound until their
        // data loads.
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleSelectViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.parameter_single_select_reference_list_item,
            parent,
            false
        ) as SingleSelectItemBinding
        return SingleSelectViewHolder(binding)
    }

    fun submitListWithInput(list: PagedList<ParameterItem>, input: Input) {
        // Stored before submitList so rows bound from the new list see this input's read-only
        // flag.
        this.input = input
        super.submitList(list)
    }

    inner class SingleSelectViewHolder(val binding: SingleSelectItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

            init {
                binding.setRadioData(themeColors)
            }

            fun bind(item: ParameterItem) {
                val isReadOnly: Boolean = input?.readOnly ?: false
                binding.root.isEnabled = !isReadOnly
                binding.radioButton.isEnabled = !isReadOnly

                // Holders are recycled, so the previous row's decoration view is removed before a
                // new one is added.
                binding.view2.removeAllViews()
                binding.radioButton.isChecked = (item.item.id == selectedId)
                val sgv = SgvViewFactory.createView(binding.view2.context, item.itemView.rootView)
                sgv.applyDecoration(item.item, ThemeColorKey.toHexMap(themeColors))
                binding.view2.addView(sgv)

                if (!isReadOnly) {
                    val selectionAction = {
                        if (item.item.id == selectedId && binding.radioButton.isChecked) {
                            selectedId = null
                            referenceListActionHandler.setSelection(null)
                            // Rebinds all rows so every radio matches the updated selectedId.
                            this@SingleSelectReferenceListAdapter.notifyDataSetChanged()
                        } else {
                            val displayValue = item.item.displayValue ?: item.item.id
                            selectedId = item.item.id
                            this@SingleSelectReferenceListAdapter.notifyDataSetChanged()
                            // Checks this row at once instead of waiting for the rebind.
                            binding.radioButton.isChecked = true

                            // pass the new selection to the handler
                            referenceListActionHandler.setSelection(
                                ReferenceListSelection(
                                    item.item.id,
                                    displayValue
                                )
                            )
                        }
                    }

                    binding.root.setOnClickListener { view ->
                        onRowClicked(selectionAction, view)
                    }

                    binding.radioButton.setOnClickListener { view ->
                        onCheckboxClicked(selectionAction, view)
                    }
                }
            }

            private fun onRowClicked(selectionAction: () -> Unit, view: View) {
                selectionAction()
            }

            private fun onCheckboxClicked(selectionAction: () -> Unit, view: View) {
                selectionAction()
            }
        }
}
