package com.zennetec.sdk.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import app.account.AuthResultHandler;
import app.core.MamAuthIntentDelegate;
import app.data2.ProgressViewProvider;
import app.data2.SdkManager;
import app.data2.StringIds;
import app.di2.ApplicationComponent;
import logging.Logger;
import app.util.LogDispatcher;

import com.zennetec.torvivex.ui.DeviceRegistrationActivity;

import javax.inject.Inject;

import net.openid.appauth.AuthorizationException;

/**
 * SSOLoginActivity performs authorization if needed, and returns the details. It can
 * be called using {@link #startSsoLogin(Activity, int, boolean, String, boolean, boolean, Class)}.
 * Upon completion, it will call the {@link Activity#setResult} with {@link Activity#RESULT_OK} if
 * successful. If the authorization is determined to not be required (that is, if the user has
 * already authorized the context and is not currently being forced to log in) this
 * activity will simply finish and return {@link Activity#RESULT_OK}.
 */
public class SSOLoginActivity extends AppCompatActivity {
    /**
     * Request codes must stay distinct. onMAMActivityResult dispatches on them, and any other code
     * goes to super.
     */
    private static final int REQUEST_DEVICE_REGISTRATION = 300;
    private static final int REQUEST_SSO_LOGIN = 100, REQUEST_SSO_REAUTH = 200;
    private static final String
        PARAM_FORCE_LOGIN = "force_login", PARAM_RE_AUTH_LOGIN = "re_auth_login",
        PARAM_FORCE_LOCAL_LOGIN = "force_local_login", PARAM_FORCE_SSO_ID = "force_sso_id",
        PARAM_FORCE_DEVICE_REGISTRATION = "force_device_registration", PARAM_ALLOW_SKIP_DEVICE_REGISTRATION = "allow_skip_device_registration",
        PARAM_RETURN_ACTIVITY = "returnActivity";
    /**
     * Holds the SSO result until the activity is at least STARTED. It is cleared after handling so
     * each result is handled only once.
     */
    private Intent pendingResultIntent = null;
    /**
     * Static, so it is shared by all instances. It is set to true in startLoginWithRedirect and
     * to false in startSsoLogin.
     */
    private static boolean pendingRedirect = false;

    @Inject AuthenticationManager loginHelper;
    @Inject SdkManager environmentComponent;
    @Inject MamAuthIntentDelegate analytics;

    /**
     * Launch SSOLoginActivity to perform authorization if needed.
     *
     * @param activity the activity to notify via onActivityResult when authorization completes.
     * @param requestCode the requestCode for onActivityResult
     * @param forceLogin if set, the user will be forced to login again; it is also passed on as
     *                   the force local login flag. If not set, this call will resolve
     *                   immediately if logged in.
     * @param forceLoginId the id passed on as the forced SSO id
     * @param forceDeviceRegistration if set, the Device Registration activity will open up
     *                                before the login flow
     * @param deviceRegistrationSkippable whether the Device Registration activity may be skipped
     * @param returnActivity the activity to return to when the login is complete
     */
    public static void startSsoLogin(
        Activity activity,
        int requestCode,
        boolean forceLogin,
        String forceLoginId,
        boolean forceDeviceRegistration,
        boolean deviceRegistrationSkippable,
        Class<? extends AppCompatActivity> returnActivity
    ) {
        pendingRedirect = false;
        // forceLogin sets both the force-login and the force-local-login flags.
        Intent intent = createIntent(activity, forceLogin, returnActivity);
        intent.putExtra(PARAM_FORCE_LOCAL_LOGIN, forceLogin);
        intent.putExtra(PARAM_FORCE_SSO_ID, forceLoginId);
        intent.putExtra(PARAM_FORCE_DEVICE_REGISTRATION, forceDeviceRegistration);
        intent.putExtra(PARAM_ALLOW_SKIP_DEVICE_REGISTRATION, deviceRegistrationSkippable);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * No local-login, SSO id or device-registration extras are set here, so they read as false or
     * null.
     */
    public static void startLoginWithRedirect(Activity activity, boolean forceLogin, int requestCode) {
        pendingRedirect = true;
        activity.startActivityForResult(
            createIntent(activity, forceLogin, null),
            requestCode
        );
    }

    public static void startReAuthLogin(Activity activity, int requestCode) {
        // The re-auth flag is checked first in onMAMCreate, so it takes precedence over every
        // other extra.
        Intent intent = new Intent(activity, SSOLoginActivity.class);
        intent.putExtra(SSOLoginActivity.PARAM_RE_AUTH_LOGIN, true);
        activity.startActivityForResult(intent, requestCode);
    }

    private static Intent createIntent(Context from, boolean forceLogin, Class<? extends AppCompatActivity> returnActivity) {
        Intent i = new Intent(from, SSOLoginActivity.class);
        i.putExtra(PARAM_FORCE_LOGIN, forceLogin);
        if (returnActivity != null) {
            // Stored as a class name and resolved again in getReturnActivity.
            i.putExtra(PARAM_RETURN_ACTIVITY, returnActivity.getName());
        }
        return i;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //noinspection ConstantConditions
        ApplicationComponent env = SdkManager.getInstance().getEnvironmentComponent();
        // Without a component the activity finishes with no result set, so the caller sees
        // RESULT_CANCELED.
        if (env != null) {
            env.inject(this);
            View progressView = createProgressView();
            if (progressView != null) {
                setContentView(progressView);
            }
            // Precedence order is re-auth, then device registration, then normal login.
            if (isReAuthLogin()) {
                startReAuthFlow();
            }
            else if (getIntent().getBooleanExtra(PARAM_FORCE_DEVICE_REGISTRATION, false)) {
                startDeviceRegistration();
            } else {
                startLoginFlow();
            }
        } else {
            LogDispatcher.logError(new NullPointerException(), "environmentComponent null in SSOLoginActivity. Finished activity to avoid crash.");
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Delivers an SSO result that arrived while the activity was below STARTED.
        handlePendingResult();
    }

    @Nullable
    private View createProgressView() {
        // Returns null when there is no manager or no provider; no content view is set then.
        if (environmentComponent == null) {
            return null;
        }
        ProgressViewProvider provider = environmentComponent.getSessionCallback();
        LinearLayout layout = null;
        if (provider != null) {
            View progressView = provider.provideProgressView(this);
            layout = new LinearLayout(this);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layout.setGravity(Gravity.CENTER);
            layout.addView(progressView);
        }
        return layout;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    private Class<? extends AppCompatActivity> getReturnActivity() {
        final String activityClassName = getIntent().getStringExtra(PARAM_RETURN_ACTIVITY);
        final Class<? extends AppCompatActivity> returnClass;
        if (activityClassName != null) {
            try {
                returnClass = (Class<? extends AppCompatActivity>)Class.forName(activityClassName);
                return returnClass;
            } catch (ClassNotFoundException | ClassCastException ignored) {
                Logger.d("Return Activity not the correct type");
            }
        }

        // If we don't have an activity, don't crash. Just return null.
        return null;
    }

    private void finishWithFallback() {
        Toast.makeText(this, StringIds.loginFallbackMessage, Toast.LENGTH_SHORT).show();
        Intent intent = loginHelper.createLogoutIntent();
        // The logout intent is started only if something resolves it. The result is
        // RESULT_CANCELED either way.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    private void startLoginFlow() {
        if (needsLogin()) {
            // These extras are set only by startSsoLogin. Otherwise they read as false and null.
            boolean forceLocalLogin = getIntent().getBooleanExtra(PARAM_FORCE_LOCAL_LOGIN, false);
            String forceLoginId = getIntent().getStringExtra(PARAM_FORCE_SSO_ID);
            Intent launchAuthIntent = loginHelper.buildIntentFor(forceLocalLogin, forceLoginId);
            startAuthIntent(launchAuthIntent, REQUEST_SSO_LOGIN);
        }
        else {
            finishWithSuccess();
        }
    }

    private void startReAuthFlow() {
        Intent launchAuthIntent = loginHelper.createAuthIntent();

        // Re-auth UI is shown only when re-auth has expired; otherwise the activity succeeds at
        // once.
        if (loginHelper.isReauthExpired()) {
            startAuthIntent(launchAuthIntent, REQUEST_SSO_REAUTH);
        }
        else {
            finishWithSuccess();
        }
    }

    private void startAuthIntent(@Nullable Intent launchAuthIntent, int requestCode) {
        // Tracking and return-intent setup run before the null check, so they also receive a null
        // intent.
        analytics.trackIntent(this, launchAuthIntent);
        launchReturnActivity(launchAuthIntent);

        // A null or unresolvable intent falls back instead of launching.
        if (launchAuthIntent != null && launchAuthIntent.resolveActivity(getPackageManager()) != null) {

            logAuthIntent(launchAuthIntent);
            startActivityForResult(launchAuthIntent, requestCode);
        }
        else {
            finishWithFallback();
        }
    }

    private void startDeviceRegistration() {
        String instancePath = environmentComponent.getEnvironmentId();

        // A null environment id finishes with no result set, so the caller sees RESULT_CANCELED.
        if (instancePath == null) {
            Logger.d("Null environment");
            finish();
            return;
        }
        DeviceRegistrationActivity.launch(this, instancePath, getIntent().getBooleanExtra(PARAM_ALLOW_SKIP_DEVICE_REGISTRATION, false), REQUEST_DEVICE_REGISTRATION);
    }

    private void launchReturnActivity(Intent launchAuthIntent) {
        Class<? extends AppCompatActivity> returnActivity = getReturnActivity();
        if (returnActivity != null) {
            AuthResultHandler.attachAuthIntent(this, launchAuthIntent, returnActivity);
        }
    }

    private boolean isForceLogin() {
        return getIntent().getBooleanExtra(PARAM_FORCE_LOGIN, false);
    }

    private boolean isReAuthLogin() {
        return getIntent().getBooleanExtra(PARAM_RE_AUTH_LOGIN, false);
    }

    /**
     * needsLogin determines whether or not interactive login is needed.
     * @return true if forced, or existing login is invalid
     */
    @VisibleForTesting
    protected boolean needsLogin() {
        // Login is needed when it is forced or when the existing login is not authorized.
        return isForceLogin() || !loginHelper.isAuthorized();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_DEVICE_REGISTRATION) {
            // Successful registration continues into the normal login flow; any other result ends
            // the activity.
            if (resultCode == RESULT_OK) {
                startLoginFlow();
            } else {
                finish();
            }
        }
        else if (requestCode == REQUEST_SSO_LOGIN) {
            pendingResultIntent = data;
            // If the activity is not yet STARTED, onMAMResume delivers the result later.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                handlePendingResult();
            }
        }
        else if (requestCode == REQUEST_SSO_REAUTH) {
            pendingResultIntent = data;
            // Re-auth results are handled at once, whatever the lifecycle state.
            handlePendingAuthIntent();
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void handlePendingResult() {
        if (pendingResultIntent != null) {
            loginHelper.handleSsoAuthResult(
                pendingResultIntent,
                this::finishWithSuccess,
                this::finishWithAuthError,
                this::handleFallback,
                pendingRedirect,
                getResources());
            // Cleared so a later resume does not handle the same result twice.
            pendingResultIntent = null;
        }
    }

    private void handlePendingAuthIntent() {
        if (pendingResultIntent != null) {
            loginHelper.handleReauthIntent(
                pendingResultIntent,
                this::finishWithSuccess, this::finishWithAuthError, this::handleFallback);

            pendingResultIntent = null;
        }
    }

    public void finishWithAuthError(AuthorizationException ex) {
        Intent failureIntent = new Intent();
        // A copy of the exception is returned under "key_error_code", built with the same type,
        // code, error, description and cause but a null error URI.
        failureIntent.putExtra("key_error_code", new AuthorizationException(
            ex.type, ex.code, ex.error, ex.errorDescription, null, ex.getCause()
        ));
        setResult(RESULT_CANCELED, failureIntent);
        finish();
    }

    public void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    public void handleFallback() {
        SSOLoginActivity.this.finishWithFallback();
    }

    /**
     * Logging only. It returns quietly when there are no extras, and logs when "authIntent" is
     * missing or unreadable.
     */
    private void logAuthIntent(Intent launchAuthIntent) {
        Bundle extras = launchAuthIntent.getExtras();
        if (null == extras) {
            return;
        } else if (! extras.containsKey("authIntent")) {
            LogDispatcher
                .log("No AuthIntent! This should never happen");

            return;
        }

        Intent intent = extras.getParcelable("authIntent");
        if (null == intent) {
            LogDispatcher.log("Invalid AuthIntent! This should never happen");

            return;
        }

        String actualPackage = intent.getPackage();

        // A null or empty package is logged as "{null}".
        LogDispatcher.log("About to launch AppAuth with AuthIntent package: " + (TextUtils.isEmpty(actualPackage) ? "{null}" : actualPackage));
    }
}
