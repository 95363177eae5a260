/*
 * Turns a user's answers in the chat UI controls into responses published to the chat back end,
 * with the path chosen by the current chat state. Each public entry point wraps its work in an
 * RxJava Completable subscribed on the io scheduler, so repository lookups, Moshi encoding,
 * blocking media uploads and publishing run off the caller's thread, and errors are logged instead
 * of thrown back. In virtual-agent or voice chat, the stored conversation item gets serialized
 * response data and a fresh response id, then ChatMessagePublisher sends it. In live-agent chat a
 * new pending ConversationItem is built from session context, saved and published. The remaining
 * methods open topic pickers or start, refresh or hand off the conversation.
 */
package com.zennetec.nowchat.ui

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentManager
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.helpers.RandomUUIDProvider
import com.zennetec.nowchat.network.ChatMessagePublisher
import com.zennetec.nowchat.network.ChatService
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.network.SystemTopicStarter
import com.zennetec.nowchat.repo.ChatRepo
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.FileUploadUIActionRepo
import com.zennetec.nowchat.repo.ResponseDeliveredStatus
import com.zennetec.nowchat.repo.ResponseType
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.ui.controls.AnchoredTextInputControl.TextInputStatus
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.TopicPickerCategory
import com.zennetec.nowchat.ui.topicpicker.CategoryTopicPickerDialogFragment
import com.zennetec.nowchat.ui.topicpicker.TopicPickerDialogFragment
import com.zennetec.nowchat.ui.viewmodeltransformers.TransformerUtils
import com.zennetec.nowchat.utilities.MediaUploader
import com.zennetec.nowchat.utilities.isNLUControl
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import io.reactivex.disposables.Disposable

/**
 * Holds no mutable state of its own; shared state lives in sessionContextDao, whose
 * mediaUploadInProgress flag is set around every upload done here.
 */
class UIInteractionHandler(
    private val chatRepo: ChatRepo,
    moshi: Moshi,
    private val chatMessagePublisher: ChatMessagePublisher,
    private val sessionContextDao: SessionContextDao,
    private val mediaUploader: MediaUploader,
    private val systemTopicStarter: SystemTopicStarter,
    private val uuidProvider: RandomUUIDProvider,
    private val chatService: ChatService,
    private val fragmentManager: FragmentManager,
    private val fileUploadUIActionRepo: FileUploadUIActionRepo
) {
    companion object {
        private const val TAG = "UIInteractionHandler"
    }

    /**
     * Encodes a multi-select answer, given as a List of Option values, into one JSON string.
     */
    private val listAdapter = moshi.adapter<List<*>>(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Option::class.java, Any::class.java)))
    /**
     * Encodes a single Option answer; used for every single-value control and for live-agent
     * messages.
     */
    private val adapter = moshi.adapter<Option<*>>(Types.newParameterizedType(Option::class.java, Any::class.java))

    /**
     * Returns o unchanged unless the item is a file upload control and o is an Option with a
     * String value. Otherwise it uploads the file named by that value under its display name,
     * blocking until the upload finishes, and returns a new Option built from the display name,
     * the returned media URL and the isImage flag.
     */
    private fun <T> handleFileUpload(item: ConversationItem, o: T): T {
        if (item.type == MessageType.FILE_UPLOAD_CONTROL_MESSAGE && o is Option<*> && o.value is String) {
            val richControl = item.data?.get("richControl") as? Map<*, *>
            val uiMetadata = richControl?.get("uiMetadata") as? Map<*, *>
            val userImageStyle = uiMetadata?.get("style") as? String
            // Carousel-style uploads are not sent to MediaUploader; the option passes through as
            // given.
            if (userImageStyle == "carousel") {
                return o
            }
            val oldImgName = o.value as? String
            val imgName = o.displayValue
            val taskId = item.data?.get("taskId") as? String
            // The Throwable is caught by the enclosing Completable and reaches the subscriber's
            // error callback, so a missing taskId in item.data ends the whole interaction.
            if (oldImgName == null || taskId == null) {
                throw Throwable("Error handling image upload - probably invalid input data")
            } else {
                // The flag is reset whether or not the upload succeeds.
                sessionContextDao.applyUpdate { it.mediaUploadInProgress = true }
                val result = try {
                    // blockingGet is acceptable here only because every caller runs on the io
                    // scheduler.
                    mediaUploader.upload(oldImgName, imgName, taskId, chatService.startSessionInformation?.csrfToken).blockingGet()
                } finally {
                    sessionContextDao.applyUpdate { it.mediaUploadInProgress = false }
                }
                @Suppress("UNCHECKED_CAST")
                return Option(imgName, result.mediaUrl, result.isImage) as T
            }
        } else {
            return o
        }
    }

    /**
     * Only an Option whose value is a String is sent; anything else is logged and dropped without
     * error.
     */
    private fun <T> handleLiveAgentInteraction(o: T) {
        NowChatLog.d("${TAG}: Handling live agent interaction: $o")
        if (o !is Option<*>) {
            return
        }
        if (o.value is String) {
            // One short UUID fills both id positions of the new item.
            val messageId = uuidProvider.getShortUUIDString()
            val conversationItem = ConversationItem(
                sessionContextDao.get().currentConversationId,
                messageId,
                sessionContextDao.get().currentTaskId,
                sessionContextDao.get().sessionId,
                null,
                ResponseType.NORMAL,
                adapter.toJson(o),
                messageId,
                Date().time,
                ResponseDeliveredStatus.PENDING,
                MessageType.INPUT_TEXT_CONTROL_MESSAGE,
                null,
                true,
                null,
                null,
                0,
                null,
                false,
                null
            )
            // The item is saved locally before it is published, so it appears in the conversation
            // even if publishing fails.
            chatRepo.saveConversationItems(listOf(conversationItem), true)
            chatMessagePublisher.publishResponse(conversationItem)
        }
    }

    /**
     * Answers only the newest conversation item; an older item, or one marked
     * UNANSWERED_PAST_ITEM, returns silently, so late taps on stale controls send nothing.
     */
    private fun <T> handleVirtualAgentInteraction(item: ConversationItem, o: T) {
        NowChatLog.d("$TAG: Handling virtual agent interaction: $o")
        if (item.responseDeliveredStatus == ResponseDeliveredStatus.UNANSWERED_PAST_ITEM ||
            item.messageId != chatRepo.getMostRecentConversationItem()?.messageId) {
            return
        }
        val responseData = when(item.type) {
            // These controls expect o to be an Option, and a file upload is performed first; any
            // other type of o raises a ClassCastException that is logged by the caller.
            MessageType.DATE_PICKER_CONTROL_MESSAGE,
            MessageType.TIME_PICKER_CONTROL_MESSAGE,
            MessageType.DATE_TIME_PICKER_CONTROL_MESSAGE,
            MessageType.FILE_UPLOAD_CONTROL_MESSAGE,
            MessageType.CUSTOM_CONTROL_MESSAGE,
            MessageType.BOOLEAN_CONTROL_MESSAGE,
            MessageType.SINGLE_LIST_PICKER_CONTROL_MESSAGE,
            MessageType.TOPIC_PICKER_MESSAGE,
            MessageType.INPUT_TEXT_CONTROL_MESSAGE -> adapter.toJson(handleFileUpload(item, o) as Option<*>)
            MessageType.MULTI_SELECT_CONTROL_MESSAGE -> listAdapter.toJson(o as List<*>)
            // Multi-part controls send the fixed text "done!" whatever o holds.
            MessageType.MULTI_PART_CONTROL_MESSAGE -> "done!"
            else -> throw Exception("Nothing to handleInlineViewModel type ${item.type.javaClass.name}")
        }
        // The fetched item itself is filled in, and each publish gets a new responseDataMessageId
        // even when the same item is answered again.
        item.responseData = responseData
        item.responseDataMessageId = uuidProvider.getShortUUIDString()
        chatMessagePublisher.publishResponse(item)
    }

    /**
     * Only for items TransformerUtils reports as not required: the rich control is marked
     * cantAnswer and its value cleared. Nothing happens when data has no richControl map.
     */
    private fun updateConversationItemIfSkipQuestionIsNecessary(item: ConversationItem) {
        if (!TransformerUtils.isRequired(item)) {
            @Suppress("UNCHECKED_CAST")
            val richControlData = item.data?.get("richControl") as? MutableMap<String, Any?>
            richControlData?.put("cantAnswer", true)
            richControlData?.put("value", null)
        }
    }

    /**
     * The chat state is read when the Completable runs on the io thread, not when handle is
     * called. States other than virtual agent, voice and live agent complete without doing
     * anything. The returned Disposable can cancel work that has not yet started.
     */
    fun <T> handle(messageId: String, o: T): Disposable {
        return Completable
                .create { c ->
                    when (sessionContextDao.get().currentChatState) {
                        ChatState.VIRTUAL_AGENT_CHAT,
                        ChatState.VOICE -> {
                            val item = chatRepo.getConversationItem(messageId)
                            if (item == null) {
                                // Thrown inside create, this reaches the error callback below and
                                // is only logged.
                                throw Exception("Unable to get conversation item for: $messageId")
                            }
                            handleVirtualAgentInteraction(item, o)
                        }
                        ChatState.LIVE_AGENT_CHAT -> {
                            handleLiveAgentInteraction(o)
                        }
                        else -> {
                        }
                    }
                    // Reached only when the chosen handler did not throw.
                    c.onComplete()
                }
                .subscribeOn(Schedulers.io())
                .subscribe({
                }, {
                    NowChatLog.e("$TAG: Exception in UIInteractionHandler: ${it.message}")
                })
    }

    /**
     * The Disposable returned by handle is not kept, so this call cannot be cancelled.
     */
    fun <T> handleInlineViewModel(item: InlineViewModel, o: T) {
        if (item.id.messageId != null) {
            handle(item.id.messageId, o)
        } else {
            NowChatLog.e("$TAG: Null messageId when handling interaction")
        }
    }

    /**
     * Sends a file chosen during live-agent chat. The new item copies the most recent item's data
     * and adds the current taskId, because handleFileUpload reads both taskId and the carousel
     * style from item.data.
     */
    fun <T> handleLiveAgentFileUpload(o: T): Disposable {
        return Completable
            .create { c ->
                if (o is Option<*> && o.value is String) {
                    val messageId = uuidProvider.getShortUUIDString()
                    val mostRecentConversationItem = chatRepo.getMostRecentConversationItem()
                    // If there is no recent item or it has no data, data stays null, and
                    // handleFileUpload then throws for the missing taskId.
                    val data = mostRecentConversationItem?.data?.let {
                        // Adding a pair yields a new map, and an existing taskId key is replaced
                        // by the session's value.
                        it + ("taskId" to sessionContextDao.get().currentTaskId)
                    }
                    val conversationItem = ConversationItem(
                        sessionContextDao.get().currentConversationId,
                        messageId,
                        sessionContextDao.get().currentTaskId,
                        sessionContextDao.get().sessionId,
                        data,
                        ResponseType.NORMAL,
                        adapter.toJson(o),
                        messageId,
                        Date().time,
                        ResponseDeliveredStatus.PENDING,
                        MessageType.FILE_UPLOAD_CONTROL_MESSAGE,
                        null,
                        true,
                        null,
                        null,
                        0,
                        null,
                        false,
                        null
                    )
                    // The upload happens before saving, so a failed upload leaves nothing saved or
                    // published.
                    conversationItem.responseData = adapter.toJson(handleFileUpload(conversationItem, o))
                    conversationItem.responseDataMessageId = uuidProvider.getShortUUIDString()
                    chatRepo.saveConversationItems(listOf(conversationItem), true)
                    chatMessagePublisher.publishResponse(conversationItem)
                }
                c.onComplete()
            }
            .subscribeOn(Schedulers.io())
            .subscribe({
            }, {
                // Every error takes this path, including a missing taskId or a failed publish, so
                // the user sees the server-denied message in each case.
                NowChatLog.e("$TAG: Exception in UIInteractionHandler: ${it.message}")
                // Resets the progress flag in case it is still set.
                sessionContextDao.applyUpdate { it.mediaUploadInProgress = false }
                fileUploadUIActionRepo.showFileDeniedByServerMessage()
            })
    }

    fun handleShowAllTopics(messageId: String, topics: List<TopicPickerCategory>) {
        // A flat picker is used when the list is empty or the first topic carries a promoted
        // value. Otherwise categories are shown, including when the first category has no
        // topics.
        if (topics.isEmpty() || topics.first().topics.firstOrNull()?.promoted != null) {
            TopicPickerDialogFragment.show(fragmentManager, messageId, topics)
        } else {
            CategoryTopicPickerDialogFragment.show(fragmentManager, messageId, topics)
        }
    }

    /**
     * Follows the same steps as handleVirtualAgentInteraction without any file upload, and
     * additionally marks optional controls as skipped before publishing.
     */
    fun <T> handleSkipQuestion(messageId: String, o: T): Disposable {
        return Completable
                .fromAction {
                    val item = chatRepo.getConversationItem(messageId)
                    if (item == null) {
                        throw Exception("Unable to get conversation item for: $messageId")
                    }
                    if (item.responseDeliveredStatus == ResponseDeliveredStatus.UNANSWERED_PAST_ITEM ||
                            item.messageId != chatRepo.getMostRecentConversationItem()?.messageId) {
                        // Ends the action normally, so a skip on a stale item completes without
                        // any log entry.
                        return@fromAction
                    }
                    val responseData = when(item.type) {
                        MessageType.DATE_PICKER_CONTROL_MESSAGE,
                        MessageType.TIME_PICKER_CONTROL_MESSAGE,
                        MessageType.DATE_TIME_PICKER_CONTROL_MESSAGE,
                        MessageType.FILE_UPLOAD_CONTROL_MESSAGE,
                        MessageType.CUSTOM_CONTROL_MESSAGE,
                        MessageType.BOOLEAN_CONTROL_MESSAGE,
                        MessageType.SINGLE_LIST_PICKER_CONTROL_MESSAGE,
                        MessageType.TOPIC_PICKER_MESSAGE,
                        MessageType.INPUT_TEXT_CONTROL_MESSAGE -> adapter.toJson(o as Option<*>)
                        MessageType.MULTI_SELECT_CONTROL_MESSAGE -> listAdapter.toJson(o as List<*>)
                        MessageType.MULTI_PART_CONTROL_MESSAGE -> "done!"
                        else -> throw Exception("Nothing to handleInlineViewModel type ${item.type.javaClass.name}")
                    }
                    item.responseData = responseData
                    // Runs after responseData is set and before publishing, so the published item
                    // carries both the answer and the cantAnswer marking.
                    updateConversationItemIfSkipQuestionIsNecessary(item)
                    item.responseDataMessageId = uuidProvider.getShortUUIDString()
                    chatMessagePublisher.publishResponse(item)
                }
                .subscribeOn(Schedulers.io())
                .subscribe({
                }, {
                    NowChatLog.e("$TAG: Exception in UIInteractionHandler: ${it.message}")
                })
    }

    /**
     * The item must exist even in live-agent chat, because the lookup below runs first in every
     * state.
     */
    fun handleTextInput(messageId: String, text: String, status: TextInputStatus = TextInputStatus.DEFAULT): Disposable {
        return Completable
            .fromAction {
                val item = chatRepo.getConversationItem(messageId)
                if (item == null) {
                    throw Exception("Unable to get conversation item for: $messageId")
                }
                // NLU controls and topic pickers are answered here directly, with the typed text
                // as both parts of the Option; for example, a VOICE status sets inputMode to
                // "voice" and DEFAULT sets it to "standard".
                if (item.isNLUControl() || item.type == MessageType.TOPIC_PICKER_MESSAGE) {
                    item.responseType = ResponseType.NLU
                    item.inputMode = if (status == TextInputStatus.VOICE) {
                        "voice"
                    } else {
                        "standard"
                    }
                    handleVirtualAgentInteraction(item, Option(text, text))
                } else if (item.type == MessageType.INPUT_TEXT_CONTROL_MESSAGE || sessionContextDao.get().currentChatState == ChatState.LIVE_AGENT_CHAT) {
                    // Starts a second, separate Completable that looks the item up again and
                    // decides by chat state.
                    handle(messageId, Option(text, text))
                } else {
                    throw Exception("Unexpected text input")
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribe(
                {}, {
                    NowChatLog.e("$TAG: Exception in UIInteractionHandler: ${it.message}")
                }
            )
    }
    
    /**
     * No subscribeOn is applied, so the work runs on whatever scheduler startVendorTopicSelection
     * itself uses; failures are only logged at debug level.
     */
    @SuppressLint("CheckResult")
    fun newConversation() {
        systemTopicStarter.startVendorTopicSelection().subscribe({
            NowChatLog.d("$TAG: vendor topic started")
        }, {
            NowChatLog.d("$TAG: error starting vendor topic: ${it.message}")
        })
    }
    
    /**
     * With andThen, each step starts only after the previous one completes, and the first failure
     * skips the remaining steps and is logged.
     */
    @SuppressLint("CheckResult")
    fun refreshConversation() {
        chatService.disconnectFromAMB()
            .andThen(chatService.establishUserSession())
            .andThen(chatService.connectToAmb())
            .subscribeOn(Schedulers.io())
            .subscribe({
                NowChatLog.d("$TAG: chat session successfully refreshed")
            }, {
                NowChatLog.d("$TAG: failed to refresh \n${it.message}")
            })
    }

    /**
     * Like newConversation, the subscription is not kept and cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    fun startLiveAgentChat() {
        systemTopicStarter.startLiveAgentChat().subscribe({
            NowChatLog.d("$TAG: live agent started")
        }, {
            NowChatLog.d("$TAG: error starting live agent: ${it.message}")
        })
    }
}
