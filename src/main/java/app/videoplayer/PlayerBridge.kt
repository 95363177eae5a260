/*
 * Receives callbacks from player JavaScript in a WebView, logs each one, and forwards it to the
 * BridgeListener on the main thread. Android calls JavascriptInterface methods on a background
 * thread, so each forward is launched in a scope bound to Dispatchers.Main.immediate. Raw strings
 * from the page are converted before they are forwarded: times become whole seconds and error
 * codes become enum names. Some error codes are only logged and never forwarded.
 */
package app.videoplayer

import android.webkit.JavascriptInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import playererror.PlayerErrorCode
import util.formatHash
import vimeoerror.VimeoErrorCode

class PlayerBridge(private val bridgeListener: BridgeListener) {

    /**
     * Main.immediate runs a launched block at once when the caller is already on the main thread,
     * and otherwise posts it there.
     */
    private val coroutineScope = Job().plus(Dispatchers.Main.immediate).run {
        CoroutineScope(this)
    }

    @JavascriptInterface
    fun onYoutubeReady() {
        Logger.debug("PlayerBridge(${formatHash(hashCode())}) --> onYoutubeReady()")

        coroutineScope.launch {
            bridgeListener.onYoutubeReady()
        }
    }

    @JavascriptInterface
    fun onVimeoReady() {
        Logger.debug("PlayerBridge(${formatHash(hashCode())}) --> onVimeoReady()")

        coroutineScope.launch {
            bridgeListener.onVimeoReady()
        }
    }

    @JavascriptInterface
    fun onError(value: String) {
        Logger.error("PlayerBridge(${formatHash(hashCode())}) --> onError: $value")

        // INVALID_PARAMETER_IN_REQUEST is logged but never reaches the listener; every other code
        // is passed on by its enum name.
        val playerError = PlayerErrorCode.fromValue(value)

        if (playerError != PlayerErrorCode.INVALID_PARAMETER_IN_REQUEST) {
            coroutineScope.launch {
                bridgeListener.onError(playerError.name)
            }
        }
    }

    @JavascriptInterface
    fun onVimeoError(value: String) {
        Logger.error("PlayerBridge(${formatHash(hashCode())}) --> onVimeoError: $value")

        val vimeoError = VimeoErrorCode.fromValue(value)
        // Playback, no-title and play-interrupted Vimeo errors are only logged; every other code
        // reaches the same listener onError that YouTube errors use, as its enum name.
        if (vimeoError != VimeoErrorCode.PLAYBACK_ERROR && vimeoError != VimeoErrorCode.NO_TITLE_ERROR && vimeoError != VimeoErrorCode.PLAY_INTERRUPTED_ERROR) {
            coroutineScope.launch {
                bridgeListener.onError(vimeoError.name)
            }
        }
    }

    @JavascriptInterface
    fun onVideoFraction(fraction: String) {
        Logger.debug("PlayerBridge(${formatHash(hashCode())}) --> onVideoFraction: $fraction")

        // The fraction is forwarded as the raw string, unlike duration and time.
        coroutineScope.launch {
            bridgeListener.onVideoFraction(fraction)
        }
    }

    @JavascriptInterface
    fun onVideoDuration(duration: String?) {
        Logger.debug("PlayerBridge(${formatHash(hashCode())}) --> onVideoDuration: $duration")

        // The value is parsed as a float and then truncated toward zero, so "93.7" gives 93 and
        // "-0.5" gives 0. Null or unparsable text such as "abc" also gives 0, so the listener
        // cannot tell a missing duration from a zero one.
        val durationInSeconds = duration?.toFloatOrNull()?.toInt() ?: 0

        coroutineScope.launch {
            bridgeListener.onVideoDuration(durationInSeconds)
        }
    }

    @JavascriptInterface
    fun onVideoTime(time: String?) {
        Logger.debug("PlayerBridge(${formatHash(hashCode())}) --> onVideoTime: $time")

        // Uses the same conversion as duration, so "12.9" becomes 12 seconds and null becomes 0.
        val timeInSeconds = time?.toFloatOrNull()?.toInt() ?: 0

        coroutineScope.launch {
            bridgeListener.onVideoTime(timeInSeconds)
        }
    }

    @JavascriptInterface
    fun onVideoStateUnstarted() {
        val name = PlayerState.UNSTARTED.name

        // All four state methods log under the same onVideoStateChanged label with their own state
        // name, so state changes read alike in the logs.
        Logger.debug("PlayerBridge(${formatHash(hashCode())}) --> onVideoStateChanged: $name")

        coroutineScope.launch {
            bridgeListener.onVideoStateChanged(PlayerState.UNSTARTED)
        }
    }

    @JavascriptInterface
    fun onVideoStatePlaying() {
        val name = PlayerState.PLAYING.name

        Logger.debug("PlayerBridge(${formatHash(hashCode())}) --> onVideoStateChanged: $name")

        coroutineScope.launch {
            bridgeListener.onVideoStateChanged(PlayerState.PLAYING)
        }
    }

    @JavascriptInterface
    fun onVideoStatePaused() {
        val name = PlayerState.PAUSED.name
        Logger.debug("PlayerBridge(${formatHash(hashCode())}) --> onVideoStateChanged: $name")

        coroutineScope.launch {
            bridgeListener.onVideoStateChanged(PlayerState.PAUSED)
        }
    }

    @JavascriptInterface
    fun onVideoStateEnded() {
        val name = PlayerState.ENDED.name
        Logger.debug("PlayerBridge(${formatHash(hashCode())}) --> onVideoStateChanged: $name")

        coroutineScope.launch {
            bridgeListener.onVideoStateChanged(PlayerState.ENDED)
        }
    }

    @JavascriptInterface
    fun onVideoTitle(title: String?) {
        Logger.debug("PlayerBridge(${formatHash(hashCode())}) --> onVideoTitle: $title")

        coroutineScope.launch {
            bridgeListener.onVideoTitle(title)
        }
    }

    @JavascriptInterface
    fun sendYouTubeIFrameAPIReady() {
        Logger.debug("PlayerBridge(${formatHash(hashCode())}) --> Youtube IFrame API ready")
    }
}
