/*
 * Lists a multi-entry param's entries in a RecyclerView, diffed by ENTRY_CALLBACK: rows match by
 * wrapper id and are redrawn when the wrapper no longer equals the old one. Each bind builds a
 * nested StringParamValueAdapter for the row from the entry's value type and wires the row's
 * remove button to the shared listener.
 */
package com.zennetec.mobilesky.ui.params

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MultiEntryReviewRowBinding
import com.zennetec.sdk.rest.models.application.report.params.values.GroupedParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueWrapper
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue

// region MultiEntryReviewAdapter //
/**
 * One row per entry of the multi-entry [param] under review. Each row lists the entry's string
 * values, editable through [StringParamValueAdapter], and a remove button; edits and removals go
 * to [listener].
 */
class MultiEntryReviewAdapter(
    private val param: Param?,
    private val listener: ParamsEventListener,
    private val lifecycleOwner: LifecycleOwner
) : ListAdapter<ParamValueWrapper, MultiEntryReviewAdapter.EntryViewHolder>(ENTRY_CALLBACK) {

    inner class EntryViewHolder(private val binding: MultiEntryReviewRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(wrapper: ParamValueWrapper, position: Int) {
            binding.lifecycleOwner = lifecycleOwner
            // One-based label: the entry at adapter position 0 shows 1.
            binding.indexView.text = (position + 1).toString()

            // Built anew on every bind, so a recycled row shows only the entry now bound, never
            // the one it held before.
            val valueAdapter = StringParamValueAdapter()
            valueAdapter.setListener(listener)
            // The wrapper id travels with each value item, so a pending edit finds its entry.
            valueAdapter.setSelectedPosition(wrapper.id)
            // A grouped entry lists its field values and a plain string entry its one value; any
            // other value type leaves the nested list empty.
            when (val value = wrapper.paramValue) {
                is GroupedParamValue -> valueAdapter.submitGroupedValues(param, value)
                is StringParamValue -> valueAdapter.submitStringValue(param, value)
                else -> valueAdapter.submitList(emptyList())
            }
            binding.valuesRecycler.layoutManager = LinearLayoutManager(binding.root.context)
            binding.valuesRecycler.adapter = valueAdapter

            // The tap passes this row's wrapper as it was at bind time.
            binding.removeButton.setOnClickListener { listener.onParamValueWrapperChanged(wrapper) }
            // Applies the binding changes at once, so the row is laid out with them before
            // RecyclerView measures it.
            binding.executePendingBindings()
        }
    }

    companion object {
        private val ENTRY_CALLBACK = object : DiffUtil.ItemCallback<ParamValueWrapper>() {
            override fun areItemsTheSame(oldItem: ParamValueWrapper, newItem: ParamValueWrapper): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ParamValueWrapper, newItem: ParamValueWrapper): Boolean =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryViewHolder =
        EntryViewHolder(MultiEntryReviewRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: EntryViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }
}
// endregion //
