/*
 * Builds the controls of the topic picker. categories() reads the categories from uiMetadata, or
 * wraps the plain options into one unnamed category when that key is missing or is not a list.
 * controlViewModels then collects the promoted topics of every category for a button row and hands
 * all categories to the all-topics button.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.R
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.AllTopicsButtonViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.PromotedTopicsViewModel
import com.zennetec.nowchat.ui.models.TopicPickerCategory
import com.squareup.moshi.Moshi

/**
 * The topic picker: the prompt, the promoted topics as buttons and a button that opens all topics.
 * Topics come by category; without categories the options form one.
 */
class TopicPickerTransformer(resources: Resources, moshi: Moshi) : InputItemTransformer(resources, moshi) {

    override fun controlViewModels(item: ConversationItem): List<InlineViewModel> {
        val categories = categories(item)
        // Only promoted == true counts. A topic with null or false stays out of the row but
        // remains in its category.
        val promoted = categories.flatMap { it.topics }.filter { it.promoted == true }
        val viewModels = mutableListOf<InlineViewModel>()
        // With no promoted topics the row is left out, and only the all-topics button is produced.
        if (promoted.isNotEmpty()) {
            viewModels.add(PromotedTopicsViewModel(InlineViewModel.Id(item.messageId, "promoted"), promoted))
        }
        viewModels.add(
            AllTopicsButtonViewModel(
                InlineViewModel.Id(item.messageId, "all_topics"),
                resources.getString(R.string.topic_picker_see_all_topics),
                categories
            )
        )
        return viewModels
    }

    private fun categories(item: ConversationItem): List<TopicPickerCategory> {
        val categories = TransformerUtils.uiMetadata(item)?.get("categories") as? List<*>
            ?: return listOf(TopicPickerCategory(null, options(item).map { Option(it.displayValue, it.value.toString(), promoted = it.promoted) }))
        // Skips categories and topics that are not maps. A topic lacking a label or value gets an
        // empty string for it, and a category left with no topics is removed.
        return categories.mapNotNull { category ->
            val map = category as? Map<*, *> ?: return@mapNotNull null
            TopicPickerCategory(
                map["label"] as? String,
                (map["topics"] as? List<*>).orEmpty().mapNotNull { topic ->
                    val topicMap = topic as? Map<*, *> ?: return@mapNotNull null
                    Option(
                        topicMap["label"] as? String ?: "",
                        topicMap["value"]?.toString() ?: "",
                        promoted = topicMap["promoted"] as? Boolean
                    )
                }
            )
        }.filter { it.topics.isNotEmpty() }
    }
}
