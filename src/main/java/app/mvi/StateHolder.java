package app.mvi;

import cp.d;

import kotlinx.coroutines.flow.z_2;

import zo.v_2;

/**
 * Holds a current State and accepts StateChangeEvent values through send.
 */
public interface StateHolder<State, StateChangeEvent> {
    z_2<State> getState();

    Object send(StateChangeEvent stateChangeEvent, d<? super v_2> continuation);
}
