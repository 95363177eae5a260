package com.zennetec.nowchat.network

import com.zennetec.nowchat.network.handshake.EndLiveAgentHandshake
import com.zennetec.nowchat.network.handshake.StartLiveAgentHandshake
import com.zennetec.nowchat.network.handshake.TopicCancel
import com.zennetec.nowchat.repo.ChatRepo
import com.zennetec.nowchat.repo.SessionContextDao
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * Starts the topics the client itself asks for: a new conversation with the virtual agent, or a
 * live agent chat.
 */
class SystemTopicStarter internal constructor(
    private val sessionContextDao: SessionContextDao,
    private val topicCancel: TopicCancel,
    private val startLiveAgentHandshake: StartLiveAgentHandshake,
    private val endLiveAgentHandshake: EndLiveAgentHandshake,
    private val chatRepo: ChatRepo
) {
    /**
     * Ends the current conversation (the live agent chat, or the virtual agent topic), leaves its
     * unanswered controls and lets the virtual agent offer its topics again.
     */
    fun startVendorTopicSelection(): Completable = Completable.defer {
        val end = when (sessionContextDao.get().currentChatState) {
            ChatState.LIVE_AGENT_CHAT, ChatState.WAITING_FOR_LIVE_AGENT -> endLiveAgentHandshake.start()
            ChatState.NO_ACTIVE_CHAT -> Completable.complete()
            else -> topicCancel.cancelTopic()
        }
        // the controls are left before the end is sent: the topics the agent offers next may be
        // stored before the end's own answer comes back, and must still take an answer
        Completable.fromAction { chatRepo.abandonUnrespondedInputControls() }
            .andThen(end)
            .andThen(Completable.fromAction {
                sessionContextDao.applyUpdate { currentChatState = ChatState.VIRTUAL_AGENT_CHAT }
            })
    }.subscribeOn(Schedulers.io())

    fun startLiveAgentChat(): Completable =
        startLiveAgentHandshake.start().subscribeOn(Schedulers.io())
}
