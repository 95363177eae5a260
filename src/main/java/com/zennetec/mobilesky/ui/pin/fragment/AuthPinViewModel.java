/*
 * Checks PINs for AuthPinActivity and reports the result as AuthState events. A submitted PIN from
 * the base class is verified by PinManager: a match clears the biometric state and succeeds, and a
 * mismatch raises the attempt count until the maximum blocks the user. A fingerprint success takes
 * the same success path. Each result stops fingerprint listening except a failure that still
 * leaves attempts.
 */
package com.zennetec.mobilesky.ui.pin.fragment;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.requestor.mam.intune.R;

import app.livedata.SingleLiveEvent;

public class AuthPinViewModel extends BasePinViewModel {

    /**
     * Starts at START in the constructor, and each later check emits one new state.
     */
    private SingleLiveEvent<AuthState> state = new SingleLiveEvent<>();

    AuthPinViewModel(Application application, PinManager pinManager) {
        super(application, pinManager);
        state.setValue(AuthState.START);
    }

    private void setState(AuthState authState) {
        state.setValue(authState);
    }

    /**
     * incrementPinAttempts returns the new count. For example, with a maximum of 5 and a count
     * reaching 5, the state is BLOCKED; at 4 the typed digits are cleared and FAILED is emitted so
     * the user can retry.
     */
    private void handleFailedAttempt() {
        int incrementPinAttempts = pinManager.incrementPinAttempts();
        if (incrementPinAttempts >= pinManager.getMaxPinAttempts()) {
            setState(AuthState.BLOCKED);
            stopFingerprint();
        } else {
            clearPin();
            setState(AuthState.FAILED);
        }
    }

    /**
     * resetAll runs after the SUCCESS state is set, so the observer that finishes the activity is
     * called before the counters are reset.
     */
    private void handleSuccess() {
        setState(AuthState.SUCCESS);
        pinManager.resetAll();
        stopFingerprint();
    }

    @Override
    protected void onPinEntered(String pin) {
        if (pinManager.verifyPin(pin)) {
            // PIN correct
            pinManager.clearBiometricState();
            handleSuccess();
        } else {
            handleFailedAttempt();
        }
    }

    public enum AuthState {
        START,
        FAILED,
        SUCCESS,
        BLOCKED
    }

    public LiveData<AuthState> getStateLiveData() {
        return state;
    }

    /**
     * For example, a maximum of 5 with 2 recorded attempts gives 3.
     */
    public int getRemainingAttempts() {
        return pinManager.getMaxPinAttempts() - pinManager.getPinAttempts();
    }

    public int getMaxAttempts() {
        return pinManager.getMaxPinAttempts();
    }

    @Override
    protected void onFingerprintFailed() {
        // The error text is posted first, then the base class counts the attempt and may stop
        // listening.
        postError(getApplication().getString(R.string.fingerprint_failed));
        super.onFingerprintFailed();
    }

    @Override
    protected void onFingerprintSucceeded() {
        // A fingerprint success skips PIN verification and, unlike onPinEntered, does not call
        // clearBiometricState.
        handleSuccess();
    }

}
