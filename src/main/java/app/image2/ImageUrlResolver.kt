/*
 * Turns image URL models and paths into GlideUrls and holds back loads until an access token is
 * available. Its fields are injected in init from the environment component. buildHeaders reads
 * the current token at each call to form a bearer Authorization header, which is attached only for
 * URLs whose host matches the environment. setSize stores the target size, and resolveImageUrl
 * uses it to choose a small, medium or large variant when rewriting attachment URLs.
 */
package app.image2

import android.net.Uri
import app.data2.SdkManager
import app.storage.FileStore
import com.zennetec.sdk.auth.AuthenticationManager
import com.zennetec.sdk.auth.AuthorizationInterceptor
import com.zennetec.sdk.rest.models.general.UrlModel
import javax.inject.Inject
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import io.reactivex.Single
import timber.log.Timber

open class ImageUrlResolver {

    init {
        val environmentComponent = SdkManager.getInstance().environmentComponent
        environmentComponent?.inject(this)
    }

    @Inject
    lateinit var authenticationManager: AuthenticationManager

    @Inject
    lateinit var fileVault: FileStore

    private val token: String?
        get() = authenticationManager.authAccessToken

    private var width: Int = 0
    private var height: Int = 0

    enum class ImageSize(val value: String) {
        SMALL("small"), MEDIUM("medium"), LARGE("large")
    }

    private fun buildHeaders(): LazyHeaders {
        return LazyHeaders.Builder().addHeader(AuthorizationInterceptor.getHeaderName(), AuthorizationInterceptor.formatBearer(token))
            .build()
    }

    private fun buildResizedUrl(uri: Uri, path: String): String {

        // Both dimensions must fit a tier: 0x0 gives large, 120x90 small, 200x200 medium, and
        // 320x241 large.
        val imageSize = when {
            width == 0 && height == 0 -> ImageSize.LARGE.value
            width <= 150 && height <= 100 -> ImageSize.SMALL.value
            width <= 320 && height <= 240 -> ImageSize.MEDIUM.value
            else -> ImageSize.LARGE.value
        }

        // Keeps the scheme and authority, replaces the path and drops the original query, adding
        // only the size parameter t.
        return Uri.Builder()
            .encodedAuthority(uri.encodedAuthority)
            .scheme(uri.scheme)
            .path(path)
            .appendQueryParameter("t", imageSize)
            .build()
            .toString()
    }

    /**
     * With forcePath true the full URL is used without rewriting; a blank URL returns null.
     */
    fun buildGlideUrl(imageUrl: UrlModel, forcePath: Boolean): GlideUrl? {
        val url = if (forcePath) imageUrl.fullUrl else resolveImageUrl(imageUrl.fullUrl)
        if (url.isBlank()) {
            return null
        }
        return if (imageUrl.isUrlHostSameAsEnvironment) {
            GlideUrl(url, buildHeaders())
        } else {
            GlideUrl(url)
        }
    }

    fun buildGlideUrlFromPath(imageUrl: String): GlideUrl? {
        // Returns null when no environment id is set; a slash is inserted only if the path lacks
        // one, so "a.png" and "/a.png" give the same URL.
        val sb = StringBuilder(SdkManager.getInstance().environmentId ?: return null)
        if (!imageUrl.startsWith("/")) {
            sb.append("/")
        }
        sb.append(imageUrl)
        return GlideUrl(sb.toString(), buildHeaders())
    }


    /**
     * Same-host models wait on validAccessToken; other models get the current token, or an empty
     * string, at once.
     */
    private fun resolveToken(model: UrlModel?): Single<String> {
        return if (model != null && model.isUrlHostSameAsEnvironment) {
            authenticationManager.validAccessToken
        } else {
            Single.just(authenticationManager.authAccessToken ?: "")
        }
    }

    private fun runLoad(glideLoad: () -> Unit, it: String) {
        glideLoad.invoke()
    }

    private fun logError(error: Throwable) {
        Timber.e(error)
    }

    /**
     * glideLoad runs only when the token emits; on error the failure is logged and no load starts,
     * so neither a fallback nor a listener callback fires.
     */
    fun loadWithToken(model: UrlModel?, glideLoad: () -> Unit) {
        resolveToken(model).subscribe({ runLoad(glideLoad, it) }, { logError(it) })
    }

    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    /**
     * Rewrites only when the path contains sys_attachment.do and the query holds a non-blank
     * sys_id; the new path is that id followed by ".iix". Any other input is returned unchanged.
     */
    fun resolveImageUrl(imageURL: String): String {
        try {
            val uri = Uri.parse(imageURL)
            val path = uri.path ?: ""
            val query = uri.query ?: ""

            if (path.contains("sys_attachment.do") && query.contains("sys_id=")) {
                val sysId = uri.getQueryParameter("sys_id")
                if (!sysId.isNullOrBlank()) {
                    return buildResizedUrl(uri, "$sysId.iix")
                }
            }
        } catch (u: UnsupportedOperationException) {
            // getQueryParameter throws this for opaque URIs such as "mailto:x"; the error is
            // logged and the input URL is returned.
            Timber.e(u)
        }

        return imageURL
    }
}
