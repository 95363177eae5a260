package com.zennetec.nowchat.network

/**
 * Progress of fetching older conversations.
 */
enum class SyncState {
    NOT_COMPLETE,
    FETCHING,
    COMPLETED,
    ERROR
}
