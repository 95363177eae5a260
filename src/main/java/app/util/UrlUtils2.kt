package app.util

import android.net.Uri
import android.webkit.URLUtil
import app.data2.ServiceNowConfig
import com.zennetec.sdk.rest.models.general.UrlModel
import java.util.Locale
import timber.log.Timber

class UrlUtils2(private val constants: ServiceNowConfig) {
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
}
