/*
 * Shows string param values as rows of title and editable text, and reports every edit to a
 * ParamsEventListener. Rows come either from a single StringParamValue or from the string members
 * of a GroupedParamValue. Each row is labelled with a title looked up in the param's field
 * definitions and tagged with the current selectedPosition. setListener must be called before any
 * row is edited, because the watcher reads the lateinit listener. setSelectedPosition only affects
 * items built by later submit calls.
 */
package com.zennetec.mobilesky.ui.params

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.application.report.params.values.GroupedParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue
import databinding.RowMultiEntryReviewParamValueItemBinding

// region StringParamValueAdapter //
class StringParamValueAdapter :
    ListAdapter<StringParamValueItem, StringParamValueAdapter.ItemViewHolder>(ITEM_CALLBACK) {
    private lateinit var multiEntryParamValueListener: ParamsEventListener
    /**
     * The default of -1 stays in effect until setSelectedPosition is called, and it is copied into
     * paramValueWrapperId of every item submitted afterwards.
     */
    private var selectedPosition = -1

    inner class ItemViewHolder(
        private val binding:
            RowMultiEntryReviewParamValueItemBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * This keeps the watcher from the last bind so that a recycled view can detach it.
         * Otherwise old watchers would keep reporting edits for items the row no longer shows.
         */
        private var textWatcher: TextWatcher? = null

        fun bind(stringParamValueItem: StringParamValueItem) {
            binding.titleView.text = stringParamValueItem.label
            // The old watcher is detached before setText, so text set by the code is never
            // reported as a user edit.
            textWatcher?.let { binding.valueEditText.removeTextChangedListener(it) }

            val value: String = stringParamValueItem.stringParamValue.value
            binding.valueEditText.setText(
                if (value.isEmpty()) {
                    // An empty value is shown as placeholder text in the field itself, not as a
                    // hint.
                    itemView.resources.getString(R.string.grouped_scan_empty_item_text)
                } else {
                    stringParamValueItem.stringParamValue.value
                }
            )
            // A fresh watcher is created for each bind so that it captures the item currently
            // shown in this row.
            val watcher = ValueTextWatcher(
                this@StringParamValueAdapter, stringParamValueItem
            )
            textWatcher = watcher
            binding.valueEditText.addTextChangedListener(watcher)
        }

        inner class ValueTextWatcher(
            private val adapter: StringParamValueAdapter,
            private val item: StringParamValueItem,
        ) : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // not used //
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // not used //
            }

            override fun afterTextChanged(s: Editable?) {
                // Every change reports the whole current text, not just the changed part.
                adapter.multiEntryParamValueListener.onParamValueUpdated(item, s.toString())
            }
        }
    }

    companion object {
        /**
         * Both checks compare all three fields of the data class. An edited value therefore counts
         * as a different item, and the row is replaced rather than updated in place.
         */
        private val ITEM_CALLBACK = object : DiffUtil.ItemCallback<StringParamValueItem>() {
            override fun areItemsTheSame(
                oldItem: StringParamValueItem,
                newItem: StringParamValueItem
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: StringParamValueItem,
                newItem: StringParamValueItem
            ): Boolean = oldItem == newItem
        }
    }

    fun setListener(listener: ParamsEventListener) {
        this.multiEntryParamValueListener = listener
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder = ItemViewHolder(
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.row_multi_entry_review_param_value_item,
            parent,
            false
        )
    )

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun submitStringValue(param: Param?, stringParamValue: StringParamValue) {
        // The matching grouped field's title wins; the param's own title is used only when no grouped field matches.
        val groupedField =
            param?.paramField?.groupedFields?.firstOrNull { it.id == stringParamValue.id }
        // For example, if a grouped field matches the id but has no visualization, the label is
        // null. The fallback is skipped because groupedField is not null, so the row shows an
        // empty label.
        var fieldLabel = groupedField
            ?.visualization
            ?.title

        if (groupedField == null) {
            fieldLabel = param?.paramField?.visualization?.title
        }

        val list = listOf(
            StringParamValueItem(
                selectedPosition,
                fieldLabel ?: "",
                stringParamValue
            )
        )
        // The list always holds exactly one row, which replaces whatever was shown before.
        submitList(list)
    }

    fun submitGroupedValues(param: Param?, groupedParamValue: GroupedParamValue) {
        val list = mutableListOf<StringParamValueItem>()
        // Members that are not StringParamValue are skipped. The remaining rows keep their order,
        // and a member with no matching grouped field gets an empty label.
        groupedParamValue.value.forEach { value ->
            if (value is StringParamValue) {
                val fieldLabel =
                    param?.paramField?.groupedFields?.firstOrNull { it.id == value.id }
                        ?.visualization
                        ?.title

                list.add(
                    StringParamValueItem(
                        selectedPosition,
                        fieldLabel ?: "",
                        value
                    )
                )
            }
        }
        // A grouped value with no string members submits an empty list, which clears all rows.
        submitList(list)
    }
}
// endregion //
