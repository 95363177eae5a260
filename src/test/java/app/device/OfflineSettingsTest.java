package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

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

import server.InstanceServer;
import server.Records;
import server.SignIn;

/** Offline settings: the Settings tab's offline row opens them; turning auto-update on stores the user's preference. */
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
            BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigation);
            ((BottomNavigationMenuView) navigation.getChildAt(0)).getChildAt(1).performClick();
            SignIn.await(() -> activity.findViewById(R.id.offline_info) != null && activity.findViewById(R.id.offline_info).isShown());
            ((View) activity.findViewById(R.id.offline_info).getParent()).performClick();
            SignIn.await(() -> activity.findViewById(R.id.autoUpdateRow) != null && activity.findViewById(R.id.autoUpdateRow).isShown());
            activity.findViewById(R.id.autoUpdateRow).performClick();
            SignIn.idle();
            assertEquals(Boolean.TRUE, storedWifiOnly(activity, admin));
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
