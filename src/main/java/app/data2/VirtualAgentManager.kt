/*
 * Connects the app's session, authentication, privacy-policy, network and analytics services to
 * one NowChat chat client. Construction registers this object as a ServiceListener on the
 * SdkManager and builds the NowChat instance around the inner NowChatCallbackImpl. NowChat later
 * calls that callback to get tokens, headers, policy flags, connection settings and tracing
 * events. Network connect and disconnect events go out through the optional listener. A failed
 * token refresh ends both the chat session and the app session.
 */
package app.data2

import android.app.Application
import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import androidx.appcompat.app.AppCompatActivity
import com.zennetec.nowchat.AuthToken
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatCallback
import com.zennetec.nowchat.NowChatExitCode
import com.zennetec.nowchat.NowChatLogging
import com.zennetec.nowchat.NowChatThemeColors
import com.zennetec.nowchat.UnreadMessageCountPoller
import com.zennetec.nowchat.network.StartSessionRequest
import com.zennetec.sdk.analytics.AnalyticsTracker as AppseeAnalyticsTracker
import com.zennetec.sdk.auth.AuthenticationManager
import app.privacy.CollectionBlockStatus
import jw.Logger
import jw.prependDefaultTag
import torvivex.domain.AppSession
import torvivex.domain.WebViewClientNetworkTokenHandler
import kotlinx.coroutines.runBlocking
import okhttp3.ConnectionSpec
import app.analytics.trace.toTraceAttributeMap
import app.rest.tracking.TransactionSourceHelper
import java.net.CookieManager
import java.util.Timer
import javax.net.SocketFactory
import javax.inject.Provider

internal class VirtualAgentManager(
    private val environment: ClientSession,
    context: Context,
    private val authenticationManager: AuthenticationManager,
    private val serviceNow: SdkManager,
    private val appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>,
    private val transactionSourceHelper: TransactionSourceHelper,
    private val firebaseTracker: AnalyticsTracker,
    private val cookieManager: CookieManager,
    private val nowChatForegroundNotifier: NowChatVisibility,
    private val mamPolicies: CollectionBlockStatus,
    private val deviceRegistrationManager: AppSession,
    private val webViewClientNetworkTokenHandler: WebViewClientNetworkTokenHandler
) : ServiceListener {

    /**
     * Receives network events forwarded by the callback; while it is null those events are
     * dropped.
     */
    var listener: NetworkListener? = null

    /**
     * The string is resolved once at construction and later passed to signOutWith when a token
     * refresh fails.
     */
    private val logoutMessage = context.getString(StringIds.loggedOutInactivity)
    /**
     * All four fields here are declared above the init block, so they are set before initNowChat
     * reads callback and themeColors; moving init above them would hand the builder uninitialised
     * values.
     */
    private val callback = NowChatCallbackImpl()
    private var nowChat: NowChat? = null
    /**
     * Always null when init builds NowChat, because setThemeColors cannot run before construction
     * ends, so colors given later reach NowChat only through setCustomThemeColors.
     */
    private var themeColors: NowChatThemeColors? = null

    init {
        serviceNow.addListener(this)
        initNowChat(context)
    }

    /**
     * Both properties read through to the current NowChat instance on every access and yield null
     * if it is null.
     */
    val startSessionRequest: StartSessionRequest?
        get() = nowChat?.startSessionRequest

    val unreadMessageCountPoller: UnreadMessageCountPoller?
        get() = nowChat?.unreadMessageCountPoller

    override fun login(
        url: String?, sso: Boolean, clientId: String?,
        instanceId: String?, accountId: String?
    ) {
        // Any new login through SdkManager first ends the current NowChat session, so chat
        // state is not carried across logins.
        nowChat?.logout()
    }

    /**
     * Logout, connectivity and completion events from SdkManager are ignored here; only login
     * affects chat state.
     */
    override fun logout() {}

    override fun onConnectivityChanged(isConnected: Boolean) {}

    override fun onComplete() {}

    fun setStartSessionInformation(startSessionInformationString: String) {
        nowChat?.setStartSessionInformation(startSessionInformationString)
    }

    fun setThemeColors(colors: NowChatThemeColors?) {
        themeColors = colors
        nowChat?.setCustomThemeColors(colors)
    }

    /**
     * Uses the application context so the chat client is not tied to the context passed in.
     */
    private fun initNowChat(context: Context) {
        nowChat = NowChat.builder(
            context.applicationContext as Application,
            environment.appId, callback
        )
            .withDisableServerBranding(true)
            .withCookieManager(cookieManager)
            .withThemeColors(themeColors)
            .withLogger(NowChatLoggerImpl())
            .build()
    }

    private inner class NowChatCallbackImpl : NowChatCallback {

        override fun onNetworkConnected(timer: Timer) {
            listener?.onNetworkConnected(timer)
        }

        override fun onNetworkDisconnected(timer: Timer, activity: AppCompatActivity) {
            listener?.onNetworkDisconnected(timer, activity)
        }

        override fun onExit(exitCode: NowChatExitCode) {}

        /**
         * The fetched token string is unused; after onTokenUpdated, NowChat reads the new value
         * through getToken.
         */
        private fun handleTokenUpdate(token: String) {
            nowChat?.onTokenUpdated()
        }

        override fun authBecameInvalid() {
            Logger.error("authBecameInvalid")
            // The first lambda handles a successful fetch, and the second handles an error. On
            // error the chat session is logged out before the app-wide sign-out shows the
            // inactivity message.
            environment.authenticator.fetchAccessToken().subscribe(
                ::handleTokenUpdate,
                {
                    Logger.error("NowChat unable to refresh token - logging out")
                    nowChat?.logout()
                    serviceNow.signOutWith(logoutMessage)
                })
        }

        override fun getToken(): AuthToken? {
            // With no stored access token this returns null instead of an empty token.
            val accessToken = authenticationManager.authAccessToken ?: return null
            return AuthToken(AuthToken.Type.ACCESS, accessToken)
        }

        /**
         * The transaction-source header is always present; the device-token header is added only
         * when fetchDeviceToken returns non-null. So the map has one entry, or two with a token.
         */
        override fun provideCustomHttpHeaders(): Map<String, String> {
            val headers = mutableMapOf(transactionSourceHelper.headerName to transactionSourceHelper.headerValue)
            // runBlocking holds the calling thread until the suspending device-token fetch
            // finishes.
            runBlocking { deviceRegistrationManager.fetchDeviceToken(environment.appId)?.let {
                headers["glide_tdn_tkn"] = it
            } }
            return headers
        }

        /**
         * Passes the session's extras map itself, with no copy.
         */
        override fun provideCustomContext(): Map<String, Any> = environment.extras

        override fun isFileCollectionBlocked(): Boolean = mamPolicies.isFileCollectionBlocked

        override fun isPhotoCollectionBlocked(): Boolean = mamPolicies.isPhotoCollectionBlocked

        override fun isGalleryCollectionBlocked(): Boolean = mamPolicies.isGalleryCollectionBlocked

        override fun isLocationCollectionBlocked(): Boolean = mamPolicies.isLocationCollectionBlocked

        override fun isApiVersionRomeOrLater(): Boolean = serviceNow.isApiVersionRomeOrLater

        override fun provideConnectionSpec(): List<ConnectionSpec> = serviceNow.clientList

        override fun provideSocketFactory(): SocketFactory = serviceNow.socketFactory

        /**
         * The Boolean from canHandle is discarded; the URI is only handed to SdkManager.
         */
        override fun loadUri(uri: Uri, context: Context) {
            serviceNow.canHandle(uri, context)
        }

        override fun onVisible() = nowChatForegroundNotifier.emitVisible()

        /**
         * Null when SdkManager has no session callback, and also whenever that callback returns
         * null.
         */
        override fun provideProgressView(context: Context): View? =
                serviceNow.sessionCallback?.provideProgressView(context)

        override fun onWebViewInterceptRequest(request: WebResourceRequest) {
            webViewClientNetworkTokenHandler.shouldInterceptRequest(request)
        }

        /**
         * The returned flag comes straight from isPaDenied on the error response.
         */
        override fun onReceivedWebViewErrorResponse(errorResponse: WebResourceResponse): Boolean =
                webViewClientNetworkTokenHandler.isPaDenied(errorResponse)

        override fun stopFirebaseTracing(name: String) {
            firebaseTracker.trackScreen(name)
        }

        override fun trackAnalyticsEvent(event: String) {
            // The tracker is fetched from the Provider on each event, and the event is skipped if
            // get() returns null.
            appseeAnalyticsTracker.get()?.trackEvent(event)
        }

        override fun startFirebaseTracing(name: String, attributes: Map<String, String>) {
            // The String attribute map is converted by toTraceAttributeMap before it reaches
            // trackApiStart.
            firebaseTracker.trackApiStart(name, attributes.toTraceAttributeMap())
        }
    }

    /**
     * Routes NowChat's log levels to the same-named Logger levels, adding the default tag to each
     * message.
     */
    private class NowChatLoggerImpl : NowChatLogging {

        override fun verbose(message: String) {
            Logger.verbose(prependDefaultTag(message))
        }

        override fun debug(message: String) {
            Logger.debug(prependDefaultTag(message))
        }

        override fun info(message: String) {
            Logger.info(prependDefaultTag(message))
        }

        override fun warn(message: String) {
            Logger.warn(prependDefaultTag(message))
        }

        override fun error(message: String, throwable: Throwable?) {
            Logger.error(prependDefaultTag(message))
            // The throwable is logged in a separate call after the message, and only when it is
            // non-null.
            throwable?.let { Logger.logThrowable(it) }
        }

        override fun fatal(message: String) {
            Logger.fatal(prependDefaultTag(message))
        }
    }
}
