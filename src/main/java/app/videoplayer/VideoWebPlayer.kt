/*
 * Plays one video inside a WebView by loading an inline HTML page built around it: a YouTube
 * IFrame player when the URL holds a YouTube id, else a Vimeo player when it holds a Vimeo id,
 * else an HTML5 video element. Kotlin drives the page by evaluating its playVideo, pauseVideo and
 * seekTo functions, and the page calls back through the object registered as Bridge. The
 * BridgeListener methods here keep videoState, currentSecond and videoDuration and pass state,
 * title and errors on to the attached listeners. play, stop, replay and setProgress act only on a
 * page that load has put in place, and each load resets the kept state.
 */
package app.videoplayer

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.util.VideoUrlHelper
import app.videostate.VideoStateListener
import com.zennetec.sdk.rest.models.general.MediaModel
import logging.Logger

/**
 * A WebView that plays one video in a page of its own: the YouTube IFrame player, the Vimeo player
 * or, for any other URL, an HTML5 video element. The page reports through PlayerBridge; state,
 * title and errors go on to the attached VideoStateListeners, and the time to progressListener.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class VideoWebPlayer(context: Context) : WebView(context), VideoPlayer, BridgeListener {

    /**
     * A set, so attaching the same listener twice still notifies it once per event.
     */
    private val stateListeners = mutableSetOf<VideoStateListener>()

    /**
     * Called with the progress in percent of the duration, the current second and the duration.
     */
    var progressListener: ((Int, Int, Float) -> Unit)? = null

    /**
     * The URL last passed to load; while it is null, reload falls back to WebView's own reload.
     */
    var videoUrl: String? = null
        private set

    /**
     * Set by onVideoStateChanged before listeners run, so they read the new state here; load and
     * clear put it back to UNKNOWN, clear without telling listeners.
     */
    var videoState: PlayerState = PlayerState.UNKNOWN
        private set

    /**
     * The second the page last reported, or the one set by load, replay or setProgress ahead of
     * the page's next report; reload resumes from it.
     */
    var currentSecond: Int = 0
        private set

    /**
     * Zero until the page reports a duration; while zero, setProgress seeks to 0 and onVideoTime
     * reports 0 percent.
     */
    var videoDuration: Float = 0f
        private set

    /**
     * autoPlay is read in onPlayerReady; playbackMode is only kept so reload can hand it back to
     * load.
     */
    private var autoPlay = false
    private var playbackMode: MediaModel.PlaybackMode = MediaModel.PlaybackMode.FULL_SCREEN

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Lets playVideo() run from evaluateJavascript start playback without a tap, which
        // autoPlay relies on.
        settings.mediaPlaybackRequiresUserGesture = false
        webChromeClient = WebChromeClient()
        // Every page calls back as Bridge.something, so this name must match the scripts below.
        addJavascriptInterface(PlayerBridge(this), "Bridge")
    }

    fun attachStateListener(listener: VideoStateListener) {
        stateListeners.add(listener)
    }

    fun detachStateListener(listener: VideoStateListener) {
        stateListeners.remove(listener)
    }

    /**
     * Loads the player page for url, starting at timestamp; with autoPlay it plays once ready.
     */
    fun load(url: String, timestamp: Int, autoPlay: Boolean, mode: MediaModel.PlaybackMode) {
        videoUrl = url
        currentSecond = timestamp
        videoDuration = 0f
        videoState = PlayerState.UNKNOWN
        this.autoPlay = autoPlay
        playbackMode = mode

        // Both ids are tried, but YouTube is checked first, so a URL matching both patterns loads
        // the YouTube page.
        val youtubeId = VideoUrlHelper.youtubeId(url)
        val vimeoId = VideoUrlHelper.vimeoId(url)
        when {
            // The base URL gives the inline page the player's own origin; the plain video page
            // uses the video URL itself as its base instead.
            youtubeId != null -> loadDataWithBaseURL("https://www.youtube.com", youtubePage(youtubeId, timestamp), "text/html", "utf-8", null)
            vimeoId != null -> loadDataWithBaseURL("https://player.vimeo.com", vimeoPage(vimeoId, timestamp), "text/html", "utf-8", null)
            else -> loadDataWithBaseURL(url, videoPage(url, timestamp), "text/html", "utf-8", null)
        }
    }

    fun play() {
        evaluateJavascript("playVideo();", null)
    }

    fun stop() {
        evaluateJavascript("pauseVideo();", null)
    }

    /**
     * Loads the page again at the current second and plays it.
     */
    override fun reload() {
        val url = videoUrl
        if (url == null) {
            super.reload()
        } else {
            // Passing true plays once the reloaded page is ready, from the second last reported;
            // duration and state start over as in any load.
            load(url, currentSecond, true, playbackMode)
        }
    }

    /**
     * Goes back to the start and holds there.
     */
    fun replay() {
        currentSecond = 0
        // currentSecond is zeroed at once rather than waiting for the next time report, so a
        // reload in between starts from the beginning.
        evaluateJavascript("seekTo(0); pauseVideo();", null)
    }

    /**
     * Seeks to progress percent of the duration.
     */
    fun setProgress(progress: Int) {
        // Percent of the duration, truncated: 37 percent of a 200-second video gives 74.0 and
        // seeks to 74; with no duration yet it seeks to 0.
        val second = (videoDuration / 100 * progress).toInt()
        currentSecond = second
        evaluateJavascript("seekTo($second);", null)
    }

    override fun pause() {
        stop()
    }

    override fun setOnline(isOnline: Boolean) {
        val state = if (isOnline) PlayerState.ONLINE else PlayerState.OFFLINE
        // Iterating over a copy lets a listener attach or detach during its callback without
        // disturbing the loop; videoState keeps the last playback state, not this one.
        stateListeners.toList().forEach { it.onStateChanged(state) }
    }

    /**
     * Empties the page and forgets the video's state.
     */
    override fun clear() {
        stop()
        // Pausing first and then loading a blank page ends the player page together with its
        // scripts and timers.
        loadUrl("about:blank")
        videoState = PlayerState.UNKNOWN
    }

    override fun onYoutubeReady() {
        onPlayerReady()
    }

    override fun onVimeoReady() {
        onPlayerReady()
    }

    /**
     * YouTube, Vimeo and the HTML5 page, which reports ready through onYoutubeReady, all land
     * here: listeners hear UNSTARTED first, then play runs if load asked for autoPlay.
     */
    private fun onPlayerReady() {
        onVideoStateChanged(PlayerState.UNSTARTED)
        if (autoPlay) play()
    }

    override fun onError(error: String) {
        stateListeners.toList().forEach { it.onError(error) }
    }

    override fun onVideoFraction(fraction: String) {
        Logger.debug("VideoWebPlayer --> loaded fraction: $fraction")
    }

    override fun onVideoDuration(durationInSeconds: Int) {
        // Called again on each YouTube PLAYING event, so a duration first reported as 0 is
        // corrected once playback starts.
        videoDuration = durationInSeconds.toFloat()
    }

    override fun onVideoTime(timeInSeconds: Int) {
        currentSecond = timeInSeconds
        // Percent of the duration, truncated: second 45 of a 180-second video gives 25; before a
        // duration arrives it stays 0 instead of dividing by zero.
        val progress = if (videoDuration > 0f) (timeInSeconds * 100 / videoDuration).toInt() else 0
        progressListener?.invoke(progress, timeInSeconds, videoDuration)
    }

    override fun onVideoStateChanged(state: PlayerState) {
        videoState = state
        stateListeners.toList().forEach { it.onStateChanged(state) }
    }

    override fun onVideoTitle(title: String?) {
        stateListeners.toList().forEach { it.onDescriptionChanged(title) }
    }

    /**
     * The IFrame API script loads last and calls onYouTubeIFrameAPIReady, which builds the player;
     * state -1 is reported as unstarted, and a one-second interval posts the time and loaded
     * fraction once the player has getCurrentTime.
     */
    private fun youtubePage(videoId: String, start: Int) = """
        <!DOCTYPE html><html><head><meta name="viewport" content="width=device-width, initial-scale=1">
        <style>html,body{margin:0;padding:0;width:100%;height:100%;background:#000;overflow:hidden}</style></head>
        <body><div id="player"></div>
        <script>
        var player;
        function onYouTubeIframeAPIReady() {
            Bridge.sendYouTubeIFrameAPIReady();
            player = new YT.Player('player', {
                width: '100%', height: '100%', videoId: '$videoId',
                playerVars: { start: $start, controls: 0, playsinline: 1, rel: 0, modestbranding: 1 },
                events: {
                    onReady: function() {
                        Bridge.onVideoDuration(String(player.getDuration()));
                        Bridge.onVideoTitle(player.getVideoData().title);
                        Bridge.onYoutubeReady();
                    },
                    onStateChange: function(e) {
                        if (e.data == YT.PlayerState.PLAYING) { Bridge.onVideoDuration(String(player.getDuration())); Bridge.onVideoStatePlaying(); }
                        else if (e.data == YT.PlayerState.PAUSED) Bridge.onVideoStatePaused();
                        else if (e.data == YT.PlayerState.ENDED) Bridge.onVideoStateEnded();
                        else if (e.data == -1) Bridge.onVideoStateUnstarted();
                    },
                    onError: function(e) { Bridge.onError(String(e.data)); }
                }
            });
        }
        setInterval(function() {
            if (player && player.getCurrentTime) {
                Bridge.onVideoTime(String(player.getCurrentTime()));
                Bridge.onVideoFraction(String(player.getVideoLoadedFraction()));
            }
        }, 1000);
        function playVideo() { if (player) player.playVideo(); }
        function pauseVideo() { if (player) player.pauseVideo(); }
        function seekTo(s) { if (player) player.seekTo(s, true); }
        </script>
        <script src="https://www.youtube.com/iframe_api"></script>
        </body></html>
    """.trimIndent()

    /**
     * The start second goes into the iframe URL's #t fragment; the ready promise reports duration
     * and title, and timeupdate and progress events do the work of the YouTube page's polling.
     */
    private fun vimeoPage(videoId: String, start: Int) = """
        <!DOCTYPE html><html><head><meta name="viewport" content="width=device-width, initial-scale=1">
        <style>html,body{margin:0;padding:0;width:100%;height:100%;background:#000;overflow:hidden}
        iframe{width:100%;height:100%;border:0}</style></head>
        <body><iframe id="player" src="https://player.vimeo.com/video/$videoId?controls=0&playsinline=1#t=${start}s" allow="autoplay; fullscreen"></iframe>
        <script src="https://player.vimeo.com/api/player.js"></script>
        <script>
        var player = new Vimeo.Player(document.getElementById('player'));
        player.ready().then(function() {
            player.getDuration().then(function(d) { Bridge.onVideoDuration(String(d)); });
            player.getVideoTitle().then(function(t) { Bridge.onVideoTitle(t); });
            Bridge.onVimeoReady();
        });
        player.on('play', function() { Bridge.onVideoStatePlaying(); });
        player.on('pause', function() { Bridge.onVideoStatePaused(); });
        player.on('ended', function() { Bridge.onVideoStateEnded(); });
        player.on('timeupdate', function(d) { Bridge.onVideoTime(String(d.seconds)); });
        player.on('progress', function(d) { Bridge.onVideoFraction(String(d.percent)); });
        player.on('error', function(e) { Bridge.onVimeoError(e.name); });
        function playVideo() { player.play(); }
        function pauseVideo() { player.pause(); }
        function seekTo(s) { player.setCurrentTime(s); }
        </script>
        </body></html>
    """.trimIndent()

    /**
     * The start second is set once metadata has loaded, and the page then reports ready through
     * the YouTube callback; a pause fired by reaching the end is skipped so that only ended
     * reports it.
     */
    private fun videoPage(url: String, start: Int) = """
        <!DOCTYPE html><html><head><meta name="viewport" content="width=device-width, initial-scale=1">
        <style>html,body{margin:0;padding:0;width:100%;height:100%;background:#000;overflow:hidden}
        video{width:100%;height:100%}</style></head>
        <body><video id="player" playsinline preload="metadata"></video>
        <script>
        var player = document.getElementById('player');
        player.src = ${jsString(url)};
        player.addEventListener('loadedmetadata', function() {
            player.currentTime = $start;
            Bridge.onVideoDuration(String(player.duration));
            Bridge.onYoutubeReady();
        });
        player.addEventListener('play', function() { Bridge.onVideoStatePlaying(); });
        player.addEventListener('pause', function() { if (!player.ended) Bridge.onVideoStatePaused(); });
        player.addEventListener('ended', function() { Bridge.onVideoStateEnded(); });
        player.addEventListener('timeupdate', function() { Bridge.onVideoTime(String(player.currentTime)); });
        player.addEventListener('error', function() { Bridge.onError('5'); });
        function playVideo() { player.play(); }
        function pauseVideo() { player.pause(); }
        function seekTo(s) { player.currentTime = s; }
        </script>
        </body></html>
    """.trimIndent()

    /**
     * The URL as a JavaScript string literal.
     */
    private fun jsString(value: String): String =
        "'" + value.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3c").replace("\n", "\\n") + "'"
}
