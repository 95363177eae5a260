/*
 * Hosts one environment-editing fragment and hands the result of pre-authentication back to the
 * activity that launched it. Callers go through start or startWithExtras, which wrap the
 * environment model in the intent and start this screen for a result. onCreate binds the layout
 * and then runs setupFragment. setupFragment adds the fragment once and passes the optional
 * instance URL, forced-local-login flag and forced SSO id to it as arguments. Through the listener
 * methods, a cancel finishes without setting a result, and a pre-auth success finishes with a
 * result intent carrying both wrapped models.
 */
package com.zennetec.mobilesky.ui.environments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.cabrillo.R;
import com.zennetec.mobilesky.utils.AppPreferences;
import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.rest.responces.PreAuthResponse;

import javax.inject.Inject;

import org.parceler.Parcels;

import app.core2.OfflineModeManager;
import dagger.android.support.DaggerAppCompatActivity;
import app.databinding.EditEnvironmentBinding;
import app.environments.AddEnvironmentFragment;
import app.environments.EnvironmentListener;
import input.InputUtils;
import app.data2.SdkManager;

public class EditEnvironmentActivity extends DaggerAppCompatActivity implements EnvironmentListener {
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    SdkManager  permissionPolicy;

    @Inject
    OfflineModeManager presenter;
    @Inject
    AppPreferences preferenceHelper;

    /**
     * These keys name the launch-intent extras and the copies placed in the fragment's arguments.
     * The model key is also used for the result intent.
     */
    private static final String EXTRA_ENVIRONMENT_MODEL = "environmentModel";
    private static final String EXTRA_INSTANCE_URL_KEY = "instanceUrlKeyExtra";
    private static final String EXTRA_FORCE_SSO_ID = "forceSsoIdKeyExtra";
    private static final String EXTRA_FORCE_LOCAL_LOGIN_KEY = "ForceLocalLoginKeyExtra";

    /**
     * Request code passed to startActivityForResult. The caller sees it again in onActivityResult.
     */
    static final int REQUEST_CODE_ADD_EDIT_ENVIRONMENT = 555;
    /**
     * Result code set on pre-auth success. Callers must compare resultCode with this value rather
     * than RESULT_OK.
     */
    static final int RESULT_CODE_PRE_AUTH_SUCCESS = 12345;

    private EditEnvironmentBinding binding;

    /**
     * Returns the model that startWithExtras wrapped with Parcels.wrap under the same key.
     */
    private EnvironmentModel getEnvironmentModel() {
        return  Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_ENVIRONMENT_MODEL));
    }

    /**
     * Hides the soft keyboard before going back, so it does not stay on screen over the previous
     * activity.
     */
    private void onBackClicked(View view) {
        InputUtils.hideKeyboard(view);
        onBackPressed();
    }

    private void setupFragment() {
        binding.toolbarLayout.backButton.setOnClickListener(this::onBackClicked);

        String environmentTag = AddEnvironmentFragment.TAG;
        // After a configuration change the fragment manager restores the fragment under this tag.
        // Looking it up first prevents a second copy from being added on top.
        Fragment environmentFragment = getSupportFragmentManager().findFragmentByTag(environmentTag);
        if (environmentFragment == null) {
            environmentFragment = AddEnvironmentFragment.newInstanceFor(getEnvironmentModel());
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                    .add(R.id.container, environmentFragment, environmentTag)
                    .commit();
        }

        String instanceUrl = getIntent().getStringExtra(EXTRA_INSTANCE_URL_KEY);
        boolean forceLocalLogin = getIntent().getBooleanExtra(EXTRA_FORCE_LOCAL_LOGIN_KEY, false);
        String forceSsoId = getIntent().getStringExtra(EXTRA_FORCE_SSO_ID);
        // The extras are forwarded only when an instance URL was supplied, under the same keys, so
        // the fragment reads them from its arguments. forceSsoId may still be null here.
        if (!TextUtils.isEmpty(instanceUrl)) {
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_INSTANCE_URL_KEY, instanceUrl);
            bundle.putBoolean(EXTRA_FORCE_LOCAL_LOGIN_KEY, forceLocalLogin);
            bundle.putString(EXTRA_FORCE_SSO_ID, forceSsoId);
            environmentFragment.setArguments(bundle);
        }
    }

    @Override
    public void onEnvironmentSelected(EnvironmentModel environment) { }

    @Override
    public void onCancelled() {
        finish();
    }

    @Override
    public void onPreAuthSuccess(EnvironmentModel environmentModel, PreAuthResponse preAuthResponse) {
        Intent result = new Intent();
        result.putExtra(EXTRA_ENVIRONMENT_MODEL, Parcels.wrap(environmentModel));
        // The pre-auth response travels under a literal key that is not among the constants above,
        // so readers must use the same string.
        result.putExtra("preAuthResponse", Parcels.wrap(preAuthResponse));
        setResult(RESULT_CODE_PRE_AUTH_SUCCESS, result);
        finish();
    }

    public static void start(final Activity activity, final EnvironmentModel environmentModel) {
        // Passes a null URL, so startWithExtras adds no extras beyond the model.
        startWithExtras(activity, environmentModel, null, false, "");
    }
    public static void startWithExtras(final Activity activity, final EnvironmentModel environmentModel, String instanceUrl, boolean forceLocalLogin, String forceSSOId) {
        final Intent intent = new Intent(activity, EditEnvironmentActivity.class);
        intent.putExtra(EXTRA_ENVIRONMENT_MODEL, Parcels.wrap(environmentModel));

        // With a null or empty URL, the force flags are dropped even if set. For example, ("",
        // true, "x") yields an intent holding only the model.
        if(!TextUtils.isEmpty(instanceUrl)){
            intent.putExtra(EXTRA_INSTANCE_URL_KEY, instanceUrl);
            intent.putExtra(EXTRA_FORCE_LOCAL_LOGIN_KEY, forceLocalLogin);
            intent.putExtra(EXTRA_FORCE_SSO_ID, forceSSOId);
        }
        activity.startActivityForResult(intent, REQUEST_CODE_ADD_EDIT_ENVIRONMENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupFragment, which reads the toolbar's back button from
        // it.
        binding = DataBindingUtil.setContentView(this, com.zennetec.requestor.mam.intune.R.layout.activity_environment_edit);
        setupFragment();
    }
}
