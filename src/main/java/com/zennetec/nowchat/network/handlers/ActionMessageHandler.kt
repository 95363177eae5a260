/*
 * Turns action-type AMB messages into app state, one private handler per message type. Separator
 * and system messages become stored conversation items, spinner and topic-finished messages move
 * the session's chat state, agent-switch and sub-header messages push a new agent state to the
 * repository, and support-queue messages are parsed and published on supportQueueSubject. Some
 * values from these messages are also kept in public mutable properties for other code to read.
 * Nested payload values are read with the private vararg get helper, which yields null whenever a
 * level is missing.
 */
package com.zennetec.nowchat.network.handlers

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.amb.Message as AMBMessage
import com.zennetec.nowchat.chatAgentState.ChatAgentState.LiveAgentState
import com.zennetec.nowchat.chatAgentState.ChatAgentState.VirtualAgentState
import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepository
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.ChatSubHeader
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.network.SupportQueue
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.ConversationItemDao
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.utilities.toJson
import com.squareup.moshi.Moshi
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

@NowChatScope
internal class ActionMessageHandler(
        private val conversationItemDao: ConversationItemDao,
        private val sessionContextDao: SessionContextDao,
        private val moshi: Moshi,
        private val chatAgentStateRepository: ChatAgentStateRepository
) : IncomingMessageHandler {

    /**
     * Set only by handleStartSpinner; a STOP_SPINNER message leaves the last value in place.
     */
    var showWaitTime = false
    /**
     * Overwritten by every support-queue message, and set to null when that message has no
     * numericAverageWaitTime or it is not a Double.
     */
    var waitTimeForLiveAgent: Double? = null
    /**
     * A PublishSubject delivers only to observers subscribed at the time of onNext; earlier queue
     * updates are not replayed.
     */
    val supportQueueSubject: Subject<SupportQueue> = PublishSubject.create()
    /**
     * Starts as an empty string, but every START_SPINNER message replaces it, with null if the
     * message text is absent.
     */
    var actionMessageSubMessage: String? = ""

    override fun canHandle(type: MessageType): Boolean = (type == MessageType.SUBSCRIBE_TO_SUPPORT_QUEUE
            || type == MessageType.SEPARATOR
            || type == MessageType.SYSTEM || type == MessageType.START_SPINNER
            || type == MessageType.STOP_SPINNER
            || type == MessageType.SWITCH_TO_LIVE_AGENT
            || type == MessageType.SWITCH_TO_VIRTUAL_AGENT
            || type == MessageType.CONNECT_TO_LIVE_AGENT
            || type == MessageType.SUBSCRIBE_TO_CHAT_PRESENCE
            || type == MessageType.TOPIC_FINISHED
            || type == MessageType.CHAT_SUB_HEADER_MESSAGE)

    override fun handleMessage(message: AMBMessage, type: MessageType) {
        // handleMessage does its own dispatch, so it still works for a type that canHandle
        // rejected. CONNECT_TO_LIVE_AGENT and SUBSCRIBE_TO_CHAT_PRESENCE pass canHandle but have
        // no branch here, so they only reach the log.
        when (type) {
            MessageType.CHAT_SUB_HEADER_MESSAGE -> handleChatSubHeader(message)
            MessageType.SUBSCRIBE_TO_SUPPORT_QUEUE -> handleSubscribeToSupportQueue(message)
            MessageType.SEPARATOR -> handleSeparator(message)
            MessageType.SYSTEM -> handleSystem(message)
            MessageType.START_SPINNER -> handleStartSpinner(message)
            MessageType.STOP_SPINNER -> handleStopSpinner()
            MessageType.SWITCH_TO_LIVE_AGENT -> handleSwitchToLiveAgent(message)
            MessageType.SWITCH_TO_VIRTUAL_AGENT -> handleSwitchToVirtualAgent()
            MessageType.TOPIC_FINISHED -> handleTopicFinished()
            else -> NowChatLog.d("ActionMessageHandler: Type not handled $message")
        }
        NowChatLog.d("ActionMessageHandler: confirmed message $message")
    }

    private fun handleChatSubHeader(message: AMBMessage) {
        // The actionMessage map is written back to JSON so that Moshi can bind it to
        // ChatSubHeader; if data or actionMessage is missing or is not a map, nothing is emitted.
        val chatSubHeaderJson = (message.data?.get("data", "actionMessage") as? Map<String, Any>)?.let { it.toJson() }
        if (chatSubHeaderJson != null) {
            val messageData = moshi.adapter(ChatSubHeader::class.java).fromJson(chatSubHeaderJson)
            // Only the sub-header text is carried over, as the welcome message; avatar and name
            // are left null.
            val liveAgentState = LiveAgentState(
                    avatarUrl = null,
                    name = null,
                    welcomeMessage = messageData?.message
            )
            chatAgentStateRepository.emit(liveAgentState)
        }
    }

    private fun handleSeparator(message: AMBMessage) {
        val messageData = message.data?.get("data")
        // A payload whose data is not a map is dropped without storing anything.
        val messageDataMap = messageData as? Map<String, Any> ?: return

        val conversationItem = ConversationItem.fromMessageData(
                messageDataMap,
                MessageType.SEPARATOR
        )
        conversationItemDao.insert(conversationItem)
    }

    private fun handleStartSpinner(message: AMBMessage) {
        actionMessageSubMessage = message.data?.get("data", "actionMessage", "message") as? String
        // The spinner type "none" gives false, any other string gives true, and a missing or
        // non-string value gives false.
        showWaitTime = (message.data?.get("data", "actionMessage", "spinnerType") as? String)
                ?.let { return@let if (it == "none") false else true } ?: false
        // The text and flag are stored before the state change, so code that reacts to
        // WAITING_FOR_LIVE_AGENT already sees the values for this message.
        sessionContextDao.applyUpdate {
            currentChatState = ChatState.WAITING_FOR_LIVE_AGENT
        }
    }

    private fun handleStopSpinner() {
        sessionContextDao.applyUpdate {
            currentChatState = ChatState.LIVE_AGENT_CHAT
        }
    }

    private fun handleSubscribeToSupportQueue(message: AMBMessage) {
        waitTimeForLiveAgent = message.data?.get("data", "actionMessage", "supportQueue", "numericAverageWaitTime") as? Double
        val messageData = message.data?.get("data", "actionMessage", "supportQueue") as? Map<String, Any>

        if (messageData != null)  {
            val supportQueueJson = messageData.toJson()
            if (supportQueueJson != null) {
                val supportQueue = moshi.adapter(SupportQueue::class.java).fromJson(supportQueueJson)
                // If Moshi returns null, the method returns and nothing is published.
                supportQueueSubject.onNext(supportQueue ?: return)
            }
        }
    }

    private fun handleSwitchToLiveAgent(message: AMBMessage) {
        val avatarUrl = message.data?.get("data", "sender", "avatarPath") as? String

        val name = message.data?.get("data", "sender", "name") as? String

        // A missing or non-Boolean flag counts as true, so the agent's name and avatar are shown
        // by default.
        val showNameInHeader =
                message.data?.get("data", "sender", "showNameInHeader") as? Boolean ?: true
        val liveAgentState = if (showNameInHeader) {
            LiveAgentState(
                    avatarUrl = avatarUrl,
                    name = name,
                    welcomeMessage = ""
            )
        } else {
            LiveAgentState(
                    avatarUrl = null,
                    name = null,
                    welcomeMessage = ""
            )
        }

        chatAgentStateRepository.emit(liveAgentState)
    }

    private fun handleSwitchToVirtualAgent() {
        chatAgentStateRepository.emit(VirtualAgentState)
    }

    private fun handleSystem(message: AMBMessage) {
        val messageData = message.data?.get("data")
        val messageDataMap = messageData as? Map<String, Any> ?: return

        val conversationItem = ConversationItem.fromMessageData(
                messageDataMap,
                MessageType.SYSTEM
        )

        conversationItemDao.insert(conversationItem)
    }

    private fun handleTopicFinished() {
        // Ending a topic both reverts the header to the virtual agent and marks the session as
        // having no active chat.
        chatAgentStateRepository.emit(VirtualAgentState)
        sessionContextDao.applyUpdate {
            currentChatState = ChatState.NO_ACTIVE_CHAT
        }
        NowChatLog.d("ActionMessageHandler: Chat is completed.")
    }

    // Walks the nested maps along all but the last key and returns the value under the last key.
    private fun Map<String, *>.get(vararg keys: String): Any? {
        // With the keys "data", "actionMessage", "message" this steps into data, then into
        // actionMessage, then reads message; if any step is not a map the result is null. A single
        // key reads this map directly, and calling it with no keys throws NoSuchElementException
        // from last().
        var current: Map<String, *>? = this
        for (key in keys.dropLast(1)) {
            current = current?.get(key) as? Map<String, *>
        }
        return current?.get(keys.last())
    }

    companion object {
        private const val TAG = "ActionMessageHandler"
    }
}
