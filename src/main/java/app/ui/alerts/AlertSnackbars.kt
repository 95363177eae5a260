/*
 * Turns a list of alert models into a snackbar. The text is a count-based plural or the body of a
 * single alert. The style is error if any alert is an error. A View action that pushes the alerts
 * screen is added only when the context can supply a navigation stack.
 */
package app.ui.alerts

import android.content.Context
import alerts.AlertsFragment
import app.indoormap.ui.DynamicMenuHost
import com.google.android.material.snackbar.Snackbar
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.mobilesky.utils.SnackbarAlerts
import com.zennetec.mobilesky.utils.SnackbarBuilder
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.actions.AlertModel

/**
 * Class that provides utilities for generating alert snackbars in the app.
 */
object AlertSnackbars {

    private fun openScreen(navigator: DestinationStack, screen: StaticDestinationScreen, snackbar: Snackbar) {
        navigator.push(screen)
    }

    /**
     * Returns null for an empty list. Three alerts give the plural string formatted with 3, while
     * exactly one alert shows that alert's own body.
     */
    private fun buildMessage(context: Context, alerts: List<AlertModel>): String? {
        val numberAlerts = alerts.size
        return when {
            numberAlerts <= 0 -> null
            numberAlerts > 1 -> {
                context.resources.getQuantityString(R.plurals.alerts_you_have_messages, numberAlerts, numberAlerts)
            }
            else -> {
                alerts[0].body
            }
        }
    }

    /**
     * Only a context that is a DynamicMenuHost yields a navigator; any other context gives null
     * and so no action button.
     */
    private fun findNavigator(context: Context): DestinationStack? {
        return if (context is DynamicMenuHost) {
            context.destinationStackProvider.get()
        } else null
    }

    fun buildAlertSnackbar(context: Context?, alerts: List<AlertModel>): SnackbarBuilder? {
        if (context == null) return null

        // A null message from an empty list becomes an empty snackbar text rather than stopping
        // the build.
        val messageString = buildMessage(context, alerts) ?: ""

        // One error among several success alerts is enough to style the whole snackbar as an
        // error.
        val containsError = alerts.any { it.type == AlertModel.AlertType.error }
        val snackbar = if (containsError) {
            SnackbarAlerts.createErrorAlert(messageString)
        } else {
            SnackbarAlerts.createSimpleSuccessAlert(messageString)
        }

        val screen = DestinationScreen.create(StaticDestinationScreen.StaticScreenType.ALERTS, AlertsFragment.alertListArguments(alerts, null))
        val navigator = findNavigator(context)
        if (navigator != null) {
            snackbar.setAction(R.string.action_view) {
                openScreen(navigator, screen, it)
            }
        }
        return snackbar
    }
}
