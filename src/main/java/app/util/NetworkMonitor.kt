/*
 * Watches networks that offer internet capability and turns their appearance and loss into
 * LiveData updates. The callback registered in init keeps the set of currently available networks.
 * networkLiveData is posted at once, but disconnectedFlag and connectedFlag change only after
 * three quiet seconds, so a brief drop followed by a reconnect never flips them. The is* methods
 * query the active network directly and do not read this state.
 */
package app.util

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.MutableLiveData
import java.util.Timer
import java.util.TimerTask
import app.livedata.BooleanState

class NetworkMonitor(private val connectivityManager: ConnectivityManager) {
    val networkLiveData: MutableLiveData<Network?> = MutableLiveData()
    val disconnectedFlag: BooleanState = BooleanState()
    val connectedFlag: BooleanState = BooleanState()
    /**
     * This timer is replaced rather than reused, because a cancelled Timer rejects new tasks. Each
     * event cancels the pending task and schedules its own task on a fresh Timer.
     */
    private var debounceTimer = Timer()
    private val connectedNetworks = mutableSetOf<Network>()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            connectedNetworks.add(network)
            debounceTimer.cancel()
            debounceTimer = Timer()
            debounceTimer.schedule(object : TimerTask() {
                override fun run() {
                    // Each flag is posted only when isTrue() differs from the target value, so
                    // observers get no repeated values.
                    if (disconnectedFlag.isTrue()) {
                        disconnectedFlag.postValue(false)
                    }
                    if (!connectedFlag.isTrue()) {
                        connectedFlag.postValue(true)
                    }
                }
            }, 3000)
            networkLiveData.postValue(network)
        }

        override fun onLost(network: Network) {
            connectedNetworks.remove(network)
            // Losing one network while another is still available changes nothing; only the last
            // loss starts the disconnect countdown. For example, a loss at 0 s followed by an
            // onAvailable at 1 s cancels the countdown, so neither flag changes.
            if (connectedNetworks.isEmpty()) {
                debounceTimer.cancel()
                debounceTimer = Timer()
                debounceTimer.schedule(object : TimerTask() {
                    override fun run() {
                        if (!disconnectedFlag.isTrue()) {
                            disconnectedFlag.postValue(true)
                        }
                        if (connectedFlag.isTrue()) {
                            connectedFlag.postValue(false)
                        }
                    }
                }, 3000)
                networkLiveData.postValue(null)
            }
        }
    }

    fun isWifiConnected() : Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.run {
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                        hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            } ?: false
        } else {
            // obsolete type in later API levels
            connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnected ?: false
        }
    }

    fun isConnectedToInternet() : Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.run {
                hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            } ?: false
        } else {
            connectivityManager.activeNetworkInfo?.isConnected ?: false
        }

    fun isMetered() =
        connectivityManager.isActiveNetworkMetered

    /**
     * This block is declared after the properties, so networkCallback is already built when it is
     * registered.
     */
    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            networkCallback
        )
    }

    companion object
}
