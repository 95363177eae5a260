/*
 * Creates a new AlertMessageFormatter over the given Resources on every call.
 */
package app.di6

import android.content.res.Resources
import app.alerts.AlertMessageFormatter

object ResourceProvider {

    fun provide(resources: Resources): AlertMessageFormatter {
        return AlertMessageFormatter(resources)
    }
}
