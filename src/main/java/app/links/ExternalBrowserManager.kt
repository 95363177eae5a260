package app.links

import android.content.Context

/**
 * Opens web pages outside the app.
 */
interface ExternalBrowserManager {
    /** Opens [url] with the given look ([options], or the default one); [messageRes] is shown when nothing can open it. */
    fun openUrl(context: Context, options: CustomTabsOptions?, url: String, messageRes: Int)
}
