/*
 * Tracks four flags (keyboard open, wrapper fragment, Fentelin fragment and custom map) and
 * publishes Visibility.Gone while any of them is set, Visibility.Visible otherwise. Each TabEvent
 * replaces currentState with a copy that changes one flag. The result is then pushed into a
 * StateFlow, which observers read as LiveData from getVisibilityLiveData.
 */
package app.navigation4

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow

class TabVisibilityState : TabVisibilityController {
    /**
     * Starts with every flag false, which matches the flow's initial Visible value.
     */
    private var currentState: TabVisibilityState2 = createInitialState()


    private val visibilityFlow = MutableStateFlow(Visibility.Visible)
    private val visibility = visibilityFlow.asLiveData()

    private fun createInitialState(): TabVisibilityState2 {
        return TabVisibilityState2(
            false,
            false,
            false,
            false
        )
    }

    private fun computeVisibility(state: TabVisibilityState2): Visibility {
        // Hide the tab bar while any of the flags is set
        return if (state.isKeyboardOpen || state.isFentelinFragmentVisible ||
                   state.isWrapperFragmentVisible || state.isCustomMapVisible) {
            Visibility.Gone
        } else {
            Visibility.Visible
        }
    }

    override fun onEvent(tabVisibilityEvent: TabEvent) {
        val newState = when (tabVisibilityEvent) {
            // The positional copy arguments follow the order keyboard, wrapper, Fentelin, custom
            // map, and each branch passes the current values back except for its own flag. For
            // example, from all false, FentelinFragmentAttached gives (false, false, true, false),
            // so visibility becomes Gone.
            TabEvent.WrapperFragmentAttached -> currentState.copy(currentState.isKeyboardOpen, true, currentState.isFentelinFragmentVisible, currentState.isCustomMapVisible)
            TabEvent.WrapperFragmentDetached -> currentState.copy(currentState.isKeyboardOpen, false, currentState.isFentelinFragmentVisible, currentState.isCustomMapVisible)
            TabEvent.FentelinFragmentAttached -> currentState.copy(currentState.isKeyboardOpen, currentState.isWrapperFragmentVisible, true, currentState.isCustomMapVisible)
            TabEvent.FentelinFragmentDetached -> currentState.copy(currentState.isKeyboardOpen, currentState.isWrapperFragmentVisible, false, currentState.isCustomMapVisible)
            TabEvent.KeyboardOpen -> currentState.copy(true, currentState.isWrapperFragmentVisible, currentState.isFentelinFragmentVisible, currentState.isCustomMapVisible)
            TabEvent.KeyboardClosed -> currentState.copy(false, currentState.isWrapperFragmentVisible, currentState.isFentelinFragmentVisible, currentState.isCustomMapVisible)
            TabEvent.CustomMapParentFragmentAttached -> currentState.copy(currentState.isKeyboardOpen, currentState.isWrapperFragmentVisible, currentState.isFentelinFragmentVisible, true)
            TabEvent.CustomMapParentFragmentDetached -> currentState.copy(currentState.isKeyboardOpen, currentState.isWrapperFragmentVisible, currentState.isFentelinFragmentVisible, false)
        }

        currentState = newState
        // StateFlow ignores an equal value, so closing the keyboard while a wrapper fragment stays
        // attached keeps Gone without notifying observers.
        visibilityFlow.value = computeVisibility(newState)
    }

    override fun getVisibilityLiveData(): LiveData<Visibility> {
        return visibility
    }
}
