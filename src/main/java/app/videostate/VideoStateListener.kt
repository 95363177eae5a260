package app.videostate

import app.videoplayer.PlayerState

/**
 * Receives what an embedded video player reports: its state (including ONLINE and OFFLINE), a
 * description of the video (its title), and errors.
 */
interface VideoStateListener {
    fun onStateChanged(playerState: PlayerState)

    fun onDescriptionChanged(description: String?)

    fun onError(message: String)
}
