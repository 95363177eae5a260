package com.zennetec.nowchat.chatAgentState

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The current agent state. New subscribers receive the latest state first.
 */
class ChatAgentStateRepository {
    private var stateSubject = BehaviorSubject.createDefault<ChatAgentState>(ChatAgentState.VirtualAgentState)

    fun emit(chatAgentState: ChatAgentState) {
        stateSubject.onNext(chatAgentState)
    }

    fun getChatAgentStateObservable(): Observable<ChatAgentState> = stateSubject.hide()

    /**
     * Starts over with the virtual agent; subscribers of the old subject receive nothing more.
     */
    fun resetStateSubject() {
        stateSubject.onComplete()
        stateSubject = BehaviorSubject.createDefault(ChatAgentState.VirtualAgentState)
    }
}
