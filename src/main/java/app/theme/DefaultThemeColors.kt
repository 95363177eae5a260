/*
 * Resolves the six default theme colors once, at construction, from color resources through the
 * given context.
 */
package app.theme

import android.content.Context
import androidx.core.content.ContextCompat
import com.zennetec.nowchat.R

class DefaultThemeColors(private val context: Context) : ThemeColors2 {
    override val brand = ContextCompat.getColor(context, R.color.brand_color)
    override val primary = ContextCompat.getColor(context, R.color.primary_color)
    override val secondary = ContextCompat.getColor(context, R.color.secondary_color)
    override val destructive = ContextCompat.getColor(context, R.color.destructive_color)
    /**
     * Read from a different R class than the other colors.
     */
    override val positive = ContextCompat.getColor(context, com.zennetec.requestor.mam.intune.R.color.positive_color)
    /**
     * Tertiary reuses the brand color resource.
     */
    override val tertiary = ContextCompat.getColor(context, R.color.brand_color)
}
