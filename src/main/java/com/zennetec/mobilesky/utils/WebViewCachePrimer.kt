/*
 * Warms the WebView cache by loading an authenticated page in a configured WebView once the
 * homepage reports that loading has finished. observeHomepageLoading ties this to a lifecycle, and
 * primeWebViewCache can also be called directly. Each priming gets a new WebView from the factory
 * and a new client from the provider.
 */
package com.zennetec.mobilesky.utils

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import app.actions2.LoadingCallbackHolder
import app.data2.ReleaseFamily
import app.upload.AuthenticatedWebViewFactory
import app.webview.NetworkTokenWebViewClient
import com.zennetec.mobilesky.ui.cabrillo.AuthenticatedWebView
import com.zennetec.sdk.rest.models.general.UrlModel
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Provider
import timber.log.Timber

class WebViewCachePrimer(
        private val authenticatedWebViewProvider: AuthenticatedWebViewFactory,
        private val apiVersion: ReleaseFamily,
        private val homepageLoadingCompleteTracker: LoadingCallbackHolder,
        private val adaptiveAuthWebViewClientProvider: Provider<NetworkTokenWebViewClient>
) {
    fun observeHomepageLoading(lifecycleOwner: LifecycleOwner) {
        // Every true emission primes the cache again, and false emissions are ignored.
        homepageLoadingCompleteTracker.loadingState.observe(lifecycleOwner) { loadingComplete ->
            Timber.d("Loading complete: $loadingComplete")

            if (loadingComplete) {
                primeWebViewCache()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun primeWebViewCache() {
        if (apiVersion.isMadrid) {
            Timber.d("Madrid instance - skipping priming webview cache")
            return
        }

        // The WebView is obtained on the calling thread; only its configuration and the page load
        // are scheduled on the main thread.
        val webView = authenticatedWebViewProvider.get()

        Completable.fromAction { configureWebView(webView) }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { logCachePrimed() },
                { logPrimeFailure(it) })
    }

    private fun configureWebView(webView: AuthenticatedWebView) {
        with(webView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
        }

        // The client is set and initialized with this WebView before the load, so it handles that
        // first request.
        webView.webViewClient = adaptiveAuthWebViewClientProvider.get().apply { initialize(webView) }

        webView.loadAuthenticatedUrl(UrlModel("mesp"))
    }

    private fun logCachePrimed() {
        Timber.d("Webview cache primed")
    }

    private fun logPrimeFailure(e: Throwable) {
        Timber.e(e, "Unable to prime webview cache!")
    }
}
