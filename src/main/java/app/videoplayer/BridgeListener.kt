package app.videoplayer

/**
 * Receives the calls PlayerBridge forwards from the page of an embedded video player, on the main
 * thread.
 */
interface BridgeListener {
    fun onYoutubeReady()

    fun onVimeoReady()

    fun onError(error: String)

    fun onVideoFraction(fraction: String)

    fun onVideoDuration(durationInSeconds: Int)

    fun onVideoTime(timeInSeconds: Int)

    fun onVideoStateChanged(state: PlayerState)

    fun onVideoTitle(title: String?)
}
