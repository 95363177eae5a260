/*
 * Shows topic options as clickable text rows and passes the tapped option to a listener. Setting
 * items submits a sorted copy to ListAdapter, which diffs it against the current list using
 * diffUtil.
 */
package com.zennetec.nowchat.ui.topicpicker

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.zennetec.nowchat.databinding.RowTopicPickerBinding
import com.zennetec.nowchat.ui.ViewBindingBindableViewHolder
import com.zennetec.nowchat.ui.models.Option

class CategoryTopicPickerListAdapter : ListAdapter<Option<String>,
        CategoryTopicPickerListAdapter.TopicViewHolder>(diffUtil) {

    companion object {
        /**
         * Rows are the same item when their values match, and unchanged only when the options are
         * fully equal. So a new label on the same value rebinds that row in place.
         */
        val diffUtil: DiffUtil.ItemCallback<Option<String>> = object : DiffUtil.ItemCallback<Option<String>>() {
            override fun areContentsTheSame(oldItem: Option<String>, newItem: Option<String>): Boolean =
                oldItem == newItem

            override fun areItemsTheSame(oldItem: Option<String>, newItem: Option<String>): Boolean =
                oldItem.value == newItem.value
        }
    }

    /**
     * The getter returns the list unsorted. Only the submitted copy is sorted by displayValue,
     * ignoring case, so beta, Alpha, alpha2 display as Alpha, alpha2, beta.
     */
    var items: List<Option<String>> = listOf()
        set(value) {
            field = value
            val sortedItems = value.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { x -> x.displayValue })
            submitList(sortedItems)
        }

    var topicSelectedListener: ((Option<String>) -> Unit)? = null

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        // The click listener captures the option bound here and does nothing while no listener is
        // set.
        with(getItem(position)) {
            holder.bind(this)
            holder.itemView.setOnClickListener {
                this?.let { topicSelectedListener?.invoke(it) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        return TopicViewHolder(RowTopicPickerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false))
    }

    class TopicViewHolder(rowTopicPickerBinding: RowTopicPickerBinding)
        : ViewBindingBindableViewHolder<RowTopicPickerBinding, Any>(rowTopicPickerBinding) {

        override fun bind(o: Any?) {
            // The cast picks the typed overload below, so this delegates rather than recursing.
            bind(o as Option<String>?)
        }

        fun bind(option: Option<String>?) {
            viewBinding.textView.text = option?.displayValue
        }
    }
}
