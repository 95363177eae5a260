/*
 * Maps Android Configuration orientation constants to DisplayOrientation. The value comes either
 * from the Configuration passed at construction or from a raw value supplied by the caller.
 */
package com.zennetec.nowchat.utilities.display

import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT

internal class MobileDisplayOrientationProvider(
    private val applicationConfiguration: Configuration,
) : DisplayOrientationProvider {

    override fun currentDisplayOrientation(): DisplayOrientation {
        // The orientation field is read on every call and is not cached.
        return calculateOrientation(applicationConfiguration.orientation)
    }

    override fun findDisplayOrientationFromValue(value: Int): DisplayOrientation {
        return calculateOrientation(value)
    }

    private fun calculateOrientation(value: Int): DisplayOrientation {
        // Any other value, such as ORIENTATION_UNDEFINED, gives Undefined.
        return when (value) {
            ORIENTATION_PORTRAIT -> DisplayOrientation.Portrait
            ORIENTATION_LANDSCAPE -> DisplayOrientation.Landscape
            else -> DisplayOrientation.Undefined
        }
    }
}
