/*
 * Starts an instance whose analytics need explicit opt-in, signs in, and checks that the tab
 * screen first starts the consent prompt and that tapping its positive button saves a Y consent
 * for the admin on the instance.
 */
package app.device;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ActivityScenario;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.analytics.AppseePreferencesActivity;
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

/**
 * Analytics consent: on an instance whose analytics ask for explicit opt-in, the tab screen opens
 * the consent prompt; the user's yes reaches the instance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class AnalyticsConsentTest {

    private InstanceServer server;

    @Before
    public void startServer() throws Exception {
        server = startAskingConsent();
    }

    /** An instance whose analytics ask the user for consent. */
    public static InstanceServer startAskingConsent() throws Exception {
        // The three properties turn analytics on, give the instance an id and ask for explicit
        // opt-in.
        InstanceServer server = InstanceServer.startSecure();
        server.setProperty("glide.sg.analytics.enabled", "true");
        server.setProperty("instance_id", "instance-1");
        server.setProperty("glide.sg.analytics.tracking_consent", "explicit_opt_in");
        return server;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void userConsentsFromThePrompt() throws Exception {
        // The admin's sys_id is the user key of the consent record checked at the end.
        String admin = Records.text(server.records().find("sys_user", "user_name", "admin"), "sys_id");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            // The first activity started from the tab screen after sign-in is expected to be the
            // prompt.
            Intent prompt = SignIn.awaitStarted(SignIn.shown(tabs));
            assertEquals(AppseePreferencesActivity.class.getName(), prompt.getComponent().getClassName());
            // Robolectric only records the start, so the prompt is launched here from its intent.
            try (ActivityScenario<Activity> consent = ActivityScenario.launch(prompt)) {
                SignIn.shown(consent).findViewById(R.id.positiveBtn).performClick();
                // Saving happens asynchronously, so the consent record is polled until it reads Y.
                SignIn.await(() -> "Y".equals(Records.text(server.records().find("sys_analytics_consent", "user", admin), "user_consent")));
            }
        }
    }
}
