/*
 * Plays a video full screen in its own activity and hands the playback position back to the view
 * that launched it. launch() reads URL, second and mode from a SuperVideoView, tags the view and
 * starts this activity. The activity resumes from that second, and on back or the player's
 * full-screen callback it returns the tag, current second, playing state and mode. Companion
 * fields hold the foreground flag and the key released on destroy.
 */
package com.zennetec.sdk.ui.videoplayer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.util.VideoPlaybackRegistry
import com.zennetec.sdk.R
import com.zennetec.sdk.rest.models.general.MediaModel
import ui.databinding.SuperVideoBinding
import java.util.UUID

class FullScreenVideoActivity : AppCompatActivity() {

    lateinit var binding: SuperVideoBinding

    companion object {
        /**
         * Read-only view of isForeground, which onStart sets and onStop clears; it lives in the
         * companion, so every instance shares it.
         */
        val isActivityInForeground get() = isForeground

        private var isForeground = false
        /**
         * Companion-wide: each launch() overwrites it, and onDestroy releases the player under
         * whatever value it holds at that moment.
         */
        private var videoKey = ""

        private fun createIntent(
            context: Context,
            videoUrl: String,
            timestamp: Int,
            autoplay: Boolean,
            playbackMode: String,
            viewTag: String?,
        ) =
            Intent(context, FullScreenVideoActivity::class.java).apply {
                // These extra keys must match the getters below and the result extras in
                // setResultIntent.
                putExtra("video_url", videoUrl)
                putExtra("video_timestamp", timestamp)
                putExtra("video_is_autoplay", autoplay)
                putExtra("video_playback_mode", playbackMode)
                viewTag?.let { putExtra("fullscreen_view_tag", viewTag) }
            }

        fun launch(superVideoView: SuperVideoView) {
            // A fresh random tag per launch comes back in the result, so the caller can match that
            // result to the view that started it.
            val viewTag = "FullScreenVideoActivity-" + UUID.randomUUID()
            val videoUrl = superVideoView.videoUrl
            videoKey = superVideoView.videoKey
            // With a null or blank URL nothing is launched; only videoKey has been updated.
            if (!videoUrl.isNullOrBlank()) {
                val context = superVideoView.context
                val findActivity = context as? Activity
                // Only FULL_SCREEN maps to "fullscreen"; every other mode becomes "inline".
                val playbackMode = if (superVideoView.playbackMode == MediaModel.PlaybackMode.FULL_SCREEN) "fullscreen" else "inline"
                // Autoplay is always true at launch; the real playing state comes back separately
                // in the result.
                val intent = createIntent(
                    context,
                    videoUrl,
                    superVideoView.currentSecond,
                    true,
                    playbackMode,
                    viewTag,
                )
                // Only an Activity can receive a result, so only then is the view tagged and a
                // result requested; any other context starts the activity plainly and no result
                // comes back.
                if (findActivity != null) {
                    superVideoView.tag = viewTag
                    findActivity.startActivityForResult(intent, 4234)
                } else {
                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     * Defaults when an extra is missing: "fullscreen" mode, second 0, autoplay on.
     */
    private fun getPlaybackMode() = intent?.getStringExtra("video_playback_mode") ?: "fullscreen"

    private fun getTimestamp() = intent?.getIntExtra("video_timestamp", 0) ?: 0

    private fun getVideoUrl() = intent?.getStringExtra("video_url")

    private fun getFullScreenViewTag() = intent?.getStringExtra("fullscreen_view_tag")

    private fun isAutoplay() = intent?.getBooleanExtra("video_is_autoplay", true) ?: true

    /**
     * Echoes the launch tag and mode and adds the player's current second and whether it is
     * playing, so the launching view can resume from that point.
     */
    private fun setResultIntent() {
        val result = Intent()
        result.putExtra("fullscreen_view_tag", getFullScreenViewTag())
        result.putExtra("video_timestamp", binding.video.currentSecond)
        result.putExtra("video_is_autoplay", binding.video.isPlaying())
        result.putExtra("video_playback_mode", getPlaybackMode())
        setResult(Activity.RESULT_OK, result)
    }

    /**
     * The result has to be set before super.onBackPressed() finishes the activity, or the caller
     * gets no data.
     */
    override fun onBackPressed() {
        setResultIntent()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_full_screen_video)
        val videoUrl = getVideoUrl()
        // With no URL extra, no video plays and no full-screen listener is set.
        if (videoUrl != null) {
            val timestamp = getTimestamp()
            val autoplay = isAutoplay()
            // Plays in this activity's own player in INLINE mode, passing the start second and
            // autoplay flag from the intent.
            binding.video.playVideo(videoUrl, null, MediaModel.PlaybackMode.INLINE, timestamp, autoplay, true)
            // The player's full-screen toggle leaves the same way back does: result first, then
            // finish().
            binding.video.fullScreenListener = {
                setResultIntent()
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases by this activity's URL together with the companion videoKey from the latest
        // launch.
        VideoPlaybackRegistry.releasePlayer(this.getVideoUrl(), null, videoKey)
    }

    override fun onStart() {
        super.onStart()
        isForeground = true
    }

    override fun onStop() {
        super.onStop()
        isForeground = false
    }
}
