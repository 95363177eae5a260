/*
 * Provides the chat's networking objects to the dependency graph: one shared Moshi, the HTTP
 * client, a Retrofit for the REST service, a Picasso for images, and values taken from the host
 * app's callback or session info. The providers feed each other. Moshi and the OkHttpClient go
 * into Retrofit, Retrofit creates PlatformService, and the same OkHttpClient downloads Picasso's
 * images. Every provider is a companion function, so no module instance is needed.
 */
package com.zennetec.nowchat.di

import android.content.Context
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.network.PlatformService
import com.zennetec.nowchat.network.StartSessionInformation
import com.zennetec.nowchat.repo.AuthTokenRepo
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.picasso.LruCache
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import dagger.Module
import dagger.Provides
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import javax.inject.Provider
import javax.net.SocketFactory

/**
 * The network stack of the chat: JSON, HTTP client, REST service and image loading.
 */
@Module
class NetModule {
    companion object {
        /**
         * The chat's Moshi setup; Kotlin classes without generated adapters are read by reflection.
         */
        val moshiBuilder: Moshi.Builder
            get() = Moshi.Builder().add(KotlinJsonAdapterFactory())

        /**
         * Built on first use and reused after that, so every caller of getMoshi shares one
         * instance. moshiBuilder, by contrast, returns a fresh builder each time it is read.
         */
        private val sharedMoshi: Moshi by lazy { moshiBuilder.build() }

        @Provides
        fun getMoshi(): Moshi = sharedMoshi

        @Provides
        fun getAuthorizationHeader(authTokenRepo: AuthTokenRepo): String? = authTokenRepo.getAuthorizationHeader()

        /**
         * When the host callback returns null, the JVM's default socket factory is used instead.
         */
        @Provides
        fun provideSocketFactory(nowChat: NowChat): SocketFactory =
            nowChat.nowChatCallback.provideSocketFactory() ?: SocketFactory.getDefault()

        /**
         * Takes a Provider, so NowChat is fetched only when this runs. A null list from the
         * callback becomes an empty one, and OkHttpClientProvider then keeps OkHttp's default
         * connection specs.
         */
        @Provides
        fun provideConnectionSpec(nowChat: Provider<NowChat>): List<ConnectionSpec> =
            nowChat.get().nowChatCallback.provideConnectionSpec().orEmpty()

        @Provides
        fun getOkHttpClient(okHttpClientProvider: OkHttpClientProvider): OkHttpClient =
            okHttpClientProvider.getOkHttpClient()

        /**
         * All trailing slashes are stripped and exactly one is added back, because Retrofit
         * requires a base URL ending in a slash. For example, a URL ending in "//" and one ending
         * with no slash both end in a single "/".
         */
        @Provides
        fun getRetrofit(moshi: Moshi, baseUrl: String, okHttpClient: OkHttpClient): Retrofit =
            Retrofit.Builder()
                .baseUrl(baseUrl.trimEnd('/') + "/")
                .client(okHttpClient)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

        @Provides
        fun getPlatformService(retrofit: Retrofit): PlatformService = retrofit.create(PlatformService::class.java)

        /**
         * Returns null when there is no session information.
         */
        @Provides
        fun provideChannelId(startSessionInformation: StartSessionInformation?): String? = startSessionInformation?.channelId

        @Provides
        fun provideConfiguredPicasso(context: Context, okHttpClient: OkHttpClient, cache: LruCache): Picasso =
            Picasso.Builder(context)
                .downloader(OkHttp3Downloader(okHttpClient))
                .memoryCache(cache)
                .build()
    }
}
