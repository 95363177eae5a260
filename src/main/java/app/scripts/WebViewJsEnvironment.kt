package app.scripts

import android.annotation.SuppressLint
import android.webkit.WebView
import logging.Logger
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Provider

/**
 * Loads an android WebView in which scripts are evaluated.
 * Handles initialization of javascript and injection of js bridges.
 *
 * Calling [loadEnvironment] rebuilds the webview and replaces the previously loaded environment scripts. The
 * environment scripts are evaluated in the webview before the next script run by [evaluateScript].
 */
class WebViewJsEnvironment(private val webViewProvider: Provider<WebView>) {

    private var webView: WebView? = null
    private var isReady: Boolean = false
    private var environmentScripts: String? = null
    private val lock = Any()

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun evaluateScript(script: String): Single<String> {
        return Single.defer {
            // Read once into a local so the null check below and the evaluation use the same
            // scripts, even if loadEnvironment replaces them meanwhile.
            val environmentScriptsLocal = environmentScripts
            when {
                // Both checks fail until loadEnvironment has built a webview and set non-null
                // environment scripts.
                webView == null -> Single.error(Throwable(EVALUATING_SCRIPT_IN_UNINITIALIZED_WEBVIEW))
                environmentScriptsLocal == null -> Single.error(Throwable(NO_ENVIRONMENT_SCRIPTS))
                else -> Single.create<String> { emitter ->
                    synchronized(lock) {
                        // isReady is set only from the evaluation callback, so the environment
                        // scripts are issued on each call until that callback has run.
                        if (!isReady) {
                            webView?.settings?.javaScriptEnabled = true
                            webView?.evaluateJavascript(environmentScriptsLocal, this::onEnvironmentReady)
                        }
                    }
                    // The script is issued after the environment scripts on the same webview
                    // instance.
                    webView?.evaluateJavascript(script) { result -> onScriptResult(emitter, result) }
                }.subscribeOn(AndroidSchedulers.mainThread())
            }
        }
    }

    @SuppressLint("CheckResult", "JavascriptInterface")
    fun loadEnvironment(environmentScripts: String?, jsBridges: List<JsBridge>?): Completable {
        // Each call discards the old webview, so every page state and injected bridge from earlier
        // loads is gone.
        return Completable.fromAction { applyEnvironment(environmentScripts, jsBridges) }
            .doOnComplete { onResetSuccess() }
            .doOnError { onResetError(it) }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The environment evaluation result is not inspected. Any callback marks the webview ready.
     */
    private fun onEnvironmentReady(ignore: String?) {
        Logger.debug("Webview ready for use")
        isReady = true
    }

    private fun onScriptResult(emitter: SingleEmitter<String>, result: String?) {
        when {
            // A null, empty or literal "null" result all count as failure, so a script must return
            // a value for its caller to succeed.
            result.isNullOrEmpty() || result == "null" -> {
                ("Error running script. Received result: $result").also { errorMessage ->
                    Logger.error(errorMessage)
                    emitter.tryOnError(Throwable(errorMessage))
                }
            }
            // Success is delivered only to a live emitter, while the error branch above drops the
            // error if the emitter is already disposed.
            !emitter.isDisposed -> emitter.onSuccess(result)
        }
    }

    private fun applyEnvironment(environmentScripts: String?, jsBridges: List<JsBridge>?) {
        // Stored before the webview is replaced, so the next evaluation picks up the new scripts.
        this.environmentScripts = environmentScripts
        // destroy the webview
        webView?.destroy()
        // re-inject a new webview
        webView = webViewProvider.get()
        // Starts each environment with an emptied cache.
        webView?.clearCache(true)
        // flag the new scripts to be loaded manually at the next js run
        isReady = false
        //setup the bridges
        jsBridges?.forEach { bridge ->
            webView?.addJavascriptInterface(bridge, bridge.getName())
        }
    }

    private fun onResetSuccess() {
        Logger.info("Successfully reset js environment")
    }

    private fun onResetError(throwable: Throwable) {
        // The throwable is not logged, only the fact of failure.
        Logger.info("Error resetting js environment")
    }

    companion object {
        const val NO_ENVIRONMENT_SCRIPTS = "Evaluating script when environment scripts are not set"
        const val EVALUATING_SCRIPT_IN_UNINITIALIZED_WEBVIEW = "Evaluating script in an uninitialized webview"
    }

}
