/*
 * Robolectric tests that drive the tab screen against a local instance server holding one active
 * notification channel, so that signing in brings up the do-not-disturb access prompt. Each test
 * signs in as admin, waits for the prompt and answers it. It then polls the server's records until
 * the critical notifications selection holds the expected text. The accepting path also goes
 * through the settings screen. The test grants access on the shadow notification manager and then
 * hands the settings result back to the activity. A new server is started before each test and
 * stopped after it.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ActivityScenario;

import com.google.gson.JsonObject;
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
 * With the app's notifications channel on at the instance and no do-not-disturb access, the tab
 * screen asks for the access; the user's answer is sent to the instance as the critical
 * notifications selection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class DndPromptTest {

    /**
     * Server shared by setup, teardown and selection(); a new one is assigned before every test.
     */
    private InstanceServer server;

    @Before
    public void startServer() throws Exception {
        server = InstanceServer.startSecure();
        JsonObject channel = new JsonObject();
        channel.addProperty("name", "Notifications");
        channel.addProperty("active", true);
        // Without this active channel record there is no prompt for awaitPrompt to find, and both
        // tests would time out there.
        server.records().insert("sys_notification_channel", channel);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void grantedAccessFromTheSettingsIsSentAsOn() throws Exception {
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            AlertDialog prompt = awaitPrompt(activity);
            // The positive button is expected to start the system settings screen checked just
            // below.
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            // awaitStarted hands back the intent the activity started, so its action can be
            // compared with the platform's access-settings action.
            Intent settings = SignIn.awaitStarted(activity);
            assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, settings.getAction());
            // Access is granted before the result is delivered, because in real use the grant
            // happens inside the settings screen and already holds when the activity gets its
            // result back.
            shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
            shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
            // Polls until the instance holds a selection whose priority field reads "true". The
            // value is compared as text.
            SignIn.await(() -> "true".equals(selection("priority_notifications")));
            // Checked once, after the await, because by then the selection record exists and
            // push_notifications is expected to be set with it.
            assertEquals("true", selection("push_notifications"));
        }
    }

    @Test
    public void remindLaterIsSentAsOff() throws Exception {
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            AlertDialog prompt = awaitPrompt(SignIn.shown(tabs));
            // The negative button starts no settings screen; the declined answer alone must reach
            // the instance as "false".
            prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            SignIn.await(() -> "false".equals(selection("priority_notifications")));
        }
    }

    /**
     * Waits until the newest dialog is a showing AlertDialog whose window shows the
     * required-access title, then returns it. The title check keeps any other dialog from being
     * taken as the prompt.
     */
    private static AlertDialog awaitPrompt(Activity activity) throws Exception {
        String title = activity.getString(R.string.dnd_override_perm_required_title);
        SignIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && SignIn.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title) != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** A field of the user's critical notifications selection the instance keeps, or null. */
    private String selection(String field) {
        // Takes the first matching record only, so with several selections just one is read.
        // Returns null while none exists, which is the state the awaits poll past.
        return server.records().query("sys_critical_notification_selection", "").stream()
                .map(r -> Records.text(r, field)).findFirst().orElse(null);
    }
}
