package app.util

/**
 * Recognises YouTube and Vimeo video URLs, extracts their video ids and builds YouTube thumbnail
 * URLs for the video previews.
 */
object VideoUrlHelper {

    private val youtubeIdRegex =
        Regex("(?:youtube(?:-nocookie)?\\.com/(?:watch\\?(?:.*&)?v=|embed/|v/|shorts/|live/)|youtu\\.be/)([A-Za-z0-9_-]{11})")
    private val vimeoIdRegex = Regex("vimeo\\.com/(?:.*/)?(?:video/)?([0-9]+)")

    @JvmStatic
    fun youtubeId(url: String?): String? =
        url?.let { youtubeIdRegex.find(it)?.groupValues?.get(1) }

    @JvmStatic
    fun vimeoId(url: String?): String? =
        url?.let { vimeoIdRegex.find(it)?.groupValues?.get(1) }

    /**
     * The id of the video, YouTube or Vimeo, or null for any other URL.
     */
    @JvmStatic
    fun videoId(url: String?): String? = youtubeId(url) ?: vimeoId(url)

    /**
     * A preview can be built only for a URL with a YouTube video id.
     */
    @JvmStatic
    fun isValidUrl(url: String?): Boolean = youtubeId(url) != null

    /**
     * The embedded player plays YouTube and Vimeo videos.
     */
    @JvmStatic
    fun isSupported(url: String?): Boolean = videoId(url) != null

    /**
     * The YouTube thumbnail that best fits the given size; a size of 0 (not laid out yet) takes
     * the high-quality one. Null for a URL without a YouTube id.
     */
    @JvmStatic
    fun resizedUrl(url: String?, width: Int, height: Int): String? {
        val id = youtubeId(url) ?: return null
        val name = when {
            width == 0 && height == 0 -> "hqdefault"
            width >= 1280 -> "maxresdefault"
            width >= 640 -> "sddefault"
            width >= 480 -> "hqdefault"
            width >= 320 -> "mqdefault"
            else -> "default"
        }
        return "https://img.youtube.com/vi/$id/$name.jpg"
    }

    /**
     * The key under which VideoPlaybackRegistry keeps the preview of this video: its id, or the
     * URL itself (empty for null) when it has none.
     */
    @JvmStatic
    fun fallbackUrl(url: String?): String = videoId(url) ?: url.orEmpty()
}
