package com.zennetec.nowchat.di

import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.repo.AuthTokenRepo
import dagger.Lazy
import okhttp3.ConnectionSpec
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import java.net.CookieManager
import java.net.HttpCookie
import javax.inject.Provider
import javax.net.SocketFactory

/**
 * Builds the HTTP client of the chat: the user's Authorization header and the host app's headers
 * on every request, the shared cookie store, and the host app's socket factory and connection
 * specs.
 */
class OkHttpClientProvider(
    private val authorizationHeaderProvider: Provider<String?>,
    private val nowChat: Lazy<NowChat>,
    private val authTokenRepo: AuthTokenRepo,
    private val baseUrlProvider: Provider<String>,
    private val cookieManager: CookieManager,
    private val socketFactory: Lazy<SocketFactory>,
    private val connectionSpecs: List<ConnectionSpec>
) {
    fun getOkHttpClient(): OkHttpClient =
        OkHttpClient.Builder()
            .socketFactory(socketFactory.get())
            .apply { if (connectionSpecs.isNotEmpty()) connectionSpecs(connectionSpecs) }
            .cookieJar(CookieManagerJar(cookieManager))
            .addInterceptor { chain ->
                val request = chain.request().newBuilder().apply {
                    authorizationHeaderProvider.get()?.let { header("Authorization", it) }
                    nowChat.get().nowChatCallback.provideCustomHttpHeaders()?.forEach { (name, value) ->
                        header(name, value)
                    }
                }.build()
                chain.proceed(request)
            }
            .build()

    /**
     * Keeps the cookies of the chat's requests in the java.net cookie store.
     */
    private class CookieManagerJar(private val cookieManager: CookieManager) : CookieJar {
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            cookies.forEach { cookie ->
                HttpCookie.parse(cookie.toString()).forEach { cookieManager.cookieStore.add(url.toUri(), it) }
            }
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> =
            cookieManager.cookieStore.get(url.toUri()).mapNotNull { httpCookie ->
                Cookie.parse(url, "${httpCookie.name}=${httpCookie.value}")
            }
    }
}
