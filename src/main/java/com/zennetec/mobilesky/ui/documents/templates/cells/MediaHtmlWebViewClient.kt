/*
 * Presents HTML media cells in a WebView. While offline, it answers each request from the locally
 * stored attachment for that URL when one exists. Link taps are handled asynchronously by the URL
 * handler, whose result is routed to navigation. Every other case falls back to the network-token
 * base client. When a lifecycle it observes is destroyed, it cancels the offline repository's
 * scheduled jobs.
 */
package com.zennetec.mobilesky.ui.documents.templates.cells

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import torvivex.domain.WebViewClientNetworkTokenHandler
import app.deeplink.LinkResultMapper
import app.offline3.OfflineRepository
import app.core2.OfflineModeManager
import app.webview.NetworkTokenWebViewClient
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack
import com.zennetec.mobilesky.utils.UrlLinkHandler
import com.zennetec.sdk.rest.models.general.UrlModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class MediaHtmlWebViewClient(
    private val offlineRepository: OfflineRepository,
    private val offlineModeTracker: OfflineModeManager,
    private val linkManager: UrlLinkHandler,
    private val linkHandlingResultRouter: LinkResultMapper,
    private val dynamicMenuHandler: DestinationStack?,
    private val webViewClientNetworkTokenHandler: WebViewClientNetworkTokenHandler
) : NetworkTokenWebViewClient(webViewClientNetworkTokenHandler), LifecycleObserver {
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest
    ): WebResourceResponse? {
        val url = request.url
        if (offlineModeTracker.isOffline()) {
            val requestUrl = url.toString()
            return if (requestUrl.startsWith("data:") ||
                requestUrl.startsWith("file://")
            ) {
                super.shouldInterceptRequest(view, request)
            } else {
                // A null result means nothing is stored for this URL. The request then falls
                // through to the base client rather than failing.
                offlineRepository.getAttachmentStatus(requestUrl)?.let {
                    WebResourceResponse(it.mimeType, it.charset, it.stream)
                } ?: super.shouldInterceptRequest(view, request)
            }
        }

        // Online, no request is read from offline storage.
        return super.shouldInterceptRequest(view, request)
    }

    /**
     * Both overloads funnel into handleLink, so old and new WebView callbacks behave the same.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return handleLink(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return handleLink(view, request.url.toString())
    }

    /**
     * The URL is opened on a computation thread and the result is observed on the main thread.
     * navigateTo gets the result, the possibly null menu stack and the original URL. Errors are
     * only logged.
     */
    private fun handleLink(view: WebView, url: String): Boolean {
        (
            linkManager.openUrlModel(view.context, UrlModel(url))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())).subscribeBy(
            Timber::e
        ) { linkHandlingResultRouter.navigateTo(it, dynamicMenuHandler, url) }
        // Returns true at once, before the async work finishes, so the WebView never loads the
        // link itself.
        return true
    }

    /**
     * Runs only if this client has been added as an observer to a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun deleteTemporaryFiles() {
        offlineRepository.cancelScheduledJobs()
    }
}
