package torvivex.domain

import app.auth.webview.WebViewTimeoutRepository
import di.core.ClientIdentifierRepository
import javax.inject.Provider
import okhttp3.Response
import scanqr.AdaptiveAuthDelegate

class NetworkTokenResponseHandler(
    private val clientIdentifierRepository: Provider<ClientIdentifierRepository>,
    private val webViewTimeoutRepository: Provider<WebViewTimeoutRepository>,
    private val delegates: AdaptiveAuthDelegate
) {

    /**
     * Handle NetworkTokenErrors
     * */
    suspend fun handleNetworkTokenError() {
        // The cached values are cleared before the delegate is notified, so the delegate runs with
        // the old token already gone.
        clearCachedNetworkToken()
        delegates.onNetworkTokenError()
    }

    /**
     * Clearing both the Network Token (client identifier) and the WebView Timeout.
     * */
    private suspend fun clearCachedNetworkToken() {
        clientIdentifierRepository.get().clearClientIdentifier()
        webViewTimeoutRepository.get().clearTimeout()
    }

    /**
     * If PA is denied the response will expose the
     * PA Denial Code in the response header
     * */
    suspend fun handle(response: Response): Boolean =
        response.isPaDenial().also {
            if (it) handleNetworkTokenError()
        }

    companion object {
        /**
         * Checks if incoming response is based on a PA Denial.
         *
         * In order to be a PA Denial the following must be met:
         * <ul>
         *  <li> Response Code 403 </li>
         *  <li> Response Header "pa_denial_code" == "403.pa"
         * </ul>
         * */
        fun Response.isPaDenial(): Boolean = this.code == 403 && this.header("pa_denial_code") == "403.pa"
    }
}
