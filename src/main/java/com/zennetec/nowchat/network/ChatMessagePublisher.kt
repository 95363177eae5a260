/*
 * Turns a conversation item the user has answered into a ChatMessage, posts it to the current
 * channel and records its delivery status in the repo. publishResponse picks a builder. Live-agent
 * items go through buildLiveAgentChatMessage. All other items go through
 * buildVirtualAgentChatMessage, which converts the item's data map with toResponse and fills in
 * the answer with addResponseValue. The session and channel ids are read from their providers on
 * each call, and a missing id, task id or data map silently stops the publish.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.repo.ChatRepo
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.DeviceType
import com.zennetec.nowchat.repo.ResponseDeliveredStatus
import com.zennetec.nowchat.repo.ResponseType
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.viewmodeltransformers.TransformerUtils
import com.zennetec.nowchat.utilities.TAG
import com.zennetec.nowchat.utilities.retryIfAuthTokenExpired
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import javax.inject.Provider

class ChatMessagePublisher(
        private val platformService: PlatformService,
        private val moshi: Moshi,
        val chatRepo: ChatRepo,
        private val channelId: Provider<String?>,
        private val sessionIdProvider: Provider<String?>
) {
    /**
     * Decoding options as Option<Any> keeps the option value in whatever JSON type it has, so
     * numbers arrive as Double.
     */
    private val genericOptionType =
            Types.newParameterizedType(Option::class.java, Any::class.java)

    /**
     * Multi-select answers are stored as a JSON array of options, so they decode through this list
     * type.
     */
    private val listGenericOptionType =
            Types.newParameterizedType(List::class.java, genericOptionType)


    /**
     * Mutates the given map in place and returns that same map, so the caller can chain it into
     * toChatMessage.
     */
    private fun addResponseValue(
            chatMessage: MutableMap<String, Any?>,
            conversationItem: ConversationItem
    ): MutableMap<String, Any?> {
        chatMessage.put("deviceType", DeviceType.ANDROID.stringValue ?: "")
        // The cast is unchecked; if richControl is absent or not a map, the inputMode and value
        // steps are skipped.
        val richControlDataMap = (chatMessage["richControl"]) as? MutableMap<String, Any?>
        richControlDataMap?.let {
            NowChatLog.d(
                    "AMBPublisher: Adding inputMode : ${conversationItem.inputMode} to the richControl"
            )
            it.put("inputMode", conversationItem.inputMode)
        }
        // The value is cleared first, so a stale value from the incoming data is never sent unless
        // a case below sets it again.
        val richControlDataMap1 = (chatMessage["richControl"]) as? MutableMap<String, Any?>
        richControlDataMap1?.put("value", null)
        // Multi-part messages ask for the next page instead of carrying an answer: a uiMetadata
        // index of 2.0 becomes 3 and value becomes "load more". Response data is not read on this
        // path.
        if (conversationItem.type == MessageType.MULTI_PART_CONTROL_MESSAGE) {
            val uiMetaDataMap: MutableMap<String, Any?>? =
                    (chatMessage["richControl"] as? Map<*, *>)?.get("uiMetadata") as?
                            MutableMap<String, Any?>
            (uiMetaDataMap?.get("index") as? Double)?.let { index ->
                uiMetaDataMap?.put("index", index.toInt() + 1)
            }
            (chatMessage["richControl"] as? MutableMap<String, Any?>)?.put("value", "load more")

            return chatMessage
        }

        // With no response data the value stays null from the clearing step above.
        val responseData = conversationItem.responseData ?: return chatMessage

        val optionResponseAny: Any? =
                if (MessageType.MULTI_SELECT_CONTROL_MESSAGE == conversationItem.type) {
                    val adapter = moshi.adapter<List<Option<Any>>>(listGenericOptionType)
                    adapter.fromJson(responseData)
                            ?.let { values -> values.map { it.value } }
                } else {
                    moshi.adapter<Option<Any>>(genericOptionType)
                            .fromJson(responseData)?.value
                }
                        ?.let { if (it is Double) it.toLong() else it }

        // NLU responses carry the answer as search text instead of a value
        var keyName = "value"
        // NLU answers go under searchText instead of value. Value was already nulled above, so
        // here it just stays null.
        if (conversationItem.responseType == ResponseType.NLU) {
            richControlDataMap?.put("value", null)
            keyName = "searchText"
        }

        when {
            // A skipped item sends null even when a response was decoded. If neither case matches,
            // the key is left as it is: null for value, or whatever the data held for searchText.
            TransformerUtils.isSkipped(conversationItem) -> richControlDataMap?.put(keyName, null)
            optionResponseAny != null -> richControlDataMap?.put(keyName, optionResponseAny)
        }
        return chatMessage
    }

    /**
     * Decodes the selected option as a string, so item is "" when there is no response data or no
     * value.
     */
    private fun buildLiveAgentChatMessage(conversationItem: ConversationItem): ChatMessage? {
        val selectedOptionAdapter =
                moshi.adapter<Option<String>>(
                        Types.newParameterizedType(Option::class.java, String::class.java))
        val item = conversationItem.responseData?.let(selectedOptionAdapter::fromJson)?.value ?: ""

        // Items with no rich control, or with a FileUpload rich control, go on to the full
        // LiveAgentMessage. Any other rich control produces a SimpleLiveAgentMessage. A return
        // null inside the constructor arguments exits the whole method.
        val userInteractionItem =
                conversationItem.takeIf {
                    val richControl = (it.type.controlType as? RichControl)
                    richControl == null || richControl.uiType == "FileUpload"
                }
                        ?: return conversationItem.conversationId?.let { conversationId ->
                            SimpleLiveAgentMessage(
                                            conversationItemId = conversationItem.messageId,
                                            sessionId = sessionIdProvider.get() ?: return null,
                                            conversationTaskId =
                                                    conversationItem.taskId ?: return null,
                                            sessionLogicProcessorId = conversationId,
                                            userInteractionItem = item,
                                            date = conversationItem.date)
                                    .let { ChatMessage(it) }
                        }

        // Returns null when the item has no conversationId, or when the session or task id is
        // missing.
        return conversationItem.conversationId?.let { conversationId ->
            LiveAgentMessage(
                            conversationItemId = conversationItem.messageId,
                            sessionId = sessionIdProvider.get() ?: return null,
                            conversationTaskId = conversationItem.taskId ?: return null,
                            sessionLogicProcessorId = conversationId,
                            userInteractionItem = item,
                            date = conversationItem.date,
                            richControl =
                                    if (userInteractionItem.type.controlType is RichControl) {
                                        val userInteractionRichControl =
                                                (userInteractionItem.type.controlType
                                                        as RichControl)
                                        // A file upload gets a fixed live_agent_upload field model
                                        // and image metadata with an accessibility label.
                                        // Otherwise both are null.
                                        val isFileUpload =
                                                userInteractionRichControl.uiType == "FileUpload"
                                        (userInteractionItem.type.controlType as RichControl).copy(
                                                value = item,
                                                model =
                                                        if (isFileUpload) {
                                                            Model(
                                                                    name =
                                                                            "live_agent_upload",
                                                                    type = "field",
                                                            )
                                                        } else {
                                                            null
                                                        },
                                                uiMetaData =
                                                        if (isFileUpload) {
                                                            UIMetaDatab(
                                                                    layout = "image",
                                                                    ariaLabel =
                                                                            "The user has uploaded a file.",
                                                                    shouldShowAIDIndicator = true)
                                                        } else null,
                                        )
                                    } else {
                                        // Items without a rich control send no richControl.
                                        null
                                    },
                    )
                    .let { ChatMessage(it) }
        }
    }

    /**
     * Returns null when the item's data is not a map, so publishResponse sends nothing.
     */
    private fun buildVirtualAgentChatMessage(conversationItem: ConversationItem): ChatMessage? {
        NowChatLog.d(
                "$TAG buildVirtualAgentChatMessage: sessionId=${sessionIdProvider.get().toString()}"
        )
        val map = (conversationItem.data as? MutableMap<String, Any?>) ?: return null

        // The session id may be null here and is passed as is. A missing response message id
        // becomes "".
        val chatMessage =
                    map
                            .toResponse(sessionIdProvider.get(), conversationItem.responseDataMessageId ?: "")
                            .let { res -> addResponseValue(res, conversationItem) }
                            .toChatMessage()


        return chatMessage
    }

    /**
     * Builds the message, then posts it asynchronously on the io scheduler, updating the item's
     * delivery status in the repo as it goes.
     */
    fun publishResponse(conversationItem: ConversationItem) {
        val chatMessage =
                if (conversationItem.isLiveAgentItem) buildLiveAgentChatMessage(conversationItem)
                else {
                    NowChatLog.d(
                            "$TAG buildVirtualAgentChatMessage with conversation item $conversationItem"
                    )
                    buildVirtualAgentChatMessage(conversationItem)
                }

        // When no message can be built, nothing is posted and the delivery status is left
        // unchanged.
        chatMessage ?: return

        // Without a channel id the message is dropped and the delivery status is left unchanged.
        channelId.get()?.let { channelId ->
            val dObject: Completable =
                    platformService
                            .postMessage(channelId, chatMessage)
                            .subscribeOn(Schedulers.io())

            // retryIfAuthTokenExpired wraps the post, and doOnSubscribe marks the item PENDING
            // before the post starts. The subscription is not kept, so it cannot be cancelled from
            // here.
            dObject
                    .retryIfAuthTokenExpired()
                    .doOnSubscribe { _ ->
                        conversationItem.responseDeliveredStatus = ResponseDeliveredStatus.PENDING
                        // Each status change writes the same item object back to the repo, so it
                        // ends in FAILED on error or DELIVERED_OR_NA on completion.
                        chatRepo.updateConversationItem(conversationItem)
                    }
                    .subscribeBy(
                            onError = {
                                conversationItem.responseDeliveredStatus =
                                        ResponseDeliveredStatus.FAILED
                                chatRepo.updateConversationItem(conversationItem)
                            },
                            onComplete = {
                                conversationItem.responseDeliveredStatus =
                                        ResponseDeliveredStatus.DELIVERED_OR_NA
                                chatRepo.updateConversationItem(conversationItem)
                            }
                    )
        }
    }
}
