/*
 * Shared base for the PIN screens. It collects keyboard digits into a buffer, publishes them as
 * pinText, and hands the full PIN to onPinEntered after a short delay. It also runs fingerprint
 * authentication through FingerprintManagerCompat, with an inner callback that counts failed and
 * errored attempts in PinManager and stops listening when no attempts are left. Subclasses
 * implement onPinEntered and may override the fingerprint hooks, and the activity calls
 * startFingerprint and stopFingerprint from onResume and onPause.
 */
package com.zennetec.mobilesky.ui.pin.fragment;

import static android.hardware.fingerprint.FingerprintManager.FINGERPRINT_ERROR_CANCELED;
import static android.hardware.fingerprint.FingerprintManager.FINGERPRINT_ERROR_LOCKOUT;

import android.app.Application;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.ui.pin.view.PinKeyboardView;
import com.zennetec.requestor.mam.intune.R;

import java.util.concurrent.TimeUnit;

import app.livedata.BooleanState;
import errors.ErrorConsumer;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

public abstract class BasePinViewModel extends AndroidViewModel implements PinKeyboardView.Listener {

    /**
     * Non-null only while an authenticate call is active; stopListening cancels it and sets it to
     * null.
     */
    private CancellationSignal fingerprintCancellation;
    /**
     * clearPin replaces this object, so code must not hold a reference to the old builder.
     */
    private StringBuilder pinBuffer = new StringBuilder();
    protected final PinManager pinManager;
    /**
     * Non-null between scheduling a delayed submit and the end of submitPin; it blocks a second
     * submit for the same full buffer.
     */
    private Disposable submitJob;
    private final MutableLiveData<String> pinText = new MutableLiveData<>();
    private final BooleanState fingerprintListening = new BooleanState();
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    private boolean canReset;
    private boolean backAllowed;
    /**
     * Maximum digit count; a PIN is submitted as soon as the buffer reaches this length.
     */
    protected final int pinLength;
    private final FingerprintCallback fingerprintCallback;

    class FingerprintCallback extends FingerprintManagerCompat.AuthenticationCallback {

        private final FingerprintManagerCompat fingerprintManager;

        public FingerprintCallback(FingerprintManagerCompat fingerprintManager) {
            this.fingerprintManager = fingerprintManager;
        }

        /**
         * Clears any earlier error, then starts a new authentication with a new
         * CancellationSignal. The outer fingerprintCallback field passed here is this same object.
         */
        public void startListening() {
            Timber.d("startListeningForFingerprint()");
            errorMessage.setValue(null);
            fingerprintCancellation = new CancellationSignal();
            fingerprintManager.authenticate(null, 0, fingerprintCancellation, fingerprintCallback, null);
        }

        /**
         * Safe to call repeatedly; after the first call the signal is null and nothing happens.
         */
        public void stopListening() {
            if (fingerprintCancellation != null) {
                Timber.d("stopListeningForFingerprint()");
                fingerprintCancellation.cancel();
                fingerprintCancellation = null;
            }
        }

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            Timber.d("onAuthenticationError {%d, %s}", errMsgId, errString);
            // Canceled errors come from our own stopListening and are not counted. Lockout posts a
            // fixed message, and other errors post the system text; both count as a fingerprint
            // attempt.
            switch (errMsgId) {
                case FINGERPRINT_ERROR_CANCELED:
                    // cancellation is expected
                    break;
                case FINGERPRINT_ERROR_LOCKOUT:
                    // system locked out, count as attempt
                    pinManager.incrementFingerprintAttempts();
                    postError(getApplication().getString(R.string.fingerprint_error_too_many_attempts));
                    break;
                default:
                    pinManager.incrementFingerprintAttempts();
                    postError(errString.toString());
                    break;
            }

            // Automatically stop listening when no attempts are left
            if (!pinManager.hasPinAttemptsLeft()) {
                stopListening();
            }
        }

        @Override
        public void onAuthenticationFailed() {
            onFingerprintFailed();
        }

        /**
         * Help messages are not shown.
         */
        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            //noop
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            onFingerprintSucceeded();
        }

    }

    /**
     * The fingerprint callback is built once from PinManager's FingerprintManagerCompat and is
     * used for every start and stop.
     */
    BasePinViewModel(Application application, PinManager pinManager) {
        super(application);
        this.pinManager = pinManager;
        this.fingerprintCallback = new FingerprintCallback(pinManager.getFingerprintManager());
        // pinLength is taken from getMaxFingerprintAttempts, so both numbers change together.
        pinLength = pinManager.getMaxFingerprintAttempts();
        // Starts with an empty string rather than null, so observers of pinText see "" before any
        // digit.
        pinText.setValue("");
    }

    void setCanReset(boolean canReset) {
        this.canReset = canReset;
    }

    protected void postError(String error) {
        errorMessage.setValue(error);
    }

    /**
     * Does nothing when fingerprint use is not possible. Otherwise it marks listening as true even
     * when no attempts are left, and in that case shows the too-many-attempts error instead of
     * listening.
     */
    public void startFingerprint() {
        if (!pinManager.canUseFingerprint()) return;
        fingerprintListening.setValue(true);
        if (pinManager.hasPinAttemptsLeft()) {
            fingerprintCallback.startListening();
        } else  {
            postError(getApplication().getString(R.string.fingerprint_error_too_many_attempts));
        }
    }

    public void stopFingerprint() {
        fingerprintCallback.stopListening();
    }

    protected void publishPin() {
        pinText.setValue(pinBuffer.toString());
    }

    /**
     * With pinLength 4, the fourth digit is appended and published, then a submit is scheduled 100
     * ms later on the main thread. Digits pressed after that are dropped, and because submitJob is
     * still set they do not schedule a second submit.
     */
    @Override
    public void onDigitPressed(char pressed) {
        if (pinBuffer.length() < pinLength) {
            pinBuffer.append(pressed);
            publishPin();
        }
        if (pinBuffer.length() >= pinLength) {
            if (submitJob == null) {
                // submit the full PIN after a short delay on the main thread
                submitJob = Completable
                    .timer(100L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::submitPin, ErrorConsumer::accept);
            }
        }
    }

    /**
     * The subclass handles the PIN first, usually clearing the buffer; only then is submitJob
     * cleared so that a new full entry can schedule a submit.
     */
    private void submitPin() throws Exception {
        onPinEntered(pinBuffer.toString());
        submitJob = null;
    }

    protected abstract void onPinEntered(String pin);

    /**
     * Counts one fingerprint attempt; when none are left it stops listening and posts the
     * too-many-attempts error.
     */
    protected void onFingerprintFailed() {
        pinManager.incrementFingerprintAttempts();
        // stop listening automatically when no other attempt is allowed
        if (!pinManager.hasPinAttemptsLeft()) {
            stopFingerprint();
            postError(getApplication().getString(R.string.fingerprint_error_too_many_attempts));
        }
    }

    /**
     * Empty by default, so a fingerprint match does nothing unless a subclass overrides this.
     */
    protected void onFingerprintSucceeded() {
        // should be implemented by child classes
    }

    @Override
    public void onDeletePressed() {
        // Deleting from an empty buffer is ignored, but the empty value is still published.
        if (pinBuffer.length() > 0) {
            pinBuffer.deleteCharAt(pinBuffer.length() - 1);
        }
        publishPin();
    }

    /**
     * Publishes "" so the indicator and keyboard state reset.
     */
    public void clearPin() {
        pinBuffer = new StringBuilder();
        publishPin();
    }

    /**
     * Cancels any active authenticate call when the view model is destroyed.
     */
    @Override
    protected void onCleared() {
        stopFingerprint();
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public int getPinLength() {
        return pinLength;
    }

    public LiveData<String> getPinText() {
        return pinText;
    }

    public boolean isBackAllowed() {
        return backAllowed;
    }

    public boolean isCanReset() {
        return canReset;
    }

    public BooleanState getFingerprintListening() {
        return fingerprintListening;
    }

    void setBackAllowed(boolean backAllowed) {
        this.backAllowed = backAllowed;
    }

}
