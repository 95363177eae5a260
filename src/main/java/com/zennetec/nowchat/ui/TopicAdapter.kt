/*
 * Shows a list of Topic items as themed title cells. Each holder's title view is themed once, when
 * the holder is created, and each bind only sets the text. Items count as the same only when they
 * are equal.
 */
package com.zennetec.nowchat.ui

import android.view.ViewGroup
import com.zennetec.nowchat.models.Topic
import com.zennetec.nowchat.network.ThemingManager

class TopicAdapter(val themingManager: ThemingManager) : ListAdapter<Topic, TopicViewHolder>(diffUtilCallback) {

    companion object {
        val diffUtilCallback: ListAdapter.ListDiffCallback<Topic> = object : ListAdapter.ListDiffCallback<Topic>() {
            override fun areItemsTheSame(oldItem: Topic, newItem: Topic): Boolean = oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        // The base bind runs before the topic is applied.
        super.onBindViewHolder(holder, position)
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val viewHolder = TopicViewHolder(parent)
        val topicTextView = viewHolder.viewBinding.topicTitleTextView

        themingManager.themeButtonTextView(topicTextView)
        return viewHolder
    }
}
