/*
 * Sets up a chat session and its live AMB messaging link on top of the platform repository and
 * session DAOs. establishUserSession either reuses the cached startSessionInformation or fetches a
 * new one, and stores it in sessionInformation. Assigning that property also initializes chatRepo.
 * connectToAmb connects the AMB client, starts listening on the channel from channelIdProvider,
 * subscribes to that channel and the support queue, and only then records CONNECTED in the session
 * context. disconnectFromAMB undoes these steps in sequence and ignores the failure of any single
 * step.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.amb.AMBClient
import com.zennetec.nowchat.models.SupportQueueResult
import com.zennetec.nowchat.repo.BrandingSettingsDao
import com.zennetec.nowchat.repo.ChatRepo
import com.zennetec.nowchat.repo.PlatformRepo
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.repo.SessionInformationDao
import com.zennetec.nowchat.utilities.getStackTrackString
import com.zennetec.nowchat.utilities.retryIfAuthTokenExpired
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import dagger.Lazy
import io.reactivex.rxkotlin.toCompletable
import javax.inject.Provider

@NowChatScope
class ChatService(
    private val platformRepo: Lazy<PlatformRepo>,
    private val ambClient: Lazy<AMBClient>,
    private val incomingMessageDispatcher: IncomingMessageDispatcher,
    private val sessionInformation: SessionInformationDao,
    private val brandingSettings: BrandingSettingsDao,
    private val sessionContextDao: SessionContextDao,
    val channelIdProvider: Provider<String?>,
    private val systemTopicStarter: SystemTopicStarter,
    private val contactSupportManager: ContactSupportManager,
    private val disableBrandingSettings: Boolean,
    private val chatRepo: ChatRepo,
    private val messageSyncService: MessageSyncService,
) {

    /**
     * Every assignment re-initializes chatRepo, including an assignment of null, which passes null
     * for the session id, conversations and conversation id alike.
     */
    var startSessionInformation: StartSessionInformation? = null
        set(value) {
            field = value
            chatRepo.initializeChatRepo(
                value?.sessionId,
                value?.messages?.conversations,
                value?.conversationId,
            )
        }

    /**
     * Shared by listenToAMBChannel and both connect and disconnect; connectToAmb treats a
     * non-disposed value as proof that the channel listener is still running.
     */
    private var ambChatChannelDisposable: Disposable? = null

    private fun listenToAMBChannel() {
        val channelId = channelIdProvider.get()
        NowChatLog.i("NowChat: Starting listening to amb channel $channelId")
        // A null or blank channel id throws here, which fails the connectToAmb chain before
        // subscribeToAMB runs.
        if (channelId.isNullOrBlank()) throw Throwable()

        // Disposing the old subscription first stops repeated connects from stacking listeners
        // that would each dispatch the same message.
        ambChatChannelDisposable?.dispose()
        ambChatChannelDisposable = ambClient.get()
            .getChannelObservable(channelId)
            .filter { incomingMessageDispatcher.canHandleMessage(it.message) }
            .subscribe(
                {
                    NowChatLog.d("AMB_CHAT: $it")
                    incomingMessageDispatcher.dispatchMessage(it.message)
                },
                { NowChatLog.e("AMB_ERROR: $it") },
            )
    }

    private fun subscribeToAMB() {
        val channelId = channelIdProvider.get()
        if (channelId.isNullOrBlank()) {
            throw Throwable("No channelId found")
        }

        NowChatLog.i("NowChat: Subscribing to $channelId")

        ambClient.get().subscribe(channelId)
    }

    private fun handleStartSessionInformation(startSessionInformation: StartSessionInformation): Completable {
        return Completable.fromAction {
            sessionInformation.insert(startSessionInformation)
        }
    }

    fun getStartSessionRequest(): StartSessionRequest {
        return platformRepo.get().getStartSessionRequest()
    }

    /**
     * The session context is read on subscription. For example, state CONNECTED with a null or
     * disposed listener still takes the full reconnect path.
     */
    fun connectToAmb(): Completable = Single.fromCallable(sessionContextDao::get)
        .flatMapCompletable {
            if (it.ambState == AMBConnectionState.CONNECTED && ambChatChannelDisposable?.isDisposed == false) {
                NowChatLog.i("NowChat: Already connected to AMB, not reconnecting")
                return@flatMapCompletable Completable.complete()
            }
            NowChatLog.i("NowChat: Connecting to amb")
            // Each step runs only after the AMB connection has been established
            ambClient.get().connect()
                .andThen((::listenToAMBChannel).toCompletable())
                .andThen((::subscribeToAMB).toCompletable())
                .andThen((contactSupportManager::subscribeToSupportQueueChannel).toCompletable())
                .andThen({ sessionContextDao.applyUpdate { ambState = AMBConnectionState.CONNECTED } }.toCompletable())
        }

    fun disconnectFromAMB(): Completable {
        return Completable
            .defer {
                val channelId = channelIdProvider.get()
                if (channelId != null) {
                    NowChatLog.i("NowChat: Disconnecting from amb channel $channelId")
                    ambClient.get().unsubscribe(channelId)
                } else {
                    NowChatLog.i("NowChat: Null channel id")
                    Completable.complete()
                }
            }
            .onErrorComplete()
            .andThen(contactSupportManager.disconnect().onErrorComplete())
            .andThen(Completable.fromCallable {
                ambChatChannelDisposable?.dispose()
            }.onErrorComplete())
            .andThen(ambClient.get().disconnect().onErrorComplete())
            .doOnSubscribe { NowChatLog.d("NowChat: Successfully disconnected from AMB") }
            .doOnError { NowChatLog.e("NowChat: Error disconnecting\n${it.getStackTrackString()}") }
    }

    fun establishUserSession(force: Boolean = false): Completable {
        // The cached value is read when this method is called. Passing force=true always fetches a
        // fresh session.
        return (if (startSessionInformation != null && !force) {
            handleStartSessionInformation(startSessionInformation!!)
        } else {
            platformRepo.get().fetchStartSession().flatMapCompletable {
                // This assignment runs the setter, which re-initializes chatRepo before the new
                // data is stored.
                startSessionInformation = it
                NowChatLog.d("NowChat: New startSessionInformation received with channelId %s".format(it.channelId))
                handleStartSessionInformation(it)
            }
        })
    }

    fun getBrandingSettings(): Completable {
        return Completable
            .defer {
                // The check runs on subscription. Branding is fetched only if it is enabled and
                // nothing is stored yet, so once an insert succeeds, later calls complete without
                // a network request.
                if (!disableBrandingSettings && brandingSettings.get() == null) {
                    platformRepo.get().getBrandingSettings()
                        .doOnSuccess(brandingSettings::insert)
                        .ignoreElement()
                } else {
                    Completable.complete()
                }
            }
    }

    fun hasSession(): Single<Boolean> = Single.fromCallable {
        sessionInformation.get() != null
    }

    fun getChatSupportQueue(
        conversationId: String,
        supportQueueId: String,
    ): Single<SupportQueueResult> {
        return platformRepo.get().getSupportQueue(
            conversationId,
            supportQueueId,
        )
    }

    fun shouldConnectToAmb(): Boolean {
        val sessionContext = sessionContextDao.get()
        // This returns true for every state except NOT_CONNECTED, CONNECTED included.
        return sessionContext.ambState != AMBConnectionState.NOT_CONNECTED
    }

    fun syncMessages(): Completable {
        return messageSyncService
            .syncMessages()
            .retryIfAuthTokenExpired()
    }
}
