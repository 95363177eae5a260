package com.zennetec.nowchat

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import com.zennetec.nowchat.di.DaggerNowChatComponent
import com.zennetec.nowchat.di.NowChatComponent
import com.zennetec.nowchat.helpers.NetworkChangeHandler
import com.zennetec.nowchat.models.SupportQueueResult
import com.zennetec.nowchat.network.AMBConnectionState
import com.zennetec.nowchat.network.AuthManager
import com.zennetec.nowchat.network.ChatService
import com.zennetec.nowchat.network.MessageSyncMonitor
import com.zennetec.nowchat.network.StartSessionInformation
import com.zennetec.nowchat.network.StartSessionRequest
import com.zennetec.nowchat.repo.ChatDatabase
import com.zennetec.nowchat.ui.models.ThemeColors
import com.squareup.moshi.Moshi
import dagger.Lazy
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import io.reactivex.Completable
import io.reactivex.Single
import java.net.CookieManager
import javax.inject.Inject

/**
 * The chat of the host app. Built once with [builder]; it sets up its component, and the chat
 * screens reach it through [nowChat].
 */
class NowChat private constructor(
    val application: Application,
    baseUrl: String,
    val nowChatCallback: NowChatCallback,
    disableServerBranding: Boolean,
    val cookieManager: CookieManager,
    themeColors: NowChatThemeColors?,
    logger: NowChatLogging
) {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var chatService: Lazy<ChatService>

    @Inject
    lateinit var authManager: Lazy<AuthManager>

    @Inject
    lateinit var networkChangeHandler: Lazy<NetworkChangeHandler>

    @Inject
    lateinit var chatDatabase: ChatDatabase

    @Inject
    lateinit var moshi: Moshi

    @Inject
    lateinit var messageSyncMonitor: MessageSyncMonitor

    @Inject
    lateinit var unreadMessageCountPoller: UnreadMessageCountPoller

    /**
     * Colors that win over the server branding; null when the host gives none.
     */
    var customThemeColors: ThemeColors? = themeColors?.let(::HostThemeColors)
        private set

    private val component: NowChatComponent

    init {
        NowChatLog.logger = logger
        component = DaggerNowChatComponent.builder()
            .nowChat(this)
            .application(application)
            .baseUrl(baseUrl)
            .disableServerBranding(disableServerBranding)
            .logger(logger)
            .build()
        component.inject(this)
        nowChat = this
        val lifecycleObserver = NowChatLifecycleObserver()
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        } else {
            Handler(Looper.getMainLooper()).post { ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver) }
        }
    }

    val startSessionInformation: StartSessionInformation?
        get() = chatService.get().startSessionInformation

    /**
     * What starting a chat session sends, for hosts that start the session themselves.
     */
    val startSessionRequest: StartSessionRequest?
        get() = chatService.get().getStartSessionRequest()

    /**
     * Takes the session the host started (the server's answer as JSON text). Text that is no
     * session information is logged and ignored.
     */
    fun setStartSessionInformation(startSessionInformationJson: String) {
        val information = try {
            moshi.adapter(StartSessionInformation::class.java).fromJson(startSessionInformationJson)
        } catch (e: Exception) {
            NowChatLog.e("NowChat: invalid start session information", e)
            null
        } ?: return
        chatService.get().startSessionInformation = information
    }

    fun setCustomThemeColors(themeColors: ThemeColors?) {
        customThemeColors = themeColors
    }

    fun setCustomThemeColors(themeColors: NowChatThemeColors?) {
        customThemeColors = themeColors?.let(::HostThemeColors)
    }

    /**
     * Starts (or, with [force], restarts) the user session, fetches the branding and connects to
     * the message channel. With [reconnect], the channel is connected even if it was marked as
     * connected before.
     */
    fun establishUserSession(force: Boolean = false, reconnect: Boolean = false): Completable {
        val service = chatService.get()
        return service.establishUserSession(force)
            .andThen(service.getBrandingSettings())
            .andThen(Completable.fromAction {
                if (reconnect) {
                    chatDatabase.sessionContextDao().applyUpdate { ambState = AMBConnectionState.NOT_CONNECTED }
                }
            })
            .andThen(service.connectToAmb())
    }

    /**
     * The live agent queue of the conversation.
     */
    fun getSupportQueue(conversationId: String?): Single<SupportQueueResult> = Single.defer {
        val supportQueueId = startSessionInformation?.supportQueue?.sysId
        if (conversationId == null || supportQueueId == null) {
            Single.error(IllegalStateException("No conversation or support queue"))
        } else {
            chatService.get().getChatSupportQueue(conversationId, supportQueueId)
        }
    }

    fun logout() {
        authManager.get().logout()
    }

    /**
     * The host has a new token: it is read through the callback and stored.
     */
    fun onTokenUpdated() {
        val token = nowChatCallback.token ?: return
        authManager.get().processUserToken(token).subscribe(
            { NowChatLog.d("NowChat: token updated") },
            { NowChatLog.e("NowChat: unable to update token", it) }
        )
    }

    /**
     * The host's colors, as chat theme colors.
     */
    private class HostThemeColors(private val colors: NowChatThemeColors) : ThemeColors {
        override val menuHeaderBackgroundColor: String get() = colors.chatHeaderBackgroundColor
        override val statusBarColor: String get() = colors.chatHeaderBackgroundColor
        override val menuHeaderFontColor: String get() = colors.chatHeaderTitleColor
        override val menuOverflowColor: String get() = colors.chatHeaderTitleColor
        override val waitingForAgentColor: String get() = colors.chatHeaderTypingFontColor
        override val loadingDotFontColor: String get() = colors.chatHeaderTypingIconColor
        override val buttonIconColor: String get() = colors.textInputIconColor
    }

    class Builder internal constructor(
        private val application: Application,
        private val baseUrl: String,
        private val nowChatCallback: NowChatCallback
    ) {
        private var disableServerBranding = false
        private var cookieManager: CookieManager = CookieManager()
        private var themeColors: NowChatThemeColors? = null
        private var logger: NowChatLogging = DefaultLogging()

        fun withDisableServerBranding(disableServerBranding: Boolean) = apply {
            this.disableServerBranding = disableServerBranding
        }

        fun withCookieManager(cookieManager: CookieManager) = apply { this.cookieManager = cookieManager }

        fun withThemeColors(themeColors: NowChatThemeColors?) = apply { this.themeColors = themeColors }

        fun withLogger(logger: NowChatLogging) = apply { this.logger = logger }

        fun build(): NowChat =
            NowChat(application, baseUrl, nowChatCallback, disableServerBranding, cookieManager, themeColors, logger)
    }

    companion object {
        /**
         * The NowChat built last, or null before the first.
         */
        @JvmStatic
        var nowChat: NowChat? = null
            private set

        @JvmStatic
        fun builder(application: Application, baseUrl: String, nowChatCallback: NowChatCallback): Builder =
            Builder(application, baseUrl, nowChatCallback)

        @JvmStatic
        fun isInitialized(): Boolean = nowChat != null

        @JvmStatic
        fun getInjector(): AndroidInjector<Any>? = nowChat?.androidInjector

        /**
         * Stores the host's current token for the session about to start. Without a NowChat or a
         * token this fails.
         */
        @JvmStatic
        fun prepareSession(): Completable = Completable.defer {
            val current = nowChat ?: return@defer Completable.error(IllegalStateException("NowChat must be initialized"))
            val token = current.nowChatCallback.token
                ?: return@defer Completable.error(AuthManager.NullTokenException())
            current.authManager.get().processUserToken(token)
        }
    }
}
