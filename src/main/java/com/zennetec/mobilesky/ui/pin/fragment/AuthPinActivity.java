/*
 * Shows a PIN prompt that checks a typed PIN or a fingerprint through AuthPinViewModel and reports
 * the outcome to its caller as an activity result. All three static starters put the "can_reset"
 * extra into the intent, and that flag decides whether back is allowed. State events from the view
 * model drive the screen: START and FAILED show the remaining attempts, SUCCESS finishes with
 * RESULT_OK, and BLOCKED hands over to LockScreenActivity. The forgot-PIN button runs an SSO
 * login, and an OK result leads either to CreatePinActivity in CHANGE_PIN mode or to the lock
 * screen. Fingerprint listening runs only between onResume and onPause.
 */
package com.zennetec.mobilesky.ui.pin.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.auth.SSOLoginActivity;

import app.databinding.ReferenceListHelper;
import app.theme.ThemeColors2;
import dagger.android.support.DaggerAppCompatActivity;

public class AuthPinActivity extends DaggerAppCompatActivity {

    /**
     * Lets onActivityResult pick out the SSO login result; only this code together with RESULT_OK
     * starts the reset path.
     */
    private static final int SSO_REQUEST_CODE = 100;

    /**
     * The dependency fields below are set by AuthPinActivityMembersInjector, and onCreate reads
     * securityPolicy, viewModelFactory and themeProvider, so they must be filled before it runs.
     */
    SecurityPolicy securityPolicy;

    PinManager pinManager;
    ViewModelProvider.Factory viewModelFactory;
    ThemedActivityHelper themeHelper;
    ThemeColors2 themeProvider;
    private AuthPinViewModel viewModel;

    private ReferenceListHelper binding;

    /**
     * An intent without the extra counts as false.
     */
    private boolean canReset() {
        return getIntent().getBooleanExtra("can_reset", false);
    }

    private void setUpViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(AuthPinViewModel.class);
        // The two flags are always set opposite: a screen that offers reset cannot be left with
        // back, and one that does not offer reset can.
        if (canReset()) {
            viewModel.setCanReset(true);
            viewModel.setBackAllowed(false);
        } else {
            viewModel.setCanReset(false);
            viewModel.setBackAllowed(true);
        }
        // Both observers are bound to this activity's lifecycle, so events arrive only while it is
        // started, which is after onCreate has assigned binding.
        viewModel.getStateLiveData().observe(this, this::handleState);
        viewModel.getErrorMessage().observe(this, this::showPinText);
    }

    /**
     * A null state is ignored. START comes from the view model constructor, and the other states
     * follow PIN or fingerprint checks.
     */
    private void handleState(AuthPinViewModel.AuthState state) {
        if (state == null) return;
        switch (state) {
            case START:
                int attempts = viewModel.getRemainingAttempts();
                // The count is shown only once an attempt has been used. For example, with a
                // maximum of 5 and 2 recorded attempts, remaining is 3, which is less than 5, so
                // the plural text for 3 appears in the critical color; with no attempts, remaining
                // equals the maximum and the text stays as laid out.
                if (attempts < viewModel.getMaxAttempts()) {
                    binding.attemptsText.setText(getResources().getQuantityString(R.plurals.pin_auth_fail, attempts, attempts));
                    binding.attemptsText.setTextColor(getResources().getColor(com.zennetec.nowchat.R.color.critical_3));
                }
                break;
            case SUCCESS:
                setResult(RESULT_OK);
                finish();
                break;
            // The view model has already stopped fingerprint listening, and this prompt is closed
            // so that the lock screen replaces it.
            case BLOCKED:
                LockScreenActivity.start(this);
                finish();
                break;
            case FAILED:
                binding.pinIndicator.showError(true);
                // Read again here because the view model increased the attempt counter before it
                // emitted FAILED.
                attempts = viewModel.getRemainingAttempts();
                binding.attemptsText.setText(getResources().getQuantityString(R.plurals.pin_auth_fail, attempts, attempts));
                binding.attemptsText.setTextColor(getResources().getColor(com.zennetec.nowchat.R.color.critical_3));
                break;
        }
    }

    private void showPinText(String s){
        binding.errorText.setText(s);
    }

    /**
     * An explicit cancel gives the caller RESULT_CANCELED.
     */
    private void onCancelClicked(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void onForgotClicked(View view) {
        startSsoLogin();
    }

    /**
     * The authenticated flag is cleared first. A valid user gets the stored PIN removed and a new
     * PIN flow; anyone else is sent to the lock screen. This activity finishes in both cases
     * without calling setResult, so a caller waiting for a result receives the default
     * RESULT_CANCELED.
     */
    private void onSsoLoginSucceeded() {
        pinManager.setAuthenticated(false);
        if (pinManager.isUserValid()) {
            pinManager.clearPin();
            // username is the same, can reset the PIN
            CreatePinActivity.start(this, CreatePinActivity.CreatePinMode.CHANGE_PIN);
        } else {
            LockScreenActivity.start(this);
        }
        finish();
    }

    /**
     * The login result comes back through onActivityResult under SSO_REQUEST_CODE. The
     * authenticated flag is cleared as soon as the login is launched.
     */
    private void startSsoLogin() {
        SSOLoginActivity.startLoginWithRedirect(this, true, SSO_REQUEST_CODE);
        pinManager.setAuthenticated(false);
    }

    /**
     * Used when the caller wants the RESULT_OK or RESULT_CANCELED outcome; canReset also decides
     * whether back is allowed.
     */
    public static void startForResult(Activity activity, boolean canReset, int requestCode) {
        Intent intent = new Intent(activity, AuthPinActivity.class);
        intent.putExtra("can_reset", canReset);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as startForResult, but the result goes to the fragment's own onActivityResult.
     */
    public static void startForResultFromFragment(Fragment fragment, boolean canReset, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), AuthPinActivity.class);
        intent.putExtra("can_reset", canReset);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The new-task flag lets a non-activity context start this screen; no result can flow back to
     * that context.
     */
    public static void startNewTask(Context context, boolean canReset) {
        Intent intent = new Intent(context, AuthPinActivity.class);
        intent.putExtra("can_reset", canReset);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing when reset is offered (can_reset true), so the user must authenticate,
        // cancel, or take the forgot-PIN path.
        if (viewModel.isBackAllowed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, including a cancelled SSO login, goes to the default handling and
        // leaves this prompt open.
        if (requestCode == SSO_REQUEST_CODE && resultCode == RESULT_OK) {
            onSsoLoginSucceeded();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must exist before the binding is given it below. Its observers already
        // see START, but it is delivered only after the activity starts.
        setUpViewModel();
        // Screen protection goes on the window before the content view is set.
        securityPolicy.applyScreenProtection(getWindow());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pin_auth);
        binding.setViewModel(viewModel);
        binding.setThemeColors(themeProvider);
        binding.setLifecycleOwner(this);
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
        binding.forgotPinButton.setOnClickListener(this::onForgotClicked);
        // Keyboard events go straight to the view model, which gathers digits and submits the full
        // PIN itself.
        binding.pinKeyboard.setListener(viewModel);
        binding.pinIndicator.setColors(themeProvider.getColors());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Listening stops while the screen is not in the foreground, which also cancels the
        // pending authenticate call.
        viewModel.stopFingerprint();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listening restarts on each resume, unless the view model finds fingerprint use is not
        // possible or no attempts are left.
        viewModel.startFingerprint();
    }

}
