/*
 * Shows a list of topic options passed in as a JSON string argument, and hands the tapped option
 * to the UI interaction handler along with a message id. In create, the companion serializes the
 * categories with Moshi into the arguments. When the view is set up, getTopics parses them back
 * and concatenate flattens every category's topics into one list for the injected adapter.
 * Fragment results are posted to the parent fragment manager when the view is created and again
 * when the fragment is destroyed, so a listener there can pause an accessibility patch and resume
 * it.
 */
package com.zennetec.nowchat.ui.topicpicker

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager

import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.FragmentTopicPickerBinding
import com.zennetec.nowchat.di.NetModule
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.TopicPickerCategory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

import dagger.android.support.DaggerDialogFragment

import javax.inject.Inject

/**
 * A fragment showing all topics available
 */
class CategoryTopicPickerDialogFragment : DaggerDialogFragment() {

    @Inject
    lateinit var topicPickerListAdapter: CategoryTopicPickerListAdapter

    @Inject
    lateinit var themingManager: ThemingManager

    @Inject
    lateinit var uiInteractionHandler: UIInteractionHandler

    /**
     * Assigned in onCreateView and read from onViewCreated onward, so it must not be touched
     * before the view exists.
     */
    private lateinit var binding: FragmentTopicPickerBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Drops the title area from the dialog window built here.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
    : View {
        binding = FragmentTopicPickerBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    // Signals that the accessibility patch can be enabled again
    override fun onDestroy() {
         parentFragmentManager.setFragmentResult("all_topics_accessibility_patch_enable", Bundle())
         super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pops the back-stack entry that show added, which removes this fragment.
        binding.closeButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // Builds a heading description from the title's own text, then moves accessibility focus
        // to it so screen readers start at the title.
        with(binding.titleTextView) {
            contentDescription = getString(R.string.heading, this.text)
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        }

        configureList()

        themingManager.themeToolbar(binding.toolbar)
        themingManager.themeToolbarButtonIcon(binding.closeButton.drawable)

        // Signals that the accessibility patch is to be disabled while the topic list is shown
        parentFragmentManager.setFragmentResult("all_topics_accessibility_patch_disable", Bundle())
    }

    /**
     * Flattens in order, skipping null categories and categories whose topics are null. For
     * example, A(a1, a2), null and B(no topics) give [a1, a2]. Duplicates are kept.
     */
    private fun concatenate(vararg lists: List<TopicPickerCategory?>): List<Option<String>> {
        val return_list = arrayListOf<Option<String>>()
        for (list in lists) {
            for (category in list) {
                category?.topics?.let { return_list.addAll(it) }
            }
        }
        return return_list
    }

    private fun configureList() {
        binding.topicRecyclerView.adapter = topicPickerListAdapter
        binding.topicRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding.topicRecyclerView.addItemDecoration(
            TopicPickerDividerItemDecoration(
                ContextCompat.getDrawable(
                    requireContext(), R.drawable.topic_separator)))
        // A missing argument or a JSON null gives an empty list, so no rows are shown.
        val topics = getTopics()
        topicPickerListAdapter.items = concatenate(topics)
        // After forwarding the choice, pops two back-stack entries: the picker's own and the one
        // beneath it.
        topicPickerListAdapter.topicSelectedListener = {
            uiInteractionHandler.handle(messageId, it)
            parentFragmentManager.popBackStack()
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Falls back to an empty string when the arguments or the key are missing.
     */
    private val messageId: String get() = arguments?.getString(KEY_MESSAGE_ID) ?: ""

    /**
     * Reverses the serialization in create, using the same key and the same adapter.
     */
    private fun getTopics(): List<TopicPickerCategory> =
            arguments?.getString(KEY_TOPIC_OPTIONS)?.let {
                moshiTopicPickerAdapter.fromJson(it)
            }.orEmpty()

    companion object {
        // Built once for List<TopicPickerCategory> and shared by the write side in create and the
        // read side in getTopics.
        private val moshi = NetModule.moshiBuilder.build()
        private val moshiTopicPickerAdapter: JsonAdapter<List<TopicPickerCategory>> = moshi.adapter(
            Types.newParameterizedType(
                List::class.java, TopicPickerCategory::class.java))

        const val KEY_TOPIC_OPTIONS = "topic_options"
        const val KEY_MESSAGE_ID = "message_id"

        fun create(messageId: String, topics: List<TopicPickerCategory>) =
            CategoryTopicPickerDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TOPIC_OPTIONS, moshiTopicPickerAdapter.toJson(topics))
                    putString(KEY_MESSAGE_ID, messageId)
                }
            }

        // Puts the picker into the activity's content view rather than a separate window. The
        // back-stack entry lets the close button and the selection listener pop it.
        fun show(fragmentManager: FragmentManager, messageId: String, topics: List<TopicPickerCategory>) {
            create(messageId, topics).let {
                fragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(android.R.id.content, it).addToBackStack(null).commit()
            }
        }
    }
}
