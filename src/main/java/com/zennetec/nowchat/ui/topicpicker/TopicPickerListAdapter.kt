/*
 * Flattens topic categories into RecyclerView rows of two kinds, category headers and topics, and
 * sends taps to one shared callback. setTopicList sorts each category's topics and builds the
 * rows. With more than one category, each category gets a header followed by at most three topics;
 * otherwise every topic of the single category is listed without a header. getItemViewType reads
 * each row's isTopic flag, onCreateViewHolder picks the matching holder and onBindViewHolder casts
 * to it, so these three must agree. clickListener must be assigned before any row is bound.
 */
package com.zennetec.nowchat.ui.topicpicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.databinding.RowTopicPickerBinding
import com.zennetec.nowchat.databinding.RowTopicPickerCategoryBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.TopicPickerCategory

class TopicPickerListAdapter constructor(val themingManager: ThemingManager) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object TopicType {
        /**
         * The number of topics previewed under each header, and also the count above which the
         * header shows its see-all link.
         */
        const val MIN_CATEGORY_SIZE = 3
        const val CATEGORY_TYPE = 0
        const val TOPIC_TYPE = 1
    }

    /**
     * One row of the list. The setters are private, so rows are only made through createCategory
     * or createTopic, which fill either the category fields or the topic fields.
     */
    class CategoryOrTopic {

        var isTopic = false
            private set
        var topic: String? = null
            private set
        var category: String? = null
            private set
        var topicPickerCategory: TopicPickerCategory? = null
            private set
        var option: Option<String>? = null
            private set

        companion object {

            /**
             * topicPickerCategory holds the whole category, so a see-all tap can open it in full.
             */
            fun createCategory(
                category: String,
                topicPickerCategory: TopicPickerCategory?
            ): CategoryOrTopic =
                CategoryOrTopic().apply {
                    this.category = category
                    isTopic = false
                    this.topicPickerCategory = topicPickerCategory
                }

            fun createTopic(topic: String, option: Option<String>): CategoryOrTopic =
                CategoryOrTopic().apply {
                    this.topic = topic
                    isTopic = true
                    this.option = option
                }
        }
    }

    lateinit var clickListener: (CategoryOrTopic) -> Unit
    private var topicListData: List<TopicPickerCategory> = mutableListOf()
    private val topicPickerList: MutableList<CategoryOrTopic> = mutableListOf()

    fun getTopicList(): List<TopicPickerCategory> = this.topicListData
    override fun getItemCount(): Int = this.topicPickerList.size
    /**
     * Category rows map to CATEGORY_TYPE (0) and topic rows to TOPIC_TYPE (1).
     */
    override fun getItemViewType(position: Int): Int =
        if (topicPickerList[position].isTopic) TOPIC_TYPE else CATEGORY_TYPE

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val topicModel = this.topicPickerList[position]
        // The cast holds because onCreateViewHolder made this holder from the same isTopic-based
        // view type.
        if (topicModel.isTopic) {
            (holder as TopicViewHolder).bind(topicModel, this.clickListener)
        } else {
            (holder as TopicCategoryViewHolder).bind(topicModel, clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == CATEGORY_TYPE) {
            val binding = RowTopicPickerCategoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            TopicCategoryViewHolder(binding, themingManager)
        } else {
            val binding = RowTopicPickerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            TopicViewHolder(binding)
        }

    /**
     * Example: category A with topics b, C, a, d and category E with topic x give header A, then
     * a, b, C, then header E, then x. A's header keeps all four sorted topics, so its see-all link
     * shows. A single category with the same topics gives just a, b, C, d.
     */
    fun setTopicList(value: List<TopicPickerCategory>) {
        this.topicListData = value
        this.topicListData.forEach { category ->
            val sortedTopics = category?.topics?.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.displayValue }) as List<Option<String>>
            // Checks the size of the whole stored list, not of this category, so every category
            // gets the same layout.
            if (getTopicList().size > 1) {
                topicPickerList.add(
                    CategoryOrTopic.createCategory(
                        category.label ?: "", TopicPickerCategory(category.label, sortedTopics)
                    )
                )
                sortedTopics.take(MIN_CATEGORY_SIZE).forEach {
                    topicPickerList.add(
                        CategoryOrTopic.createTopic(it.displayValue, it)
                    )
                }
            } else {
                sortedTopics.forEach {
                    topicPickerList.add(CategoryOrTopic.createTopic(it.displayValue, it))
                }
            }
        }
    }

    private class TopicCategoryViewHolder constructor(
        private val binding: RowTopicPickerCategoryBinding,
        private val themingManager: ThemingManager
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(topicModel: CategoryOrTopic, clickListener: (CategoryOrTopic) -> Unit) {
            // A category with three or fewer topics already shows all of them, so see-all is
            // hidden; with four or more it is visible. A missing category counts as zero topics.
            if ((topicModel.topicPickerCategory?.topics?.size ?: 0) <= MIN_CATEGORY_SIZE) {
                this.binding.seeAllTextView.visibility = View.GONE
            } else {
                this.binding.seeAllTextView.visibility = View.VISIBLE
            }
            // The link is themed on every bind, including when it is hidden.
            themingManager.themeLinkTextView(this.binding.seeAllTextView)
            this.binding.headerTextView.text = topicModel.category
            // Passes the header row itself, whose isTopic is false, so the fragment's invoke opens
            // the category instead of choosing a topic.
            this.binding.seeAllTextView.setOnClickListener { clickListener.invoke(topicModel) }
        }

    }

    private class TopicViewHolder constructor(
        private val binding: RowTopicPickerBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(topicModel: CategoryOrTopic, clickListener: (CategoryOrTopic) -> Unit) {
            // The text comes from option, not from the topic field, although createTopic sets both
            // from the same displayValue.
            this.binding.textView.text = topicModel.option?.displayValue
            // NOTE: leaving clickListener null in the case where `option` is null.
            if (topicModel.option != null) {
                itemView.setOnClickListener { clickListener.invoke(topicModel) }
            }
        }
    }
}
