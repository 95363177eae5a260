/*
 * Holds the chosen options through chained setters, each returning this, and turns them into a
 * CustomTabsIntent in buildIntent. Any option never set is left at the Custom Tabs default.
 */
package app.links

import android.content.Context
import android.graphics.BitmapFactory
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Look of the Custom Tab pages are opened in: title, toolbar colours and close icon.
 */
class CustomTabsOptions {
    /**
     * A null colour or icon means its setter was never called, so buildIntent skips it.
     */
    private var showTitle = false
    private var toolbarColor: Int? = null
    private var secondaryToolbarColor: Int? = null
    private var closeIcon: Int? = null

    fun setShowTitle(showTitle: Boolean) = apply { this.showTitle = showTitle }

    fun setToolbarColor(color: Int) = apply { toolbarColor = color }

    fun setSecondaryToolbarColor(color: Int) = apply { secondaryToolbarColor = color }

    /** [drawableRes] is a drawable resource. */
    fun setCloseIcon(drawableRes: Int) = apply { closeIcon = drawableRes }

    fun buildIntent(context: Context): CustomTabsIntent {
        val builder = CustomTabsIntent.Builder().setShowTitle(showTitle)
        val colors = CustomTabColorSchemeParams.Builder()
        toolbarColor?.let { colors.setToolbarColor(it) }
        secondaryToolbarColor?.let { colors.setSecondaryToolbarColor(it) }
        builder.setDefaultColorSchemeParams(colors.build())
        // The resource is decoded to a bitmap at build time. If decoding returns null, no close
        // icon is set and the default button stays.
        closeIcon?.let { res ->
            BitmapFactory.decodeResource(context.resources, res)?.let { builder.setCloseButtonIcon(it) }
        }
        return builder.build()
    }
}
