/*
 * Runs the chat screen. It binds a reverse-ordered conversation list, a topic suggestion list,
 * anchored text and button controls, voice input views and status banners to LiveData and Rx
 * streams from a `ChatAndroidViewModel` shared at activity scope. User actions flow back to the
 * view model: typed or spoken text, topic picks, mic taps, permission results and scroll-to-top
 * history fetches. The fields `lockedToBottom`, `showNewMessageIndicatorOnLoad` and
 * `previousMessageId` work together to decide auto-scrolling and the new-messages indicator, and
 * the first two are saved across recreation. Injection happens in `onAttach` and the binding is
 * inflated in `onCreateView`, and `onActivityCreated` relies on both when it wires everything up.
 */
package com.zennetec.nowchat.ui

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.tts.TextToSpeech.Engine
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.chatAgentState.ChatAgentState
import com.zennetec.nowchat.chatAgentState.ChatAgentState.LiveAgentState
import com.zennetec.nowchat.chatAgentState.ChatAgentState.VirtualAgentState
import com.zennetec.nowchat.databinding.FragmentChatBinding
import com.zennetec.nowchat.models.FileUploadUIAction
import com.zennetec.nowchat.network.ChatService
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.NetworkConnectionState
import com.zennetec.nowchat.network.SessionContext
import com.zennetec.nowchat.network.SyncState
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.NetworkState.NetworkErrorState
import com.zennetec.nowchat.ui.NetworkState.NetworkSuccessState
import com.zennetec.nowchat.ui.VoiceViewState.AmplitudeChange
import com.zennetec.nowchat.ui.VoiceViewState.Hide
import com.zennetec.nowchat.ui.VoiceViewState.PartialTextReady
import com.zennetec.nowchat.ui.VoiceViewState.PromptForTTSData
import com.zennetec.nowchat.ui.VoiceViewState.ShowPaperClip
import com.zennetec.nowchat.ui.VoiceViewState.ShowVoiceInputView
import com.zennetec.nowchat.ui.VoiceViewState.TextReady
import com.zennetec.nowchat.ui.VoiceViewState.VoiceAllowed
import com.zennetec.nowchat.ui.controls.AnchoredButtonControl
import com.zennetec.nowchat.ui.controls.AnchoredTextInputControl
import com.zennetec.nowchat.ui.controls.AnchoredTextInputControl.TextInputControlResult
import com.zennetec.nowchat.ui.controls.AnchoredTextInputControl.TextInputStatus
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.views.FileTypeSelectionDialogFragment
import com.zennetec.nowchat.utilities.ImageLoader
import com.zennetec.nowchat.utilities.PicassoCircleTransform
import com.zennetec.nowchat.utilities.getDp
import com.zennetec.nowchat.viewmodel.ChatAndroidViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import permission.PermissionController
import permission.PermissionFacade
import app.data2.StringIds
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements `RationaleCallbacks` so that declining the permission rationale falls back to the
 * same anchored-button click used when a permission is denied.
 */
class ChatFragment : Fragment(), EasyPermissions.RationaleCallbacks {

    /**
     * Assigned in `onCreateView`, so any use before that throws.
     */
    private lateinit var binding: FragmentChatBinding

    @Inject lateinit var themingManager: ThemingManager
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var adapter: ConversationAdapter
    @Inject lateinit var suggestionsAdapter: InlineTopicPickerListAdapter
    @Inject lateinit var textInputControl: AnchoredTextInputControl
    @Inject lateinit var anchoredButtonControl: AnchoredButtonControl
    @Inject lateinit var newMessagesViewController: NewMessagesViewController
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var chatService: ChatService

    /**
     * `reverseLayout` is true, so adapter position 0 is drawn at the bottom of the screen;
     * scrolling "to the bottom" therefore targets position 0.
     */
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)

    private lateinit var chatAndroidViewModel: ChatAndroidViewModel
    private var progressDialog: ProgressDialog? = null
    /**
     * True until the user drags the list, and set back to true when scrolling settles at the
     * bottom; while true, inserts and changes auto-scroll to the bottom.
     */
    private var lockedToBottom = true
    /**
     * Message id of the first list item from the latest list emission; null until a non-empty list
     * arrives, and sent along with typed text and topic selections.
     */
    private var previousMessageId: String? = null
    /**
     * The one-shot observer registered by the latest `updateList`, kept so the next update can
     * unregister it if it never fired.
     */
    private var listUpdateObserver: RecyclerView.AdapterDataObserver? = null
    /**
     * True once the new-messages indicator has been shown while scrolled up; it is cleared when
     * the user scrolls back to the bottom.
     */
    private var showNewMessageIndicatorOnLoad = false
    /**
     * Holds the Rx subscriptions made during setup and is disposed in `onDestroy`.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Request codes for the TTS check and TTS install activities; `onActivityResult` tells the two
     * flows apart by these values.
     */
    val TTS_AVAILABLE_REQUEST_CODE = 709
    val TTS_DOWNLOAD_REQUEST_CODE = 711

    /**
     * Assigned in `onActivityCreated`, before `setupPermissionListeners` subscribes to permission
     * requests.
     */
    lateinit var permissionHelper: PermissionController

    /**
     * Used as the `ViewModelProvider` owner, so the view model is shared with the activity and
     * outlives this fragment's view; it is also cast to `AppCompatActivity` on network loss.
     */
    @Inject lateinit var fragmentActivity: FragmentActivity

    companion object {
        /**
         * Bundle keys for the two scroll flags written in `onSaveInstanceState` and read back in
         * `onActivityCreated`.
         */
        private const val LOCKED_TO_BOTTOM_KEY = "lockedToBottom"
        private const val SHOW_NEW_MESSAGES_INDICATOR_ON_LOAD = "showNewMessagesViewOnLoad"
        private const val TAG = "ChatFragment"

        fun newInstance(): ChatFragment {
            return ChatFragment()
        }
    }

    /**
     * The view model must be obtained before the setup calls, because each of them reads it. The
     * saved flags are restored before `setupList`, so the first auto-scroll and indicator
     * decisions use the restored values.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val facade = PermissionFacade(requireContext())
        permissionHelper = PermissionController(facade)
        chatAndroidViewModel = ViewModelProvider(fragmentActivity, viewModelFactory).get(ChatAndroidViewModel::class.java)

        // With no saved state, the field defaults stay: locked to the bottom and no pending
        // indicator.
        savedInstanceState?.let {
            lockedToBottom = it.getBoolean(LOCKED_TO_BOTTOM_KEY)
            showNewMessageIndicatorOnLoad = it.getBoolean(SHOW_NEW_MESSAGES_INDICATOR_ON_LOAD)
        }

        // Tapping the new-messages button runs the same delayed scroll used for auto-scrolling.
        newMessagesViewController.configure(
            binding.newMessagesButton,
            this::scrollToBottom
        )

        setupList()
        setupLiveDataObservers()
        setupAnchoredControl()
        setupSuggestionList()
        setupProgressBar()
        setupPermissionListeners()
    }

    /**
     * Handles the two-step TTS flow. A passing voice-data check reports availability. Any other
     * result launches the installer under the download code, and its return is reported as
     * available whatever its result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == TTS_AVAILABLE_REQUEST_CODE) {
            if (resultCode == Engine.CHECK_VOICE_DATA_PASS) {
                NowChatLog.d("$TAG: User has TTS data available")
                chatAndroidViewModel.ttsDataAvailable()
            } else {
                NowChatLog.d("$TAG: Need to install tts data")
                Intent().also {
                    it.action = Engine.ACTION_INSTALL_TTS_DATA
                    startActivityForResult(it, TTS_DOWNLOAD_REQUEST_CODE)
                }
            }
        } else if (requestCode == TTS_DOWNLOAD_REQUEST_CODE) {
            // `resultCode` is not inspected here; any return from the install activity calls
            // `ttsDataAvailable(true)`.
            chatAndroidViewModel.ttsDataAvailable(true)
        } else {
            // Request codes other than the two TTS codes are only logged.
            NowChatLog.e("$TAG: Unhandled activity request code")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here so that `themingManager` and the other injected fields exist before
        // `onCreateView` uses them.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own `layoutInflater` rather than the `inflater` parameter,
        // without attaching to `container`.
        binding = FragmentChatBinding.inflate(layoutInflater, container, false)

        themingManager.themeBackground(binding.root, ThemingManager.Companion.ViewBackgroundTheme.STANDARD)
        themingManager.themeButtonSecondary(binding.newMessagesButton)

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Only shows the paper clip; nothing on resume hides it for other chat states.
        if (chatAndroidViewModel.localChatState == ChatState.LIVE_AGENT_CHAT) {
            textInputControl.showPaperClip(true)
        }
    }

    override fun onStop() {
        super.onStop()
        // Tells the view model each time the screen stops being visible.
        chatAndroidViewModel.onScreenBackgrounded()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(LOCKED_TO_BOTTOM_KEY, lockedToBottom)
        // The indicator flag is saved only while the list is still scrolled up; for example, a
        // true flag with the list at the bottom is saved as false.
        outState.putBoolean(SHOW_NEW_MESSAGES_INDICATOR_ON_LOAD, showNewMessageIndicatorOnLoad && !isScrolledToBottom())
    }

    /**
     * Two fragment-result keys toggle accessibility for this fragment's root and the activity's
     * toolbar. `NO_HIDE_DESCENDANTS` removes them and all their children from the accessibility
     * tree, and `YES` restores them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // accessibility settings for toolbar
        parentFragmentManager.setFragmentResultListener(
            "all_topics_accessibility_patch_enable", this
        ) { _, _ ->
            binding.root.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
            // The toolbar lookup is null-safe, so the listener still works when the fragment is
            // detached or the activity has no such view.
            val toolbar = activity?.findViewById<Toolbar>(R.id.toolbar)
            toolbar?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        }

        parentFragmentManager.setFragmentResultListener(
            "all_topics_accessibility_patch_disable", this
        ) { _, _ ->
            binding.root.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
            val toolbar = activity?.findViewById<Toolbar>(R.id.toolbar)
            toolbar?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
        }

        // Recomputes the mic size in dp on every layout pass of the mic, so the sine visualizer is
        // drawn to match the mic's current measured size.
        binding.mic.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            binding.sineVisualizerView.setMicHeightDp(getDp(binding.mic.measuredHeight))
            binding.sineVisualizerView.setMicWidthDp(getDp(binding.mic.measuredWidth))
        }
    }

    /**
     * The suggestion list uses a plain vertical layout with the topic separator drawable as its
     * divider. When that drawable cannot be loaded, the default divider is kept.
     */
    private fun setupSuggestionList() {
        binding.suggestionssRecyclerView.adapter = suggestionsAdapter
        binding.suggestionssRecyclerView.layoutManager = LinearLayoutManager(activity)

        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(requireContext(), R.drawable.topic_separator)?.let {
            itemDecoration.setDrawable(it)
        }
        binding.suggestionssRecyclerView.addItemDecoration(itemDecoration)

        // Starts empty until `topicsLiveData` emits.
        suggestionsAdapter.items = ArrayList()

        // A picked topic clears the text input and is forwarded with `previousMessageId`, or an
        // empty string if none has been seen. `topicName` becomes an empty string when null.
        suggestionsAdapter.topicSelectedListener = {
            textInputControl.clear()
            chatAndroidViewModel.onSuggestionTopicSelected(previousMessageId ?: "", Option(it.topicName ?: "", it.topicId))
        }
    }

    /**
     * `configure` returns a stream of input results, and its trailing lambda opens the file-type
     * picker in the child fragment manager. Results are routed through `handleInputTextChange`
     * with the default input status.
     */
    private fun setupAnchoredControl() {
        val onTextInputResultDisposable = textInputControl.configure(
                binding.anchoredControlContainer, null
            ) {
                FileTypeSelectionDialogFragment().show(childFragmentManager, "typeSelection")
            }.subscribeBy(
            onError = { e: Throwable -> NowChatLog.e(TAG + ": failed to get result from text input control: " + e.message) },
            onNext = { result: TextInputControlResult -> handleInputTextChange(result) }
        )

        // The mic/keyboard toggle stream: `DEFAULT` hides the voice views, `VOICE` shows them and
        // immediately starts listening, and any other status is ignored.
        val onInputModeChangedDisposable = textInputControl.inputModeChanged
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = { e: Throwable ->
                NowChatLog.e("$TAG: Error receiving mic/keyboard button clicks ${e.message}")
            },
            onNext = { state: TextInputStatus ->
                when (state) {
                    TextInputStatus.DEFAULT -> {
                        hideVoiceInput()
                    }

                    TextInputStatus.VOICE -> {
                        showVoiceInput(true)
                    }

                    else -> {
                    }
                }
            }
        )

        // Both subscriptions live until `onDestroy` disposes the composite.
        compositeDisposable.addAll(onTextInputResultDisposable, onInputModeChangedDisposable)

        val text = getString(R.string.start_new_conversation)
        // Observed with the view lifecycle; every emission calls `onAnchoredButtonSelected`, and
        // the emitted value itself is ignored.
        anchoredButtonControl.configure(binding.anchoredControlContainer, text, true)
            .observe(
                viewLifecycleOwner,
                { chatAndroidViewModel.onAnchoredButtonSelected() }
            )
    }

    /**
     * Uses a progress view supplied by the view model when there is one, otherwise an
     * indeterminate spinner; it is shown or hidden through the container's visibility.
     */
    private fun setupProgressBar() {
        val progressBar: View =
            chatAndroidViewModel.provideProgressBarView(requireContext())
                ?: ProgressBar(requireContext()).apply { isIndeterminate = true }
        binding.progressBarContainer.addView(progressBar)
    }

    /**
     * Wires the adapter, the animator timed from the `animation_duration` resource and the
     * reversed layout manager. It then adds three listeners: data changes drive auto-scroll, drag
     * and idle states drive the lock flag, and reaching the list boundary requests older history.
     */
    private fun setupList() {

        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = ChatItemAnimator(
            resources.getInteger(R.integer.animation_duration)
        )
        binding.recyclerView.layoutManager = layoutManager

        // This observer stays registered for the adapter's lifetime, unlike the one-shot observer
        // in `updateList`; it scrolls only while `lockedToBottom` is true.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                doScrollToBottom()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                doScrollToBottom()
            }

            private fun doScrollToBottom() {
                NowChatLog.e("doScrollToBottom called_________________")
                if (lockedToBottom) {
                    scrollToBottom()
                }
            }
        })

        binding.recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {

                // `SETTLING` is not handled, so a fling keeps the lock state set by the drag until
                // the list goes idle.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            // Reaching the bottom by any means re-locks the list and clears the
                            // new-messages indicator and its flag.
                            if (isScrolledToBottom()) {
                                lockedToBottom = true
                                showNewMessageIndicatorOnLoad = false
                                newMessagesViewController.hide()
                            }
                        }
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            // A manual drag releases the lock to the bottom
                            lockedToBottom = false
                        }
                    }
                }
            }
        )

        // `BoundaryScrollListener` calls `fetchConversationHistory`, which only asks for more when
        // history sync is incomplete.
        binding.recyclerView.addOnScrollListener(
            BoundaryScrollListener(layoutManager) { fetchConversationHistory() }
        )
    }

    /**
     * The 500 ms delay lets a just-submitted list lay out before measuring. Because the layout is
     * reversed, position 0 is the bottom. For example, a first fully visible index of 0 or 1 jumps
     * straight there, while 7, or -1 when no item is fully visible, animates the scroll.
     */
    private fun scrollToBottom() {
        binding.recyclerView.postDelayed({
            NowChatLog.d("SCROLL: To the bottom with ye!")
            val firstIndex = layoutManager.findFirstCompletelyVisibleItemPosition()

            // Jump directly when one of the first items is fully visible, otherwise smooth scroll to position 0.
            if (firstIndex == 0 || firstIndex == 1) {
                binding.recyclerView.scrollToPosition(0)
            } else {
                binding.recyclerView.smoothScrollToPosition(0)
            }
        }, 500)
    }

    /**
     * Every LiveData here is observed with the view lifecycle owner, so updates stop with the
     * view. The voice state stream is observed on the main thread and disposed with the composite.
     */
    private fun setupLiveDataObservers() {
        val viewLifecycleOwner = viewLifecycleOwner

        chatAndroidViewModel.sessionStateLiveData
            .observe(viewLifecycleOwner, this::handleSessionContextUpdate)

        chatAndroidViewModel.viewModelListLiveData
            .observe(
                viewLifecycleOwner,
                { list ->
                    updateList(list)
                    // Only the first item of a non-empty list is checked for the indicator; an
                    // empty or null list changes neither the indicator nor `previousMessageId`.
                    list?.firstOrNull()?.let {
                        showNewMessageIndicator(it)
                    }
                }
            )

        chatAndroidViewModel.textInputVisibilityLiveData
            .observe(
                viewLifecycleOwner,
                { textInputControl.updateTextInputVisibility(it) }
            )

        chatAndroidViewModel.newConversationVisibilityLiveData
            .observe(
                viewLifecycleOwner,
                { shouldMakeVisible ->
                    anchoredButtonControl.updateVisibility(shouldMakeVisible)
                    // Each time the button becomes visible its clicked state is reset before it
                    // can be used again.
                    if (shouldMakeVisible) {
                        anchoredButtonControl.resetClicked()
                    }
                }
            )

        chatAndroidViewModel.topicsLiveData
            .observe(
                viewLifecycleOwner,
                { suggestionsAdapter.items = it }
            )

        chatAndroidViewModel.progressBarVisibilityLiveData
            .observe(
                viewLifecycleOwner,
                { binding.progressBarContainer.visibility = it }
            )

        chatAndroidViewModel.blockingViewVisibilityLiveData
            .observe(
                this.viewLifecycleOwner,
                { binding.blockingView.visibility = it }
            )

        chatAndroidViewModel.chatSubHeaderStateLiveData
            .observe(viewLifecycleOwner, { handleNewChatSubHeaderState(it) })

        chatAndroidViewModel.textMaskingVisibilityLiveData
            .observe(
                viewLifecycleOwner,
                { textInputControl.updateTextMaskVisibility(it) }
            )

        chatAndroidViewModel.fileUploadUIActionData
            .observe(
                viewLifecycleOwner,
                {
                    // Only a server-denied file or a filename error dismisses the upload dialog
                    // here. The dismissal is posted to the view's queue, and nothing happens when
                    // there is no view.
                    if (it == FileUploadUIAction.SHOW_SERVER_DENIED_FILE_MESSAGE || it == FileUploadUIAction.SHOW_FILENAME_ERROR) {
                        view?.post {
                            progressDialog?.dismiss()
                        }
                    }
                }
            )

        compositeDisposable.add(
            chatAndroidViewModel.uiStateChanged()
                    .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onNext = { state: VoiceViewState ->
                    when (state) {
                        is AmplitudeChange -> binding.sineVisualizerView.setAmplitude(state.rmsdB)
                        is PartialTextReady -> binding.voiceInput.text = state.text
                        is TextReady -> {
                            // On final recognition, the prompt text returns and the spoken text is
                            // sent as a `VOICE` input. The mic, made unclickable in
                            // `showVoiceInput`, becomes clickable again.
                            binding.voiceInput.text = getString(R.string.tap_to_speak)
                            handleInputTextChange(TextInputControlResult(state.text, true, false), TextInputStatus.VOICE)
                            binding.mic.isClickable = true
                        }
                        is VoiceAllowed -> {
                            // Show/hide voice mode button
                            NowChatLog.d(TAG + ": Voice allowed? : " + state.allowed)
                            // The mode-change button is shown or removed from layout according to
                            // whether voice is allowed.
                            if (state.allowed) {
                                NowChatLog.d(TAG + ": Voice allowed? : " + state.allowed)
                                textInputControl.inputModeChangeButton.visibility = View.VISIBLE
                            } else {
                                NowChatLog.d(TAG + ": Voice allowed? : " + state.allowed)
                                textInputControl.inputModeChangeButton.visibility = View.GONE
                            }
                        }
                        is PromptForTTSData -> {
                            NowChatLog.d("$TAG: Prompting user to download missing TTS data")
                            Intent().also {
                                it.action = Engine.ACTION_CHECK_TTS_DATA
                                // Starts the TTS data check; its result comes back through
                                // `onActivityResult` under `TTS_AVAILABLE_REQUEST_CODE`.
                                startActivityForResult(it, TTS_AVAILABLE_REQUEST_CODE)
                            }
                        }
                        is Hide -> {
                            hideVoiceInput()
                            textInputControl.showVoiceModeIsNotActive()
                        }
                        is ShowVoiceInputView -> {
                            // Voice views are shown without starting the mic, and only when they
                            // are not already visible, so repeated emissions have no further
                            // effect.
                            if (binding.voiceInput.visibility != View.VISIBLE) {
                                showVoiceInput(false)
                                textInputControl.showVoiceModeIsNotActive()
                            }
                        }
                        is VoiceViewState.Error -> {
                            // Reset back to text mode on error.
                            textInputControl.inputModeChangeButton.performClick()
                            // The toast appears only for errors marked user-facing; others only
                            // reset the input mode.
                            if (state.userFacingErrorMessage) {
                                Toast.makeText(context, state.errorMessage, Toast.LENGTH_LONG)
                                    .show()
                            }
                        }
                        is ShowPaperClip -> {
                            textInputControl.showPaperClip(state.show)
                        }
                        else -> {
                        }
                    }
                }
            )
        )

        // A mic tap clears any partial transcript left from the last attempt before asking the
        // view model to start listening.
        binding.mic.setOnClickListener {
            binding.voiceInput.text = ""
            chatAndroidViewModel.onMicButtonClicked()
        }
    }

    /**
     * Passed to the adapter as the click callback for list items and forwarded to the view model
     * without arguments.
     */
    private fun onControlClick(
    ) {
        chatAndroidViewModel.onControlItemClicked()
    }

    /**
     * Reads the current session value directly. A null session or any sync state other than
     * `NOT_COMPLETE` requests nothing, so boundary scrolls after sync finishes have no effect.
     */
    private fun fetchConversationHistory() {
        val sessionState: SessionContext? = chatAndroidViewModel.sessionStateLiveData.value

        sessionState?.let {
            when (it.historySyncState) {
                SyncState.NOT_COMPLETE -> chatAndroidViewModel.fetchConversationHistory()
                else -> {
                }
            }
        }
    }

    /**
     * Registers a one-shot observer before submitting the list. If items are inserted at position
     * 0 while the bottom item is visible, each inserted item is announced from the highest index
     * down; for example, `positionStart` 0 with `itemCount` 3 announces indices 2, 1, then 0.
     * After its first insert callback the observer removes itself.
     */
    private fun updateList(newData: List<InlineViewModel>?) {
        val scrollIfNeeded = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    if (positionStart == 0) {
                        for (i in itemCount + positionStart - 1 downTo positionStart) {
                            newData?.getOrNull(i)?.let { speakAccessibility(it) }
                        }
                    }
                }
                adapter.unregisterAdapterDataObserver(this)
                // The reference is cleared only if no newer update has already replaced it.
                if (listUpdateObserver === this) listUpdateObserver = null
            }
        }
        // An earlier observer that never saw an insert is removed here, so at most one such
        // observer is registered.
        listUpdateObserver?.let { adapter.unregisterAdapterDataObserver(it) }
        listUpdateObserver = scrollIfNeeded
        adapter.registerAdapterDataObserver(scrollIfNeeded)
        adapter.submitListWithOnClickCallback(newData) {
            onControlClick()
        }
    }

    private fun speakAccessibility(it: InlineViewModel) {
        // Returns quietly when detached. Nothing is sent unless accessibility is enabled and the
        // item yields non-empty text, taken from its string or, failing that, its string resource.
        val context = context ?: return
        val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (accessibilityManager.isEnabled) {
            val accessibilityEvent = AccessibilityEvent.obtain().apply {
                eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                className = ChatFragment::class.java.name
                packageName = context.packageName
            }

            var accessibilityString = it.accessibilityString
            if (accessibilityString.isNullOrEmpty() && it.accessibilityStringRes != null) {
                accessibilityString = getContext()?.getString(it.accessibilityStringRes)
            }

            if (!accessibilityString.isNullOrEmpty()) {
                accessibilityEvent.text.add(accessibilityString)
                accessibilityManager.sendAccessibilityEvent(accessibilityEvent)
            }
        }
    }

    /**
     * True when the list cannot scroll further in the downward direction, meaning the bottom
     * (position 0 in this reversed list) is fully in view.
     */
    private fun isScrolledToBottom() = !binding.recyclerView.canScrollVertically(1)

    /**
     * While a media upload is in progress, every session emission dismisses the previous dialog
     * and shows a new indeterminate one, so at most one is on screen. Otherwise any dialog is
     * dismissed and dropped. The network state is then forwarded either way.
     */
    private fun handleSessionContextUpdate(sessionContext: SessionContext?) {
        if (sessionContext != null && sessionContext.isMediaUploadInProgress) {
            progressDialog?.dismiss()
            val progress = ProgressDialog(context)
            progressDialog = progress
            progress.setMessage(getString(R.string.uploading))
            progress.isIndeterminate = true
            progress.show()
        } else {
            progressDialog?.let {
                it.dismiss()
                progressDialog = null
            }
        }
        updateNetworkConnectedListener(sessionContext)
    }

    private fun handleNewChatSubHeaderState(chatSubHeaderState: ChatSubHeaderState) {
        // Both handlers write the banner container's visibility, and the agent handler runs
        // second, so its values win where they overlap.
        handleOnNetworkBannerStateChange(chatSubHeaderState.networkState, chatSubHeaderState.chatAgentState)
        handleOnChatAgentStateChange(chatSubHeaderState.networkState, chatSubHeaderState.chatAgentState)
    }

    private fun handleOnNetworkBannerStateChange(
        networkState: NetworkState,
        chatAgentState: ChatAgentState
    ) {
        // A network error shows only the status banner with its error text. Success hides it and
        // shows the sub-header, with the container visible only for a live agent. Other network
        // states change nothing.
        when (networkState) {
            is NetworkErrorState -> {
                binding.banners.chatBannerContainer.visibility = View.VISIBLE
                binding.banners.networkStatusBanner.visibility = View.VISIBLE
                binding.banners.chatSubHeaderBanner.visibility = View.GONE
                binding.banners.networkStatusText.text = networkState.errorText
            }
            is NetworkSuccessState -> {
                // Used as an expression with no `else`, so these two agent states cover every
                // `ChatAgentState`.
                binding.banners.chatBannerContainer.visibility = when (chatAgentState) {
                    is LiveAgentState -> View.VISIBLE
                    is VirtualAgentState -> View.GONE
                }

                binding.banners.networkStatusBanner.visibility = View.GONE
                binding.banners.chatSubHeaderBanner.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    private fun handleOnChatAgentStateChange(
        networkState: NetworkState,
        chatAgentState: ChatAgentState
    ) {
        // Agent details update only while the network is in a success state.
        when (networkState) {
            is NetworkSuccessState -> when (chatAgentState) {
                is LiveAgentState -> {
                    binding.banners.chatBannerContainer.visibility = View.VISIBLE
                    binding.banners.chatSubHeaderBanner.visibility = View.VISIBLE
                    binding.banners.networkStatusBanner.visibility = View.GONE
                    // A null avatar path or name leaves the previous value on screen. A blank
                    // subtext hides the message view but keeps its old text.
                    chatAgentState.avatarPath?.also { imageLoader.loadImage(binding.banners.liveAgentAvatar, it, null, PicassoCircleTransform(), null) }
                    chatAgentState.avatarName?.also { binding.banners.name.text = it }
                    if (!chatAgentState.subtext.isNullOrBlank()) binding.banners.message.text = chatAgentState.subtext
                    binding.banners.message.visibility = if (chatAgentState.subtext.isNullOrBlank()) View.GONE else View.VISIBLE
                }
                is VirtualAgentState -> binding.banners.chatBannerContainer.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    /**
     * Only acts while unlocked. For example, with the flag false, a previous id of "a" and a new
     * id of "b", it shows the indicator and sets the flag; the same id, or a null previous id on
     * first load, shows nothing. If the flag is already true, as after a restore, it shows
     * regardless of the id. The id is recorded in every case.
     */
    private fun showNewMessageIndicator(it: InlineViewModel) {
        val messageId = it.id.messageId
        // if we are not locked to the bottom, that means the chat was scrolled up at some point
        if (!lockedToBottom) {
            // Check to ensure the new message is not the result of the chat loading from scratch
            if (!showNewMessageIndicatorOnLoad) {
                previousMessageId?.let { previousId ->
                    if (previousId != messageId) {
                        newMessagesViewController.show()
                        showNewMessageIndicatorOnLoad = true
                    }
                }
            } else {
                newMessagesViewController.show()
                showNewMessageIndicatorOnLoad = true
            }
        }
        previousMessageId = messageId
    }

    /**
     * Empty text is ignored. Submitted text clears the input and is sent with `previousMessageId`
     * and the input status (`DEFAULT` unless voice passes `VOICE`). Unsubmitted text that is
     * marked as searching requests topic suggestions instead.
     */
    private fun handleInputTextChange(
        result: TextInputControlResult,
        inputStatus: TextInputStatus = TextInputStatus.DEFAULT
    ) {
        val text = result.text
        NowChatLog.d("Text: $text; Submitted: ${if (result.submitted) "Yes" else "No"}")
        if (text.isNotEmpty()) {
            if (result.submitted) {
                textInputControl.clear()
                chatAndroidViewModel.onInputTextChanged(
                    previousMessageId,
                    text,
                    inputStatus
                )
            } else if (result.isSearching && result.text.isNotEmpty()) {
                chatAndroidViewModel.fetchTopicSuggestions(result.text)
            }
        }
    }

    private fun updateNetworkConnectedListener(sessionContext: SessionContext?) {
        // A null session or a null connection state counts as connected.
        when (sessionContext?.networkConnectionState ?: NetworkConnectionState.CONNECTED) {
            NetworkConnectionState.CONNECTED -> chatAndroidViewModel.onNetworkConnected()
            else -> chatAndroidViewModel.onNetworkDisconnected(
                fragmentActivity as AppCompatActivity
            )
        }
    }

    /**
     * Requests the permissions asked for by the view model.
     */
    private fun setupPermissionListeners() {
        // Each permission array requested by the view model is passed to `requestPermissions`
        // below; the result arrives in `onRequestPermissionsResult`.
        compositeDisposable.add(
            chatAndroidViewModel
                    .permissionsRequested().subscribeBy(
                onError = { _: Throwable -> NowChatLog.e("ChatFragment: Failed to request permissions") },
                onNext = { permissions: Array<String> -> requestPermissions(permissions) }
            )
        )
    }

    private fun collectVoice() {
        chatAndroidViewModel.onRecordAudioPermissionGranted()
    }

    /**
     * Triggers a request for all supplied permissions
     */
    private fun requestPermissions(permissions: Array<String>) {
        // The rationale text comes from `StringIds`. Request code 638 is fixed, and
        // `onRequestPermissionsResult` does not check it.
        val permissionRequestRationale =
            getString(
                StringIds.voice_input_permissions
            )
        permissionHelper.requestPermissionsFromFragment(
            this,
            permissionRequestRationale,
            permissions,
            638
        )
    }

    /**
     * Starts voice collection when any permission was granted, otherwise clicks the anchored button
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        NowChatLog.d("ChatFragment: onRequestPermissionsResult: ")
        // A single granted entry is enough to start voice collection. An empty result array, as on
        // a cancelled request, takes the same path as a denial and clicks the anchored button.
        if (grantResults.contains(PackageManager.PERMISSION_GRANTED)) {
            collectVoice()
        } else {
            anchoredButtonControl.performClick()
        }
    }

    /**
     * Accepting the rationale does nothing here; declining it falls back to clicking the anchored
     * button.
     */
    override fun onRationaleAccepted(requestCode: Int) {}

    override fun onRationaleDenied(requestCode: Int) {
        anchoredButtonControl.performClick()
    }

    /**
     * Shows the voice input views and optionally triggers a mic press
     */
    private fun showVoiceInput(triggerMicPress: Boolean) {
        binding.voiceInput.visibility = View.VISIBLE
        binding.mic.visibility = View.VISIBLE
        binding.sineVisualizerView.visibility = View.VISIBLE

        // The mic stays unclickable until a `TextReady` state makes it clickable again.
        binding.mic.isClickable = false
        if (triggerMicPress) {
            chatAndroidViewModel.onMicButtonClicked()
        }
    }

    // Hide additional views when going into Text input mode
    private fun hideVoiceInput() {
        // The leftover transcript is cleared before hiding, and the view model is told afterwards.
        binding.voiceInput.text = ""
        binding.voiceInput.visibility = View.GONE
        binding.mic.visibility = View.GONE
        binding.sineVisualizerView.visibility = View.GONE
        chatAndroidViewModel.voiceInputWasHidden()
    }
}
