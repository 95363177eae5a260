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

    /** Whether a session is signed in; the managed configuration holds none. */
    val isLoggedIn: Boolean
        get() = false

    /** Subdomain (or host) of the default instance the administrator set. */
    val subdomain: String?
        get() = defaultInstanceUrl

    /** Name of the default instance the administrator set (EnvironmentManager lists it by it). */
    val baseUrl: String?
        get() = defaultInstanceName

    /**
     * Whether phone and SMS actions stay allowed when the data leakage policy blocks sharing; the
     * managed configuration sets no such exception.
     */
    val isPhoneActionAllowed: Boolean
        get() = false

    /** URL of the instance logout page the managed configuration gives; none is set. */
    val logoutUrl: String?
        get() = null
}
