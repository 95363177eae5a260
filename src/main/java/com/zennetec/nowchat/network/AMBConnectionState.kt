package com.zennetec.nowchat.network

/**
 * State of the connection to the message channel (AMB).
 */
enum class AMBConnectionState {
    NOT_CONNECTED,
    CONNECTING,
    CONNECTED
}
