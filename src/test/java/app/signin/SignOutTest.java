/*
 * Signs in to the tab screen and then signs out in one of two ways: by tapping the log-out entry
 * in the second bottom tab, or by handing the push service a silent force_logout message for the
 * server's instance. Both tests expect the launcher activity to start, the stored user name to
 * become null and the app's account database to hold no rows. The first test also waits for the
 * launcher to list the server's host and for the server to log a token-revoke request.
 */
package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.test.core.app.ActivityScenario;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.push.SkyPushMessagingService;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.environments.main.EnvironmentsActivity;
import com.zennetec.requestor.mam.intune.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import app.data2.SdkManager;
import server.InstanceServer;
import server.SignIn;
import server.StartApp;

/**
 * Sign out from the Settings tab, or forced by the instance's push: the user's data is wiped and
 * the launcher shows again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class SignOutTest {

    /**
     * A new secure server for each test. Its request log is what the revoke check reads.
     */
    private InstanceServer server;

    @Before
    public void startServer() throws Exception {
        server = InstanceServer.startSecure();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void logOutInSettingsWipesTheUserAndShowsTheLauncher() throws Exception {
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            // The bar's first child is the menu view, and its item 1 opens the tab holding
            // log-out.
            BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigation);
            ((BottomNavigationMenuView) navigation.getChildAt(0)).getChildAt(1).performClick();
            View root = activity.getWindow().getDecorView();
            ArrayList<View> logOut = new ArrayList<>();
            // findViewsWithText appends to the list on each poll, and only emptiness is checked.
            // The list is filled again each time until the entry appears.
            SignIn.await(() -> {
                root.findViewsWithText(logOut, activity.getString(R.string.settings_log_out), View.FIND_VIEWS_WITH_TEXT);
                return !logOut.isEmpty();
            });
            // Checking that the user name is set before log-out is what makes the null afterwards
            // prove the wipe.
            assertEquals("admin", SdkManager.getInstance().getProperties().getUserName());
            logOut.get(0).performClick();

            // Log-out must start the launcher, read here as the next recorded start.
            Intent launcher = SignIn.awaitStarted(activity);
            assertEquals(EnvironmentsActivity.class.getName(), launcher.getComponent().getClassName());
            assertNull(SdkManager.getInstance().getProperties().getUserName());
            // Zero rows means the account was removed from the app's own database, not just signed
            // out in memory.
            assertEquals(0, accounts(activity));
            try (ActivityScenario<Activity> shown = ActivityScenario.launch(launcher)) {
                Activity list = SignIn.shown(shown);
                // The launcher is checked to list the instance by its host and port.
                String host = android.net.Uri.parse(server.baseUrl()).getAuthority();
                SignIn.await(() -> StartApp.texts(list.getWindow().getDecorView(), new ArrayList<>()).toString().contains(host));
            }
        }
        // The instance's token is revoked a few seconds after the sign-out (AuthenticationManager.revokeAfterDelay).
        long end = System.currentTimeMillis() + 30000;
        // Polls the server's request log every 100 ms for up to 30 seconds of real time, since the
        // revoke comes after a delay.
        while (!server.requests().contains("GET /oauth_revoke_token.do") && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        // Asserted once more after the loop, so a timeout fails here with a clear assertion.
        assertTrue(server.requests().contains("GET /oauth_revoke_token.do"));
    }

    @Test
    public void forcedLogoutPushWipesTheUserAndShowsTheLauncher() throws Exception {
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            assertEquals("admin", SdkManager.getInstance().getProperties().getUserName());
            // The instance signs the user out of the app with a silent push.
            Map<String, String> data = new HashMap<>();
            // instance_id is the Base64 of the SHA-256 of the base URL. replaceAll drops a single
            // trailing slash first, so a base URL ending in "/" is hashed without it.
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(server.baseUrl().replaceAll("/$", "").getBytes(StandardCharsets.UTF_8));
            data.put("instance_id", Base64.getEncoder().encodeToString(hash));
            data.put("type", "force_logout");
            data.put("silent", "true");
            // The inner JSON is built by string concatenation. The base URL is inserted as it is,
            // so it must not contain quotes.
            data.put("data", "{\"instance_url\":\"" + server.baseUrl() + "\",\"silent_push_message\":\"Signed out by the admin\"}");
            // The service is built and created directly, and the test calls onMessageReceived
            // itself as the messaging library would.
            SkyPushMessagingService messaging = Robolectric.buildService(SkyPushMessagingService.class).create().get();
            messaging.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").setData(data).build());

            // The forced sign-out must start the launcher from the tab screen.
            Intent launcher = SignIn.awaitStarted(activity);
            assertEquals(EnvironmentsActivity.class.getName(), launcher.getComponent().getClassName());
            assertNull(SdkManager.getInstance().getProperties().getUserName());
            assertEquals(0, accounts(activity));
        }
    }

    /** The accounts the app keeps in its own account database (SystemAccountTest). */
    private static long accounts(Context context) {
        // Opens the database read-only at the app's own path. This throws if the file does not
        // exist yet.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("account-db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try {
            // Counts every row of AccountEntity, whatever account it holds.
            return DatabaseUtils.queryNumEntries(db, "AccountEntity");
        } finally {
            // Closed in finally, so a failed count does not leave the database open.
            db.close();
        }
    }
}
