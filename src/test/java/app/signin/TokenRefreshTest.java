/*
 * Each test seeds a Facilities menu whose Open incidents list shows one incident, signs in to the
 * tab screen, zeroes the expiry of OAuth credential records on the local server, and then opens
 * that list, so the app's next call meets the expired token. The query given to expire picks which
 * credentials lapse: only access tokens in the first test, every credential in the second. Success
 * is read from the server's request log and from what the screen or the started activity shows
 * afterwards.
 */
package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ActivityScenario;

import com.google.gson.JsonObject;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.environments.main.EnvironmentsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.data2.SdkManager;

import server.InstanceServer;
import server.Records;
import server.SignIn;

/**
 * Silent token refresh: once the instance no longer takes the access token (it expired), the
 * app's next call gets a new one with its refresh token and goes through, with no sign-in page;
 * once the refresh token has expired too, the refused refresh signs the user out to the launcher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class TokenRefreshTest {

    /**
     * Started anew before each test and stopped after it, so records and the request log never
     * carry over from one test to the next.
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
    public void callAfterTheTokenExpiredGoesThroughWithARefreshedToken() throws Exception {
        addOpenIncidents();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            // Facilities is tapped through its parent view, so the test waits until the menu text
            // is on screen before expiring anything.
            SignIn.await(() -> SignIn.shownText(root, "Facilities") != null);

            // The instance's access tokens expire.
            expire("type=access_token");
            // Sign-in itself posts to the token endpoint, so only requests after this index count:
            // the sub-list from here on holds just the calls made after expiry.
            int before = server.requests().size();

            ((View) SignIn.shownText(root, "Facilities").getParent()).performClick();
            SignIn.tapRows(root, "Open incidents");
            // INC0004 can appear only if the list call went through on the refreshed token.
            SignIn.await(() -> SignIn.shownText(root, "INC0004") != null);
            assertTrue(server.requests().subList(before, server.requests().size()).contains("POST /oauth_token.do"));
        }
    }

    @Test
    public void refusedRefreshSignsTheUserOutToTheLauncher() throws Exception {
        addOpenIncidents();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            SignIn.await(() -> SignIn.shownText(root, "Facilities") != null);

            // The access and refresh tokens expire: the instance refuses the refresh (invalid_grant).
            expire("");
            ((View) SignIn.shownText(root, "Facilities").getParent()).performClick();
            SignIn.tapRows(root, "Open incidents");

            // With the refresh refused, the next activity the tab screen starts must be the
            // launcher.
            Intent launcher = SignIn.awaitStarted(activity);
            assertEquals(EnvironmentsActivity.class.getName(), launcher.getComponent().getClassName());
            assertTrue(server.requests().contains("POST /oauth_token.do"));
            // The sign-out also clears the stored user name.
            assertNull(SdkManager.getInstance().getProperties().getUserName());
        }
    }

    private void addOpenIncidents() {
        // Each add returns an id that the next record refers to: the folder points at the
        // application, and the report at the folder and the screen.
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", app);
        String screen = server.records().add("sys_sg_screen", "name", "Open incidents", "type", "Template-List",
                "table", "incident", "fields", "number");
        server.records().add("sys_sg_report", "name", "Open incidents", "folder", folder, "screen", screen);
        server.records().add("incident", "number", "INC0004");
    }

    /** Expires the instance's OAuth credentials that match the query. */
    private void expire(String query) {
        JsonObject expired = new JsonObject();
        // The same one-field object, with expiry zero, is the update for every matching
        // credential.
        expired.addProperty("expires", 0);
        for (JsonObject token : server.records().query("oauth_credential", query)) {
            server.records().update("oauth_credential", Records.text(token, "sys_id"), expired);
        }
    }
}
