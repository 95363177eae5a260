/*
 * Checks what the offline cache's expiry alarm does in two cases. Each test starts its own offline
 * instance with scheduled download turned on, signs in, and delivers the alarm broadcast straight
 * to the receiver. It then reads the posted notification through Robolectric's NotificationManager
 * shadow, looking it up by a fixed id. With nothing cached, the notice must exist and its tap must
 * lead to the offline settings. After a completed cache update, there must be no notice under that
 * id.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ActivityScenario;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.SingleTabActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.offline.DownloadCacheExpiryCheckAlarmReceiver;
import com.zennetec.requestor.mam.intune.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.InstanceServer;
import server.SignIn;

/**
 * The offline cache's expiry alarm (DownloadCacheExpiryCheckAlarmReceiver): when it fires while the
 * instance schedules downloads and the user has no offline data, the user is told to go online;
 * the notice opens the offline settings, where the cache can be updated. A freshly downloaded cache raises no notice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class CacheExpiryAlarmTest {

    /**
     * The id both tests pass to getNotification. A notice posted under any other id would read as
     * null here, failing the first test and letting the second pass.
     */
    private static final int EXPIRY_NOTICE = 2087;

    private InstanceServer server;

    @Before
    public void startServer() throws Exception {
        // The property is set in setup, before either test signs in, so both tests run against an
        // instance that schedules downloads. The @After method stops this server so nothing
        // carries over to the next test.
        server = OfflineSettingsTest.startOfflineInstance();
        server.setProperty("offline_scheduled_download_enabled", "true");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theAlarmWithNoOfflineDataTellsTheUserToGoOnline() throws Exception {
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            fireExpiryAlarm();
            Notification shown = shadowOf(notifications()).getNotification(EXPIRY_NOTICE);
            assertEquals("Offline data has expired", shown.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Go online to update your offline data.", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

            // Sending the content intent stands in for a tap. Robolectric only records the
            // activity start, so the recorded intent is read back and launched by hand below.
            shown.contentIntent.send();
            SignIn.idle();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(SingleTabActivity.class.getName(), opened.getComponent().getClassName());
            try (ActivityScenario<SingleTabActivity> settings = ActivityScenario.launch(opened)) {
                SingleTabActivity activity = SignIn.shown(settings);
                // isShown also requires every ancestor to be visible, so this waits for the update
                // button to actually be on screen, not merely inflated.
                SignIn.await(() -> activity.findViewById(R.id.updateCacheButton) != null
                        && activity.findViewById(R.id.updateCacheButton).isShown());
            }
        }
    }

    @Test
    public void aFreshCacheRaisesNoNotice() throws Exception {
        // One list screen over incident plus one incident row give the update something to
        // download, so the cache holds data when the alarm fires.
        server.records().add("sys_sg_screen", "name", "Open incidents", "type", "Template-List",
                "table", "incident", "fields", "number");
        server.records().add("incident", "number", "INC0042");
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            OfflineSettingsTest.openOfflineSettings(activity);
            activity.findViewById(R.id.updateCacheButton).performClick();
            OfflineSettingsTest.runSyncService();
            SignIn.await(() -> activity.getString(R.string.offline_data_cached)
                    .contentEquals(((TextView) activity.findViewById(R.id.cacheInfoText)).getText()));

            // Same broadcast as in the first test. With the cache just filled, the notice id must
            // map to no notification.
            fireExpiryAlarm();
            assertNull(shadowOf(notifications()).getNotification(EXPIRY_NOTICE));
        }
    }

    /** The broadcast the expiry alarm sends (DownloadCacheExpiryScheduler), as the system delivers it. */
    private static void fireExpiryAlarm() {
        Context app = RuntimeEnvironment.getApplication();
        // An explicit intent naming the receiver class reaches that receiver alone and needs no
        // action string.
        app.sendBroadcast(new Intent(app, DownloadCacheExpiryCheckAlarmReceiver.class));
        SignIn.idle();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
