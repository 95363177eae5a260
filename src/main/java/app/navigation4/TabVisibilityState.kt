package app.navigation4

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Tracks four independent flags; the tab bar is visible only while all of them are false.
 */
class TabVisibilityState : TabVisibilityController {
    /**
     * Every flag starts false, which matches the initial Visible value of the flow.
     */
    private var currentState: TabVisibilityState2 = createInitialState()


    private val visibilityFlow = MutableStateFlow(Visibility.Visible)
    /**
     * Derived from the StateFlow, so observers get the latest value and setting an equal value
     * emits nothing new.
     */
    private val visibility = visibilityFlow.asLiveData()

    private fun createInitialState(): TabVisibilityState2 {
        return TabVisibilityState2(
            wrapperFragmentVisible = false,
            fentelinFragmentVisible = false,
            keyboardOpen = false,
            customMapVisible = false
        )
    }

    private fun computeVisibility(state: TabVisibilityState2): Visibility {
        // Hide the tab bar while any of the flags is set
        return if (state.keyboardOpen || state.fentelinFragmentVisible ||
                   state.wrapperFragmentVisible || state.customMapVisible) {
            Visibility.Gone
        } else {
            Visibility.Visible
        }
    }

    /**
     * Each event sets a single flag, so attach and detach events of different fragments may arrive
     * in any order.
     */
    override fun onEvent(tabVisibilityEvent: TabEvent) {
        val newState = when (tabVisibilityEvent) {
            TabEvent.WrapperFragmentAttached -> currentState.copy(wrapperFragmentVisible = true)
            TabEvent.WrapperFragmentDetached -> currentState.copy(wrapperFragmentVisible = false)
            TabEvent.FentelinFragmentAttached -> currentState.copy(fentelinFragmentVisible = true)
            TabEvent.FentelinFragmentDetached -> currentState.copy(fentelinFragmentVisible = false)
            TabEvent.KeyboardOpen -> currentState.copy(keyboardOpen = true)
            TabEvent.KeyboardClosed -> currentState.copy(keyboardOpen = false)
            TabEvent.CustomMapParentFragmentAttached -> currentState.copy(customMapVisible = true)
            TabEvent.CustomMapParentFragmentDetached -> currentState.copy(customMapVisible = false)
        }

        // Flags are booleans, not counters: attaching twice and then detaching once leaves the
        // flag false.
        currentState = newState
        visibilityFlow.value = computeVisibility(newState)
    }

    override fun getVisibilityLiveData(): LiveData<Visibility> {
        return visibility
    }
}
