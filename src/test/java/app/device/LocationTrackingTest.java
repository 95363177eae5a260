package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.test.core.app.ActivityScenario;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.location.GeolocationTrackingService;
import com.zennetec.mobilesky.location.GeolocationUploadIntentService;
import com.zennetec.mobilesky.location.StopTrackingAlarmReceiver;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.location.GeolocationSettingsActivity;
import com.zennetec.requestor.mam.intune.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.concurrent.TimeUnit;

import server.InstanceServer;
import server.SignIn;

/**
 * Location tracking: the Settings tab's location row opens the tracking settings; turning tracking
 * on starts the tracking service, and the chosen duration sets the alarm that stops it; the
 * positions' upload alarm repeats from sign-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class LocationTrackingTest {

    private InstanceServer server;

    @Before
    public void startServer() throws Exception {
        server = InstanceServer.startSecure();
        server.setProperty("geolocation_enabled", "true");
        server.setProperty("geolocation_permitted", "true");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void trackingOnForTwoHours() throws Exception {
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigation);
            ((BottomNavigationMenuView) navigation.getChildAt(0)).getChildAt(1).performClick();
            SignIn.await(() -> activity.findViewById(R.id.geolocation_tracking) != null && activity.findViewById(R.id.geolocation_tracking).isShown());
            ((View) activity.findViewById(R.id.geolocation_tracking).getParent()).performClick();
            Intent opened = SignIn.awaitStarted(activity);
            assertEquals(GeolocationSettingsActivity.class.getName(), opened.getComponent().getClassName());
            try (ActivityScenario<GeolocationSettingsActivity> settings = ActivityScenario.launch(opened)) {
                GeolocationSettingsActivity screen = SignIn.shown(settings);
                SignIn.await(() -> screen.findViewById(R.id.enabledSwitch).isShown());
                screen.findViewById(R.id.enabledSwitch).performClick();
                SignIn.await(() -> screen.findViewById(R.id.trackingDurationSpinner).isShown());
                long before = System.currentTimeMillis();
                ((Spinner) screen.findViewById(R.id.trackingDurationSpinner)).setSelection(2);
                // The stop alarm moves from the stored 8 hours to 2 hours from now.
                SignIn.await(() -> stopsInTwoHours(before));
                SignIn.await(() -> {
                    Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
                    return service != null && GeolocationTrackingService.class.getName().equals(service.getComponent().getClassName());
                });
                // The positions are posted by the repeating alarm set at sign-in.
                assertNotNull(alarmFor(GeolocationUploadIntentService.LocationPostAlarmReceiver.class));
                // Off stops the service; on again starts a new session, which starts it again.
                screen.findViewById(R.id.enabledSwitch).performClick();
                SignIn.await(() -> isTrackingService(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()));
                shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
                screen.findViewById(R.id.enabledSwitch).performClick();
                SignIn.await(() -> isTrackingService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()));
            }
        }
    }

    private static boolean stopsInTwoHours(long since) {
        ShadowAlarmManager.ScheduledAlarm stop = alarmFor(StopTrackingAlarmReceiver.class);
        long twoHours = TimeUnit.HOURS.toMillis(2);
        return stop != null && stop.triggerAtTime >= since + twoHours && stop.triggerAtTime <= System.currentTimeMillis() + twoHours;
    }

    private static boolean isTrackingService(Intent service) {
        return service != null && GeolocationTrackingService.class.getName().equals(service.getComponent().getClassName());
    }

    /** The scheduled alarm that fires this receiver, or null. */
    private static ShadowAlarmManager.ScheduledAlarm alarmFor(Class<?> receiver) {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (alarm.operation != null && receiver.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                return alarm;
            }
        }
        return null;
    }
}
