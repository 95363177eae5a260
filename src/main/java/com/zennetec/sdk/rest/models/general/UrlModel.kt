package com.zennetec.sdk.rest.models.general

import android.net.Uri
import android.os.Parcelable
import android.webkit.URLUtil
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A link as the server sends it, either absolute or relative to the instance. [fullUrl] resolves
 * a relative one against the signed-in instance's URL, which the SDK manager hands in through
 * [environmentUrl].
 */
@Parcelize
open class UrlModel(
    @SerializedName("Url") val url: String? = null
) : Parcelable {

    /**
     * The link as sent, "" for none.
     */
    val redirectURL: String
        get() = url.orEmpty()

    /**
     * Kotlin callers read this both as a property and as a call; Java sees the call.
     */
    val isEmpty: Boolean
        @JvmName("isEmptyValue") get() = url.isNullOrEmpty()

    fun isEmpty(): Boolean = url.isNullOrEmpty()

    /**
     * An absolute link as is; a relative one after the instance URL, with exactly one slash
     * between them. "" when there is no link.
     */
    val fullUrl: String
        get() {
            val link = url ?: return ""
            if (link.isEmpty() || Uri.parse(link).scheme != null) {
                return link
            }
            val base = environmentUrl()?.trimEnd('/') ?: return link
            return if (link.startsWith("/")) base + link else "$base/$link"
        }

    /**
     * Videos are played from the same address.
     */
    fun getFullVideoUrl(): String = fullUrl

    /**
     * True when the link points to the signed-in instance, relative links included.
     */
    val isUrlHostSameAsEnvironment: Boolean
        get() {
            val host = Uri.parse(fullUrl).host ?: return false
            val environmentHost = environmentUrl()?.let { Uri.parse(it).host }
            return host.equals(environmentHost, ignoreCase = true)
        }

    val isValidUrl: Boolean
        get() = URLUtil.isValidUrl(fullUrl)

    /**
     * True for a file bundled in the app's assets (file:///android_asset/...).
     */
    val isAssetsUri: Boolean
        get() = URLUtil.isAssetUrl(url)

    val uri: Uri
        get() = Uri.parse(fullUrl)

    companion object {
        /**
         * Gives the URL of the signed-in instance, or null while there is none.
         */
        @JvmStatic
        var environmentUrl: () -> String? = { null }
    }
}
