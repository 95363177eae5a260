package app.videoplayer

/**
 * A video player that VideoPlaybackRegistry keeps per video: it can be paused, told whether the
 * device is online, and cleared when its entry is detached.
 */
interface VideoPlayer {
    fun pause()

    fun setOnline(isOnline: Boolean)

    fun clear()
}
