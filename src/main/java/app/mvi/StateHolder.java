package app.mvi;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.Unit;

/**
 * Holds a current State and accepts StateChangeEvent values through send.
 */
public interface StateHolder<State, StateChangeEvent> {
    StateFlow<State> getState();

    Object send(StateChangeEvent stateChangeEvent, Continuation<? super Unit> continuation);
}
