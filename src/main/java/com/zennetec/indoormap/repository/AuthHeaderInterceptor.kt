package com.zennetec.indoormap.repository

import app.map.annotation.MapViewAuthProvider
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Adds the "Authorization" header, and the device token header when one is available,
 * to each request sent to the instance.
 */
class AuthHeaderInterceptor(
    private val instanceUrl: String,
    private val authCallback: MapViewAuthProvider?
) : Interceptor {

    /**
     * Interceptors are synchronous, so runBlocking waits for the suspending provider calls on the
     * OkHttp thread.
     */
    override fun intercept(chain: Interceptor.Chain): Response = runBlocking {
        var request: Request = chain.request()
        if (!request.url.toString().contains(instanceUrl)) // only requests to the instance get the headers
            return@runBlocking chain.proceed(request)

        // A missing or failed device token only leaves that header out. A failed Authorization
        // token throws an IOException, and the request is not sent.
        val deviceToken = authCallback?.authenticateDevice()?.getOrNull()
        request = request.newBuilder()
            .addHeader(
                "Authorization", try { Remote.authorizationHeader(authCallback = authCallback) } catch (e: IllegalStateException) { throw IOException(e) }
            ).apply {
                deviceToken?.let {
                    addHeader(it.name, it.value)
                }
            }
            .build()
        chain.proceed(request)
    }
}
