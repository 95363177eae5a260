/*
 * Supplies shared dependencies as plain factory functions. Several return their argument unchanged
 * but typed as an interface, and two forward to an AdaptiveAuthDelegate. The rest build a Gson
 * instance, the IO dispatcher, a Retrofit builder using that Gson, and the process-wide WebView
 * cookie manager. The Retrofit provider takes the Gson as a parameter, so Gson has to be provided
 * first.
 */
package app.di3

import android.webkit.CookieManager
import registration.model.RegistrationRequest
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import networktoken.ColonConcatenatedNetworkTokenProvider
import networktoken.NetworkTokenProviderBase
import scanqr.AdaptiveAuthDelegate
import scanqr.DelegatesProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import time.TimestampProvider
import time.UnixTimeProvider

object AppModule {

    /**
     * The cast returns the same object under the base type, so consumers depend only on
     * NetworkTokenProviderBase.
     */
    fun provideAuthTokenProvider(colonConcatenatedNetworkTokenProvider: ColonConcatenatedNetworkTokenProvider) =
        colonConcatenatedNetworkTokenProvider as NetworkTokenProviderBase

    fun provideRegistrationRequest(adaptiveAuthDelegates: AdaptiveAuthDelegate): RegistrationRequest =
        adaptiveAuthDelegates.registrationRequest()

    fun provideNetworkToken(adaptiveAuthDelegates: AdaptiveAuthDelegate): String =
        adaptiveAuthDelegates.networkToken()

    fun provideDelegates(delegates: AdaptiveAuthDelegate) = delegates as DelegatesProvider

    fun provideUnixTimeSource(unixTimeProvider: UnixTimeProvider) =
        unixTimeProvider as TimestampProvider

    fun provideGson(): Gson = GsonBuilder().create()

    fun provideDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * No base URL is set here, and Retrofit's build() fails until callers add one.
     */
    fun provideRetrofitBuilder(gson: Gson): Retrofit.Builder = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create(gson))

    fun provideCookieManager(): CookieManager = CookieManager.getInstance()
}
