/*
 * Keeps process-wide playback state for videos, keyed by URL, parent and key, so a player can
 * resume at its timestamp and others can be paused or released. Only registerVideo creates an
 * entry. Updates, pauses and releases touch existing entries and never remove them, so an entry
 * outlives its player, which the pause and release methods set to null after stopping it. It also
 * holds a current video key and a map of preview URLs by video id.
 */
package app.util

import app.videoplayer.VideoPlayer

object VideoPlaybackRegistry {

    private val videoStates = mutableMapOf<VideoKey, VideoState>()
    private val videoPreviewUrls = mutableMapOf<String, String>()
    private var currentVideoKey: String? = null

    fun registerVideo(player: VideoPlayer?, videoUrl: String?, parent: String?, videoKey: String?, timestamp: Int, isPlaying: Boolean) {
        // Calls without a URL or key are ignored, but a null parent is allowed and becomes part of
        // the key.
        if (!videoUrl.isNullOrEmpty() && !videoKey.isNullOrEmpty()) {
            videoStates[VideoKey(videoUrl, parent, videoKey)] = VideoState(timestamp, isPlaying, player)
        }
    }

    fun updateVideoState(videoUrl: String?, parent: String?, videoKey: String?, timestamp: Int, isPlaying: Boolean) {
        if (!videoUrl.isNullOrEmpty() && !videoKey.isNullOrEmpty()) {
            // Only changes an existing entry; if registerVideo was never called for this key,
            // nothing is stored.
            videoStates[VideoKey(videoUrl, parent, videoKey)]?.timestamp = timestamp
            videoStates[VideoKey(videoUrl, parent, videoKey)]?.isPlaying = isPlaying
        }
    }

    fun getVideoState(videoUrl: String?, parent: String?, videoKey: String): VideoState? = if (videoUrl == null) null else videoStates[VideoKey(videoUrl, parent, videoKey)]

    fun pauseAllVideos() {
        // Clears and detaches every attached player, whether it was playing or not, while
        // timestamps and isPlaying stay as they were.
        videoStates.values.filter { it.player != null }.forEach {
            it.player?.clear()
            it.player = null
        }
    }

    fun pauseOtherVideos(urlToPlay: String?, parent: String?, videoKeyToPlay: String) {
        // The requested video is skipped by comparing whole keys, so the same URL under a
        // different parent still gets paused.
        videoStates.forEach { entry ->
            if (entry.key != VideoKey(urlToPlay, parent, videoKeyToPlay) && entry.value.isPlaying && entry.value.player != null) {
                entry.value.player?.pause()
                entry.value.player = null
            }
        }
    }

    fun pauseAllPlayingVideos() {
        videoStates.forEach { entry ->
            if (entry.value.isPlaying && entry.value.player != null) {
                entry.value.player?.pause()
                entry.value.player = null
            }
        }
    }

    fun setOnlineStatus(isOnline: Boolean) {
        // Every attached player is told the status, and going offline also pauses it, but the
        // player stays attached and isPlaying is unchanged.
        videoStates.forEach { (_, videoState) ->
            videoState.player?.let { player ->
                player.setOnline(isOnline)
                if (!isOnline) {
                    player.pause()
                }
            }
        }
    }

    fun releasePlayer(videoUrl: String?, parent: String?, videoKey: String) {
        if (videoUrl != null) {
            val state = videoStates[VideoKey(videoUrl, parent, videoKey)]
            state?.player?.clear()
            state?.player = null
        }
    }

    fun setCurrentVideoKey(videoKey: String) {
        currentVideoKey = videoKey
    }

    fun clearCurrentVideoKey() {
        currentVideoKey = null
    }

    fun getCurrentVideoKey(): String? {
        // Returns an empty string, not null, before any key is set or after clearCurrentVideoKey.
        return currentVideoKey ?: ""
    }

    fun getPreviewUrl(videoId: String): String? {
        return videoPreviewUrls[videoId]
    }

    fun putPreviewUrl(videoId: String, videoPreviewUrl: String) {
        videoPreviewUrls[videoId] = videoPreviewUrl
    }

    /**
     * Mutable, and compared by value, including the player reference.
     */
    class VideoState(var timestamp: Int, var isPlaying: Boolean, var player: VideoPlayer?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VideoState) return false

            if (timestamp != other.timestamp) return false
            if (isPlaying != other.isPlaying) return false
            if (player != other.player) return false

            return true
        }

        override fun hashCode(): Int {
            var result = timestamp.hashCode()
            result = 31 * result + (if (isPlaying) 1 else 0)
            result = 31 * result + (player?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "VideoState(timestamp=$timestamp, isPlaying=$isPlaying, player=$player)"
        }
    }

    /**
     * Equality and hash cover all three fields, which lets a freshly built key find the stored
     * entry.
     */
    private class VideoKey(
        private val videoUrl: String?,
        private val parentKey: String?,
        private val videoKey: String
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VideoKey) return false

            if (videoUrl != other.videoUrl) return false
            if (parentKey != other.parentKey) return false
            if (videoKey != other.videoKey) return false

            return true
        }

        override fun hashCode(): Int {
            var result = videoUrl?.hashCode() ?: 0
            result = 31 * result + (parentKey?.hashCode() ?: 0)
            result = 31 * result + videoKey.hashCode()
            return result
        }

        override fun toString(): String {
            return "VideoKey(videoUrl=$videoUrl, parentKey=$parentKey, videoKey=$videoKey)"
        }
    }
}
