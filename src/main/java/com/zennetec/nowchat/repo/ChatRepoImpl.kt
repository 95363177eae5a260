/*
 * Stores chat items and session state in the local DAOs and exposes them as LiveData built from
 * the DAOs' Flowables. The conversation state stream merges two sources, one driven by
 * session-context changes and one by item changes, and each source rereads the other side
 * synchronously. Saved items get a local ordering key from two counters that live as long as this
 * scoped instance. Initialization either resets everything when there is no history, or stores
 * transformed history only when no item is stored yet.
 */
package com.zennetec.nowchat.repo

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.ConversationHistoryTransformer
import com.zennetec.nowchat.network.ConversationRepository
import com.zennetec.nowchat.network.StartSessionInformation
import com.zennetec.nowchat.network.SyncState
import com.zennetec.nowchat.network.TopButtons
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import javax.inject.Provider
import io.reactivex.schedulers.Schedulers

@NowChatScope
internal class ChatRepoImpl(
    private val dao: ConversationItemDao,
    private val sessionContextDao: SessionContextDao,
    private val conversationDao: ConversationDao,
    private val sessionInformationDao: SessionInformationDao,
    private val baseUrlProvider: Provider<String>,
    private val conversationRepository: ConversationRepository,
    private val historyTransformer: ConversationHistoryTransformer) : ChatRepo {

    /**
     * Emits whenever the newest item differs by equality, so in-place edits to the same message
     * also notify observers.
     */
    private val mostRecentConversationItemLiveData: LiveData<ConversationItem?> =
        LiveDataReactiveStreams.fromPublisher(dao.getMostRecentFlowable().distinctUntilChanged())

    /**
     * Emits only when the newest item's messageId changes; updates to an item that keeps its id
     * are suppressed.
     */
    private val mostRecentMessageWithNewIdLiveData: LiveData<ConversationItem?> =
        LiveDataReactiveStreams.fromPublisher(dao.getMostRecentFlowable().distinctUntilChanged { item1, item2 ->
            item1.messageId == item2.messageId
        })

    /**
     * Only a change in the pair of chat state and sync state passes, and then all items and
     * conversations are reread from the DAOs.
     */
    private val sessionContextObservable : Flowable<ConversationState> = sessionContextDao.getSessionContextFlowable()
        .map { it.currentChatState to it.historySyncState }
        .distinctUntilChanged().map { ConversationState(dao.getAll(), conversationRepository.getAll(), it.first, it.second) }

    /**
     * Fires on item list changes and reads the session context synchronously inside map, so this
     * runs on the Flowable's emitting thread.
     */
    private val conversationItemsObservable : Flowable<ConversationState> = dao.getAllFlowable().distinctUntilChanged()
        .map {
            with(sessionContextDao.get()) {
                ConversationState(it, conversationRepository.getAll(), currentChatState, historySyncState)
            }
        }

    private val currentChatStateLiveData = LiveDataReactiveStreams.fromPublisher(sessionContextDao.getCurrentChatStateFlowable().distinctUntilChanged())
    private val menuItemsLiveData = LiveDataReactiveStreams.fromPublisher(sessionInformationDao.getFlowable().distinctUntilChanged())
    private val currentTopButtonsLiveData = LiveDataReactiveStreams.fromPublisher(sessionContextDao.getTopButtonFlowable().distinctUntilChanged())

    override fun getConversationStateLiveData(): LiveData<ConversationState> {
        // Each call builds a new LiveData; distinctUntilChanged drops a state equal to the one
        // just emitted by either source.
        return LiveDataReactiveStreams.fromPublisher(sessionContextObservable.mergeWith(conversationItemsObservable).distinctUntilChanged())
    }

    override fun getCurrentChatStateLiveData(): LiveData<ChatState> {
        return currentChatStateLiveData
    }

    override fun getMenuItemsLiveData(): LiveData<StartSessionInformation?> {
        return menuItemsLiveData
    }

    override fun getCurrentTopButtonsLiveData(): LiveData<TopButtons?> {
        return currentTopButtonsLiveData
    }

    override fun getAfterMessageId(messageId: String, limit: Int): List<ConversationItem> {
        // An unknown messageId returns an empty list instead of querying by sequence.
        val (sequence, localSequence) = loadById(messageId)?.run { sequence to localSequence } ?: return listOf()
        return dao.getAfterSequence(sequence, localSequence, limit)
    }

    override fun getAll(limit: Int): List<ConversationItem> {
        return dao.getAll(limit)
    }

    override fun getBeforeMessageId(messageId: String, limit: Int): List<ConversationItem> {
        val (sequence, localSequence) = loadById(messageId)?.run { sequence to localSequence } ?: return listOf()
        return dao.getBeforeSequence(sequence, localSequence, limit)
    }

    override fun loadById(messageId: String) =
        dao.loadById(messageId)

    override fun getConversationItem(messageId: String?) = messageId?.run { dao.loadById(messageId) }

    override fun getOldestConversationItem() =
        dao.getOldest()

    override fun getMostRecentConversationItem() =
        dao.getMostRecent()

    override fun getMostRecentConversationItemLiveData(): LiveData<ConversationItem?> {
        return mostRecentConversationItemLiveData
    }

    override fun getMostRecentMessageWithNewIdLiveData(): LiveData<ConversationItem?> {
        return mostRecentMessageWithNewIdLiveData
    }

    /**
     * Both counters start at 0 and persist across calls: history moves upward from 0 and live
     * items move downward from 0.
     */
    private var newestSequence = 0
    private var oldestSequence = 0

    override fun saveConversationItems(conversationItem: List<ConversationItem>, fromHistory: Boolean) {
        if (fromHistory) {
            for (item in conversationItem) {
                // History items get 0, 10, 20 and so on in list order; oldestSequence is advanced
                // after its old value is taken.
                item.localSequence = oldestSequence.also { oldestSequence += 10 }
                // Looks up data["richControl"]["originalMessageId"]
                var data: Map<String, Any?>? = item.data
                var originalMessageId: String? = null
                if (data != null) {
                    val keys = arrayOf("richControl", "originalMessageId")
                    // Walks every key but the last, so data ends as the "richControl" map or null
                    // if any level is missing or not a map.
                    for (key in keys.dropLast(1)) {
                        data = data?.get(key) as? Map<String, Any?>
                    }
                    originalMessageId = data?.get(keys.last()) as? String
                }
                if (originalMessageId != null) {
                    getConversationFromResponseData(conversationItem, originalMessageId)?.let {
                        // A reply is placed just after its original within the step of 10. For
                        // example, if A=0, B=10 and C=20 and C replies to A, C becomes 5. The
                        // match is searched only in this batch.
                        item.localSequence = it.localSequence + 5
                    }
                }
            }
        } else {
            // Walks backwards so the last item gets the current value. For example, with the
            // counter at 0, [X, Y, Z] becomes Z=0, Y=-10, X=-20, and the counter ends at -30.
            for (item in conversationItem.asReversed()) {
                item.localSequence = newestSequence.also { newestSequence -= 10 }
            }
        }
        dao.insertList(conversationItem)
    }


    private fun getConversationFromResponseData(list: List<ConversationItem>, requiredMessageId: String?): ConversationItem? {
        return list.firstOrNull{ it.messageInfoMessageId == requiredMessageId}
    }

    override fun deleteEverything() {
        dao.deleteAll()
    }

    override fun deleteAfterMessageId(messageId: String) {
        dao.deleteAfter(messageId)
    }

    override fun updateConversationItem(conversationItem: ConversationItem) {
        dao.update(conversationItem)
    }

    @SuppressLint("CheckResult")
    override fun initializeChatRepo(sessionId: String?, history: List<Conversation>?, currentConversationId: String?) {
        initializeChatRepoCompletable(sessionId, history, currentConversationId).subscribeOn(Schedulers.io()).subscribeBy(
            onError = { NowChatLog.e("Error initializing chat repo") },
            onComplete = { NowChatLog.d("ChatRepo, Successfully Initialized chat repo") }
        )
    }

    private fun initializeChatRepoCompletable(sessionId: String?, history: List<Conversation>?, currentConversationId: String?) : Completable {
        return Completable.fromAction {
            // Null or empty history resets the session: the new session id, history marked as
            // completed and virtual agent chat.
            if (history.isNullOrEmpty()) {
                // Without history, clear all the pre-existing entries in the ConversationItem Dao
                deleteEverything()
                sessionContextDao.applyUpdate {
                    this.sessionId = sessionId
                    historySyncState = SyncState.COMPLETED
                    currentChatState = ChatState.VIRTUAL_AGENT_CHAT
                }
                return@fromAction
            }
            if (dao.getMostRecent() == null) {
                // History is only stored while nothing is stored locally
                sessionContextDao.applyUpdate {
                    this.sessionId = sessionId
                }
                // Order matters: conversations are saved first, then history is transformed into
                // items, ordered and stored, and finally conversation state is updated from both.
                conversationRepository.saveConversations(history)
                val transformedHistory = historyTransformer.transformHistory(history, currentConversationId)
                saveConversationItems(transformedHistory, true)
                conversationRepository.updateConversationState(history, transformedHistory)
            }
        }
    }

    override fun getLiveAgentAvatar(): Maybe<String> {
         // If liveAgentAvatar is null, the Maybe completes empty and map is skipped.
         return Maybe.fromCallable {
            val avatarValue = sessionContextDao.get().liveAgentAvatar
            avatarValue
        }.map {
            val baseUrl = baseUrlProvider.get()
            // For example, a base of "base" and an avatar of "img/a.png" give "base/img/a.png"; no
            // check is made for slashes already present.
            val avatarResourceUrl = baseUrl + "/" + it
            avatarResourceUrl
        }.subscribeOn(Schedulers.io())
    }

    override fun abandonUnrespondedInputControls() {
        // Each item still awaiting a user response is marked as an unanswered past item.
        dao.getAwaitingUserResponse().forEach {
            dao.update(it) {
                responseDeliveredStatus = ResponseDeliveredStatus.UNANSWERED_PAST_ITEM
            }
        }
    }
}
