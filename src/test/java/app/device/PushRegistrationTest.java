/*
 * Checks, against an instance server started fresh for each test, that signing in as admin leaves
 * exactly one push-installation record for that user holding the token of the named push Firebase
 * app, and that a token passed to the messaging service's onNewToken callback reaches the server.
 * Each test keeps the tabs screen inside try-with-resources, so the activity scenario is closed
 * before the @After method stops the server.
 */
package app.device;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ActivityScenario;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.push.SkyPushMessagingService;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import server.InstanceServer;
import server.Records;
import server.SignIn;

/** Push registration: after sign-in the app registers its push token with the instance. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class PushRegistrationTest {

    /**
     * Replaced before every test, so records never carry over from one test to the next.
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
    public void signInRegistersThePushTokenForTheUser() throws Exception {
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            // The installation's user field holds the user's sys_id, so the admin's sys_id is
            // looked up first and used in the query filter.
            String admin = Records.text(server.records().find("sys_user", "user_name", "admin"), "sys_id");
            // The lambda re-runs the query each time it is evaluated, so the wait ends once any
            // installation for admin exists.
            SignIn.await(() -> !server.records().query("sys_push_installation", "user=" + admin).isEmpty());
            List<JsonObject> installations = server.records().query("sys_push_installation", "user=" + admin);
            // A second registration for the same user would make this count 2 and fail.
            assertEquals(1, installations.size());
            JsonObject installation = installations.get(0);
            // The token FCM gave the app's push Firebase app (FirebaseModule.createPushFirebaseApp).
            FirebaseMessaging messaging = FirebaseApp.getInstance("push_firebase_app").get(FirebaseMessaging.class);
            // The stored token must be the very one this Firebase app's messaging instance hands
            // out.
            assertEquals(messaging.getToken().getResult(), Records.text(installation, "token"));
            assertEquals("Mobile", Records.text(installation, "app"));
            assertEquals("Google", Records.text(installation, "platform"));
            assertEquals("true", Records.text(installation, "active"));
        }
    }

    @Test
    public void aTokenFirebaseReplacesIsRegistered() throws Exception {
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            // Creates the service through Robolectric and calls onNewToken directly, the way a
            // token change would reach it.
            Robolectric.buildService(SkyPushMessagingService.class).create().get().onNewToken("replaced-token");
            // The filter is on the token alone, so a record with this token for any user passes.
            SignIn.await(() -> !server.records().query("sys_push_installation", "token=replaced-token").isEmpty());
        }
    }
}
