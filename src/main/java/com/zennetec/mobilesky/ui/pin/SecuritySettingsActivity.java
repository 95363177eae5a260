/*
 * Security settings screen that binds PinViewModel to the layout and drives the PIN flows through
 * other activities and their results. The toggle either disables the PIN at once or starts PIN
 * creation (request 555), and the switch is enabled only on RESULT_OK. Changing the PIN first asks
 * for the current one (request 444) when a PIN is configured. It then opens the change screen
 * (request 333), whose success shows a snackbar.
 */
package com.zennetec.mobilesky.ui.pin;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivity;
import com.zennetec.mobilesky.ui.pin.fragment.CreatePinActivity;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.SecurityPolicy;

import app.theme.ThemeColors2;

import app.databinding.SecuritySettingsBinding;

import dagger.android.support.DaggerAppCompatActivity;

public class SecuritySettingsActivity extends DaggerAppCompatActivity {

    /**
     * Set by SecuritySettingsActivityMembersInjector, which assigns these package-private fields
     * directly.
     */
    ViewModelProvider.Factory viewModelFactory;
    SecurityPolicy securityPolicy;
    ThemeColors2 themeColors;
    ThemedActivityHelper themeHelper;

    private PinViewModel viewModel;
    private SecuritySettingsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // dagger.android's activity injects the fields inside super.onCreate, so they can be used
        // only after this call.
        super.onCreate(savedInstanceState);
        // Applied to the window before any content is set.
        securityPolicy.applyScreenProtection(getWindow());
        viewModel = new ViewModelProvider(this, viewModelFactory).get(PinViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_security_settings);
        binding.setViewModel(viewModel);
        binding.setThemeColors(themeColors);
        // Lets data binding observe lifecycle-aware values in the layout with this activity's
        // lifecycle.
        binding.setLifecycleOwner(this);
        binding.pinToggle.setOnClickListener(this::onPinToggleClicked);
        binding.changePinRow.setOnClickListener(this::onChangePinClicked);
        setUpToolbar();
    }

    private void openChangePin(){
        CreatePinActivity.startForResult(this, CreatePinActivity.CreatePinMode.CHANGE_PIN, 333);
    }

    private void onPinToggleClicked(View view) {
        // hasPin reads the user's PIN switch. When the switch is on, the toggle turns it off and
        // wipes the PIN; otherwise creation opens in CHANGE_PIN mode, and the switch flips only
        // once that screen returns RESULT_OK.
        if (viewModel.hasPin()) {
            viewModel.disablePin();
        }else {
            CreatePinActivity.startForResult(this, CreatePinActivity.CreatePinMode.CHANGE_PIN, 555);
        }
    }

    private void onChangePinClicked(View view) {
        // With a usable PIN and the switch or policy on, the current PIN is checked first (444).
        // Otherwise the change screen opens directly.
        if (viewModel.isTouchIdEnabled()) {
            AuthPinActivity.startForResult(this, false, 444);
        } else {
            openChangePin();
        }
    }

    private void setUpToolbar() {
        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbarTitle.setText(R.string.title_security_settings);
        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showSnackbar(int resId) {
        SnackbarBuilder.makeLong(resId).show(binding.getRoot());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 333:
                if (resultCode == RESULT_OK){
                    showSnackbar(R.string.pin_code_saved);
                }
                break;
            case 555:
                if (resultCode == RESULT_OK){
                    viewModel.enablePin();
                }
                // Only this case and the default hand the result on to the superclass.
                super.onActivityResult(requestCode, resultCode, data);
                break;
            case 444:
                if (resultCode == RESULT_OK) {
                    openChangePin();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
