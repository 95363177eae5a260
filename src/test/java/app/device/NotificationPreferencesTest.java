/*
 * Tests notification preferences against a local instance server. Before each test the server gets
 * notifications management turned on, one active, writable channel, and two categories with one
 * preference each. Each preference carries a single writable record on that channel, which
 * channelRecordActive reads back after a switch is toggled. Both tests sign in as admin, open the
 * Settings tab and the preference rows, toggle a switch, and wait for the instance's records or
 * the screen to change. The second test deletes a preference first, so the instance refuses the
 * change.
 */
package app.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.test.core.app.ActivityScenario;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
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

import java.util.ArrayList;

import server.InstanceServer;
import server.Records;
import server.SignIn;
import server.StartApp;

/**
 * Notification preferences: the Settings tab's notifications row opens the app channel's switch
 * over the instance's categories; a category opens its preferences, whose switches the instance
 * takes; turning the channel's switch off turns the channel off on the instance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class NotificationPreferencesTest {

    private InstanceServer server;
    /**
     * The sys_id of the single notification channel; it is set before the preferences are seeded,
     * since each preference's channel record refers to it.
     */
    private String channel;

    @Before
    public void startServer() throws Exception {
        server = InstanceServer.startSecure();
        server.setProperty("notifications_management_enabled", "true");
        // records().add takes field name and value pairs and returns the new record's sys_id.
        channel = server.records().add("sys_notification_channel", "name", "Notifications", "active", "true", "readonly", "false");
        // Each category's sys_id from add becomes the category of one preference.
        preference(server.records().add("sys_notification_category", "name", "Incidents"), "Assigned to me");
        preference(server.records().add("sys_notification_category", "name", "Approvals"), "Approval requested");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aCategorysPreferenceAndTheChannelAreTurnedOff() throws Exception {
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigation);
            ((BottomNavigationMenuView) navigation.getChildAt(0)).getChildAt(1).performClick();
            // tapRows taps the rows with these labels, in order; here only the preferences row.
            SignIn.tapRows(root, "Notification preferences");
            try {
                // If the wait times out, the rethrown error carries the texts on screen and the
                // requests the server received.
                SignIn.await(() -> SignIn.shownText(root, "Approvals") != null && SignIn.shownText(root, "Incidents") != null);
            } catch (AssertionError e) {
                throw new AssertionError("shown: " + StartApp.texts(root, new ArrayList<>()) + " requests " + server.requests(), e);
            }
            // A category opens its preferences; the user turns one off on the app's channel.
            ((View) SignIn.shownText(root, "Approvals").getParent()).performClick();
            // The category's preference rows load from the instance, so the test waits for one.
            SignIn.await(() -> SignIn.shownText(root, "Approval requested") != null);
            SwitchCompat approval = preferenceSwitch(root, "Approval requested");
            // Seeded preferences start active, so the switch starts checked.
            assertTrue(approval.isChecked());
            approval.performClick();
            // Polls the instance until that preference's channel record is inactive.
            SignIn.await(() -> !channelRecordActive("Approval requested"));
            // The other category's preference is left as it was.
            assertTrue(channelRecordActive("Assigned to me"));
            // Back returns to the category list, where the channel switch lives.
            activity.onBackPressed();
            SignIn.await(() -> SignIn.shownText(root, "Incidents") != null);

            SwitchCompat enabled = activity.findViewById(R.id.notifications_enabled_switch);
            // The switch is enabled and checked only once the channel has loaded as active.
            SignIn.await(() -> enabled.isEnabled() && enabled.isChecked());

            // The user's tap: the switch is pressed while it toggles.
            enabled.setPressed(true);
            enabled.performClick();
            enabled.setPressed(false);
            // The channel record is read by the sys_id kept in startServer.
            SignIn.await(() -> !server.records().get("sys_notification_channel", channel).get("active").getAsBoolean());
            // With the channel off, the categories leave the screen.
            SignIn.await(() -> SignIn.shownText(root, "Approvals") == null);
            assertFalse(enabled.isChecked());
            assertTrue(SignIn.shownText(root, "Incidents") == null);
        }
    }

    @Test
    public void aChangeTheInstanceRefusesTurnsTheSwitchBack() throws Exception {
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigation);
            ((BottomNavigationMenuView) navigation.getChildAt(0)).getChildAt(1).performClick();
            // Taps the preferences row, then the Approvals category.
            SignIn.tapRows(root, "Notification preferences", "Approvals");
            SignIn.await(() -> SignIn.shownText(root, "Approval requested") != null);
            // The instance drops the preference while the screen shows it: it refuses the change.
            server.records().delete("sys_notification_preference",
                    Records.text(server.records().find("sys_notification_preference", "name", "Approval requested"), "sys_id"));
            // The toggle now sends a change for a preference the instance no longer has.
            preferenceSwitch(root, "Approval requested").performClick();
            // Waits until a POST to the preference endpoint, with or without a query string, has
            // arrived, so the next check comes after the refusal.
            SignIn.await(() -> server.requests().stream().anyMatch(r -> r.matches("POST /api/now/v1/notification/preference(\\?.*)?")));
            // The row is looked up afresh on each poll; the switch returns to checked once the
            // change is refused.
            SignIn.await(() -> preferenceSwitch(root, "Approval requested").isChecked());
        }
    }

    /** The switch of the shown preference row with this name. */
    private static SwitchCompat preferenceSwitch(View root, String name) {
        // The preference's row is the parent of its name text; the switch is searched for only
        // within that row.
        return ((View) SignIn.shownText(root, name).getParent()).findViewById(R.id.preference_switch);
    }

    /** Whether the instance has the named preference on for the app's channel. */
    private boolean channelRecordActive(String name) {
        // find returns the preference by name; its records array holds the single channel record
        // that preference wrote.
        JsonObject preference = server.records().find("sys_notification_preference", "name", name);
        // Returns that channel record's active flag, which the app's switch changes.
        return preference.getAsJsonArray("records").get(0).getAsJsonObject().get("active").getAsBoolean();
    }

    /** A sys_notification_preference of the category, with its writable record on the app's channel. */
    private void preference(String category, String name) {
        // Refers to the channel by the sys_id kept in the channel field and by its name.
        JsonObject channelRef = new JsonObject();
        channelRef.addProperty("sys_id", channel);
        channelRef.addProperty("name", "Notifications");
        JsonObject record = new JsonObject();
        // An empty subscription record is inserted only to give the channel record a sys_id in
        // sys_notification_subscription.
        record.addProperty("sys_id", Records.text(server.records().insert("sys_notification_subscription", new JsonObject()), "sys_id"));
        record.addProperty("table", "sys_notification_subscription");
        record.add("channel", channelRef);
        // Writable and active, so the switch starts checked and the app can change it.
        record.addProperty("readonly", false);
        record.addProperty("active", true);
        JsonArray records = new JsonArray();
        records.add(record);
        JsonObject preference = new JsonObject();
        preference.addProperty("name", name);
        preference.addProperty("category", category);
        // The notification field holds the sys_id of a new sysevent_email_action record named like
        // the preference.
        preference.addProperty("notification", server.records().add("sysevent_email_action", "name", name));
        preference.addProperty("active", true);
        preference.add("records", records);
        server.records().insert("sys_notification_preference", preference);
    }
}
