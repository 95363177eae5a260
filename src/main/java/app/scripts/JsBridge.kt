package app.scripts

import android.webkit.JavascriptInterface
import logging.Logger

/**
 * An interface for a java <-> js bridge
 *
 * Instances implementing this are injected into a webview as javascript interfaces. Properly
 * tagged methods in implementations of this mediate calls between java and javascript.
 */
interface JsBridge {
    /**
     * The variable name of this bridge, under which it is exposed to javascript.
     */
    fun getName(): String

    /**
     * An entrypoint for javascript -> kotlin
     *
     * From javascript, simply invoke on your [getName] - i.e. calling log("Hello, World!") on the bridge will produce
     * "JsBridge logs: Hello, World!" in the debug log.
     */
    @JavascriptInterface
    fun log(message: String) {
        // The message is logged exactly as javascript passed it.
        Logger.debug("JsBridge logs: $message")
    }

    /**
     * Shares the log prefix with log, so the two entries differ only in log level.
     */
    @JavascriptInterface
    fun error(message: String) {
        Logger.error("JsBridge logs: $message")
    }
}
