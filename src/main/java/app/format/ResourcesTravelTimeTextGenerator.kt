/*
 * Turns a TravelTimeText value into localized text from Android resources. Minutes and hours use
 * plural strings, and anything under a minute uses one fixed string.
 */
package app.format

import android.content.res.Resources

import androidx.annotation.PluralsRes

import com.zennetec.requestor.mam.intune.R

internal class ResourcesTravelTimeTextGenerator(private val resources: Resources) : ParamFormatter {

    private fun formatQuantity(@PluralsRes id: Int, amount: Long): String {
        // The same Int both picks the plural form and fills the format argument.
        val formatedQuantity = amount.toInt()

        return resources.getQuantityString(id, formatedQuantity, formatedQuantity)
    }

    override fun format(travelTimeText: TravelTimeText): String = when (travelTimeText) {
        is TravelTimeText.Minutes -> formatQuantity(R.plurals.minutes, travelTimeText.timeInMinutes)
        is TravelTimeText.Hours -> formatQuantity(R.plurals.hours, travelTimeText.timeInMinutes / 60)
        TravelTimeText.LessThanOneMinute -> resources.getString(R.string.indoor_map_less_than_one_minute)
    }
}
