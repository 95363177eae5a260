/*
 * Connection state kept in SessionContext, where it may be null.
 */
package com.zennetec.nowchat.network

enum class NetworkConnectionState {
    NOT_CONNECTED,
    CONNECTED
}
