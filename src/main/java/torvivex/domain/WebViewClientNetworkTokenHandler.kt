/*
 * Carries the network token into Android WebView traffic. For requests to the instance's host, it
 * writes the token as a Secure, HttpOnly glide_tdn_tkn cookie. For PA-denied responses, it runs
 * the shared token-error handling in NetworkTokenResponseHandler. Both the token fetch and the
 * error handling block the calling thread with runBlocking. It follows the same flow as
 * NetworkTokenInterceptor but uses a cookie instead of a header.
 */
package torvivex.domain

import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import kotlinx.coroutines.runBlocking
import logging.Logger
import javax.inject.Provider

class WebViewClientNetworkTokenHandler(
    val webkitCookieManager: CookieManager,
    val deviceRegistrationManager: AppSession,
    val networkResponseHandler: NetworkTokenResponseHandler,
    val instanceUrl: Provider<String?>,
) {
    /**
     * Returns the AdaptiveAuth's NetworkToken, or null if fetching it fails.
     * */
    private fun getAdaptiveAuthNetworkToken(): String? {
        return try {
            runBlocking {
                deviceRegistrationManager.getNetworkToken()
            }
        } catch (e: Exception) {
            Logger.error(
                throwable = e,
                message = "Exception fetching NetworkToken",
            )
            null
        }
    }

    private fun handleAdaptiveAuthAuthError() {
        runBlocking {
            networkResponseHandler.handleNetworkTokenError()
        }
    }

    private fun injectWebViewCookie(url: String) {
        if (!isInstanceHost(url = url)) {
            return
        }

        // No cookie is set when the host differs from the instance, or when the token is null or
        // its fetch failed.
        val networkToken = getAdaptiveAuthNetworkToken() ?: return

        val cookieString = buildString {
            append("glide_tdn_tkn=$networkToken")
            append("; Secure; HttpOnly")
            append("; Domain=${Uri.parse(instanceUrl.get()).host}")
            append("; Path=/")
        }

        Logger.info("WebView Cookie injection \n for url: $url")

        webkitCookieManager.setCookie(url, cookieString)
    }

    /**
     * Returns false if the URL refers to another host than the Instance
     * */
    private fun isInstanceHost(url: String): Boolean {
        val instanceUrlValue = instanceUrl.get() ?: return false

        val instanceUri = Uri.parse(instanceUrlValue)
        val urlUri = Uri.parse(url)

        // The host comparison is case-sensitive, so hosts that differ only in letter case do not
        // match.
        return instanceUri.host.equals(urlUri.host, ignoreCase = false)
    }

    /**
     * Called from WebViewClient's shouldInterceptRequest.
     * Sets the network token cookie for the request's URL.
     * */
    fun shouldInterceptRequest(request: WebResourceRequest) {
        Logger.debug("cookie got in shouldInterceptRequest")
        val url = request.url.toString()
        injectWebViewCookie(url = url)
    }

    /**
     * Returns true and handles the error if the response is a PA Denial.
     * */
    fun isPaDenied(response: WebResourceResponse?): Boolean {
        // A null response never counts as a denial. Exceptions thrown by the error handling are
        // not caught here and reach the caller.
        return if (response?.statusCode == 403 && response.responseHeaders["pa_denial_code"] == "403.pa") {
            handleAdaptiveAuthAuthError()
            true
        } else {
            false
        }
    }
}
