/*
 * Runs the enter-twice logic for a new PIN. The first full entry is held in pendingPin; a matching
 * second entry is saved through PinManager and emits PIN_CREATED, and a mismatch drops the first
 * entry and emits PIN_NOT_EQUALS. The state values steer CreatePinActivity's labels and back
 * handling.
 */
package com.zennetec.mobilesky.ui.pin.fragment;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.ui.pin.PinManager;

import app.livedata.SingleLiveEvent;

public class CreatePinViewModel extends BasePinViewModel {

    private final SingleLiveEvent<CreatePinState> stateLiveData = new SingleLiveEvent<>();
    /**
     * Null or empty means the next full entry is the first one.
     */
    private String pendingPin;

    CreatePinViewModel(Application application, PinManager pinManager) {
        super(application, pinManager);
        setBackAllowed(false);
        setCanReset(false);
        stateLiveData.setValue(CreatePinState.FIRST_PIN);
    }

    private void setState(CreatePinState state) {
        stateLiveData.setValue(state);
    }

    private void savePin(String pin) {
        pinManager.savePin(pin);
        setState(CreatePinState.PIN_CREATED);
    }

    private CreatePinState getState() {
        return stateLiveData.getValue();
    }

    LiveData<CreatePinState> getStateLiveData() {
        return stateLiveData;
    }

    /**
     * Returns true when it moved the flow back to FIRST_PIN. It returns false and changes nothing
     * in FIRST_PIN or PIN_CREATED.
     */
    public boolean resetPinEntry() {
        CreatePinState state = getState();
        boolean shouldReset = state == CreatePinState.SECOND_PIN || state == CreatePinState.PIN_NOT_EQUALS;
        if (shouldReset) {
            pendingPin = null;
            clearPin();
            setState(CreatePinState.FIRST_PIN);
        }
        return shouldReset;
    }

    @Override
    protected void onPinEntered(String pin) {
        if (TextUtils.isEmpty(pendingPin)) {
            pendingPin = pin;
            setState(CreatePinState.SECOND_PIN);
            clearPin();
        } else if (TextUtils.equals(pendingPin, pin)) {
            savePin(pin);
        } else {
            pendingPin = null;
            clearPin();
            setState(CreatePinState.PIN_NOT_EQUALS);
        }
    }

    public enum CreatePinState {
        FIRST_PIN,
        SECOND_PIN,
        PIN_CREATED,
        PIN_NOT_EQUALS
    }

}
