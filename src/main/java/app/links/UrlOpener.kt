/*
 * Opens a URL in a Custom Tab, forcing it into a browser chosen from the managed configuration or
 * the device. openUrl asks findBrowserPackage for a package that both handles the URL and offers a
 * Custom Tabs service. If none exists, openFallback launches a plain VIEW intent or shows a toast.
 * When a configured external browser is set but a different package was chosen, the user is sent
 * to that browser's Play Store page instead of the URL. The class is open, and
 * buildPlayStoreIntent can be overridden.
 */
package app.links

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
import androidx.core.net.toUri
import logging.Logger
import com.microsoft.intune.mam.client.content.pm.MAMPackageManagement
import java.util.Objects

open class UrlOpener(
    private val appConfigManager: AppConfigManager,
) : ExternalBrowserManager {
    override fun openUrl(
        context: Context,
        options: CustomTabsOptions?,
        url: String,
        messageRes: Int
    ) {
        // Get External Browser config
        val externalBrowser = appConfigManager.externalBrowser

        // Take the browser we have from the config if possible, otherwise, take the default one with our
        // logic
        val browserPackage = findBrowserPackage(context, url, externalBrowser) ?: kotlin.run {
            // No Custom Tabs capable browser handles the URL, so a plain VIEW intent is tried
            // instead.
            openFallback(context, url, messageRes)
            return
        }

        // A mismatch means the configured browser is not installed, lacks Custom Tabs support, or
        // was skipped because a specialized handler exists; the URL is then not opened at all.
        if (!externalBrowser.isNullOrEmpty() && externalBrowser != browserPackage) {
            context.startActivity(buildPlayStoreIntent(externalBrowser))
            return
        }

        // Make sure setShowTitle is set to true
        val customTabsIntent = if (options == null) {
            CustomTabsIntent.Builder().apply {
                setShowTitle(true)
            }.build()
        } else {
            options.buildIntent(context)
        }
        // Force browser
        customTabsIntent.intent.setPackage(browserPackage)

        // Launch
        customTabsIntent.launchUrl(context, url.toUri())
    }

    /**
     * If fullUrl does not contain a scheme, `https://` will be added
     */
    internal fun withScheme(fullUrl: String): String {
        return if (SCHEMES.any { fullUrl.contains(it) }) fullUrl else "https://$fullUrl"
    }

    internal fun findBrowserPackage(
        context: Context,
        url: String,
        preferredPackage: String?
    ): String? {
        val manager = context.packageManager
        val mainIntent = Intent(Intent.ACTION_VIEW, url.toUri())

        // Check if there is a default browser, i.e, we are opening webcontent
        val defaultBrowserInfo =
            MAMPackageManagement.resolveActivity(manager, mainIntent, 0)
        // Without a configured package, the package of the system's resolved handler for the URL
        // is preferred.
        var packagePreferred: String? =
            preferredPackage ?: defaultBrowserInfo?.activityInfo?.packageName

        val resolvedActivityList =
            MAMPackageManagement.queryIntentActivities(manager, mainIntent, 0)
        val packagesSupportingCustomTabs: MutableList<String> = arrayListOf()
        // Keeps, in query order, each handler of the URL that also resolves a Custom Tabs
        // connection service in the same package.
        for (info in resolvedActivityList) {
            val serviceIntent = Intent()
            serviceIntent.action = ACTION_CUSTOM_TABS_CONNECTION
            serviceIntent.setPackage(info.activityInfo.packageName)
            val resolveInfo =
                MAMPackageManagement.resolveService(manager, serviceIntent, 0)
            if (resolveInfo != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName)
            }
        }

        // There are no browsers with support CustomTab
        if (packagesSupportingCustomTabs.isEmpty()) {
            return null
        }

        // The preferred package is used only if it is non-empty, supports Custom Tabs and no
        // specialized handler exists; otherwise the first capable package is returned, which
        // openUrl then treats as a mismatch if a browser was configured.
        if (!TextUtils.isEmpty(packagePreferred) && !hasSpecializedHandler(context, mainIntent)
            && packagesSupportingCustomTabs.contains(packagePreferred)
        ) {
            return packagePreferred
        } else {
            return packagesSupportingCustomTabs[0]
        }
    }

    /**
     * Returns true as soon as one handler's resolved intent filter names at least one data
     * authority and one data path, meaning it targets this kind of URL specifically rather than a
     * whole scheme.
     */
    internal fun hasSpecializedHandler(context: Context, intent: Intent): Boolean {
        try {
            val handlers = MAMPackageManagement.queryIntentActivities(
                context.packageManager,
                intent,
                PackageManager.GET_RESOLVED_FILTER
            )
            if (handlers.size == 0) {
                return false
            }
            for (resolveInfo in handlers) {
                val filter = resolveInfo.filter ?: continue
                if (filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) {
                    continue
                }
                if (resolveInfo.activityInfo == null) {
                    continue
                }
                return true
            }
        } catch (e: RuntimeException) {
            // Runtime exceptions from the package query are logged and treated as no specialized
            // handler.
            Logger.d("Runtime exception while getting specialized handlers")
        }
        return false
    }

    open fun buildPlayStoreIntent(packageName: String) = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse("https://play.google.com/store/apps/details?id=${packageName}")
        `package` = "com.android.vending"
    }

    internal fun openFallback(context: Context, url: String, messageRes: Int) {
        // An empty URL returns silently, without the toast.
        if (TextUtils.isEmpty(url)) return

        val fullUrl = withScheme(url)
        val intent = Intent(Intent.ACTION_VIEW, fullUrl.toUri())
        Objects.requireNonNull(context, "Context not found.")
        val resolved = intent.resolveActivity(context.packageManager)
        if (resolved != null) {
            // These flags reuse an existing instance of the target activity instead of stacking a
            // new one.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP
                        or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            context.startActivity(intent)
        } else {
            // Show toast explaining the lack of support
            Toast.makeText(
                context, messageRes,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private companion object {
        /**
         * Matched anywhere in the URL by withScheme.
         */
        private val SCHEMES = listOf("http://", "https://", "tel:", "sms:", "mailto:", "geo:")
    }
}
