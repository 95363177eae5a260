/*
 * Exposes state as a StateFlow; suspending send takes change events.
 */
package app.mvi

import kotlinx.coroutines.flow.StateFlow

interface StateHolder<State, StateChangeEvent> {
    val state: StateFlow<State>

    suspend fun send(stateChangeEvent: StateChangeEvent)
}
