package com.zennetec.nowchat.helpers

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

/**
 * Reports when the device gains or loses its network.
 */
class NetworkChangeNotifier(private val context: Context) {
    private val connectivityManager: ConnectivityManager?
        get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    private var callback: ConnectivityManager.NetworkCallback? = null

    /**
     * [onChange] receives true when a network becomes available and false when it is lost.
     * Registering again replaces the earlier listener.
     */
    fun register(onChange: (Boolean) -> Unit) {
        unregister()
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = onChange(true)
            override fun onLost(network: Network) = onChange(false)
        }
        callback = networkCallback
        connectivityManager?.registerDefaultNetworkCallback(networkCallback)
    }

    fun unregister() {
        callback?.let { registered ->
            try {
                connectivityManager?.unregisterNetworkCallback(registered)
            } catch (e: IllegalArgumentException) {
                // was not registered
            }
        }
        callback = null
    }
}
