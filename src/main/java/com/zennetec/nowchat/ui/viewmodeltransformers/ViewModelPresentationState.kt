package com.zennetec.nowchat.ui.viewmodeltransformers

/**
 * Whether an input control is shown open for an answer, or collapsed to the answer given.
 */
sealed class ViewModelPresentationState {
    object Expanded : ViewModelPresentationState()

    class Collapsed(val syncStatus: SyncStatus) : ViewModelPresentationState() {
        /**
         * Whether the answer reached the server.
         */
        enum class SyncStatus {
            COMPLETE,
            NOT_SYNCED,
            SYNC_ERROR
        }
    }
}
