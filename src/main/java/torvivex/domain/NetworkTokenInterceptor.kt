/*
 * OkHttp interceptor that adds the network token from AppSession as the glide_tdn_tkn header on
 * outgoing requests. It then passes every response to NetworkTokenResponseHandler, so a PA denial
 * clears the cached token state. The token is fetched by blocking the calling thread with
 * runBlocking. If the fetch fails, the error is logged and the request goes out without the
 * header. Requests whose path is on the deny list skip the token lookup entirely.
 */
package torvivex.domain

import kotlinx.coroutines.runBlocking
import logging.Logger
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class NetworkTokenInterceptor(
    private val deviceRegistrationManager: AppSession,
    private val networkTokenResponseHandler: NetworkTokenResponseHandler,
) : Interceptor {

    private fun withOptionalNetworkToken(
        request: Request,
        networkToken: String?,
    ): Request {
        return when (networkToken != null) {
            true -> request.withNetworkToken(networkToken)
            false -> request
        }
    }

    private fun proceedWithNetworkToken(chain: Interceptor.Chain): Response {
        if (chain.request().isOnDenyList()) {
            Logger.info("URL on DenyList, skipping adding NetworkToken")
            return chain.proceed(chain.request())
        }
        val networkToken = try {
            runBlocking {
                deviceRegistrationManager.getNetworkToken()
            }
        } catch (e: Exception) {
            Logger.error(
                throwable = e,
                message = "Exception fetching NetworkToken - proceeding without it",
            )
            null
        }

        return chain.proceed(
            withOptionalNetworkToken(
                request = chain.request(),
                networkToken = networkToken,
            )
        )
    }

    private fun handleNetworkTokenError(response: Response) {
        try {
            runBlocking { networkTokenResponseHandler.handle(response) }
        } catch (e: Exception) {
            Logger.error(
                throwable = e,
                message = "Exception handling NetworkToken error",
            )
        }
    }

    private fun Request.isOnDenyList(): Boolean {
        // For the path "/api/now/sg/pre_auth", the leading slash is dropped to give
        // "api/now/sg/pre_auth", which matches the list exactly. An extra segment or a trailing
        // slash makes the lookup miss.
        val url = url.encodedPath.substringAfter('/')
        return denyList.contains(url)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = proceedWithNetworkToken(chain)
        // This runs for deny-listed requests too. Errors from the handler are logged, and the
        // response is still returned unchanged.
        handleNetworkTokenError(response)
        return response
    }

    companion object {
        private val denyList = listOf(
            "api/now/sg/pre_auth",
            "api/now/preauth/device/register",
        )
    }
}
