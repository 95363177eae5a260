/*
 * Lists Topic rows by name and reports a tapped Topic through topicSelectedListener. Replacing
 * items rebinds the whole list, and each row's stable ID comes from its Topic's hashCode.
 */
package com.zennetec.nowchat.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.RowTopicPickerBinding
import com.zennetec.nowchat.models.Topic

class InlineTopicPickerListAdapter : RecyclerView.Adapter<InlineTopicPickerListAdapter.TopicSuggestionViewHolder>() {
    init {
        setHasStableIds(true)
    }

    var items = listOf<Topic>()
        set(value) {
            field = value
            // There is no diffing here, so every visible row is rebound on each assignment.
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    /**
     * The Int hash is widened to Long, so equal topics in one list share an ID.
     */
    override fun getItemId(position: Int) = items[position].hashCode().toLong()

    override fun onBindViewHolder(holder: TopicSuggestionViewHolder, position: Int) {
        val topic = items[position]
        holder.bind(topic)
        // The listener is read when the click happens, so one set after binding still applies.
        holder.itemView.setOnClickListener { topicSelectedListener?.invoke(topic) }
    }

    var topicSelectedListener: ((Topic) -> Unit)? = null

    /**
     * viewType is ignored because every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TopicSuggestionViewHolder(parent)

    class TopicSuggestionViewHolder(parentView: ViewGroup) :
        ViewBindingBindableViewHolder<RowTopicPickerBinding, Topic>(
            RowTopicPickerBinding.inflate(
                LayoutInflater.from(parentView.context),
                parentView, false
            )
        ) {
        // A null item sets the text to null.
        override fun bind(item: Topic?) = with(itemView) {
            findViewById<TextView>(R.id.textView)?.text = item?.topicName
        }
    }
}
