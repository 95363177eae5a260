package app.chart

import com.zennetec.mobilesky.SkyNowApp
import helpers.NetworkUtil

/**
 * Whether the device is online right now, read from the application context.
 */
object ConnectivityUtils {

    @JvmStatic
    fun isOnline(): Boolean = NetworkUtil.isNetworkAvailable(SkyNowApp.getInstance())
}
