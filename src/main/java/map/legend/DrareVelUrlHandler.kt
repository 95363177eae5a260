/*
 * Opens a url with ACTION_VIEW, limiting the chosen app to the browser category.
 */
package map.legend

import android.content.Context
import android.content.Intent
import androidx.core.net.toUri

class DrareVelUrlHandler {

    fun openUrlInBrowser(context: Context, url: String) {
        val selectorIntent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER)
        val viewIntent = Intent(Intent.ACTION_VIEW, url.toUri())
        // Copies the selector of the main-selector intent, so the view intent resolves only among
        // browser apps.
        viewIntent.selector = selectorIntent.selector
        context.startActivity(viewIntent)
    }
}
