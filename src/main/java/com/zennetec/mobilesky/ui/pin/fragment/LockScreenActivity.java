/*
 * Shows a lock screen that the user cannot leave with back; the only way forward is an SSO login
 * started from its button. If the login returns OK for a valid user, the stored PIN is cleared,
 * CreatePinActivity opens in CHANGE_PIN mode, and this screen finishes. On each resume it shows
 * the wrong-user text with the stored user name, visible only when PinManager reports the user as
 * not valid.
 */
package com.zennetec.mobilesky.ui.pin.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.auth.SSOLoginActivity;

import app.databinding.TabIconMapper;
import dagger.android.support.DaggerAppCompatActivity;

public class LockScreenActivity extends DaggerAppCompatActivity {

    private static final int SSO_REQUEST_CODE = 100;

    PinManager pinManager;
    SecurityPolicy securityPolicy;
    ThemedActivityHelper themeHelper;

    private TabIconMapper binding;

    private void onUnlockClicked(View view) {
        startSsoLogin();
    }

    /**
     * If the user is not valid after login, the screen stays open and onResume shows the
     * wrong-user text again.
     */
    private void onSsoLoginSucceeded() {
        pinManager.setAuthenticated(false);
        if (pinManager.isUserValid()) {
            pinManager.clearPin();
            // username is the same, can reset the PIN
            CreatePinActivity.start(this, CreatePinActivity.CreatePinMode.CHANGE_PIN);
            finish();
        }
    }

    private void startSsoLogin() {
        // The authenticated flag is cleared as soon as the login is launched, whatever the login's
        // outcome.
        SSOLoginActivity.startLoginWithRedirect(this, true, SSO_REQUEST_CODE);
        pinManager.setAuthenticated(false);
    }

    public static void startNewTask(Context context) {
        Intent intent = new Intent(context, LockScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LockScreenActivity.class);
        context.startActivity(intent);
    }

    /**
     * Left empty so that back never closes the lock screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed login leaves the lock screen in place.
        if (requestCode == SSO_REQUEST_CODE && resultCode == RESULT_OK) {
            onSsoLoginSucceeded();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        securityPolicy.applyScreenProtection(getWindow());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lock_screen);
        binding.loginButton.setOnClickListener(this::onUnlockClicked);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, so the text matches the user state after returning from the
        // SSO login.
        String username = pinManager.getUserName();
        binding.wrongUserText.setText(getString(R.string.pin_wrong_user, username));
        binding.wrongUserText.setVisibility(pinManager.isUserValid() ? View.GONE : View.VISIBLE);
    }

}
