package app.util

/**
 * Tells the embedded players (YouTube, Vimeo) apart from plain video files, which the web player
 * streams in an HTML5 video element.
 */
object VideoTranscoder {

    /**
     * True for a URL that is neither a YouTube nor a Vimeo video.
     */
    @JvmStatic
    fun needsTranscoding(url: String?): Boolean = !url.isNullOrEmpty() && !VideoUrlHelper.isSupported(url)

    /**
     * The preview key of the video, the same one VideoUrlHelper.fallbackUrl gives.
     */
    @JvmStatic
    fun transcodedUrl(url: String?): String = VideoUrlHelper.fallbackUrl(url)
}
