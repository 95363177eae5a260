package com.zennetec.nowchat.amb

import android.net.ConnectivityManager
import com.zennetec.nowchat.di.OkHttpClientProvider
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory

/**
 * Builds the Bayeux client of the message channel on the chat's HTTP stack. The endpoint is
 * "amb" under the instance URL.
 */
class BayeuxClientProvider(
    private val moshi: Moshi,
    private val baseUrl: String,
    private val okHttpClientProvider: OkHttpClientProvider,
    private val connectivityManager: ConnectivityManager,
    private val socketFactory: SocketFactory
) {
    /**
     * A new client; the read timeout is longer than a long poll.
     */
    fun get(): BayeuxClient {
        val okHttpClient = okHttpClientProvider.getOkHttpClient().newBuilder()
            .socketFactory(socketFactory)
            .readTimeout(LONG_POLL_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
        return BayeuxClient(okHttpClient, baseUrl.trimEnd('/') + "/amb", moshi)
    }

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true

    companion object {
        private const val LONG_POLL_TIMEOUT_SECONDS = 90L
    }
}
