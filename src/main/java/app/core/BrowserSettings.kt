package app.core

import net.openid.appauth.browser.BrowserMatcher
import net.openid.appauth.browser.DelimitedVersion

/**
 * Browsers named in the managed app configuration. An entry reads "package" or
 * "package:minimumVersion", e.g. "com.android.chrome:90".
 */
object BrowserSettings {

    /** One allowed browser: its package, and the lowest version allowed when one is given. */
    class Entry(val packageName: String, private val minimumVersion: DelimitedVersion?) {

        /** Matches the browser with this package at the minimum version or above. */
        val matcher: BrowserMatcher = BrowserMatcher { descriptor ->
            descriptor.packageName == packageName &&
                (minimumVersion == null || DelimitedVersion.parse(descriptor.version) >= minimumVersion)
        }

        companion object {
            /** Null for a blank entry. */
            @JvmStatic
            fun parse(entry: String): Entry? {
                val parts = entry.trim().split(":", limit = 2)
                val packageName = parts[0].trim()
                if (packageName.isEmpty()) return null
                val version = parts.getOrNull(1)?.trim()?.takeIf { it.isNotEmpty() }
                return Entry(packageName, version?.let { DelimitedVersion.parse(it) })
            }
        }
    }

    /** The package of the configured external browser; null when none is set. */
    @JvmStatic
    fun externalPackage(config: String?): String? = config?.trim()?.takeIf { it.isNotEmpty() }
}
