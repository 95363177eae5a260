/*
 * Reads the Intune MAM app configuration for the primary user and exposes its values as
 * AppConfigManager properties. Every getter queries the configuration again on each access, so
 * values reflect the current policy rather than a cached copy. The browser allow-list is one
 * semicolon-separated string parsed into BrowserSettings entries. That list drives both the
 * matcher handed to the auth library and the default browser package. An empty or missing list
 * lets any browser match and falls back to the Chrome package.
 */
package app.links

import net.openid.appauth.browser.BrowserMatcher
import net.openid.appauth.browser.BrowserDescriptor
import android.content.RestrictionsManager
import app.core.BrowserSettings
import com.microsoft.intune.mam.client.app.MAMComponents
import com.microsoft.intune.mam.policy.MAMUserInfo
import com.microsoft.intune.mam.policy.appconfig.MAMAppConfig
import com.microsoft.intune.mam.policy.appconfig.MAMAppConfigManager

/**
 * Implementation of [AppConfigManager] reading the Intune MAM app config.
 */
class ManagedAppConfigSource(private val restrictionsManager: RestrictionsManager) : AppConfigManager {
    /**
     * Returns null when either MAM component or the user info is unavailable, so every caller must
     * treat a null config as a missing key.
     */
    private fun getAppConfig(): MAMAppConfig? {
        val mamAppConfigManager = MAMComponents.get(MAMAppConfigManager::class.java)
        val userInfo = MAMComponents.get(MAMUserInfo::class.java)
        val user = userInfo?.primaryUser
        return mamAppConfigManager?.getAppConfig(user)
    }

    /**
     * For example "a;b" yields two entries if both parse; entries that Entry.parse rejects are
     * dropped, and a missing key gives an empty list.
     */
    private fun getAllowedBrowsers(): List<BrowserSettings.Entry> {
        val config = getStringConfig("SNAuthenticationBrowserAndroid")
        return config
            ?.split(";")
            ?.mapNotNull { BrowserSettings.Entry.parse(it) } ?: emptyList()
    }

    private fun getBooleanConfig(key: String): Boolean? {
        val config = getAppConfig()
        return config?.getBooleanForKey(key, MAMAppConfig.BooleanQueryType.Any)
    }

    private fun matchesDescriptor(descriptor: BrowserDescriptor): Boolean {
        val browsers = getAllowedBrowsers()
        // No allow-list configured means every browser is accepted.
        if (browsers.isEmpty()) {
            return true
        }

        return browsers.any { it.matcher.matches(descriptor) }
    }

    private fun getStringConfig(key: String) : String? {
        val config = getAppConfig()
        return config?.getStringForKey(key, MAMAppConfig.StringQueryType.Any)
    }

    override val browserMatcher: BrowserMatcher
        get() = BrowserMatcher { matchesDescriptor(it) }

    override val defaultInstanceName: String?
        get() = getStringConfig("SNDefaultInstanceName")

    override val defaultBrowserPackage: String
        get() {
            val browsers = getAllowedBrowsers()
            // The first allowed entry wins, so the order in the configured string sets the
            // default.
            return if (browsers.isEmpty()) "com.android.chrome" else browsers.first().packageName
        }

    override val defaultInstanceUrl: String?
        get() = getStringConfig("SNDefaultInstanceURL")

    override val isInstanceCreateBlocked: Boolean
        get() = getBooleanConfig("SNBlockInstanceCreate") ?: false

    override val externalBrowser: String?
        get() = BrowserSettings.externalPackage(getStringConfig("SNExternalBrowserAndroid"))

    override val isPolicyAllowed: Boolean
        get() = false
}
