/*
 * Shows a list of topics for one message and reports the chosen topic. show builds the fragment
 * through create, which stores the message id and the categories as Moshi JSON in its arguments.
 * It then places the fragment in the activity content view in a back-stack transaction. When the
 * view is created, the list adapter gets the parsed categories and this fragment as its click
 * callback. invoke then either hands a topic option to UIInteractionHandler and pops the back
 * stack, or opens CategoryTopicPickerDialogFragment for one category. Empty fragment results under
 * two keys on parentFragmentManager mark when the view is set up and when the fragment is
 * destroyed.
 */
package com.zennetec.nowchat.ui.topicpicker

import android.app.Dialog
import android.content.DialogInterface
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
import com.zennetec.nowchat.ui.models.TopicPickerCategory
import com.squareup.moshi.Types.newParameterizedType
import dagger.android.support.DaggerDialogFragment
import javax.inject.Inject

class TopicPickerDialogFragment : DaggerDialogFragment(), (TopicPickerListAdapter.CategoryOrTopic) -> Unit {

    companion object {
        const val KEY_MESSAGE_ID = "message_id"
        const val KEY_TOPIC_OPTIONS = "topic_options"
        
        /**
         * Shared by every instance; the same adapter writes the JSON in create and reads it back
         * in the topics getter, so both sides use one format.
         */
        private val moshi = NetModule.moshiBuilder.build()
        private val moshiTopicPickerAdapter = this.moshi.adapter<List<TopicPickerCategory>>(
            newParameterizedType(List::class.java, TopicPickerCategory::class.java)
        )

        /**
         * Keeping the data in arguments rather than in fields lets a re-created fragment read back
         * the same message id and categories.
         */
        fun create(messageId: String, topics: List<TopicPickerCategory>): TopicPickerDialogFragment {
            val fragment = TopicPickerDialogFragment()
            val arguments = Bundle()
            arguments.putString(KEY_TOPIC_OPTIONS, moshiTopicPickerAdapter.toJson(topics))
            arguments.putString(KEY_MESSAGE_ID, messageId)
            fragment.setArguments(arguments)
            return fragment
        }

        /**
         * Uses replace on android.R.id.content with addToBackStack, so the close button and a
         * picked topic leave by popping the back stack.
         */
        fun show(fragmentManager: FragmentManager, messageId: String, topics: List<TopicPickerCategory>) {
            val fragment = create(messageId, topics)
            fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(android.R.id.content, fragment)
                .addToBackStack(null).commit()
        }

    }

    @Inject
    lateinit var uiInteractionHandler: UIInteractionHandler

    @Inject
    lateinit var themingManager: ThemingManager

    @Inject
    lateinit var topicListAdapter: TopicPickerListAdapter

    private lateinit var binding: FragmentTopicPickerBinding

    /**
     * Falls back to an empty string when there are no arguments or no id in them.
     */
    private val messageId: String get() = arguments?.getString(KEY_MESSAGE_ID) ?: ""

    /**
     * Parses the JSON again on every access; a missing key or a null parse result gives an empty
     * list, so the adapter just shows no rows.
     */
    private val topics: List<TopicPickerCategory>
        get() {
            val json = arguments?.getString(KEY_TOPIC_OPTIONS)
            return if (json != null) {
                moshiTopicPickerAdapter.fromJson(json)
            } else {
                null
            } ?: emptyList()
        }

    /**
     * The click listener is set before the list is attached, because the adapter passes its
     * lateinit listener to each view holder in onBindViewHolder.
     */
    private fun configureList() {
        topicListAdapter.clickListener = this
        topicListAdapter.setTopicList(this.topics)
        binding.topicRecyclerView.adapter = topicListAdapter
        binding.topicRecyclerView.layoutManager = LinearLayoutManager(activity)
        // The decoration reserves space for the separator drawable between rows and draws it
        // there.
        val divider = TopicPickerDividerItemDecoration(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.topic_separator
            )
        )
        binding.topicRecyclerView.addItemDecoration(divider)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Removes the window title, so the only heading is the layout's own title view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = FragmentTopicPickerBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Paired with the disable result sent in onViewCreated, so a listener on
        // parentFragmentManager for these keys learns that the picker has gone.
        parentFragmentManager.setFragmentResult("all_topics_accessibility_patch_enable", Bundle())
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Closing pops the back stack, which undoes the transaction made in show.
        binding.closeButton.setOnClickListener { parentFragmentManager.popBackStack() }

        // update heading view's content description and move accessibility focus to it
        binding.titleTextView.apply {
            // Builds the description from the R.string.heading format, with the title text as its
            // argument.
            contentDescription = getString(R.string.heading, text)
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        }

        configureList()

        themingManager.themeToolbar(binding.toolbar)
        themingManager.themeToolbarButtonIcon(binding.closeButton.drawable)

        // Sent once the list and the theme are set up; the matching enable result follows in
        // onDestroy.
        parentFragmentManager.setFragmentResult("all_topics_accessibility_patch_disable", Bundle())

    }

    /**
     * Called from the adapter's rows: a topic row calls it when tapped, and a category row calls
     * it from its see-all link.
     */
    override fun invoke(categoryOrTopic: TopicPickerListAdapter.CategoryOrTopic) {
        if (categoryOrTopic.isTopic) {
            // The chosen option goes out with this fragment's message id, and then the picker
            // closes.
            uiInteractionHandler.handle(messageId, categoryOrTopic.option)
            parentFragmentManager.popBackStack()
        } else {
            // Shows only this one category; listOfNotNull turns a row without a category into an
            // empty list.
            CategoryTopicPickerDialogFragment.show(
                parentFragmentManager, messageId, listOfNotNull(categoryOrTopic.topicPickerCategory)
            )
        }
    }

}
