/*
 * Packs alert results into an Intent and reads them back. createIntent stores the alert list,
 * destination screen and redirection as Parceler-wrapped parcelables and the two flags as plain
 * booleans, each under a fixed key; each getter reads one of those keys. The key strings written
 * in createIntent and read by the getters must match exactly, or the readers fall back to null or
 * false.
 */
package app.destination

import android.content.Intent
import android.os.Parcelable
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.general.Redirection
import org.parceler.Parcels

class AlertIntentHelper {
    companion object {
        @JvmStatic
        fun getAlerts(data: Intent): List<AlertModel>? {
            // Unwraps the parcelable stored by createIntent; an Intent without this extra yields
            // no list.
            return Parcels.unwrap(data.getParcelableExtra<Parcelable>("resultKeyAlertsList"))
        }

        @JvmStatic
        fun createIntent(
            alerts: List<AlertModel>,
            shouldDismiss: Boolean,
            targetScreen: DestinationScreen?,
            redirect: Redirection?,
            dismissAlert: Boolean
        ): Intent {
            return Intent().apply {
                // The list is wrapped with List::class as its declared type so Parceler applies
                // its list conversion; getAlerts unwraps it back to List<AlertModel>.
                putExtra("resultKeyAlertsList", Parcels.wrap(List::class.java, alerts))
                putExtra("resultKeyDismissScreen", shouldDismiss)
                putExtra("resultKeyDestinationScreen", Parcels.wrap(targetScreen))
                putExtra("resultKeyRedirection", Parcels.wrap(redirect))
                putExtra("resultKeyAlertsRequireDismissal", dismissAlert)
            }
        }
        @JvmStatic
        fun isDismissScreen(data: Intent): Boolean {
            // Defaults to false when the extra is absent, e.g. for an Intent not built by
            // createIntent.
            return data.getBooleanExtra("resultKeyDismissScreen",false)
        }
        @JvmStatic
        fun getDestinationScreen(data: Intent): DestinationScreen? {
            // Reads the screen stored by createIntent; a null target screen or a missing extra
            // yields null.
            return Parcels.unwrap(data.getParcelableExtra<Parcelable>("resultKeyDestinationScreen"))
        }

        @JvmStatic
        fun getRedirection(data: Intent): Redirection? {
            return Parcels.unwrap(data.getParcelableExtra<Parcelable>("resultKeyRedirection"))
        }

        @JvmStatic
        fun isDismissalRequired(data: Intent): Boolean {
            // Defaults to false when the extra is absent, matching isDismissScreen.
            return data.getBooleanExtra("resultKeyAlertsRequireDismissal",false)
        }

    }
}
