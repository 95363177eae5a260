package app.links

import net.openid.appauth.browser.BrowserMatcher

/**
 * Settings an administrator gives the app through its managed app configuration.
 */
interface AppConfigManager {
    /** Which browsers sign-in may use. */
    val browserMatcher: BrowserMatcher

    val defaultInstanceName: String?

    /** Package of the browser to use by default. */
    val defaultBrowserPackage: String

    val defaultInstanceUrl: String?

    /** Whether the user may not add instances. */
    val isInstanceCreateBlocked: Boolean

    /** Package of the browser pages must open in, if one is set. */
    val externalBrowser: String?

    val isPolicyAllowed: Boolean
}
