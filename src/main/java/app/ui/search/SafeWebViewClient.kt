/*
 * Opens WebViewClient for subclassing and adds an initialize method that takes a WebView.
 */
package app.ui.search

import android.webkit.WebView
import android.webkit.WebViewClient

open class SafeWebViewClient : WebViewClient() {
    fun initialize(webview: WebView) {
    }
}
