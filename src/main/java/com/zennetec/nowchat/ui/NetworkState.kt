package com.zennetec.nowchat.ui

/**
 * Helper class describing the network delivery state.
 */
sealed class NetworkState {
    /**
     * Network is working properly.
     */
    object NetworkSuccessState : NetworkState()

    /**
     * Network is not working properly.
     *
     * @param errorText The text of the encountered error.
     */
    data class NetworkErrorState(val errorText: String) : NetworkState()
}
