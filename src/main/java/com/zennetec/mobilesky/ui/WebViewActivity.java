/*
 * Hosts a CabrilloWebViewFragment that shows the URL model and optional title from the intent
 * extras. onCreate applies the screen protection policy and sets the layout. It then reuses a
 * fragment restored under its tag or builds one through createCabrilloFragment, and shows
 * snackbars from the presenter on the root view. Subclasses change the fragment by overriding
 * createCabrilloFragment.
 */
package com.zennetec.mobilesky.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.rest.models.general.UrlModel;

import dagger.android.support.DaggerAppCompatActivity;
import snackbar.SnackbarPresenter;
import app.upload.CabrilloWebViewFragment;

public class WebViewActivity extends DaggerAppCompatActivity implements CabrilloWebViewFragment.HostActivity {

    /**
     * Package-visible so ModalWebViewActivity.launch writes the same keys these getters read.
     */
    static final String EXTRA_TITLE = "extra_title";
    static final String EXTRA_URL_MODEL = "extra_url_model";

    /**
     * ModalWebViewActivity is started for result with this code.
     */
    static final int REQUEST_CODE = 72;

    ThemedActivityHelper themedActivityHelper;

    SnackbarPresenter eventTracker;

    SecurityPolicy securityPolicy;

    /**
     * Null until onCreate assigns it; onBackPressed relies on that assignment.
     */
    protected CabrilloWebViewFragment cabrilloFragment;

    private static void bindRootView(ViewDataBinding binding, @Nullable SnackbarBuilder snackbar) {
        if (snackbar != null) {
            snackbar.show(binding.getRoot());
        }
    }

    @Override
    public ActionBar getHostActionBar() {
        return getSupportActionBar();
    }

    @Override
    public void onBackPressed() {
        // The fragment may consume back first; only otherwise does the activity handle it
        // normally.
        if (!cabrilloFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Nullable
    protected String getTitleExtra() {
        return getIntent().getStringExtra(EXTRA_TITLE);
    }

    @Nullable
    protected UrlModel getUrlModelExtra() {
        // Returns null when the extra is missing.
        return getIntent().getParcelableExtra(EXTRA_URL_MODEL);
    }

    protected CabrilloWebViewFragment createCabrilloFragment() {
        return CabrilloWebViewFragment.newInstance(getUrlModelExtra(), getTitleExtra());
    }

    @Override
    public void closeNavigation() {
        // Closing navigation simply finishes this activity.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Protect the screen from being seen from other apps if necessary
        securityPolicy.applyScreenProtection(getWindow());

        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_webview);

        // After recreation the fragment manager restores the tagged fragment, so it is reused
        // instead of a duplicate being created; the tag must match the one in the replace below.
        cabrilloFragment = (CabrilloWebViewFragment) getSupportFragmentManager().findFragmentByTag("cabrillo_fragment_tag");
        if (cabrilloFragment == null) {
            cabrilloFragment = createCabrilloFragment();
        }

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, cabrilloFragment, "cabrillo_fragment_tag")
                .commit();

        // The lambda captures this onCreate's binding, so snackbars show on the current root view.
        eventTracker.getSnackbarLiveData().observe(this, (snackbar) -> bindRootView(binding, snackbar));
    }
}
