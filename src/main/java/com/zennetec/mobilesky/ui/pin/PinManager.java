/*
 * Decides whether a signed-in user must create a PIN, enter it, or be locked out, and opens the
 * matching screen in a new task. checkAndPrompt gates on sign-in, the authenticated flag and the
 * policy or user switch. Then it starts PIN creation, the lock screen, or shouldPromptAuth's
 * timeout and UUID check. That check reads state kept in PinPreferences (last background time,
 * saved manager UUID, attempt counters, encoded PIN and its user id) plus the in-memory flags
 * authenticated and pinPromptPending. ON_STOP writes the background time that the timeout is
 * measured from.
 */
package com.zennetec.mobilesky.ui.pin;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.beautycoder.pflockscreen.security.PFFingerprintPinCodeHelper;
import com.beautycoder.pflockscreen.security.PFSecurityException;
import com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivity;
import com.zennetec.mobilesky.ui.pin.fragment.CreatePinActivity;
import com.zennetec.mobilesky.ui.pin.fragment.LockScreenActivity;
import com.zennetec.sdk.SecurityPolicy;

import app.data2.SdkManager;

import security.FingerprintKeyManager;

import java.util.UUID;
import java.util.concurrent.TimeUnit;
import timber.log.Timber;

public class PinManager implements LifecycleObserver {

    public final PinPreferences prefs;
    /**
     * A fresh random value for each PinManager instance. savePin and resetAll store it, and
     * shouldPromptAuth prompts whenever the stored value is not this instance's.
     */
    public final String managerUuid = UUID.randomUUID().toString();

    private final Context appContext;
    private final SdkManager userSession;
    private final SecurityPolicy securityPolicy;
    private final FingerprintManagerCompat fingerprintManager;
    /**
     * 5 * 60 seconds, i.e. 300,000 ms of elapsed time since the stored background time before
     * shouldPromptAuth asks again.
     */
    private final static long LOCK_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(5 * 60);
    /**
     * checkAndPrompt keeps prompting for the PIN while fewer than 3 failures are stored; at 3 it
     * opens the lock screen.
     */
    private final static int MAX_PIN_ATTEMPTS = 3;
    private final static int MAX_FINGERPRIT_ATTEMPTS = 6;
    private boolean authenticated;
    /**
     * Set when shouldPromptAuth opens the PIN screen and cleared only by resetAll. While it is
     * set, ON_STOP leaves the stored background time unchanged.
     */
    private boolean pinPromptPending;
    private final FingerprintKeyManager biometrics;

    PinManager(Context context, SdkManager userSession, PinPreferences prefs, SecurityPolicy securityPolicy, FingerprintKeyManager biometrics) {
        this.appContext = context;
        this.userSession = userSession;
        this.prefs = prefs;
        this.securityPolicy = securityPolicy;
        fingerprintManager = FingerprintManagerCompat.from(appContext);
        this.biometrics = biometrics;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public boolean isFingerprintEnabled() {
        return prefs.isTouchIdEnabled();
    }

    public void promptIfNeeded(){
        checkAndPrompt();
    }

    /**
     * Returns to the just-unlocked state: zeroes both counters, clears the pending flag, stores
     * this instance's UUID and removes the last activity time. An immediate shouldPromptAuth then
     * returns false, since the time reads -1 and the UUIDs match.
     */
    public void resetAll(){
        resetPinAttempts();
        resetFingerprintAttempts();
        clearPinPrompt();
        saveManagerUuid();
        prefs.clearLastActivity();
    }

    /**
     * Stored PIN data is cleared only when isUserValid holds, so a PIN saved for another user
     * stays in place.
     */
    public void clearPin(){
        if (isUserValid()){
            prefs.clearPinData();
        }
    }

    public void resetPinAttempts(){
        if (isUserValid()) {
            prefs.clearPinAttempts();
        }
    }

    public void clearPinUserId() {
        prefs.clearPinUserId();
    }

    void setPinEnabled(boolean enabled) {
        prefs.setPinEnabledByUser(enabled);
    }

    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }

    /**
     * Biometric state is reset through enrollFingerprints before the new flag is stored, on every
     * change in either direction.
     */
    void setTouchIdEnabled(boolean enabled) {
        clearBiometricState();
        prefs.setTouchIdEnabled(enabled);
    }

    public void openAuthPin() {
        AuthPinActivity.startNewTask(appContext, true);
    }

    public void clearBiometricState() {
        biometrics.enrollFingerprints();
    }

    public void incrementFingerprintAttempts(){
        prefs.incrementFingerprintAttempts();
    }

    public int incrementPinAttempts() {
        return prefs.incrementPinAttempts();
    }

    public boolean canUseFingerprint(){
        // Needs all three: fingerprint hardware with enrolled prints, the user's stored switch,
        // and a usable cipher from FingerprintKeyManager.
        return isFingerprintAvailable() && isFingerprintEnabled() && isBiometricAvailable();
    }

    /**
     * Checks the entered PIN against the stored encoded value through the lock-screen library. A
     * PFSecurityException is logged and counts as a wrong PIN.
     */
    public boolean verifyPin(String pin) {
        final String savedPinCode = prefs.getPinCode();
        try {
            return PFFingerprintPinCodeHelper.getInstance().checkPin(appContext, savedPinCode, pin);
        } catch (PFSecurityException e) {
            Timber.e(e);
            return false;
        }

    }

    /**
     * Prompts when any of three things holds: the clock reads lower than the stored time
     * (elapsedRealtime restarts at boot); the stored UUID is not this instance's; or a time was
     * stored (> 0) and more than LOCK_TIMEOUT_MS has passed. Example: stored 1,000,000, now
     * 1,400,000, same UUID gives 400,000 > 300,000, so it prompts. With no stored time (-1) and a
     * matching UUID it returns false. A prompt also sets pinPromptPending and opens
     * AuthPinActivity.
     */
    public boolean shouldPromptAuth(){
        long currentTime = currentTime();
        long lastActivity = prefs.getLastActivity();
        String lastUuid = prefs.getManagerUuid();
        boolean uuidChanged = lastActivity > 0;
        boolean wentAwayTooLong = currentTime < lastActivity || !TextUtils.equals(managerUuid, lastUuid);
        boolean timedOut = uuidChanged && (currentTime - lastActivity) > LOCK_TIMEOUT_MS;
        boolean shouldAuth = wentAwayTooLong || timedOut;
        if (shouldAuth){
            pinPromptPending = true;
            openAuthPin();
        }
        return shouldAuth;
    }

    /**
     * Encodes the PIN and stores it with the session's sys id and user name. It then records this
     * UUID and clears the last activity time, so the next shouldPromptAuth does not fire at once.
     * If encoding throws, the error is logged and nothing is stored.
     */
    public void savePin(String pin){
        try {
            final String encryptedPin = PFFingerprintPinCodeHelper.getInstance().encodePin(appContext, pin);
            String userId = userSession.getProperties().getSysId();
            String userName = userSession.getProperties().getUserName();
            prefs.savePinCredentials(encryptedPin, userId, userName);
            saveManagerUuid();
            prefs.clearLastActivity();
        } catch (PFSecurityException e) {
            Timber.e(e);
        }
    }

    public boolean hasPinAttemptsLeft(){
        // True only while fewer than MAX_PIN_ATTEMPTS - 1 = 2 failures are stored, e.g. for 0 or
        // 1. With 2 stored it is already false, one step before checkAndPrompt's limit of 3.
        return prefs.getPinAttempts() < MAX_PIN_ATTEMPTS - 1;
    }

    public String getUserName() {
        return userSession.getProperties().getUserName();
    }

    private void resetFingerprintAttempts(){
        prefs.clearFingerprintAttempts();
    }

    public FingerprintManagerCompat getFingerprintManager() {
        return fingerprintManager;
    }

    private void clearPinPrompt(){
        pinPromptPending = false;
    }

    private void saveManagerUuid(){
        prefs.saveManagerUuid(managerUuid);
    }

    public int getMaxPinAttempts(){
        return MAX_PIN_ATTEMPTS;
    }

    public int getMaxFingerprintAttempts(){
        return MAX_FINGERPRIT_ATTEMPTS;
    }

    public int getPinAttempts() {
        return prefs.getPinAttempts();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppGoesToBackground() {
        if (!pinPromptPending){
            prefs.saveLastActivity(currentTime());
        }
    }

    public long currentTime(){
        // Milliseconds since boot, counting deep sleep. Wall-clock changes do not affect it, and
        // after a reboot it can be smaller than the stored value.
        return SystemClock.elapsedRealtime();
    }

    private void openLockScreen() {
        LockScreenActivity.startNewTask(appContext);
    }

    private boolean isBiometricAvailable(){
        return biometrics.canUseCipher();
    }

    public boolean shouldLock() {
        return checkAndPrompt();
    }

    private boolean checkAndPrompt() {
        final boolean signedIn = userSession.isSignedIn();
        final boolean policyEnabled = securityPolicy.isDebugBlocked();
        final boolean pinManuallyEnabled = prefs.isPinEnabledByUser();
        // The session must be signed in and not yet authenticated, and either isDebugBlocked() or
        // the user's own PIN switch must be on. Otherwise nothing opens and the result is false.
        if (signedIn && !authenticated && (policyEnabled || pinManuallyEnabled)) {
            boolean hasPin = hasPinCode();
            if (hasPin) {
                // Here the full limit of 3 applies. With 3 stored failures, or a PIN saved for
                // another user, the lock screen opens instead.
                boolean hasPinAttempts = getPinAttempts() < MAX_PIN_ATTEMPTS;
                if (hasPinAttempts && isUserValid()){
                    return shouldPromptAuth();
                    }
                    openLockScreen();
                    return true;
                } else {
                    // With no stored PIN or no encryption key, the user is sent to create one, and
                    // true is returned just as for a lock.
                    CreatePinActivity.startNewTask(appContext, CreatePinActivity.CreatePinMode.CREATE_NEW);
                    return true;
                }
            }
        return false;
    }

    private boolean hasPinCode() {
        boolean canDecrypt;
        try {
            canDecrypt = PFFingerprintPinCodeHelper.getInstance().isPinCodeEncryptionKeyExist();
        } catch (PFSecurityException e) {
            Timber.e(e);
            canDecrypt = false;
        }

        // A PIN counts only when its encoded value is stored and the library's encryption key
        // exists. A PFSecurityException counts as no key.
        return !TextUtils.isEmpty(prefs.getPinCode()) && canDecrypt;
    }

    public boolean isFingerprintAvailable() {
        return fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
    }

    boolean isPinEnabled(){
        return prefs.isPinEnabledByUser();
    }

    /**
     * True when isDebugBlocked() demands a PIN but hasPinCode finds none; the user's own switch
     * plays no part.
     */
    public boolean needsPinSetup(){
        return securityPolicy.isDebugBlocked() && !hasPinCode();
    }

    /**
     * True when the session's sys id is empty, equals the id saved with the PIN, or no id was
     * saved and the two reads of the session id agree. Example: saved "" with current "abc" gives
     * true, and saved "xyz" with current "abc" gives false.
     */
    public boolean isUserValid(){
        final String savedUserId = prefs.getPinUserId();
        final String activeUserId = userSession.getProperties().getSysId();
        final String currentUserId = userSession.getProperties().getSysId();
        final boolean sameUsers = TextUtils.equals(currentUserId, savedUserId);
        final boolean emptyUser = TextUtils.isEmpty(currentUserId);
        final boolean matchingUserData = TextUtils.isEmpty(savedUserId) && TextUtils.equals(currentUserId, activeUserId);
        return emptyUser || sameUsers || matchingUserData;
    }

    /**
     * Requires a usable PIN and either the policy flag or the user's switch. Unlike
     * checkAndPrompt, it ignores sign-in and authentication.
     */
    public boolean isPinConfigured() {
        final boolean policyEnabled = securityPolicy.isDebugBlocked();
        final boolean pinManuallyEnabled = prefs.isPinEnabledByUser();
        final boolean hasPin = hasPinCode();
        return hasPin && (policyEnabled || pinManuallyEnabled);
    }
}
