/*
 * Shows a 16:9 video player that starts as a preview and is swapped for a web-based player when
 * playback is needed, with play, pause, reload, seek and full-screen controls drawn over it.
 * Playback state is kept per URL, label and key in VideoPlaybackRegistry, which lets several views
 * pause one another and lets an inline view take over a video already playing elsewhere. State
 * changes arrive through onStateChanged and progress through a listener set on the player, and
 * both write back to the registry. A full-screen session hands its timestamp back through
 * setFullScreenResult.
 */
package com.zennetec.sdk.ui.videoplayer

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import app.data2.DrawableIds
import app.data2.SdkManager
import app.data2.StringIds
import logging.Logger
import app.sgv.VideoPreviewSGView
import app.util.AccessibilityPreferences
import app.util.AccessibilityUtil
import app.util.VideoPlaybackRegistry
import app.util.VideoTranscoder
import app.videoplayer.PlayerState
import app.videoplayer.VideoWebPlayer
import app.videostate.VideoStateListener
import com.zennetec.sdk.rest.models.general.MediaModel
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel
import com.zennetec.sdk.rest.models.sgv.views.VideoPreviewSGVModel
import ui.databinding.VideoControlsBinding
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

/**
 * Before any player exists, the registry, preview and control bindings are rebuilt in whatever
 * order the public calls arrive, so most methods check lateinit fields with isInitialized first.
 */
class SuperVideoView(context: Context, attrs: AttributeSet?) : SixteenByNineFrameLayout(context, attrs), VideoStateListener, SeekBar.OnSeekBarChangeListener {

    private lateinit var videoWebView: VideoWebPlayer
    private lateinit var videoPreviewView: VideoPreviewSGView
    var fullScreenListener: ((SuperVideoView) -> Unit)? = null
    var videoUrl: String? = null
        private set
    private var videoLabel: String? = null
    /**
     * Set by reloadPlayer and consumed on the first UNSTARTED state, so the chosen playback mode
     * is applied only once the new player is ready.
     */
    private var pendingPlayback: Boolean = false
    /**
     * Set on pause only for URLs that VideoTranscoder reports as needing transcoding; nothing in
     * this class reads it back.
     */
    private var restartOnPlay: Boolean = false
    private var usesFullScreenOnly: Boolean = false
    private var controlsEnabled = true
    /**
     * Holds the preview, the web player and the control overlay; this container, not the view
     * itself, is what gets its children swapped.
     */
    private val container = FrameLayout(context)
    private var playerState = PlayerState.UNKNOWN
    /**
     * A cancelled Timer cannot be scheduled again, so scheduleAutoHide replaces this instance each
     * time instead of reusing it.
     */
    private var hideTimer = Timer()
    private val mainHandler = Handler(Looper.getMainLooper())
    private lateinit var controlsBinding: VideoControlsBinding

    /**
     * Both this getter and currentSecond read a lateinit field, so calling them before any player
     * has been created throws UninitializedPropertyAccessException.
     */
    val player: VideoWebPlayer get() = videoWebView

    /**
     * The unique key of this player in the playback registry.
     * Generated at construction; may be replaced when resuming the active inline video.
     */
    var videoKey: String = UUID.randomUUID().toString()
        private set

    var playbackMode: MediaModel.PlaybackMode? = MediaModel.PlaybackMode.FULL_SCREEN
        private set

    val currentSecond: Int get() = videoWebView.currentSecond

    init {
        SdkManager.getInstance().component.injectVideoView(this)
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        contentDescription = resources.getString(StringIds.videoPlayerContentDescription)
        // When authenticated, the view shows only the error fallback and never adds the container
        // here; otherwise the controls are inflated into the container and it fills the view.
        usesFullScreenOnly = SdkManager.getInstance().isAuthenticated
        if (usesFullScreenOnly) {
            showPreviewFallback()
        } else {
            controlsBinding = VideoControlsBinding.inflate(LayoutInflater.from(context), container, true)
            addView(container, -1, -1)
            bindControlListeners()
        }
    }

    private fun areControlsVisible(): Boolean = controlsBinding.controlsContainer.visibility == View.VISIBLE

    private fun reload() {
        playVideo(videoUrl, videoLabel, playbackMode ?: MediaModel.PlaybackMode.FULL_SCREEN)
    }

    /**
     * Pauses every other registered video first. INLINE marks this key as current and plays in
     * place. FULL_SCREEN clears the current key and restores the inline preview before handing
     * off. A null mode skips the registry and only hands off to the listener or
     * FullScreenVideoActivity.
     */
    private fun applyPlaybackMode(mode: MediaModel.PlaybackMode?) {
        VideoPlaybackRegistry.pauseOtherVideos(videoUrl, videoLabel, videoKey)

        when (mode) {
            MediaModel.PlaybackMode.INLINE -> {
                VideoPlaybackRegistry.setCurrentVideoKey(videoKey)
                videoWebView.play()
            }

            MediaModel.PlaybackMode.FULL_SCREEN -> {
                VideoPlaybackRegistry.clearCurrentVideoKey()
                returnToInlinePlayer()
                (fullScreenListener)?.invoke(this) ?: FullScreenVideoActivity.launch(this)
            }

            else -> {
                (fullScreenListener)?.invoke(this) ?: FullScreenVideoActivity.launch(this)
            }
        }
    }

    /**
     * Must run after every inflate of controlsBinding, because each inflate creates fresh views
     * that have no listeners.
     */
    private fun bindControlListeners() {
        controlsBinding.playButton.setOnClickListener {
            applyPlaybackMode(playbackMode)
            showControls()
        }

        controlsBinding.pauseButton.setOnClickListener {
            if (VideoTranscoder.needsTranscoding(videoWebView.videoUrl)) {
                restartOnPlay = true
            }
            videoWebView.stop()
            showControls()
        }

        controlsBinding.reloadButton.setOnClickListener {
            videoWebView.reload()
            showControls()
        }

        controlsBinding.fullScreenButton.setOnClickListener {
            (fullScreenListener)?.invoke(this) ?: FullScreenVideoActivity.launch(this)
        }

        controlsBinding.seekBar.setOnSeekBarChangeListener(this)

        // The click path acts only when accessibility is on, controls are enabled and the
        // accessibility preference is set.
        controlsBinding.root.setOnClickListener {
            if (!AccessibilityUtil.isAccessibilityEnabled(context)) return@setOnClickListener
            if (!controlsEnabled) return@setOnClickListener
            if (!AccessibilityPreferences.isEnabled(context)) return@setOnClickListener
            onPlayerTapped()
        }

        // Every touch is consumed; only ACTION_UP with controls enabled and the preference set
        // toggles the controls.
        controlsBinding.root.setOnTouchListener { _, event ->
            if (controlsEnabled && AccessibilityPreferences.isEnabled(context)
                && event.action == MotionEvent.ACTION_UP
            ) {
                onPlayerTapped()
                true
            } else true
        }
    }

    private fun registerProgressListener() {
        // On each tick the registry gets the current second and whether the view is playing, and
        // the seek bar and time label are refreshed.
        videoWebView.progressListener = { progress, second, _ ->
            Logger.log("Progress: progress:$progress, currentSecond:$second")
            videoUrl?.let {
                VideoPlaybackRegistry.registerVideo(
                    videoWebView, it, videoLabel, videoKey, second,
                    playerState == PlayerState.PLAYING
                )
            }
            controlsBinding.seekBar.progress = progress
            updateTimeLabel(second)
            if (second != 0 && second.toFloat() == videoWebView.videoDuration) {
                videoWebView.replay()
            }
        }
    }

    /**
     * Each call restarts the auto-hide countdown, so any interaction keeps the controls visible
     * for another full delay.
     */
    private fun showControls() {
        Logger.log("Show controls")
        controlsBinding.controlsContainer.visibility = View.VISIBLE
        scheduleAutoHide()
    }

    /**
     * Removes the preview if asked. It then creates a player, or detaches the existing one from
     * the container so it can be added again without a parent conflict. Listeners are attached,
     * and the controls are inflated after the player so they sit above it. The final playVideo
     * call finds the registry entry written before reloadPlayer was called and loads from it, and
     * pendingPlayback applies the mode once UNSTARTED arrives.
     */
    private fun reloadPlayer(removePreview: Boolean, createNewWebView: Boolean) {
        if (removePreview && ::videoPreviewView.isInitialized) {
            container.removeView(videoPreviewView.view())
        }

        if (!::videoWebView.isInitialized || createNewWebView) {
            videoWebView = VideoWebPlayer(context)
        } else if (container.indexOfChild(videoWebView) != -1) {
            container.removeView(videoWebView)
        }

        registerProgressListener()
        addStateListener(this)
        container.addView(videoWebView, -1, -1)
        controlsBinding = VideoControlsBinding.inflate(LayoutInflater.from(context), container, true)
        bindControlListeners()
        pendingPlayback = true
        playVideo(videoUrl, videoLabel, playbackMode ?: MediaModel.PlaybackMode.FULL_SCREEN)
    }

    private fun returnToInlinePlayer() {
        // Does nothing while the full-screen activity is in the foreground or when no preview was
        // ever built, so the player stays attached in those cases.
        if (!FullScreenVideoActivity.isActivityInForeground && ::videoPreviewView.isInitialized) {
            // Despite its name, bindStateListener detaches this view from the player's state
            // callbacks before the player leaves the container.
            bindStateListener(this)
            container.removeView(videoWebView)
            showPreview(videoUrl, videoLabel, playbackMode ?: MediaModel.PlaybackMode.FULL_SCREEN)
        }
    }

    private fun updateTimeLabel(second: Int) {
        controlsBinding.timeText.text = formatTime(second)
    }

    private fun showPreviewFallback() {
        ensureControlsBound()
        controlsBinding.controlsContainer.visibility = View.GONE
        controlsBinding.controlsContainer.visibility = View.GONE
        controlsBinding.errorLayout.visibility = View.VISIBLE
        val height = controlsBinding.root.layoutParams.height
        // A positive layout height of at most 107 hides the error image. MATCH_PARENT and
        // WRAP_CONTENT are negative constants, so they fall to the else branch and show the icon.
        if (height in 1..107) {
            controlsBinding.errorImage.visibility = View.GONE
        } else {
            controlsBinding.errorImage.setImageResource(DrawableIds.iconDrawable)
        }
        controlsBinding.errorText.setText(StringIds.videoErrorMessage)
        controlsBinding.errorLayout.visibility = View.VISIBLE
    }

    private fun ensureControlsBound() {
        if (!::controlsBinding.isInitialized) {
            controlsBinding = VideoControlsBinding.inflate(LayoutInflater.from(context), container, true)
        }
    }

    fun isPlaying(): Boolean = playerState == PlayerState.PLAYING

    /**
     * If the registry has state for this URL, label and key, that state wins: the player loads at
     * the stored timestamp and plays if forcePlay is set or the stored state was playing.
     * Otherwise a fresh entry with no player is registered at the given timestamp. The URL is then
     * loaded into the existing player, or a new player is built through reloadPlayer.
     */
    fun playVideo(
        url: String?,
        label: String? = null,
        mode: MediaModel.PlaybackMode = MediaModel.PlaybackMode.FULL_SCREEN,
        timestamp: Int = 0,
        autoPlay: Boolean = false,
        forcePlay: Boolean = false
    ) {
        videoUrl = url
        videoLabel = label
        playbackMode = mode

        // A null URL still overwrites the stored URL, label and mode, but loads nothing.
        url?.let { u ->
            val state = VideoPlaybackRegistry.getVideoState(u, label, videoKey)
            if (state != null) {
                val shouldPlay = forcePlay || state.isPlaying
                videoWebView.load(u, state.timestamp, shouldPlay, mode)
            } else {
                VideoPlaybackRegistry.registerVideo(
                    null, u, label, videoKey, timestamp, false
                )
                if (::videoWebView.isInitialized) {
                    videoWebView.load(u, timestamp, autoPlay, mode)
                } else {
                    reloadPlayer(false, false)
                }
            }
        }
    }

    fun bindStateListener(videoStateListener: VideoStateListener) {
        videoWebView.detachStateListener(videoStateListener)
    }

    private fun onPlayerTapped() {
        VideoPlaybackRegistry.pauseOtherVideos(videoUrl, videoLabel, videoKey)
        val state = VideoPlaybackRegistry.getVideoState(videoUrl, videoLabel, videoKey)
        // The player is rebuilt, removing the preview, when none exists yet or the registry
        // reports this video as not playing.
        if ((!::videoWebView.isInitialized) || (state != null && !state.isPlaying)) {
            reloadPlayer(true, false)
        }
        if (areControlsVisible()) {
            hideControls()
        } else {
            showControls()
        }
    }

    private fun hideControls() {
        Logger.log("Hide controls")
        // The play button is hidden only while playing; otherwise it stays as it was for the next
        // time the controls are shown.
        if (videoWebView.videoState == PlayerState.PLAYING) {
            controlsBinding.playButton.visibility = View.GONE
        }
        controlsBinding.controlsContainer.visibility = View.GONE
    }

    private fun scheduleAutoHide() {
        hideTimer.cancel()
        hideTimer = Timer()
        // hideDelay lives in the companion object, so once accessibility is seen on by any
        // instance, every player uses the 10-second delay from then on.
        context?.let { ctx ->
            if (AccessibilityUtil.isAccessibilityEnabled(ctx)) {
                hideDelay = 10_000L
            }
        }
        hideTimer.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on a background thread, and views may only be changed on the main
                // thread, so the hide step is posted to mainHandler.
                mainHandler.post { hideControls() }
            }
        }, hideDelay)
    }

    fun addStateListener(videoStateListener: VideoStateListener) {
        videoWebView.attachStateListener(videoStateListener)
    }

    /**
     * Hours appear only when nonzero, and minutes are padded only when hours are shown. For
     * example, 3725 gives 1 hour, 3725 % 3600 / 60 = 2 minutes and 3725 % 60 = 5 seconds, so
     * "1:02:05". 65 gives "1:05".
     */
    fun formatTime(totalSeconds: Int): String {
        val secondsFloat = totalSeconds.toFloat()
        val hours = (secondsFloat / 3600).toInt()
        val minutes = totalSeconds % 3600 / 60
        val seconds = (secondsFloat % 60).toInt()
        return if (hours > 0) "$hours:${String.format("%02d:%02d", minutes, seconds)}"
        else "$minutes:${String.format("%02d", seconds)}"
    }

    fun showPreview(
        url: String?,
        label: String? = null,
        mode: MediaModel.PlaybackMode = MediaModel.PlaybackMode.FULL_SCREEN
    ) {
        videoUrl = url
        videoLabel = label
        playbackMode = mode

        // Any earlier preview is removed so that only one preview occupies the container.
        if (::videoPreviewView.isInitialized) {
            container.removeView(videoPreviewView.view())
        }
        val preview = VideoPreviewSGVModel("111", url)
        videoPreviewView = VideoPreviewSGView(
            context, preview, LinearLayoutSGVModel.Orientation.VERTICAL, label
        )
        container.addView(videoPreviewView.view(), -1, -1)

        val transcodedUrl = VideoTranscoder.transcodedUrl(url)
        val cachedPreviewUrl = VideoPlaybackRegistry.getPreviewUrl(transcodedUrl)
        // Controls are disabled in full-screen-only mode, or when the registry holds an empty
        // preview URL for the transcoded address; a null or non-empty value leaves them enabled.
        controlsEnabled = !usesFullScreenOnly && (cachedPreviewUrl == null || cachedPreviewUrl.isNotEmpty())

        controlsBinding = VideoControlsBinding.inflate(LayoutInflater.from(context), container, true)
        // Listeners are bound here only when the view is already attached to a parent; otherwise
        // the new binding has none until reloadPlayer binds it.
        if (parent != null) {
            removeView(container)
            addView(container, -1, -1)
            bindControlListeners()
        }

        // For an inline preview, if the registry's current key has a playing entry for this URL
        // and label, this view adopts that key, clears it and rebuilds the player, taking over
        // playback of the video already running.
        if (mode == MediaModel.PlaybackMode.INLINE) {
            val activeKey = VideoPlaybackRegistry.getCurrentVideoKey()
            if (!activeKey.isNullOrEmpty()) {
                val state = VideoPlaybackRegistry.getVideoState(url, label, activeKey)
                if (state != null && state.isPlaying) {
                    videoKey = activeKey
                    VideoPlaybackRegistry.clearCurrentVideoKey()
                    reloadPlayer(true, false)
                }
            }
        }
    }

    override fun onStateChanged(playerState: PlayerState) {
        Logger.log("Video sate is: $playerState")
        this.playerState = playerState

        videoUrl?.let {
            // The player reference is stored only while playing; every other state stores null
            // alongside the current second.
            VideoPlaybackRegistry.registerVideo(
                if (playerState == PlayerState.PLAYING) videoWebView else null,
                it, videoLabel, videoKey,
                videoWebView.currentSecond,
                playerState == PlayerState.PLAYING
            )
        }
        when (playerState) {
            PlayerState.OFFLINE -> {
                controlsEnabled = false
                showPreviewFallback()
            }

            // Coming back online re-runs playVideo with the stored URL, label and mode, which
            // resumes from the registry entry.
            PlayerState.ONLINE -> {
                controlsEnabled = true
                reload()
            }

            PlayerState.UNSTARTED -> {
                if (pendingPlayback) {
                    pendingPlayback = false
                    applyPlaybackMode(playbackMode)
                }
            }

            PlayerState.PLAYING -> {
                controlsBinding.playButton.visibility = View.GONE
                controlsBinding.pauseButton.visibility = View.VISIBLE
                controlsBinding.reloadButton.visibility = View.GONE
            }

            PlayerState.PAUSED -> {
                controlsBinding.playButton.visibility = View.VISIBLE
                controlsBinding.pauseButton.visibility = View.GONE
                controlsBinding.reloadButton.visibility = View.GONE
                returnToInlinePlayer()
            }

            PlayerState.ENDED -> {
                // On ENDED the video restarts, matching the loop in the progress listener.
                videoWebView.replay()
            }

            else -> {
                controlsBinding.playButton.visibility = View.GONE
                controlsBinding.pauseButton.visibility = View.GONE
                controlsBinding.reloadButton.visibility = View.GONE
            }
        }
    }

    override fun onDescriptionChanged(description: String?) {
        if (!description.isNullOrEmpty()) contentDescription = description
    }

    override fun onError(message: String) {
        Logger.log("Video error - embedded video player: %s", message)
        showPreviewFallback()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // Maps seek-bar percent to seconds. For example, a 200-second video at progress 25
            // gives 200 / 100 * 25 = 50.
            val second = (videoWebView.videoDuration / 100 * progress).toInt()
            Logger.log("SeekTo -> second:$second")
            videoWebView.setProgress(progress)
            updateTimeLabel(second)
            showControls()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    fun setFullScreenResult(data: Intent) {
        tag = null
        val timestamp = data.getIntExtra("video_timestamp", 0)
        // Converts the returned second back to a percent. For example, 30 seconds of a 120-second
        // video gives 30 * 100 / 120 = 25; zero skips the division.
        controlsBinding.seekBar.progress = if (timestamp == 0) 0 else (timestamp.toFloat() * 100 / videoWebView.videoDuration).toInt()
        updateTimeLabel(timestamp)
        VideoPlaybackRegistry.registerVideo(
            videoWebView, videoUrl, videoLabel, videoKey, timestamp,
            playerState == PlayerState.PLAYING
        )
        // In full-screen mode, the view goes back to its preview and gets a new, unattached
        // player. Otherwise the player and preview are rebuilt after 1600 ms.
        if (playbackMode == MediaModel.PlaybackMode.FULL_SCREEN) {
            returnToInlinePlayer()
            videoWebView = VideoWebPlayer(context)
        } else {
            Handler().postDelayed({ reloadPlayer(true, true) }, 1600)
        }
    }

    companion object {
        private var hideDelay = 3000L
    }

    fun setVideo(url: String?) {
        // Resets this video's registry entry to second 0 and not playing, without touching the
        // player.
        VideoPlaybackRegistry.updateVideoState(url, videoLabel, videoKey, 0, false)
    }
}
