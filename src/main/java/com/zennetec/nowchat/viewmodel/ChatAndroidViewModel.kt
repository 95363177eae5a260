/*
 * Runs the chat screen's state. It starts the user session, turns repository and Rx streams into
 * LiveData for the view, drives speech recognition and text-to-speech, debounces network changes
 * and builds the live-agent and contact menu state. The init block wires things in order:
 * observers for the chat state and the newest message, a 200 ms throttle for voice view
 * visibility, then the session chain and the subscriptions that copy support-queue, agent-state
 * and file-upload events into LiveData. Voice UI changes reach the view only through the uiState
 * subject, read via uiStateChanged. onCleared removes the forever-observers, disposes the
 * subscriptions, releases recognizer, timer and TTS, then logs out.
 */
package com.zennetec.nowchat.viewmodel

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import speech.SpeechRecognitionListener

import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatExitCode
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.chatAgentState.ChatAgentState
import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepository
import com.zennetec.nowchat.helpers.NetworkChangeHandler
import com.zennetec.nowchat.models.FileUploadActionType
import com.zennetec.nowchat.models.FileUploadUIAction
import com.zennetec.nowchat.network.AMBConnectionState
import com.zennetec.nowchat.network.AuthManager
import com.zennetec.nowchat.network.ChatService
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.ContactMenuSettings
import com.zennetec.nowchat.network.ContactSupportManager
import com.zennetec.nowchat.network.ContactType
import com.zennetec.nowchat.network.ConversationHistory
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.network.SessionContext
import com.zennetec.nowchat.network.SupportQueue
import com.zennetec.nowchat.network.handlers.ActionMessageHandler
import com.zennetec.nowchat.repo.ChatRepo
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.FileOperationRepo
import com.zennetec.nowchat.repo.FileUploadActionRepo
import com.zennetec.nowchat.repo.FileUploadUIActionRepo
import com.zennetec.nowchat.repo.NowChatOperationRepo
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.repo.SessionInformationDao
import com.zennetec.nowchat.repo.TopicRepo
import com.zennetec.nowchat.ui.ChatSubHeaderState
import com.zennetec.nowchat.ui.SessionStateUIHandler
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.ViewModelDelayQueue
import com.zennetec.nowchat.ui.ViewModelTransformer
import com.zennetec.nowchat.ui.VoiceViewState
import com.zennetec.nowchat.ui.controls.AnchoredTextInputControl
import com.zennetec.nowchat.ui.controls.SingleLiveEvent
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.utilities.TAG
import com.zennetec.nowchat.utilities.isNLUControl
import com.zennetec.nowchat.utilities.defaultSchedulers
import com.zennetec.nowchat.utilities.RxUtils

import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import javax.inject.Provider

import permission.PermissionController
import permission.PermissionFacade

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * ChatRepo and TopicRepo are implemented by delegation to the injected repos, so members used
 * below without a receiver, such as currentChatStateLiveData, menuItemsLiveData and
 * clearTopicSuggestions, come from chatRepo or topicRepo. Constructor parameters without val
 * (actionMessageHandler, sessionInformationDao, networkChangeHandler, sessionStateUIHandler) are
 * used only during construction.
 */
@Suppress("TooManyFunctions")
internal class ChatAndroidViewModel(
    private val chatRepo: ChatRepo,
    private val topicRepo: TopicRepo,
    private val chatTransformer: ViewModelTransformer,
    private val sessionContextDao: SessionContextDao,
    private val nowChat: NowChat,
    private val conversationHistory: ConversationHistory,
    private val viewModelDelayQueue: ViewModelDelayQueue,
    private val speechRecognizerProvider: Provider<SpeechRecognizer>,
    private val chatService: ChatService,
    private val uiInteractionHandler: UIInteractionHandler,
    private val contactSupportManager: ContactSupportManager,
    private val chatAgentStateRepository: ChatAgentStateRepository,
    actionMessageHandler: ActionMessageHandler,
    sessionInformationDao: SessionInformationDao,
    networkChangeHandler: NetworkChangeHandler,
    sessionStateUIHandler: SessionStateUIHandler,
    private val fileUploadActionRepo: FileUploadActionRepo,
    private val fileUploadUIActionRepo: FileUploadUIActionRepo,
    private val fileRepo: FileOperationRepo,
    private val nowChatOperationRepo: NowChatOperationRepo
) : ViewModel(),
    SpeechRecognitionListener.Callback,
    ChatRepo by chatRepo,
    TopicRepo by topicRepo {

    // region Companion object

    companion object {
        val TAG = "ChatAndroidViewModel"
        /**
         * Checked in onMicButtonClicked; when missing, this array is emitted to the view so it can
         * ask for the permission.
         */
        val VOICE_INPUT_PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO)
        /**
         * Delay in milliseconds before a network change is reported to the callback; a newer
         * change within this window cancels the pending one.
         */
        private const val NETWORK_CHANGE_DELAY = 3000L
    }

    // endregion

    // region Class IDs

    var currentConversationId: String? = null

    // endregion

    // region LiveData

    val topicsLiveData = topicRepo.topicListLiveData

    /**
     * Conversation state flows through the transformer into view models and then through the delay
     * queue, which also owns the visibility LiveData exposed below.
     */
    private val _viewModelListLiveData: LiveData<List<InlineViewModel>> =
        viewModelDelayQueue.delayViewModels(chatTransformer.transform(chatRepo.conversationStateLiveData))
    val viewModelListLiveData: LiveData<List<InlineViewModel>>
        get() = _viewModelListLiveData

    val sessionStateLiveData: LiveData<SessionContext> = sessionContextDao.getLiveData()
    val supportQueueSessionContextLiveData: LiveData<SupportQueue> =
        sessionInformationDao.getSupportQueueLiveData()

    val supportQueueActionMessageLiveData: LiveData<SupportQueue>
        get() = _supportQueueActionMessageLiveData
    /**
     * Set on the main thread from actionMessageHandler.supportQueueSubject in init.
     */
    private val _supportQueueActionMessageLiveData = MutableLiveData<SupportQueue>()
    /**
     * Private input to the sub-header mediator, filled from chatAgentStateRepository on the main
     * thread.
     */
    private val chatAgentStateLiveData = MutableLiveData<ChatAgentState>()

    val textInputVisibilityLiveData = viewModelDelayQueue.textInputVisibilityLiveData
    val newConversationVisibilityLiveData = viewModelDelayQueue.newConversationVisibilityLiveData
    val textMaskingVisibilityLiveData = viewModelDelayQueue.textMaskingVisibilityLiveData

    /**
     * Written with postValue from Rx callbacks that may run off the main thread; the menu code
     * below posts Enabled or Disabled here.
     */
    val liveAgentChatStateLiveData = MutableLiveData<LiveAgentChatState>()
    /**
     * Receives the exit code chosen by handleInitializationError when the session cannot be
     * started.
     */
    val exitChatSingleLiveEvent = SingleLiveEvent<NowChatExitCode>()
    private val networkStateLiveData = sessionStateUIHandler.getNetworkStateBannerLiveData()
    /**
     * Combines agent state and network banner state; it emits only once both sources hold a value.
     */
    private val _chatSubHeaderStateLiveData = MediatorLiveData<ChatSubHeaderState>()
    val chatSubHeaderStateLiveData:LiveData<ChatSubHeaderState>
    get() = _chatSubHeaderStateLiveData
    val blockingViewVisibilityLiveData = sessionStateUIHandler.getBlockingViewVisibilityLiveData()
    val progressBarVisibilityLiveData = sessionStateUIHandler.getProgressBarVisibilityLiveData()
    /**
     * Filled with postValue because the file-upload subscriptions in init have no observeOn and
     * deliver on the io scheduler.
     */
    val fileUploadIntentData = MutableLiveData<FileUploadActionType>()
    val fileUploadUIActionData = MutableLiveData<FileUploadUIAction>()

    // endregion

    // region Internals

    lateinit var currentChatStateObserver: Observer<ChatState>
    /**
     * Registered with observeForever, so it has no lifecycle owner and must be removed in
     * onCleared; being lateinit, it has to be assigned before onCleared runs.
     */
    lateinit var mostRecentMessageObserver: Observer<ConversationItem>
    /**
     * Replaced by resetTimer on every network change, because a cancelled Timer cannot schedule
     * new tasks.
     */
    var networkTimer: Timer = Timer()
    /**
     * Behavior subject, so a view that subscribes late through uiStateChanged still gets the most
     * recent voice state first.
     */
    private val uiState = BehaviorSubject.create<VoiceViewState>()
    private val permissionHelper = PermissionController(PermissionFacade(nowChat.application))
    /**
     * Publish subject: a permission request emitted while nothing subscribes to
     * permissionsRequested is lost.
     */
    private val requestVoicePermissions = PublishSubject.create<Array<String>>()
    /**
     * Visibility states pushed here reach uiState only after the 200 ms throttle set up in
     * setupThrottledHideAndShowEmissions.
     */
    private val debouncedHideShowEmitter = BehaviorSubject.create<VoiceViewState>()
    private val compositeDisposable = CompositeDisposable()

    val startActivityRequestMap: MutableMap<Int, (Int, Int, Intent?) -> Unit> =
        mutableMapOf()

    // endregion

    // region Deps

    private lateinit var speechRecognizer: SpeechRecognizer
    lateinit var textToSpeech: TextToSpeech
    /**
     * Last voiceReadout list sent to TTS; an identical list from a later message is not spoken
     * again.
     */
    var currentTTSReadout: List<String> = emptyList()

    var recognitionListener: SpeechRecognitionListener? = null

    /**
     * Mirror of the repository chat state, written by currentChatStateObserver and read when
     * deciding readout and visibility.
     */
    var localChatState: ChatState? = null

    // endregion

    init {
        // Network change registration and the first recognizer happen before the observers are set
        // up, so destroySpeechRecognizer always has an instance to cancel.
        networkChangeHandler.registerForNetworkChangeEvents()
        speechRecognizer = speechRecognizerProvider.get()
        initializeTTS()

        // Setup the TTS and Live Readout
        listenForNewConversationItems()
        // Both observers are attached before the session is started, so state changes caused by
        // session setup are not missed.
        listenForChatStateUpdates()
        setupThrottledHideAndShowEmissions()

        // Only a description of the work: prepare the session, mark the connection state
        // CONNECTING in the session context, then establish the user session; nothing runs until
        // the subscribe below.
        val establishSession = NowChat.prepareSession()
            .andThen(
                Completable.fromAction {
                    sessionContextDao.applyUpdate { ambState = AMBConnectionState.CONNECTING }
                }
            )
            .andThen(nowChat.establishUserSession())
        // At this point startSessionInformation may still be null, which makes
        // showMicIfVoiceEnabled emit VoiceAllowed(false).
        showMicIfVoiceEnabled()
        compositeDisposable.add(
            establishSession
                .andThen(Completable.fromSingle(Single.just(Unit)))
                .subscribeOn(Schedulers.io())
                .subscribe({
                    NowChatLog.d("${compositeDisposable.TAG}: Preparing and establishing session")
                },
                    {
                        NowChatLog.d("${compositeDisposable.TAG}: Error preparing session!\n ${it.message}")
                        // Any failure in the chain is mapped to an exit code or a callback by
                        // handleInitializationError.
                        handleInitializationError(it)
                    })
        )

        // observeOn main is needed because the LiveData value setter may only be called on the
        // main thread.
        compositeDisposable.add(
            actionMessageHandler.supportQueueSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { _supportQueueActionMessageLiveData.value = it },
                    { RxUtils.handleError(it) }
                )
        )

        compositeDisposable.add(
            chatAgentStateRepository.getChatAgentStateObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { chatAgentStateLiveData.value = it },
                    { RxUtils.handleError(it) }
                )
        )

        // Each source pairs its new value with the other source's current value; while the other
        // source is still empty nothing is emitted. Example: a network banner state arrives first
        // and is held back, then the first agent state arrives and one ChatSubHeaderState with
        // both is published.
        _chatSubHeaderStateLiveData.addSource(chatAgentStateLiveData) {
            networkStateLiveData.value?.let { networkState ->
                _chatSubHeaderStateLiveData.value = ChatSubHeaderState(networkState, it)
            }
        }

        _chatSubHeaderStateLiveData.addSource(networkStateLiveData) {
            chatAgentStateLiveData.value?.let { chatAgentState ->
                _chatSubHeaderStateLiveData.value = ChatSubHeaderState(it, chatAgentState)
            }
        }

        // Forwards each file-upload action from the repository to the view; postValue is used
        // since this runs on the io scheduler.
        compositeDisposable.add(
            fileUploadActionRepo.action
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { action: FileUploadActionType ->
                        fileUploadIntentData.postValue(action)
                    },
                    { RxUtils.handleError(it) }
                )
        )

        // Same pattern for the snackbar shown when an upload is blocked by policy.
        compositeDisposable.add(
            fileUploadUIActionRepo.actionBlockedByPolicySnackBar
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { state: FileUploadUIAction ->
                        fileUploadUIActionData.postValue(state)
                    },
                    { RxUtils.handleError(it) }
                )
        )
    }

    // region Helper methods

    private fun initializeTTS(suppressPrompt: Boolean = false) {
        // The listener runs asynchronously once the engine is ready, so setLanguage is only called
        // after a SUCCESS status.
        textToSpeech = TextToSpeech(nowChat.application) { status ->
            if (status == TextToSpeech.SUCCESS) {
                NowChatLog.d("${this.TAG}: Initialized TTS")
                val lang: Int = textToSpeech.setLanguage(Locale.getDefault())
                // LANG_MISSING_DATA or LANG_NOT_SUPPORTED for the device locale asks the view to
                // prompt for TTS data, unless suppressPrompt is set, as when ttsDataAvailable
                // reinitialises with the prompt turned off.
                if (lang == TextToSpeech.LANG_MISSING_DATA ||
                    lang == TextToSpeech.LANG_NOT_SUPPORTED
                ) {
                    if (!suppressPrompt) {
                        NowChatLog.e(
                            "${this.TAG}: Missing TTS data with error code ->: $lang"
                        )
                        uiState.onNext(VoiceViewState.PromptForTTSData)
                    }
                }
            }
            if (status == TextToSpeech.ERROR) {
                NowChatLog.e("${this.TAG}: Failed to init TTS")
            }
        }
    }

    private fun listenForChatStateUpdates() {
        // Each chat state also sets the attachment button: ShowPaperClip(true) only for
        // LIVE_AGENT_CHAT, false otherwise. LIVE_AGENT_CHAT hides the voice view and forbids
        // voice; NO_ACTIVE_CHAT hides it and re-checks the voice setting; any other state only
        // re-checks the voice setting.
        currentChatStateObserver = Observer {
            localChatState = it
            NowChatLog.d("${this.TAG}: Local Chat state is now $it")

            when (localChatState) {
                ChatState.NO_ACTIVE_CHAT -> {
                    uiState.onNext(VoiceViewState.Hide)
                    showMicIfVoiceEnabled()
                }
                ChatState.LIVE_AGENT_CHAT -> {
                    uiState.onNext(VoiceViewState.Hide)
                    uiState.onNext(VoiceViewState.VoiceAllowed(false))
                }
                else -> showMicIfVoiceEnabled()
            }
            uiState.onNext(VoiceViewState.ShowPaperClip(it == ChatState.LIVE_AGENT_CHAT))
        }
        // currentChatStateLiveData is the delegated ChatRepo member, the same LiveData whose
        // observer is removed in onCleared.
        currentChatStateLiveData.observeForever(currentChatStateObserver)
    }

    /**
     * Reads the enabled flag of the first option whose value is "cancelTopic" in the first input
     * control of the contextual action control. Returns null when session information, any link of
     * the chain or such an option is absent.
     */
    fun isConversationButtonEnd(): Boolean? {
        val inputControls = nowChat.startSessionInformation
            ?.contextualActionControl
            ?.uiMetadata
            ?.inputControls
        val options = inputControls
            ?.get(0)
            ?.uiMetadata
            ?.options
        val button = options?.firstOrNull { it.value == "cancelTopic" }
        return button?.enabled
    }

    fun onAnchoredButtonSelected() {
        // Speech is stopped before a new conversation starts so the old readout does not continue
        // over it.
        stopTextToSpeech()
        uiInteractionHandler.newConversation()
    }

    override fun onCleared() {
        // Sync is started first while the session is still open; its subscription is not kept, so
        // it is not disposed with compositeDisposable below.
        syncMessages()
        compositeDisposable.dispose()
        chatAgentStateRepository.resetStateSubject()
        chatTransformer.onCleared()
        viewModelDelayQueue.reset()
        // Both forever-observers are removed explicitly; without this they would keep this view
        // model referenced after it is cleared.
        chatRepo.mostRecentMessageWithNewIdLiveData.removeObserver(mostRecentMessageObserver)
        chatRepo.currentChatStateLiveData.removeObserver(currentChatStateObserver)
        destroySpeechRecognizer()
        networkTimer.cancel()
        textToSpeech.shutdown()
        nowChat.logout()
    }

    fun onControlItemClicked() {
        stopTextToSpeech()
    }

    fun onConversationMenuButtonSelected() {
        stopTextToSpeech()
    }


    /**
     * Gets called, when user enters response value of input control
     *
     * @param name name of the input control
     * @param inputText input control response value
     */
    fun onInputTextChanged(name: String?, inputText: String, status: AnchoredTextInputControl.TextInputStatus) {
        // Suggestions are cleared and speech stopped even when name is null; only the handler call
        // depends on name.
        clearTopicSuggestions()
        stopTextToSpeech()
        name?.let {
            uiInteractionHandler.handleTextInput(name, inputText, status)
        }
    }

    fun onMenuOptionClicked(chatState: ChatState?) {

        // When isApiVersionRomeOrLater() is true, the support queue for the current conversation
        // is fetched and stored through contactSupportManager before the menu state is worked out;
        // otherwise that step is skipped.
        val getSupportQueue = if (nowChat.nowChatCallback.isApiVersionRomeOrLater()) {
            nowChat.getSupportQueue(currentConversationId)
            .flatMapCompletable { supportQueueResult ->
                contactSupportManager.updateSupportQueue(supportQueueResult)
            }
        } else {
            Completable.complete()
        }
        // Built now, so menuItemsLiveData is read at click time; only the contactMenuSettings
        // branch defers its work to subscription.
        val options = updateSupportMenuItemState(chatState)
        compositeDisposable.add(
            getSupportQueue
                .andThen(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { NowChatLog.d("Updated menu with support queue from request") },
                    {
                        // On any failure in fetching the queue or building the options, the
                        // live-agent entry is shown as Disabled with isNewMenu true, keeping the
                        // current contact menu settings.
                        val contactMenuSettings =
                            menuItemsLiveData.value?.brandingSettings?.contactMenuSettings
                        liveAgentChatStateLiveData.postValue(
                            LiveAgentChatState.Disabled(
                                null,
                                true,
                                contactMenuSettings
                            )
                        )
                        NowChatLog.e("Error preparing Support Queue!\n ${it.message}")
                    }
                )
        )
    }

    fun onMicButtonClicked() {
        val permissions = VOICE_INPUT_PERMISSIONS
        // With the permission already held, recording starts at once; otherwise the view receives
        // the request and later calls onRecordAudioPermissionGranted.
        if (permissionHelper.hasPermissions(permissions)) {
            onRecordAudioPermissionGranted()
        } else {
            requestVoicePermissions.onNext(permissions)
        }
    }

    fun onNetworkConnected() {
        // Cancelling the old timer discards a pending report. Example: disconnect at 0 ms and
        // reconnect at 1000 ms means only onNetworkConnected is called, at about 4000 ms, on the
        // timer's background thread.
        resetTimer()
        scheduleNetworkTimerTask(
            object : TimerTask() {
                override fun run() {
                    nowChat.nowChatCallback.onNetworkConnected(networkTimer)
                }
            },
            NETWORK_CHANGE_DELAY
        )
    }

    fun onNetworkDisconnected(activity: AppCompatActivity) {
        // Same debounce as onNetworkConnected; the activity is captured by the task and passed to
        // the callback after the delay.
        resetTimer()
        scheduleNetworkTimerTask(
            object : TimerTask() {
                override fun run() {
                    nowChat.nowChatCallback.onNetworkDisconnected(networkTimer, activity)
                }
            },
            NETWORK_CHANGE_DELAY
        )
    }

    private fun resetTimer() {
        networkTimer.cancel()
        networkTimer = Timer()
    }

    private fun scheduleNetworkTimerTask(networkTimerTask: TimerTask, delay: Long) {
        networkTimer.schedule(networkTimerTask, delay)
    }

    override fun onReadyForSpeech() {
        NowChatLog.d("${this.TAG}: onReadyForSpeech()")
    }

    /**
     * Stops any readout first so it does not overlap with listening, then swaps in a new
     * recognizer and listener, because a destroyed recognizer cannot be started again. language
     * defaults to the device locale's language code, for example "en".
     */
    private fun collectVoice(language: String = Locale.getDefault().language) {

        if (textToSpeech.isSpeaking) {
            textToSpeech.stop()
        }

        destroySpeechRecognizer()
        destroyRecognitionListener()

        speechRecognizer = speechRecognizerProvider.get()
        recognitionListener = SpeechRecognitionListener(this, nowChat.application)
        speechRecognizer.setRecognitionListener(recognitionListener)

        // Marks the session as VOICE before listening, which enables readout and the voice view
        // logic in the message observer.
        setChatState(ChatState.VOICE)
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        // Partial results arrive through setTranslatedText as PartialTextReady; the final text
        // comes through handleComplete as TextReady.
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language)
        speechRecognizer.startListening(intent)
    }

    override fun handleComplete(translated: String) {
        NowChatLog.d("${this.TAG}: translated")

        uiState.onNext(
            VoiceViewState.TextReady(
                translated
            )
        )
    }

    override fun setTranslatedText(translated: String) {
        NowChatLog.d("${this.TAG} translated")

        uiState.onNext(
            VoiceViewState.PartialTextReady(
                translated
            )
        )
    }

    override fun handleFailure(error: Int) {

        // Any recognition error returns the session to VIRTUAL_AGENT_CHAT, which stops voice
        // readout for later messages.
        setChatState(ChatState.VIRTUAL_AGENT_CHAT)
        val defaultUserMessage = "Not recognized"

        // Maps the recognizer error code to a message and a flag passed to VoiceViewState.Error;
        // the flag is true only for ERROR_NETWORK and ERROR_SPEECH_TIMEOUT. Unknown codes give
        // "Not recognized" with false.
        val (message, message2) = when (error) {
            SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> "Network timeout" to false
            SpeechRecognizer.ERROR_NETWORK -> {
                NowChatLog.e("${this.TAG}: Network error, are you using charles or on a vpn?")
                "Network error, check your connection" to true
            }
            SpeechRecognizer.ERROR_AUDIO -> "Audio recording error" to false
            SpeechRecognizer.ERROR_SERVER -> "error from server" to false
            SpeechRecognizer.ERROR_CLIENT -> "Client side error" to false
            SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> {
                NowChatLog.e("${this.TAG}: Speech timed out")
                "No voice input was detected" to true
            }
            SpeechRecognizer.ERROR_NO_MATCH -> "No match" to false
            SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> "RecognitionService busy" to false
            SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> "Insufficient permissions" to false
            else -> defaultUserMessage to false
        }
        NowChatLog.e("${this.TAG}: handleFailure: SpeechRecognizer Error: $message")

        uiState.onNext(VoiceViewState.Error(message, message2))
    }

    private fun updateSupportMenuItemState(
        chatState: ChatState?
    ): Completable {
        // Three cases. A non-null contactSettings wins and posts Enabled with isNewMenu false.
        // Otherwise contactMenuSettings with display equal to true asks contactSupportManager for
        // the live-agent option. A null or false display posts Disabled.
        val startSessionInformation = menuItemsLiveData.value
        val contactSettings = startSessionInformation?.brandingSettings?.contactSettings
        val contactMenuSettings = startSessionInformation?.brandingSettings?.contactMenuSettings
        return if (contactSettings != null) {
            Completable.fromAction {
                liveAgentChatStateLiveData.postValue(LiveAgentChatState.Enabled(null, false, contactMenuSettings))
            }
        } else if (contactMenuSettings != null && contactMenuSettings.display == true) {
            updateSupportMenuItems(contactMenuSettings, chatState)
        } else {
            Completable.fromCallable {
                liveAgentChatStateLiveData.postValue(LiveAgentChatState.Disabled(null, true, contactMenuSettings))
            }
        }
    }

    @Suppress("MaxLineLength")
    private fun updateSupportMenuItems(
        contactMenuSettings: ContactMenuSettings?,
        chatState: ChatState?
    ): Completable {
        // Enabled only when the option is enabled and both texts are non-null; the title is the
        // secondary text in parentheses, so "5 min" becomes "(5 min)". In LIVE_AGENT_CHAT a
        // Disabled value is posted after that, so it is the last value posted.
        return contactSupportManager.getLiveAgentContactOption()
            .doOnSuccess { result ->
                if (result.enabled &&
                    result.primaryText != null &&
                    result.secondaryText != null
                ) {
                    liveAgentChatStateLiveData.postValue(
                        LiveAgentChatState.Enabled(
                            "(${result.secondaryText})",
                            true,
                            contactMenuSettings
                        )
                    )
                } else {
                    liveAgentChatStateLiveData.postValue(
                        LiveAgentChatState.Disabled(null, true, contactMenuSettings)
                    )
                }
                if (chatState == ChatState.LIVE_AGENT_CHAT) {
                    liveAgentChatStateLiveData.postValue(
                        LiveAgentChatState.Disabled(null, true, contactMenuSettings)
                    )
                }
            }
            .ignoreElement()
    }

    private fun setupThrottledHideAndShowEmissions() {
        // throttleLatest passes the first state at once and then at most the latest state per 200
        // ms window. Example: Hide at 0 ms, ShowVoiceInputView at 50 ms, Hide at 120 ms gives Hide
        // at 0 ms and Hide at about 200 ms; the show in between is dropped.
        compositeDisposable.add(
            debouncedHideShowEmitter
                .throttleLatest(200L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ nextState ->
                    uiState.onNext(nextState)
                }, {
                    NowChatLog.e("${this.TAG}: Failure when emitting debounced hide/show states: ${it.message}")
                })
        )
    }

    private fun listenForNewConversationItems() {
        // Every message updates currentConversationId, but only messages whose data has direction
        // "outbound" drive readout and voice view visibility.
        mostRecentMessageObserver = Observer {
            currentConversationId = it.conversationId
            val direction = it.data?.get("direction")
            if (direction == "outbound") {
                NowChatLog.d("${this.TAG}: Message direction : $direction Type is ${it.type} and is nlu? ${it.isNLUControl()} " +
                        "and readout is ${it.data?.let {
                            val listOfTts = (it["richControl"] as? Map<*, *>)?.let { it["voiceReadout"] as? List<*> }
                            listOfTts
                        }}")
                // Readout happens only in VOICE state and not for multi-part control messages; the
                // texts come from data["richControl"]["voiceReadout"].
                if (direction == "outbound" && localChatState == ChatState.VOICE && it.type != MessageType.MULTI_PART_CONTROL_MESSAGE) {
                    // Get the latest TTS
                    val readouts = it.data?.let {
                        val listOfTts = (it["richControl"] as? Map<String, Any?>)?.let { it["voiceReadout"] as? List<String> }
                        listOfTts
                    }
                    if (readouts != null) {
                        // Speaks only when the list differs from the last one spoken; items are
                        // queued with QUEUE_ADD in order, with utterance ids "0", "1" and so on.
                        if (currentTTSReadout.isEmpty() || currentTTSReadout != readouts) {
                            NowChatLog.d("${this.TAG}: Current readout was not equal to the list. Current: $currentTTSReadout \n List: $readouts")
                            currentTTSReadout = readouts

                            readouts.forEachIndexed { index, readout ->
                                NowChatLog.d("${this.TAG}: Adding $readout to the speak queue")
                                textToSpeech.speak(readout, TextToSpeech.QUEUE_ADD, null, index.toString())
                            }
                        }
                    }
                }

                // Messages that are not NLU controls hide the voice view. NLU controls in VOICE
                // show the voice input view, except multi-part control messages, which hide it;
                // outside VOICE they leave it unchanged.
                if (!it.isNLUControl()) {
                    debouncedHideShowEmitter.onNext(VoiceViewState.Hide)
                } else {
                    if (localChatState == ChatState.VOICE && it.type != MessageType.MULTI_PART_CONTROL_MESSAGE) {
                        debouncedHideShowEmitter.onNext(VoiceViewState.ShowVoiceInputView)
                    }

                    if (localChatState == ChatState.VOICE &&
                        it.type == MessageType.MULTI_PART_CONTROL_MESSAGE) {
                        debouncedHideShowEmitter.onNext(VoiceViewState.Hide)
                    }
                }
            }
        }

        chatRepo.mostRecentMessageWithNewIdLiveData.observeForever(mostRecentMessageObserver)
    }

    private fun destroyRecognitionListener() {
        recognitionListener = null
    }

    private fun destroySpeechRecognizer() {
        // cancel stops a running recognition first; an IllegalArgumentException from destroy is
        // logged and not rethrown.
        speechRecognizer.cancel()
        try {
            speechRecognizer.destroy()
        } catch (e: IllegalArgumentException) {
            NowChatLog.e("${this.TAG}: Speech recognizer failed to destroy: ${e.message}")
        }
    }

    private fun setChatState(newState: ChatState) {
        // Writes the new state to the session context on the io scheduler without blocking the
        // caller; the success log reads the stored state back.
        Single.just(sessionContextDao)
            .map {
                it.applyUpdate { currentChatState = newState }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = { error ->
                    NowChatLog.e("${this.TAG}: Failed to updated chat state $error")
                },
                onSuccess = {
                    NowChatLog.d("${this.TAG}: Updated chat state to ${sessionContextDao.get().currentChatState}")
                }
            )
    }

    private fun showMicIfVoiceEnabled() {
        // Voice is allowed only when the session settings say voiceEnabled is true; a missing
        // value counts as false.
        if (nowChat.startSessionInformation?.settings?.voiceEnabled == true) {
            uiState.onNext(VoiceViewState.VoiceAllowed(true))
        } else {
            uiState.onNext(VoiceViewState.VoiceAllowed(false))
        }
    }

    @SuppressLint("CheckResult")
    private fun syncMessages() {
        // The Disposable is dropped, as allowed by the CheckResult suppression above.
        chatService.syncMessages()
            .defaultSchedulers()
            .subscribe({
                NowChatLog.d("Synced messages while leaving VA")
            }, {
                NowChatLog.e("Failed to sync messages while leaving VA ${it.message}", it)
            })
    }

    private fun stopTextToSpeech() {
        if (textToSpeech.isSpeaking) {
            textToSpeech.stop()
        }
    }

    fun <T> onSuggestionTopicSelected(messageId: String, suggestion: T) {
        NowChatLog.e("ChatTest: onSuggestionTopicSelected")
        clearTopicSuggestions()
        stopTextToSpeech()
        // The suggestion is passed through untyped; uiInteractionHandler decides what to send for
        // the given message id.
        uiInteractionHandler.handle(messageId, suggestion)
    }

    private fun handleInitializationError(initializationError: Throwable) {
        // A missing instance plugin exits with ChatPluginNotInstalledError, an invalid token is
        // reported through authBecameInvalid without exiting, and any other error exits with
        // SessionInitializationError.
        when (initializationError) {
            is AuthManager.InstancePluginNotInstalledException -> {
                exitChatSingleLiveEvent.postValue(NowChatExitCode.ChatPluginNotInstalledError)
            }
            is AuthManager.InvalidTokenException -> {
                nowChat.nowChatCallback.authBecameInvalid()
            }
            else -> {
                NowChatLog.e("Exiting with SessionInitializationError due to: $initializationError")
                exitChatSingleLiveEvent.postValue(NowChatExitCode.SessionInitializationError)
            }
        }
    }

    fun ttsDataAvailable(suppressPrompt: Boolean = false) {
        // Shuts the engine down and builds a new one so the language check runs again, for example
        // after TTS data has been installed.
        textToSpeech.shutdown()
        initializeTTS(suppressPrompt)
    }

    // endregion

    // region Public interface

    fun fetchConversationHistory() {
        conversationHistory.fetchConversationHistory()
    }

    fun onScreenBackgrounded() {
        stopTextToSpeech()
    }

    /**
     * Exposed read-only; the view should subscribe before the mic button can be pressed so no
     * request is lost.
     */
    fun permissionsRequested() = requestVoicePermissions.hide()

    fun onRecordAudioPermissionGranted() {
        collectVoice()
    }

    fun uiStateChanged(): Observable<VoiceViewState> = uiState.hide()

    fun voiceInputWasHidden() {
        // The next collectVoice call creates a fresh recognizer and listener.
        destroyRecognitionListener()
        destroySpeechRecognizer()
    }

    fun provideProgressBarView(context: Context): View {
        return nowChat.nowChatCallback.provideProgressView(context)
    }

    /**
     * Gets called, when user enters Phone value of contact option
     *
     * @param menuTitle Phone title of contact option
     */
    fun openPhone(menuTitle: String): Boolean {
        // Picks the first Phone entry whose label contains menuTitle (case-sensitive substring),
        // so "Call" matches "Call support". Returns false when there is no match or the entry has
        // no value.
        val settings = menuItemsLiveData.value?.brandingSettings?.contactMenuSettings
        val contactMenu = settings?.contactMenu?.firstOrNull {
            it.type == ContactType.Phone && it.label.contains(menuTitle)
        } ?: return false
        return if (contactMenu.value != null) {
            contactSupportManager.callSupport(contactMenu.value)
            true
        } else {
            NowChatLog.e("${this.TAG}: unable to call support, no number available")
            false
        }
    }

    /**
     * Gets called, when user enters Email value of contact option
     *
     * @param menuTitle email value of Contact option
     */
    fun sendEmail(menuTitle: String): Boolean {
        // Same lookup as openPhone for Email entries; true only when an address was handed to
        // contactSupportManager.
        val settings = menuItemsLiveData.value?.brandingSettings?.contactMenuSettings
        val contactMenu = settings?.contactMenu?.firstOrNull {
            it.type == ContactType.Email && it.label.contains(menuTitle)
        } ?: return false
        return if (contactMenu.value != null) {
            contactSupportManager.sendEmailToSupport(contactMenu.value)
            true
        }
        else {
            NowChatLog.e("${this.TAG}: unable to email support, no email address available")
            false
        }
    }

    /**
     * Gets called, when user enters Link value of contact option
     *
     * @param menuTitle link title of Contact Option
     */
    fun openMenuLink(menuTitle: String): Boolean {
        // Same lookup for Link entries; returns false when no entry matches or its value is null.
        val settings = menuItemsLiveData.value?.brandingSettings?.contactMenuSettings
        val contactMenu = settings?.contactMenu?.firstOrNull {
            it.type == ContactType.Link && it.label.contains(menuTitle)
        } ?: return false
        return if (contactMenu.value != null) {
            contactSupportManager.openUrl(contactMenu.value)
            true
        } else {
            NowChatLog.e("${this.TAG}: unable to open link, due to invalid url provided")
            false
        }
    }

    override fun setAmplitude(amplitude: Float) {
        uiState.onNext(VoiceViewState.AmplitudeChange(amplitude))
    }

    // endregion

    sealed class LiveAgentChatState(
        open val title: String?,
        open val isNewMenu: Boolean,
        open val contactMenuSettings: ContactMenuSettings?
    ) {
        /**
         * Enabled comes from contactSettings with isNewMenu false, or from an enabled live-agent
         * option with the parenthesised title.
         */
        data class Enabled(
            override val title: String?,
            override val isNewMenu: Boolean,
            override val contactMenuSettings: ContactMenuSettings?
        ) : LiveAgentChatState(title, isNewMenu, contactMenuSettings)
        /**
         * Disabled is posted with isNewMenu true and a null title in every case above.
         */
        data class Disabled(
            override val title: String?,
            override val isNewMenu: Boolean,
            override val contactMenuSettings: ContactMenuSettings?
        ) : LiveAgentChatState(title, isNewMenu, contactMenuSettings)
    }
}
