package app.util

import android.net.Uri
import android.webkit.URLUtil
import app.data2.SdkConfig as ServiceNowConfig
import com.zennetec.sdk.rest.models.general.UrlModel
import java.util.Locale
import timber.log.Timber

class UrlUtils(private val constants: ServiceNowConfig) {
    private val hostPattern: Regex

    fun isValidUri(uri: Uri?): Boolean {
        // A null uri becomes the string "null", which is not a valid URL, so the result is false.
        return URLUtil.isValidUrl(uri.toString())
    }

    fun isHttpUri(uri: Uri?): Boolean {
        return URLUtil.isHttpUrl(uri.toString()) || URLUtil.isHttpsUrl(uri.toString())
    }

    fun isSameAsEnvironment(url: String?): Boolean {
        return UrlModel(url).isUrlHostSameAsEnvironment
    }

    /**
     * Returns null for null or empty input, a URI without a host, or any parse exception.
     */
    fun extractDomain(url: String?): String? {
        if (url.isNullOrEmpty()) return null
        return try {
            val domain = Uri.parse(url).host
            if (domain.isNullOrEmpty()) {
                null
            } else if (domain == constants.analyticsVanityUrl) {
                constants.analyticsInstanceName
            } else if (hostPattern.matches(domain)) {
                domain
            } else {
                // Drops only the first label and lowercases the rest, e.g. "Web.Acme.Example.com"
                // -> "acme.example.com". A single-label host is returned whole.
                domain.split(".", limit = 2).last().lowercase(Locale.getDefault())
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    init {
        hostPattern = "^\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}.\\d{1,3}".toRegex()
    }

    companion object {
        private const val SCHEME = "https://"

        /**
         * A bare instance name gets [suffix] appended; input that already holds a host (a dot)
         * is kept as it is.
         */
        @JvmStatic
        fun appendSuffix(url: String, suffix: String?): String {
            return if (url.contains('.') || suffix.isNullOrEmpty()) url else url + suffix
        }

        /**
         * The https URL of an instance typed as a bare name or a host.
         */
        @JvmStatic
        fun normalizeUrl(subdomain: String, suffix: String?): String {
            val trimmed = subdomain.trim()
            if (trimmed.isEmpty()) return ""
            val withSuffix = appendSuffix(trimmed, suffix)
            return if (withSuffix.startsWith("http://") || withSuffix.startsWith(SCHEME)) withSuffix else SCHEME + withSuffix
        }

        /**
         * The URL shown as a hint while an instance name is typed.
         */
        @JvmStatic
        fun previewUrl(input: String, suffix: String?): String = normalizeUrl(input, suffix)

        /**
         * The URL of the default instance [subdomain].
         */
        @JvmStatic
        fun buildUrl(subdomain: String, urlSuffix: String?): String = normalizeUrl(subdomain, urlSuffix)

        /**
         * The name listed for the default instance: the name the administrator gave it, or the
         * subdomain when there is none.
         */
        @JvmStatic
        fun buildName(name: String?, subdomain: String?): String {
            return if (!name.isNullOrBlank()) name else subdomain.orEmpty()
        }
    }
}
