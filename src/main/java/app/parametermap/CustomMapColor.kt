/*
 * Names four custom map states and turns each into a color int by looking up its color resource
 * through the given context.
 */
package app.parametermap

import android.content.Context
import androidx.core.content.ContextCompat
import com.zennetec.requestor.mam.intune.R

enum class CustomMapColor {
    Available,
    Focused,
    Selected,
    Unselected;

    companion object {
        /**
         * The when has no else branch, so adding a constant to the enum will not compile until it
         * gets a color here.
         */
        fun getColor(context: Context, customMapColors: CustomMapColor) = ContextCompat.getColor(context, when (customMapColors) {
            Available -> R.color.custom_map_available_state
            Focused -> R.color.custom_map_focused_state
            Selected -> R.color.custom_map_selected_state
            Unselected -> R.color.custom_map_unselected_state
        })
    }
}
