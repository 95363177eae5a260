/*
 * Handles WebView events for the HTML controls. It injects a bundled script asset into each
 * finished page and passes HTTP errors and resource requests to the host callback. It also hands
 * every navigation to the link launcher, so no link loads inside the WebView itself. The script is
 * read from the asset manager anew on every page finish.
 */
package com.zennetec.nowchat.ui.controls.inline.html

import android.annotation.SuppressLint
import android.content.res.AssetManager
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.utilities.LinkLauncher

import java.io.BufferedReader
import java.io.IOException
import java.io.Reader

@SuppressLint("MAMProgrammaticViewDerivationIssue")
class OutputHtmlWebViewClient(
    private val linkLauncher: LinkLauncher,
    private val assets: AssetManager,
    private val nowChat: NowChat
) :
    WebViewClient() {
    /**
     * Joins lines with the system line separator, adding one after the last line too; empty input
     * yields an empty builder, and use closes the reader.
     */
    @Throws(IOException::class)
    internal fun getContent(inputReader: Reader): StringBuilder {
        val sb = StringBuilder()
        BufferedReader(inputReader).use { reader ->
            var line = reader.readLine()
            while (line != null) {
                sb.append(line).append(System.getProperty("line.separator"))
                line = reader.readLine()
            }
        }
        return sb
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        view?.let {
            try {
                // A missing or unreadable asset is only logged, and the page then goes without the
                // script.
                val jsFileInputStream = assets.open(MD2HTML)
                val evaluableJs = getContent(jsFileInputStream.reader(Charsets.UTF_8)).toString()

                view.evaluateJavascript(evaluableJs, null)
                jsFileInputStream.close()
            } catch (ex: IOException) {
                NowChatLog.e("OutputHtmlInlineControl: $ex")
            }
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        // The host callback decides first; the default handling runs only when it returns false.
        val handled = nowChat.nowChatCallback.onReceivedWebViewErrorResponse(errorResponse)
        if (!handled) {
            super.onReceivedHttpError(view, request, errorResponse)
        }
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // The request is only reported to the callback, and the default response is what gets
        // returned.
        nowChat.nowChatCallback.onWebViewInterceptRequest(request)
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        linkLauncher.launch(view.context, Uri.parse(url))
        return true
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        linkLauncher.launch(view.context, request.url)
        return true
    }

    companion object {
        const val MD2HTML = "js/MD2HTML.js"
    }
}
