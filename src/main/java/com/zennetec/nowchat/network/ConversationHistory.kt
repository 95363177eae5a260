/*
 * Fetches one page of older conversation history from the platform service and stores it locally
 * on each call. Every fetch marks the session's history sync state FETCHING, resolves the consumer
 * account id, and requests messages before the oldest locally stored item. It then saves the raw
 * conversations and their transformed items. The sync state ends as COMPLETED when a page yields
 * no items, NOT_COMPLETE otherwise, or ERROR on any failure. Tracing starts before each fetch and
 * stops when it terminates.
 */
package com.zennetec.nowchat.network

import android.annotation.SuppressLint
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.repo.ChatRepo
import com.zennetec.nowchat.repo.SessionContextDao
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Provider

class ConversationHistory(
    private val platformService: PlatformService,
    private val consumerAccountIdProvider: Provider<String?>,
    private val sessionContextDao: SessionContextDao,
    private val historyTransformer: ConversationHistoryTransformer,
    private val chatRepo: ChatRepo,
    private val nowChat: NowChat,
    private val conversationRepository: ConversationRepository
) {

    /**
     * Writes the state through the DAO's update lambda, where historySyncState belongs to the
     * updated session context.
     */
    private fun updateHistoryFetchState(newSyncState: SyncState) {
        sessionContextDao.applyUpdate {
            historySyncState = newSyncState
        }
    }

    /**
     * The returned Disposable is not kept, so the caller cannot cancel a started fetch.
     */
    @SuppressLint("CheckResult")
    fun fetchConversationHistory() {
        NowChatLog.d("$TAG: Syncing older conversations")
        Completable
            .fromAction {
                nowChat.nowChatCallback.startFirebaseTracing(
                    "cs/consumerAccount/{consumerAccountId}/message", mapOf<String, String>())
                updateHistoryFetchState(SyncState.FETCHING)
            }
            .andThen(
                Single.fromCallable<String> {
                    // A null account id becomes an error, which skips the request and sets the
                    // state to ERROR.
                    consumerAccountIdProvider.get() ?: throw Exception("No consumer account id")
                })
            .flatMap<ConversationHistoryResponse> { consumerAccountID ->
                val oldestConversationID: String? =
                    chatRepo.oldestConversationItem?.messageId // Get id of oldest local conversation.

                platformService.fetchConversationHistory(
                    consumerAccountId = consumerAccountID,
                    lastMessageId = oldestConversationID
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .doFinally({
                // doFinally runs after success, error or disposal, so tracing stops in every case.
                nowChat.nowChatCallback.stopFirebaseTracing("cs/consumerAccount/{consumerAccountId}/message")
            })
            .subscribe({ history ->
                conversationRepository.saveConversations(history.conversations)
                val conversationItems = historyTransformer
                    .transformHistory(history.conversations, null)
                // Example: a page whose conversations transform to zero items marks COMPLETED,
                // while a page with any items marks NOT_COMPLETE.
                updateHistoryFetchState(
                    if (conversationItems.isEmpty()) SyncState.COMPLETED
                    else SyncState.NOT_COMPLETE
                )
                chatRepo
                    .saveConversationItems(
                        conversationItems,
                        false
                    )
            }, { e ->
                NowChatLog.e("ChatRepo: Error fetching conversations: ${e.message}")
                updateHistoryFetchState(SyncState.ERROR)
            })
    }

    companion object {
        private const val TAG = "ConversationHistory"
    }
}
