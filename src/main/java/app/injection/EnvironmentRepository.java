package app.injection;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zennetec.mobilesky.ui.location.GeolocationSettingsActivity;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.properties.GeolocationEnabledChecker;
import com.zennetec.sdk.properties.UserRepository;

import app.analytics.consent.AppseeSettingsFragment;
import app.data2.ClientSession;
import app.data2.SdkManager;
import app.databinding.NavigationMenuBinding;
import app.debugdrawer2.DebugDrawerState;
import app.indoormap.ui.DynamicMenuHost;
import app.notifications2.NotificationPreferencesFragment;
import app.offline4.OfflineSettingsFragment;
import app.settings.MapsSettingsFragment;
import app.theme.ThemeColors2;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen;
import dagger.android.support.DaggerFragment;
import javax.inject.Inject;
import javax.inject.Provider;
import security.SecuritySettingsFragment;
import ui.bindings.BindingAdapters;

/**
 * The settings screen: the signed-in user and the instance over the settings rows of
 * fragment_settings (NavigationMenuBinding).
 */
public class EnvironmentRepository extends DaggerFragment {

    @Inject
    public ThemeColors2 themeColors;
    @Inject
    public SdkManager sdkManager;
    @Inject
    public Provider<UserRepository> userRepository;
    @Inject
    public Provider<GeolocationEnabledChecker> geolocationEnabledChecker;
    @Inject
    public DebugDrawerState debugDrawerState;

    public static EnvironmentRepository newInstance() {
        return new EnvironmentRepository();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NavigationMenuBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);
        binding.setViewModel(themeColors);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        UserRepository users = userRepository.get();
        binding.setNavigator(new SettingsNavigator(sdkManager, users, geolocationEnabledChecker.get(), debugDrawerState));
        // Five quick taps on the version row show (or hide) the debug section (DebugDrawerState.onTap).
        binding.navigationMenuConstraintLayoutVersion.setOnClickListener(v -> debugDrawerState.onTap());
        // The debug section's settings row, offered while the drawer is on, opens the debug settings in this tab.
        binding.debugDrawerInfo.setOnClickListener(v -> {
            if (getActivity() instanceof DynamicMenuHost) {
                ((DynamicMenuHost) getActivity()).getDestinationStackProvider().get().push(DestinationScreen.create(StaticDestinationScreen.StaticScreenType.SETTINGS_DEBUG, null));
            }
        });
        // The security row opens the PIN settings in this tab.
        binding.navMenuSecurityLayout.setOnClickListener(v -> {
            if (getActivity() instanceof DynamicMenuHost) {
                ((DynamicMenuHost) getActivity()).getDestinationStackProvider().get().push(SecuritySettingsFragment.createSecurityScreen());
            }
        });
        // The offline row opens the offline settings in this tab.
        binding.navMenuOfflineLayout.setOnClickListener(v -> {
            if (getActivity() instanceof DynamicMenuHost) {
                ((DynamicMenuHost) getActivity()).getDestinationStackProvider().get().push(OfflineSettingsFragment.createScreen());
            }
        });
        // The notification preferences row opens the notification categories in this tab.
        binding.framePreferencesNotifications.setOnClickListener(v -> {
            if (getActivity() instanceof DynamicMenuHost) {
                ((DynamicMenuHost) getActivity()).getDestinationStackProvider().get().push(NotificationPreferencesFragment.createScreen());
            }
        });
        // The legal row opens the legal screen in this tab.
        binding.frameLegal.setOnClickListener(v -> {
            if (getActivity() instanceof DynamicMenuHost) {
                ((DynamicMenuHost) getActivity()).getDestinationStackProvider().get().push(DestinationScreen.create(StaticDestinationScreen.StaticScreenType.SETTINGS_LEGAL, null));
            }
        });
        // The analytics row opens the analytics consent settings in this tab.
        binding.navigationMenuConstraintLayoutAnalytics.setOnClickListener(v -> {
            if (getActivity() instanceof DynamicMenuHost) {
                ((DynamicMenuHost) getActivity()).getDestinationStackProvider().get().push(AppseeSettingsFragment.createScreen());
            }
        });
        // The location row opens the location tracking settings.
        binding.navMenuLocationLayout.setOnClickListener(v -> startActivity(new Intent(getActivity(), GeolocationSettingsActivity.class)));
        // The indoor navigation row opens the map settings in this tab.
        binding.indoorNavigationLayout.setOnClickListener(v -> {
            if (getActivity() instanceof DynamicMenuHost) {
                ((DynamicMenuHost) getActivity()).getDestinationStackProvider().get().push(MapsSettingsFragment.createDestination());
            }
        });
        // The user's name follows the stored user, which the repository posts once loaded.
        if (users != null) {
            users.getUserLiveData().observe(getViewLifecycleOwner(), user -> BindingAdapters.bindUserName(binding.userName, user));
        }
        // The instance of the active session; none while no instance is active.
        ClientSession session = sdkManager.getEnvironment();
        if (session != null) {
            binding.tvInstanceName.setText(session.getBaseUrl());
        }
        return binding.getRoot();
    }
}
