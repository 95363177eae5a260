/*
 * Backs the security settings screen with three BooleanState values filled from PinManager when
 * the model is built: the user's PIN switch, fingerprint availability and the fingerprint switch.
 * A permanent observer forwards changes to the fingerprint value to PinManager.setTouchIdEnabled.
 * The PIN value changes only through enablePin and disablePin.
 */
package com.zennetec.mobilesky.ui.pin;

import androidx.lifecycle.ViewModel;

import com.zennetec.sdk.SecurityPolicy;

import app.livedata.BooleanState;

public class PinViewModel extends ViewModel {

    private final SecurityPolicy securityPolicy;
    private final PinManager pinManager;
    private final BooleanState pinCodeLiveData = new BooleanState();
    private final BooleanState pinAttemptsLiveData = new BooleanState();
    private final BooleanState touchIdLiveData = new BooleanState();
    /**
     * Read once at construction, so later policy changes do not show here.
     */
    private final boolean policyEnabled;

    PinViewModel(SecurityPolicy securityPolicy, PinManager pinManager) {
        this.securityPolicy = securityPolicy;
        this.pinManager = pinManager;
        policyEnabled = securityPolicy.isDebugBlocked();
        pinCodeLiveData.setValue(pinManager.isPinEnabled());
        pinAttemptsLiveData.setValue(pinManager.isFingerprintAvailable());
        touchIdLiveData.setValue(pinManager.isFingerprintEnabled());
        // Registered with observeForever, so it is not tied to any lifecycle owner. Each value it
        // receives also resets biometric state through PinManager.
        touchIdLiveData.observeForever(this.pinManager::setTouchIdEnabled);
    }

    public void disablePin() {
        pinManager.setPinEnabled(false);
        // The switch is turned off before stored PIN data is cleared. clearPin skips the wipe when
        // the PIN belongs to another user, but the switch still ends up off.
        pinManager.clearPin();
        pinCodeLiveData.setValue(false);
    }

    public void enablePin() {
        pinManager.setPinEnabled(true);
        pinCodeLiveData.setValue(true);
    }

    public BooleanState getTouchIdLiveData() {
        return touchIdLiveData;
    }

    public BooleanState getPinAttemptsLiveData() {
        return pinAttemptsLiveData;
    }

    /**
     * Whether the PIN setting shows as on.
     */
    public boolean isPinEnabled() {
        return pinCodeLiveData.isTrue();
    }

    public boolean hasPin() {
        // Reports the stored user switch, not whether an encoded PIN exists.
        return pinManager.isPinEnabled();
    }

    public BooleanState getPinCodeLiveData() {
        return pinCodeLiveData;
    }

    public boolean isPolicyEnabled() {
        return policyEnabled;
    }

    public boolean isTouchIdEnabled() {
        // True when a usable PIN exists and the policy or user switch is on.
        return pinManager.isPinConfigured();
    }
}
