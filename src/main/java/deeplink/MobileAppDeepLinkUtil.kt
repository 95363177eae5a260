package deeplink

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.externalapps.ExternalApp

/**
 * Opens links that lead out of the app: deep links into other apps, known external apps and the
 * store page of an app.
 */
class MobileAppDeepLinkUtil {

    /**
     * A scheme is allowed when it is not blank.
     */
    fun isSchemeAllowed(scheme: String?): Boolean {
        return !scheme.isNullOrBlank()
    }

    /**
     * The scheme of [url] when it is a deep link, that is any scheme other than http and https;
     * null otherwise.
     */
    fun getDeepLinkScheme(url: String): String? {
        val scheme = Uri.parse(url).scheme ?: return null
        return if (scheme.equals("http", true) || scheme.equals("https", true)) null else scheme
    }

    /**
     * Opens [url] in another app. Returns false when no installed app can open it.
     */
    fun openDeepLink(context: Context, url: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    /**
     * Opens [url] in [externalApp]; when the app is not installed, its store page is shown instead.
     */
    fun openExternalApp(context: Context, externalApp: ExternalApp, url: String) {
        if (!openDeepLink(context, url)) {
            openStore(context, externalApp.getPackageName())
        }
    }

    /**
     * Shows the store page of the app with package [appId], in the store app when there is one and
     * in the browser otherwise.
     */
    fun openStore(context: Context, appId: String) {
        if (!openDeepLink(context, "market://details?id=$appId")) {
            openDeepLink(context, "https://play.google.com/store/apps/details?id=$appId")
        }
    }
}
