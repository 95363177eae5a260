/*
 * Checks location tracking end to end under Robolectric against a local instance server whose
 * geolocation properties are turned on, with location permissions granted before each test. Each
 * test signs in as admin. openSettings taps the Settings tab and the location row and returns the
 * intent the tabs activity started, which the test then launches as its own scenario. Robolectric
 * records service starts and alarms without running them, so runTrackingService builds the
 * tracking service from its recorded start intent, and alarmFor finds a scheduled alarm by the
 * receiver its PendingIntent names, letting a test fire that alarm by hand. The tests cover the
 * stop alarm's time, repeated starts and stops of the service, the posting of a reported position,
 * and the permission prompt.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import server.FusedLocationStandIn;
import server.InstanceServer;
import server.SignIn;

/**
 * Location tracking: the Settings tab's location row opens the tracking settings; turning tracking
 * on starts the tracking service, and the chosen duration sets the alarm that stops it; the
 * positions the device reports are posted by the upload alarm, which repeats from sign-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class, shadows = FusedLocationStandIn.class)
public class LocationTrackingTest {

    /**
     * Created before each test with the geolocation properties set, and stopped after it.
     */
    private InstanceServer server;

    @Before
    public void startServer() throws Exception {
        server = InstanceServer.startSecure();
        // Both properties are set on the instance before any test signs in.
        server.setProperty("geolocation_enabled", "true");
        server.setProperty("geolocation_permitted", "true");
        // Permissions are granted on the application's shadow; the permission test denies them
        // again at its start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void trackingOnForTwoHours() throws Exception {
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            // The settings screen runs in its own scenario, built from the captured intent and
            // nested so that it closes before the tabs scenario.
            try (ActivityScenario<GeolocationSettingsActivity> settings = ActivityScenario.launch(openSettings(SignIn.shown(tabs)))) {
                GeolocationSettingsActivity screen = SignIn.shown(settings);
                // The switch shows only once the screen has loaded; this click turns tracking on.
                SignIn.await(() -> screen.findViewById(R.id.enabledSwitch).isShown());
                screen.findViewById(R.id.enabledSwitch).performClick();
                SignIn.await(() -> screen.findViewById(R.id.trackingDurationSpinner).isShown());
                // Read before the selection so the alarm's trigger time can be bounded on both
                // sides in stopsInTwoHours.
                long before = System.currentTimeMillis();
                ((Spinner) screen.findViewById(R.id.trackingDurationSpinner)).setSelection(2);
                // The stop alarm moves from the stored 8 hours to 2 hours from now.
                SignIn.await(() -> stopsInTwoHours(before));
                // Turning tracking on recorded a start for the tracking service; this runs that
                // service so there is a live instance to stop.
                ServiceController<GeolocationTrackingService> tracking = runTrackingService();
                // Off stops the service; on again starts a new session, which starts it again.
                screen.findViewById(R.id.enabledSwitch).performClick();
                // getNextStoppedService pops one recorded stop per poll; the wait ends when the
                // popped intent names the tracking service.
                SignIn.await(() -> isTrackingService(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()));
                // A recorded stop does not destroy the built service, so its controller destroys
                // it.
                tracking.destroy();
                // Clears the recorded starts so runTrackingService picks up the start of the new
                // session, not a leftover one.
                shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
                screen.findViewById(R.id.enabledSwitch).performClick();
                // Waits for the start caused by the second switch-on, then runs that service.
                tracking = runTrackingService();
                // The device reports a position; the repeating alarm set at sign-in posts it to the instance.
                Location position = new Location(LocationManager.GPS_PROVIDER);
                // These coordinates are matched again in the device-record query below.
                position.setLatitude(52.37);
                position.setLongitude(4.89);
                // simulateLocation hands the position to the listeners that the running tracking
                // service registered with the location manager.
                shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(position);
                SignIn.idle();
                // The upload alarm was scheduled at sign-in; sending its PendingIntent fires the
                // receiver as the alarm would. alarmFor returns null when no such alarm exists,
                // and this call would then throw.
                alarmFor(GeolocationUploadIntentService.LocationPostAlarmReceiver.class).operation.send();
                SignIn.idle();
                // The receiver's work is recorded as a service start; the upload service is built
                // from that intent and given one start command so that it posts.
                Robolectric.buildService(GeolocationUploadIntentService.class,
                        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
                // Polls the instance until a sys_sg_mobile_device record holds both coordinates.
                SignIn.await(() -> !server.records().query("sys_sg_mobile_device", "location_lat=52.37^location_long=4.89").isEmpty());
                tracking.destroy();
            }
        }
    }

    @Test
    public void offStopsTrackingAfterASecondStartOfTheService() throws Exception {
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            try (ActivityScenario<GeolocationSettingsActivity> settings = ActivityScenario.launch(openSettings(SignIn.shown(tabs)))) {
                GeolocationSettingsActivity screen = SignIn.shown(settings);
                SignIn.await(() -> screen.findViewById(R.id.enabledSwitch).isShown());
                screen.findViewById(R.id.enabledSwitch).performClick();
                ServiceController<GeolocationTrackingService> tracking = runTrackingService();
                // The device hands the running service a second start.
                tracking.startCommand(0, 2);
                LocationManager device = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
                // After both starts, the service is registered with the location manager for
                // updates.
                assertFalse(shadowOf(device).getLocationUpdateListeners().isEmpty());
                // Off stops the service, and the device is asked for no more positions.
                screen.findViewById(R.id.enabledSwitch).performClick();
                SignIn.await(() -> isTrackingService(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()));
                tracking.destroy();
                // Once stopped and destroyed, no location listener remains, so the second start
                // left no extra registration behind.
                assertTrue(shadowOf(device).getLocationUpdateListeners().isEmpty());
            }
        }
    }

    @Test
    public void withoutThePermissionTheSettingsAskForItUntilItIsGranted() throws Exception {
        // The order matters: the request check below compares the two lists in order.
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Undoes the grant made in startServer, for this test only.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(location);
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            try (ActivityScenario<GeolocationSettingsActivity> settings = ActivityScenario.launch(openSettings(SignIn.shown(tabs)))) {
                GeolocationSettingsActivity screen = SignIn.shown(settings);
                View ask = screen.findViewById(R.id.permissionButton);
                SignIn.await(ask::isShown);
                // Without the permission only the ask button shows; the tracking switch is hidden.
                assertFalse(screen.findViewById(R.id.enabledSwitch).isShown());
                ask.performClick();
                // Robolectric records the permission request instead of showing a dialog; its
                // request code is passed back in the results below.
                ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
                assertEquals(Arrays.asList(location), Arrays.asList(request.requestedPermissions));
                // Denied: the screen still asks and offers no tracking switch.
                screen.onRequestPermissionsResult(request.requestCode, location,
                        new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
                // Lets the screen act on the denial before its views are checked.
                SignIn.idle();
                assertTrue(ask.isShown());
                assertFalse(screen.findViewById(R.id.enabledSwitch).isShown());
                // Granted: the switch takes the button's place.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
                // The grant is applied to the application first, so a permission check made while
                // handling the result agrees with the granted results.
                screen.onRequestPermissionsResult(request.requestCode, location,
                        new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
                SignIn.await(() -> screen.findViewById(R.id.enabledSwitch).isShown() && !ask.isShown());
            }
        }
    }

    /** Opens the tracking settings from the Settings tab's location row; the intent of the screen it starts. */
    private static Intent openSettings(TabsActivity activity) throws Exception {
        // The Settings tab is the menu view's child at index 1, the second tab item.
        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigation);
        ((BottomNavigationMenuView) navigation.getChildAt(0)).getChildAt(1).performClick();
        // The row is looked up by id on each poll, since it exists only once the Settings content
        // is built; it must be both present and shown.
        SignIn.await(() -> activity.findViewById(R.id.geolocation_tracking) != null && activity.findViewById(R.id.geolocation_tracking).isShown());
        ((View) activity.findViewById(R.id.geolocation_tracking).getParent()).performClick();
        // Under Robolectric, startActivity only records the intent; awaitStarted returns it so the
        // test can launch the screen itself.
        Intent opened = SignIn.awaitStarted(activity);
        assertEquals(GeolocationSettingsActivity.class.getName(), opened.getComponent().getClassName());
        // The class name is checked before returning, so a wrong row fails here rather than at
        // launch.
        return opened;
    }

    /** Runs the tracking service the app started, as the device does. */
    private static ServiceController<GeolocationTrackingService> runTrackingService() throws Exception {
        // A one-element array lets the lambda pass the matched intent out, since a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        // Each poll pops the next recorded service start; starts for other services are consumed
        // and dropped, so the first tracking-service start is the one kept.
        SignIn.await(() -> isTrackingService(started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()));
        // create then startCommand(0, 1) runs onCreate and onStartCommand with start id 1, as for
        // a first start.
        return Robolectric.buildService(GeolocationTrackingService.class, started[0]).create().startCommand(0, 1);
    }

    private static boolean stopsInTwoHours(long since) {
        // Example: with since at t and the check made at t+5 ms, the trigger must lie between
        // t+7,200,000 and t+7,200,005 ms; an alarm still eight hours out fails until the selection
        // moves it.
        ShadowAlarmManager.ScheduledAlarm stop = alarmFor(StopTrackingAlarmReceiver.class);
        long twoHours = TimeUnit.HOURS.toMillis(2);
        return stop != null && stop.triggerAtTime >= since + twoHours && stop.triggerAtTime <= System.currentTimeMillis() + twoHours;
    }

    private static boolean isTrackingService(Intent service) {
        // A null intent from an empty queue gives false, so await keeps polling; otherwise the
        // match is by component class name only.
        return service != null && GeolocationTrackingService.class.getName().equals(service.getComponent().getClassName());
    }

    /** The scheduled alarm that fires this receiver, or null. */
    private static ShadowAlarmManager.ScheduledAlarm alarmFor(Class<?> receiver) {
        // Each scheduled alarm's PendingIntent keeps the intent it was made from, and that
        // intent's component names the receiver; alarms with no PendingIntent are skipped.
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (alarm.operation != null && receiver.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                return alarm;
            }
        }
        // stopsInTwoHours treats null as an alarm not yet scheduled.
        return null;
    }
}
