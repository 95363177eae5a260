/*
 * Robolectric tests that sign in to a locally started instance server and drive the app's offline
 * settings through its real views. Each test gets its own server from startOfflineInstance, which
 * the outbox tests also use, and stops it afterwards. The tests reach the screen through
 * openOfflineSettings and start downloads with the update button. Because the button only starts a
 * service, runSyncService then runs that service to its end. Results are checked in the server's
 * request log, in on-screen texts and snackbars, and in the app's SQLite files, which rows and
 * storedWifiOnly open read-only. goOffline chains these steps so a test can begin from a cached,
 * offline state.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.test.core.app.ActivityScenario;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.push.OfflineBackgroundSyncService;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.requestor.mam.intune.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.util.concurrent.atomic.AtomicReference;

import server.InstanceServer;
import server.Records;
import server.SignIn;

/**
 * Offline settings: the Settings tab's offline row opens them; turning auto-update on stores the
 * user's preference, which the switch shows when the screen opens again; updating the cache
 * downloads the instance's offline cache, and clearing it empties the offline database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class OfflineSettingsTest {

    /**
     * One server per test: startServer sets it before each test and stopServer stops it after, so
     * each test starts with its own records and request log.
     */
    private InstanceServer server;

    @Before
    public void startServer() throws Exception {
        server = startOfflineInstance();
    }

    @After
    public void stopServer() {
        // Runs after every test, including the one that stops the server and makes it listen again
        // partway through.
        server.stop();
    }

    /** The instance with offline use and the offline cache's download turned on, as the offline tests need it. */
    public static InstanceServer startOfflineInstance() throws Exception {
        InstanceServer instance = InstanceServer.startSecure();
        // Both properties are set before the server is returned, so they are in place before any
        // test signs in.
        instance.setProperty("offline_enabled", "true");
        instance.setProperty("offline_background_download_enabled", "true");
        return instance;
    }

    @Test
    public void autoUpdateToggleIsStoredForTheUser() throws Exception {
        // The admin's sys_id is needed because the stored preference key ends with the user's id,
        // which storedWifiOnly checks.
        String admin = Records.text(server.records().find("sys_user", "user_name", "admin"), "sys_id");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            openOfflineSettings(activity);
            // With no stored preference for this user, the switch starts unchecked.
            assertFalse(((CompoundButton) activity.findViewById(R.id.autoUpdateSwitch)).isChecked());
            // The click goes to the row rather than the switch, and SignIn.idle is called before
            // the sharedPrefs database is read.
            activity.findViewById(R.id.autoUpdateRow).performClick();
            SignIn.idle();
            // Turning auto-update on is stored as true under the wifi-only key of this user.
            assertEquals(Boolean.TRUE, storedWifiOnly(activity, admin));
            // Leaving and reopening the screen builds the switch again, so its checked state has
            // to come from the stored value and not from the view that was clicked.
            activity.onBackPressed();
            openOfflineSettings(activity);
            assertTrue(((CompoundButton) activity.findViewById(R.id.autoUpdateSwitch)).isChecked());
        }
    }

    @Test
    public void updatingDownloadsTheCacheAndClearingEmptiesIt() throws Exception {
        // One list screen and one incident give the instance something to cache; the test then
        // expects exactly one OfflineDocument row.
        server.records().add("sys_sg_screen", "name", "Open incidents", "type", "Template-List",
                "table", "incident", "fields", "number");
        server.records().add("incident", "number", "INC0042");
        // Updating needs an internet connection, which Robolectric's default network lacks.
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            openOfflineSettings(activity);
            // The cache info text is fetched once and later compared with the cached and empty
            // resource strings.
            TextView info = activity.findViewById(R.id.cacheInfoText);
            activity.findViewById(R.id.updateCacheButton).performClick();
            // Without this the sync service would only be recorded as started, and the request and
            // database checks below would run before any download.
            runSyncService();
            // The instance generated the cache and the app fetched it into its offline database.
            assertTrue(server.requests().stream().anyMatch(r -> r.matches("GET /api/now(/v2)?/sg/offline/generate")));
            // The retrieve request ends in an id made of word characters.
            assertTrue(server.requests().stream().anyMatch(r -> r.matches("GET /api/now(/v2)?/sg/offline/retrieve/\\w+")));
            String offlineDb = activity.getDatabasePath("offline-db").getPath();
            // rows opens the file afresh on each call, so it sees what the service wrote.
            assertEquals(1, rows(offlineDb, "OfflineDocument"));
            SignIn.await(() -> info.getText().toString().equals(activity.getString(R.string.offline_data_cached)));
            // The tab screen's offline snackbar tells the end of the download.
            SignIn.await(() -> SignIn.shownText(activity.findViewById(R.id.snackbar_container), "Offline data download complete") != null);

            activity.findViewById(R.id.clearCacheButton).performClick();
            SignIn.idle();
            // Clearing asks for confirmation first; the latest dialog is that prompt, and its
            // positive button does the clearing.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Awaited, not asserted, because the rows can go after the click has returned.
            SignIn.await(() -> rows(offlineDb, "OfflineDocument") == 0);
            SignIn.await(() -> info.getText().toString().equals(activity.getString(R.string.offline_data_empty)));
        }
    }

    @Test
    public void aDownloadTheInstanceDoesNotAnswerOffersToTryAgain() throws Exception {
        // Only a screen is added here; a successful retry is judged by the cache info text alone.
        server.records().add("sys_sg_screen", "name", "Open incidents", "type", "Template-List",
                "table", "incident", "fields", "number");
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            openOfflineSettings(activity);
            View snackbars = activity.findViewById(R.id.snackbar_container);
            // The port is kept so the server can listen again on the address the signed-in app
            // already uses.
            int port = URI.create(server.baseUrl()).getPort();
            // The server stops before the click, so the download that follows cannot reach the
            // instance.
            server.stop();
            activity.findViewById(R.id.updateCacheButton).performClick();
            runSyncService();
            SignIn.await(() -> SignIn.shownText(snackbars, "Error downloading offline data") != null);
            // The instance answers again: Try again downloads the cache.
            server.listen("127.0.0.1", port);
            SignIn.tap(snackbars, "Try again");
            // Try again starts the sync service once more, and it has to be run by hand like the
            // first start.
            runSyncService();
            SignIn.await(() -> activity.getString(R.string.offline_data_cached)
                    .contentEquals(((TextView) activity.findViewById(R.id.cacheInfoText)).getText()));
        }
    }

    @Test
    public void clearingWhileOfflineKeepsTheCacheAndSaysSo() throws Exception {
        server.records().add("sys_sg_screen", "name", "Open incidents", "type", "Template-List",
                "table", "incident", "fields", "number");
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            // goOffline downloads the cache first, so there is a cache to keep.
            goOffline(activity);
            activity.findViewById(R.id.clearCacheButton).performClick();
            // The message is searched for in the whole window rather than only the snackbar
            // container.
            SignIn.await(() -> SignIn.shownText(activity.getWindow().getDecorView(),
                    "Clearing the cache is not available in offline mode") != null);
            // The single cached document is still in the offline database after the refused clear.
            assertEquals(1, rows(activity.getDatabasePath("offline-db").getPath(), "OfflineDocument"));
        }
    }

    /**
     * Runs the sync service the app started, as the system runs a started service, until it stops
     * itself.
     */
    public static void runSyncService() throws Exception {
        // A lambda cannot assign a local variable, so the matching intent is carried out of it in
        // an AtomicReference.
        AtomicReference<Intent> started = new AtomicReference<>();
        SignIn.await(() -> {
            // getNextStartedService takes started intents in order and drops each it returns, so
            // any started before the sync service's are passed over and lost.
            started.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
            return started.get() != null && started.get().getComponent() != null
                    && OfflineBackgroundSyncService.class.getName().equals(started.get().getComponent().getClassName());
        });
        ServiceController<OfflineBackgroundSyncService> service =
                Robolectric.buildService(OfflineBackgroundSyncService.class, started.get()).create().startCommand(0, 1);
        // Waits until the service calls stopSelf; destroy then ends its lifecycle so a later run
        // starts from a fresh instance.
        SignIn.await(() -> shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }

    /** The user downloads the offline cache in the offline settings, then goes offline. */
    public static void goOffline(TabsActivity activity) throws Exception {
        openOfflineSettings(activity);
        activity.findViewById(R.id.updateCacheButton).performClick();
        runSyncService();
        SignIn.await(() -> activity.getString(R.string.offline_data_cached)
                .contentEquals(((TextView) activity.findViewById(R.id.cacheInfoText)).getText()));
        // Once the cache is cached, this button is the step that takes the app offline in this
        // flow.
        activity.findViewById(R.id.requestDownloadButton).performClick();
        SignIn.idle();
    }

    /** Taps the Settings tab, then its offline row, and waits for the offline settings screen. */
    public static void openOfflineSettings(TabsActivity activity) throws Exception {
        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigation);
        ((BottomNavigationMenuView) navigation.getChildAt(0)).getChildAt(1).performClick();
        SignIn.await(() -> activity.findViewById(R.id.offline_info) != null && activity.findViewById(R.id.offline_info).isShown());
        ((View) activity.findViewById(R.id.offline_info).getParent()).performClick();
        // The auto-update row being shown marks the offline settings screen as open.
        SignIn.await(() -> activity.findViewById(R.id.autoUpdateRow) != null && activity.findViewById(R.id.autoUpdateRow).isShown());
    }

    private static long rows(String path, String table) {
        // Opened read-only and closed in the finally block, so the test does not hold the file
        // open while the app writes it.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        try {
            // queryNumEntries counts every row of the table.
            return DatabaseUtils.queryNumEntries(db, table);
        } finally {
            db.close();
        }
    }

    /** The stored "background download over wifi only" value of this user (OfflineUserPrefs), or null. */
    private static Boolean storedWifiOnly(TabsActivity activity, String userId) {
        // The preferences are kept in a SQLite database named sharedPrefs, with boolean values in
        // the booleanDefs table grouped by namespace.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("sharedPrefs").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("SELECT key, boolVal FROM booleanDefs WHERE namespace = ? AND key LIKE ?",
                new String[] {"offline_user_prefs", "offline_background_download_over_wifi_only%"})) {
            // The test fails if no row exists; only the first matching row is read.
            assertTrue(cursor.moveToFirst());
            assertTrue(cursor.getString(0).endsWith(userId));
            // boolVal is stored as an integer, where any non-zero value means true.
            return cursor.getInt(1) != 0;
        } finally {
            db.close();
        }
    }
}
