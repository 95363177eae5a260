/*
 * Fetches new chat messages for the current session, saves them as conversation items and stores
 * the server's last-read serial number. The account id, session id and last serial number are read
 * when the Completable is subscribed, and any one of them being absent ends the stream with an
 * error before any request is made. After a successful response, the messages are converted and
 * saved, the session context is updated, and then the unread count may be polled.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.UnreadMessageCountPoller
import com.zennetec.nowchat.repo.ChatRepo
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.repo.SessionInformationDao
import io.reactivex.Completable
import io.reactivex.Single

class MessageSyncService(
  private val sessionInformationDao: SessionInformationDao,
  private val sessionContextDao: SessionContextDao,
  private val platformService: PlatformService,
  private val messageDataToConversationItemTransformer: MessageDataToConversationItemTransformer,
  private val chatRepo: ChatRepo,
  private val nowChat: NowChat,
  private val unreadMessageCountPoller: UnreadMessageCountPoller
) {
  fun syncMessages(): Completable {
    // Wrapping the work in defer means the DAO reads and any of the throws below run on each
    // subscription and surface as onError instead of escaping at call time.
    return Single.defer {
      val consumerAccountId =
        sessionInformationDao
          .get()
          ?.consumerAccountId
          ?: throw Throwable("Unable to retrieve consumerAccountId")
      val sessionId =
        sessionInformationDao.get()?.sessionId
          ?: throw Throwable("Unable to retrieve sessionId")

      val lastSerialNumber =
        sessionContextDao.get().lastSerialNumber
          ?: throw Throwable("Unable to retrieve lastSerialNumber")
      // Read only for the log line below; the request itself sends lastSerialNumber.
      val lastReadSerialNumber = sessionContextDao.get().lastReadSerialNumber
      NowChatLog.d("lastSerialNumber is: $lastSerialNumber and lastReadSerialNumber is: $lastReadSerialNumber")

      // A stored lastReadMessageId selects the POST sync; without one the GET variant is used with
      // the same three arguments.
      if (sessionInformationDao.get()?.lastReadMessageId != null) {
        platformService.syncMessagesPOST(consumerAccountId, sessionId, lastSerialNumber)
      } else {
        // Just do a simple GET
        platformService.syncMessagesGET(consumerAccountId, sessionId, lastSerialNumber)
      }
    }.doOnSuccess { response ->
      NowChatLog.d("Successfully synced messages")
      // Transform messages and store them
      val conversationItems = messageDataToConversationItemTransformer.convertMessages(
        response.messages ?: emptyList(),
        sessionInformationDao.get()?.conversationId
      )
      // Conversation id is read again here, so a null id is passed through to the transformer
      // rather than failing.
      chatRepo.saveConversationItems(conversationItems, false)
      NowChatLog.d("Last read serial number is ${response.lastReadSerialNumber} and previous lastReadMessageId is ${sessionInformationDao.get()?.lastReadMessageId}")
      sessionContextDao.applyUpdate {
        NowChatLog.d("setting lastReadSerialNumber to ${response.lastReadSerialNumber}")
        // Overwrites the stored value with whatever the response carries, replacing the previous
        // one each sync.
        lastReadSerialNumber = response.lastReadSerialNumber
      }
      // Same condition as the POST branch, re-read after saving, so the immediate unread poll runs
      // only for sessions that already had a read marker.
      if (sessionInformationDao.get()?.lastReadMessageId != null) {
        unreadMessageCountPoller.pollImmediate()
      }
    }.ignoreElement()
  }
}
