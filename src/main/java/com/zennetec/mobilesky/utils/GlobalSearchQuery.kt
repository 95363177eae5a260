package com.zennetec.mobilesky.utils

import android.content.Context
import app.externalapps.ExternalApp
import deeplink.MobileAppDeepLinkUtil

/**
 * A helper object for making global search query
 *
 */
class GlobalSearchQuery(
        /** Helper object to open deep link */
        private val mobileAppDeepLinkUtil: MobileAppDeepLinkUtil,
        /** Handler for blacklisted and external app not installed alerts*/
        private val linkManagerAlertHandler: DialogHelper,
        private val intentFactory: IntentFactory
) {

    /**
     * Open a dialer screen from the intent
     *
     * @see [IntentFactory]
     * @param context Activity Context to use for starting the new activity for the intent
     * @param numberWithTelScheme A string of phone number with the following format "tel:<phone_number>"
     */
    @Throws(IntentFactory.MAMBlockedException::class)
    fun openDialer(context: Context, numberWithTelScheme: String) {
        // When the factory returns null, no activity is started and no error is raised.
        intentFactory.createTelIntent(numberWithTelScheme)?. also {
            context.startActivity(it)
        }
    }

    /**
     * Route a URL to the appropriate handler and return whether the URL was handled or not.
     *
     * @param context Android Context to use for starting the activity for the url
     * @param url A string to route
     * @return True iff the URL was successfully routed.
     */
    fun routeUrl(context: Context, url: String): Boolean {
        // Known external apps are checked first, so their scheme and display name take priority
        // over the generic deep link path.
        val externalApp = ExternalApp.findByUrl(url)
        if (externalApp != null) {
            if (mobileAppDeepLinkUtil.isSchemeAllowed(externalApp.getScheme())) {
                mobileAppDeepLinkUtil.openExternalApp(context, externalApp, url)
            } else {
                linkManagerAlertHandler.showBlacklistedDeeplinkAlert(context, externalApp.getDisplayName())
            }
            // Returns true even when the scheme is blocked, because showing the alert counts as
            // handling the URL.
            return true
        }

        val scheme = mobileAppDeepLinkUtil.getDeepLinkScheme(url)
        if (scheme != null) {
            // If this is a deep link but not of a known external app then try to open.
            if (!mobileAppDeepLinkUtil.isSchemeAllowed(scheme)) {
                //This deep link is explicitly blacklisted. Show alert and return handled
                linkManagerAlertHandler.showBlacklistedDeeplinkAlert(context, null)
            } else if (!mobileAppDeepLinkUtil.openDeepLink(context, url)) {
                // A false result from openDeepLink is treated as no installed app being able to
                // open the link.
                linkManagerAlertHandler.showNotInstalledAlert(context)
            }
            return true
        }
        // Only URLs with neither a known external app nor a deep link scheme are left unhandled
        // for the caller.
        return false
    }
}
