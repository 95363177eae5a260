/*
 * Settings screen for geolocation tracking, offering an enable switch, a tracking-duration spinner
 * and a button to request permission. onMAMCreate injects fields, gets the view model, applies
 * screen protection, binds the layout, sets up the toolbar and fills the spinner from an array
 * resource. Each onMAMResume re-attaches the LiveData observers and the widget listeners. The view
 * model's LiveData drives the switch and button visibility, and user input is written back through
 * the view model. Permission results trigger a refresh of the view model's permission state.
 */
package com.zennetec.mobilesky.ui.location;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.SecurityPolicy;
import com.microsoft.intune.mam.client.support.v7.app.MAMAppCompatActivity;
import dagger.android.AndroidInjection;
import app.databinding.GeolocationSettingsBinding;
import javax.inject.Inject;
import app.theme.ThemeColors2;
import timber.log.Timber;

public class GeolocationSettingsActivity extends MAMAppCompatActivity {
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    ThemedActivityHelper themeHelper;

    @Inject
    ThemeColors2 themeColorProvider;

    @Inject
    SecurityPolicy securityPolicy;

    private GeolocationSettingsViewModel viewModel;

    /**
     * Applies the switch's state to the view model. Visibility of the duration row is updated at
     * once rather than waiting for the preference change to come back through LiveData.
     */
    private void handleEnabledSwitchToggled(CompoundButton compoundButton, boolean isChecked) {

        Timber.d("Geolocation handleEnabledSwitchToggled: %s", isChecked);
        viewModel.setUserEnabled(isChecked);

        binding.trackingDurationLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the chosen spinner position as the tracking duration. It also recolours the collapsed
     * spinner's text with the theme colour, because the item layout does not apply it.
     */
    private final AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
            Timber.d("Geolocation tracking duration setting changed to: %s", position);
            viewModel.setTrackingDuration(position);

            ViewGroup layout = (ViewGroup) adapterView;
            // The collapsed spinner shows the selected item as its child at index 0. The
            // instanceof check skips item layouts that are not a TextView.
            View child = layout.getChildAt(0);

            if (child instanceof TextView) {
                final TextView textView = (TextView) child;
                textView.setTextColor(themeColorProvider.getColor());
            }
        }

        @Override
        public void onNothingSelected(final AdapterView<?> adapterView) {
            // -1 makes setTrackingDuration skip its write, so the stored duration is kept.
            viewModel.setTrackingDuration(-1);
        }
    };

    protected GeolocationSettingsBinding binding;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        // Injected before super, as DaggerAppCompatActivity does in onCreate.
        AndroidInjection.inject(this);
        super.onMAMCreate(savedInstanceState);

        // Scoped to this activity, so the same view model and its preference listener survive
        // rotation.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(GeolocationSettingsViewModel.class);

        // Applied to the window before content is set, so the screen is protected from its first
        // frame.
        securityPolicy.applyScreenProtection(getWindow());

        binding = DataBindingUtil.setContentView(this, R.layout.activity_geolocation_settings);
        binding.setThemeColors(themeColorProvider);
        binding.setLifecycleOwner(this);

        setupToolbar();
        // Spinner positions are the indexes of this array. The same index is what
        // getTrackingDurationIndex returns and setTrackingDuration stores.
        final ArrayAdapter<CharSequence> ad = ArrayAdapter.createFromResource(this, R.array.geolocation_track_for, R.layout.geolocation_track_for_item);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.trackingDurationSpinner.setAdapter(ad);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.title.setText(R.string.geolocation);
        final ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the Up arrow is enabled only when a bar exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onMAMResume(){
        super.onMAMResume();
        observeViewModel();
    }

    private void observeViewModel() {
        // Removing earlier observers first stops a second copy being added on every resume.
        viewModel.getUserEnabled().removeObservers(this);
        viewModel.getPermissionGranted().removeObservers(this);
        // onUserEnabledChanged calls setChecked, which fires the switch listener. setUserEnabled
        // then returns early because the value matches the stored one, so no write loop occurs.
        viewModel.getUserEnabled().observe(this, this::onUserEnabledChanged);
        viewModel.getPermissionGranted().observe(this, permission -> updatePermissionViews(permission));

        binding.trackingDurationSpinner.setOnItemSelectedListener(onItemSelectedListener);
        binding.permissionButton.setOnClickListener(this::onPermissionButtonClicked);
        binding.enabledSwitch.setOnCheckedChangeListener(this::handleEnabledSwitchToggled);
        // Restores the stored index. Any onItemSelected this causes rewrites nothing, because
        // setTrackingDuration skips equal positions.
        binding.trackingDurationSpinner.setSelection(viewModel.getTrackingDurationIndex());
    }

    private void onUserEnabledChanged(final Boolean enabled) {
        // LiveData may deliver null. In that case the switch and the duration row are left as they
        // are.
        if (enabled == null) {
            return;
        }
        Timber.d("Geolocation user enabled preference change: %s", enabled);

        binding.enabledSwitch.setChecked(enabled);
        binding.trackingDurationLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    private void onPermissionButtonClicked(final View view) {
        viewModel.requestLocationPermission(this);
    }

    /**
     * Shows exactly one of the two controls: the switch when permission is held, otherwise the
     * button that requests it.
     */
    private void updatePermissionViews(boolean permission){
        binding.enabledSwitch.setVisibility(permission ? View.VISIBLE : View.GONE);
        binding.permissionButton.setVisibility(permission ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar's Up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result arrays are not examined. The view model re-queries the actual permission
        // state, so permissionButton and enabledSwitch update through their observers.
        viewModel.refreshPermissionState();
    }
}
