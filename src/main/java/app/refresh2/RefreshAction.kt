/*
 * Defines two actions, WriteBackAction and CabrilloFlowEnded, that a refresh stream emits, each
 * carrying an updateMessage string.
 */
package app.refresh2

sealed class RefreshAction(open val updateMessage: String) {
    data class WriteBackAction(
        override val updateMessage: String
    ) : RefreshAction(updateMessage = updateMessage)

    data class CabrilloFlowEnded(
        override val updateMessage: String
    ) : RefreshAction(updateMessage = updateMessage)
}
