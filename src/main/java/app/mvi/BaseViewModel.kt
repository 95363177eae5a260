/*
 * Base view model for the MVI screens: state comes from the supplied StateHolder, and subclasses
 * send one-off side effects through emitEffect.
 */
package app.mvi

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

abstract class BaseViewModel<State, Action, SideEffect>(stateProvider: StateHolder<State, *>) : ViewModel() {

    val state: StateFlow<State> = stateProvider.state

    /**
     * There is no replay, so an effect emitted while nothing collects is lost. The one extra
     * buffer slot lets a single emission proceed without waiting for a slow collector.
     */
    protected val mutableEffects = MutableSharedFlow<SideEffect>(extraBufferCapacity = 1)
    val effects: SharedFlow<SideEffect> = mutableEffects

    protected suspend fun emitEffect(effect: SideEffect) {
        withContext(Dispatchers.Main) {
            mutableEffects.emit(effect)
        }
    }
}
