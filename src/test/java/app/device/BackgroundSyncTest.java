package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.test.core.app.ActivityScenario;

import com.google.firebase.messaging.RemoteMessage;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.push.SkyPushMessagingService;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.offline.RefreshCacheJobService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import server.InstanceServer;
import server.Records;
import server.SignIn;

/**
 * Background sync: with background downloads turned on in the offline settings, a silent push of
 * the instance's scheduled download makes the app fetch that cache; the cache then schedules the
 * refresh job, which asks the instance to generate the next one. A cache found expired when the
 * user comes back opens the offline settings, whose dialog clears it; one about to expire offers them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class BackgroundSyncTest {

    private InstanceServer server;

    @Before
    public void startServer() throws Exception {
        server = OfflineSettingsTest.startOfflineInstance();
        server.setProperty("offline_scheduled_sync_enabled", "true");
        server.setProperty("offline_auto_sync_enabled", "true");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void scheduledDownloadPushFetchesTheCacheAndTheRefreshJobAsksForTheNext() throws Exception {
        String admin = addListScreen();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            turnOnBackgroundDownloads(activity);

            // The instance generated a cache on its schedule and pushes its token.
            String token = server.records().add("sys_offline_cache", "user", admin, "source", "scheduled");
            pushScheduledDownload(token);
            OfflineSettingsTest.runSyncService();
            assertTrue(server.requests().stream().anyMatch(r -> r.matches("GET /api/now(/v2)?/sg/offline/retrieve/" + token)));
            assertFalse(server.requests().stream().anyMatch(r -> r.matches("GET /api/now(/v2)?/sg/offline/generate")));
            assertEquals(1, documents(activity));

            // The refresh job the download scheduled runs as the system runs it.
            JobScheduler jobs = activity.getSystemService(JobScheduler.class);
            JobInfo refresh = jobs.getAllPendingJobs().stream()
                    .filter(j -> j.getService().getClassName().equals(RefreshCacheJobService.class.getName()))
                    .findFirst().orElse(null);
            assertNotNull(refresh);
            RefreshCacheJobService job = Robolectric.buildService(RefreshCacheJobService.class).create().get();
            job.onStartJob(null);
            SignIn.await(() -> server.records().query("sys_offline_cache", "user=" + admin + "^source=scheduled").size() == 2);
        }
    }

    @Test
    public void anExpiredCacheOpensTheOfflineSettingsWhoseDialogClearsIt() throws Exception {
        String admin = addListScreen();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            // The cache the instance pushes has already expired: the offline settings open and say so.
            comeBackWithCacheExpiring(tabs, admin, System.currentTimeMillis() - 60000, R.string.offline_data_expired_title);
            SignIn.await(() -> documents(activity) == 0);
        }
    }

    @Test
    public void aCacheAboutToExpireOffersTheOfflineSettings() throws Exception {
        String admin = addListScreen();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            // The cache the instance pushes expires in ten minutes: the app offers the offline settings, and Yes opens them.
            comeBackWithCacheExpiring(tabs, admin, System.currentTimeMillis() + 600000, R.string.cache_expiring);
            SignIn.await(() -> activity.findViewById(R.id.autoUpdateRow) != null && activity.findViewById(R.id.autoUpdateRow).isShown());
            assertEquals(1, documents(activity));
        }
    }

    /**
     * With background downloads on, the instance pushes a cache that expires at this time; the user
     * comes back to the app, which shows the dialog with this message, and taps its positive button.
     */
    private void comeBackWithCacheExpiring(ActivityScenario<TabsActivity> tabs, String admin, long expires, int message) throws Exception {
        TabsActivity activity = SignIn.shown(tabs);
        turnOnBackgroundDownloads(activity);
        activity.onBackPressed();
        SignIn.await(() -> activity.findViewById(R.id.autoUpdateRow) == null || !activity.findViewById(R.id.autoUpdateRow).isShown());
        pushScheduledDownload(server.records().add("sys_offline_cache", "user", admin, "source", "scheduled",
                "expires", String.valueOf(expires)));
        OfflineSettingsTest.runSyncService();
        assertEquals(1, documents(activity));
        tabs.moveToState(Lifecycle.State.STARTED);
        tabs.moveToState(Lifecycle.State.RESUMED);
        String text = activity.getString(message);
        SignIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && SignIn.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** A list screen of the instance (the cache holds its document); returns the admin's sys_id. */
    private String addListScreen() {
        server.records().add("sys_sg_screen", "name", "Open incidents", "type", "Template-List",
                "table", "incident", "fields", "number");
        server.records().add("incident", "number", "INC0042");
        return Records.text(server.records().find("sys_user", "user_name", "admin"), "sys_id");
    }

    /** Offline settings: the user turns background downloads on. */
    private static void turnOnBackgroundDownloads(TabsActivity activity) throws Exception {
        OfflineSettingsTest.openOfflineSettings(activity);
        activity.findViewById(R.id.offlineModeRow).performClick();
        SignIn.await(() -> ((CompoundButton) activity.findViewById(R.id.offlineModeSwitch)).isChecked());
    }

    /** The instance's silent push of a scheduled download, handed to the app's messaging service. */
    private void pushScheduledDownload(String token) throws Exception {
        Map<String, String> data = new HashMap<>();
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(server.baseUrl().replaceAll("/$", "").getBytes(StandardCharsets.UTF_8));
        data.put("instance_id", Base64.getEncoder().encodeToString(hash));
        data.put("type", "scheduled_download");
        data.put("silent", "true");
        data.put("data", "{\"token\":\"" + token + "\"}");
        SkyPushMessagingService messaging = Robolectric.buildService(SkyPushMessagingService.class).create().get();
        messaging.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").setData(data).build());
    }

    private static long documents(TabsActivity activity) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("offline-db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            return DatabaseUtils.queryNumEntries(db, "OfflineDocument");
        } finally {
            db.close();
        }
    }
}
