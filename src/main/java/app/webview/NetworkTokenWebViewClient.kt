/*
 * A WebView client that passes HTTP errors and intercepted requests through
 * WebViewClientNetworkTokenHandler before the SafeWebViewClient behavior runs.
 */
package app.webview

import torvivex.domain.WebViewClientNetworkTokenHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.ui.search.SafeWebViewClient

open class NetworkTokenWebViewClient(private val webViewClientNetworkTokenHandler: WebViewClientNetworkTokenHandler) :
    SafeWebViewClient() {
    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        // When the handler's isPaDenied check matches the error, the superclass handling is
        // skipped.
        if (!webViewClientNetworkTokenHandler.isPaDenied(errorResponse)) {
            super.onReceivedHttpError(view, request, errorResponse)
        }

    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // The handler's return value is not used. The response always comes from the superclass.
        webViewClientNetworkTokenHandler.shouldInterceptRequest(request)
        return super.shouldInterceptRequest(view, request)
    }
}
