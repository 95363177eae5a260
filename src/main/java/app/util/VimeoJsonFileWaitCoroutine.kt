package app.util

import kotlin.jvm.internal.Ref
import org.json.JSONArray
import timber.log.Timber

/**
 * Fetches the Vimeo JSON for [vimeoId] and returns the [imageType] value of its first entry, which is also stored in [imageUrl].
 * Returns an empty string when the body or the JSON is empty.
 */
suspend fun VimeoJsonFileWaitCoroutine(videoService: VideoService, vimeoId: String, imageType: String, imageUrl: Ref.ObjectRef<String>) = videoService.fetchVideo(vimeoId).run {
    // A failed response yields Unit rather than "", so the return type is Any.
    if (isSuccessful) {
        try {
            body()?.let {
                // string() reads and consumes the response body.
                val jsonArray = JSONArray(it.string())
                if (jsonArray.length() > 0) {
                    val jsonObject = jsonArray.getJSONObject(0)
                    if (jsonObject != null && jsonObject.length() > 0) {
                        // getString throws JSONException when imageType is missing. That is caught
                        // below.
                        imageUrl.element = (jsonObject.getString(imageType))
                        imageUrl.element
                    } else {
                        Timber.e("getVimeoJsonFile() jsonObject is empty")
                        ""
                    }
                } else {
                    Timber.e("getVimeoJsonFile() jsonArray is empty")
                    ""
                }
            } ?: run {
                Timber.e("getVimeoJsonFile() responseBody is null")
                ""
            }
        } catch (e: Exception) {
            // After any exception the result is Unit, not "".
            Timber.e("RETROFIT_ERROR %s", e.message)
        }
    } else {
        Timber.e("RETROFIT_ERROR %s", errorBody().toString())
    }
}
