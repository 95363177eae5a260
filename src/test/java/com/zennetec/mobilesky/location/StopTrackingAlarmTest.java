/*
 * Robolectric test that injects a stop-tracking broadcast receiver from the running application's
 * graph. It turns the user's tracking flag on through the injected preferences, delivers an intent
 * to the receiver, and checks that the flag then reads false.
 */
package com.zennetec.mobilesky.location;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.zennetec.mobilesky.SkyNowApp;

import dagger.android.AndroidInjection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The stop-tracking alarm, injected by the app's graph, turns the user's tracking off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class StopTrackingAlarmTest {

    @Test
    public void stopAlarmTurnsTrackingOff() {
        SkyNowApp app = ApplicationProvider.getApplicationContext();
        StopTrackingAlarmReceiver receiver = new StopTrackingAlarmReceiver();
        // A receiver made with new gets its fields only through this call, so it must run before
        // trackingPreferences is used.
        AndroidInjection.inject(receiver, app);
        receiver.trackingPreferences.setTrackingEnabledByUser(true);
        // Confirms the starting state, so the final assertFalse shows the receiver changed the
        // flag rather than reading a default.
        assertTrue(receiver.trackingPreferences.isTrackingEnabledByUser());

        receiver.onReceive(app, new Intent(app, StopTrackingAlarmReceiver.class));

        assertFalse(receiver.trackingPreferences.isTrackingEnabledByUser());
    }
}
