package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import androidx.test.core.app.ActivityScenario;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.requestor.mam.intune.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.InstanceServer;
import server.Records;
import server.SignIn;

/**
 * Offline settings: the Settings tab's offline row opens them; turning auto-update on stores the
 * user's preference, which the switch shows when the screen opens again; clearing the cache
 * empties the offline database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class OfflineSettingsTest {

    private InstanceServer server;

    @Before
    public void startServer() throws Exception {
        server = InstanceServer.startSecure();
        server.setProperty("offline_enabled", "true");
        server.setProperty("offline_background_download_enabled", "true");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void autoUpdateToggleIsStoredForTheUser() throws Exception {
        String admin = Records.text(server.records().find("sys_user", "user_name", "admin"), "sys_id");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            openOfflineSettings(activity);
            assertFalse(((CompoundButton) activity.findViewById(R.id.autoUpdateSwitch)).isChecked());
            activity.findViewById(R.id.autoUpdateRow).performClick();
            SignIn.idle();
            assertEquals(Boolean.TRUE, storedWifiOnly(activity, admin));
            activity.onBackPressed();
            openOfflineSettings(activity);
            assertTrue(((CompoundButton) activity.findViewById(R.id.autoUpdateSwitch)).isChecked());
        }
    }

    @Test
    public void clearingTheCacheEmptiesTheOfflineDatabase() throws Exception {
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            openOfflineSettings(activity);
            String offlineDb = activity.getDatabasePath("offline-db").getPath();
            SignIn.await(() -> activity.getDatabasePath("offline-db").exists());
            SQLiteDatabase db = SQLiteDatabase.openDatabase(offlineDb, null, SQLiteDatabase.OPEN_READWRITE);
            try {
                ContentValues document = new ContentValues();
                document.put("id", "incident-1");
                document.put("documentJson", "{}");
                document.put("isPending", 0);
                db.insertOrThrow("OfflineDocument", null, document);
                ContentValues file = new ContentValues();
                file.put("key", "https://vendor.example/a.png");
                file.put("localFilename", "a.png");
                db.insertOrThrow("OfflineFile", null, file);
            } finally {
                db.close();
            }
            activity.findViewById(R.id.clearCacheButton).performClick();
            SignIn.idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            SignIn.await(() -> rows(offlineDb, "OfflineDocument") == 0 && rows(offlineDb, "OfflineFile") == 0);
        }
    }

    /** Taps the Settings tab, then its offline row, and waits for the offline settings screen. */
    private static void openOfflineSettings(TabsActivity activity) throws Exception {
        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigation);
        ((BottomNavigationMenuView) navigation.getChildAt(0)).getChildAt(1).performClick();
        SignIn.await(() -> activity.findViewById(R.id.offline_info) != null && activity.findViewById(R.id.offline_info).isShown());
        ((View) activity.findViewById(R.id.offline_info).getParent()).performClick();
        SignIn.await(() -> activity.findViewById(R.id.autoUpdateRow) != null && activity.findViewById(R.id.autoUpdateRow).isShown());
    }

    private static long rows(String path, String table) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        try {
            return DatabaseUtils.queryNumEntries(db, table);
        } finally {
            db.close();
        }
    }

    /** The stored "background download over wifi only" value of this user (OfflineUserPrefs), or null. */
    private static Boolean storedWifiOnly(TabsActivity activity, String userId) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("sharedPrefs").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("SELECT key, boolVal FROM booleanDefs WHERE namespace = ? AND key LIKE ?",
                new String[] {"offline_user_prefs", "offline_background_download_over_wifi_only%"})) {
            assertTrue(cursor.moveToFirst());
            assertTrue(cursor.getString(0).endsWith(userId));
            return cursor.getInt(1) != 0;
        } finally {
            db.close();
        }
    }
}
