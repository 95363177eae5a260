/*
 * Drives the notifications tab against a local instance server. The notification helper seeds
 * sys_push_notification records, each wrapping a message and its send time for a given user. Each
 * test adds a notifications tab to the instance, signs in as admin, opens the third tab through
 * openInbox and waits for rows to show. swipeTap finds a row by its text, climbs to the enclosing
 * SwipeLayout, opens it and taps an action by label. The tests then check the instance's records
 * after an archive, a delete all, a failed update while the server is stopped, and a read mark.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import androidx.test.core.app.ActivityScenario;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.daimajia.swipe.SwipeLayout;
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

import java.net.URI;
import java.util.ArrayList;

import server.InstanceServer;
import server.Records;
import server.SignIn;
import server.StartApp;

/**
 * The notifications tab lists the push notifications the instance sent the user, newest first; a
 * row's swipe actions mark it read or archive it on the instance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class NotificationInboxTest {

    /**
     * Created before each test and stopped after it; one test stops and restarts it midway.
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
    public void notificationsTabListsTheUsersNotifications() throws Exception {
        // The first two records are tied to the admin's sys_id; Beth's record must stay out of the
        // admin's inbox.
        String admin = Records.text(server.records().find("sys_user", "user_name", "admin"), "sys_id");
        String beth = Records.text(server.addUser("beth", "beth-pw", "Beth", "Anders"), "sys_id");
        notification(admin, "n1", "INC0010001 was assigned to you", "2026-01-05 09:00:00");
        notification(admin, "n2", "Your request RITM0020002 was approved", "2026-01-06 10:30:00");
        notification(beth, "n3", "Not for the admin", "2026-01-06 11:00:00");
        // The tab is registered on the instance before sign-in so that openInbox can find it in
        // the tab bar.
        server.addTab("notifications", "Notifications", "bell", 300);
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            openInbox(activity);
            // If the wait times out, the rethrown AssertionError lists the texts on screen and the
            // requests the server received, with the original error as its cause.
            try {
                SignIn.await(() -> SignIn.shownText(root, "INC0010001 was assigned to you") != null
                        && SignIn.shownText(root, "Your request RITM0020002 was approved") != null);
            } catch (AssertionError e) {
                throw new AssertionError("shown: " + StartApp.texts(root, new ArrayList<>()) + " requests " + server.requests(), e);
            }
            // Checked only after the admin's rows appeared, so a missing Beth row is not just a
            // list still loading.
            assertTrue(SignIn.shownText(root, "Not for the admin") == null);
        }
    }

    @Test
    public void archiveOneThenDeleteAllChangesTheServersRecords() throws Exception {
        String admin = Records.text(server.records().find("sys_user", "user_name", "admin"), "sys_id");
        String beth = Records.text(server.addUser("beth", "beth-pw", "Beth", "Anders"), "sys_id");
        notification(admin, "n1", "INC0010001 was assigned to you", "2026-01-05 09:00:00");
        notification(admin, "n2", "Your request RITM0020002 was approved", "2026-01-06 10:30:00");
        notification(beth, "n3", "Not for the admin", "2026-01-06 11:00:00");
        server.addTab("notifications", "Notifications", "bell", 300);
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            openInbox(activity);
            SignIn.await(() -> SignIn.shownText(root, "INC0010001 was assigned to you") != null);

            // The user swipes the first notification's row open and taps Delete: it is archived.
            swipeDelete(root, "INC0010001 was assigned to you");
            SignIn.await(() -> SignIn.shownText(root, "INC0010001 was assigned to you") == null);
            // The archived record no longer appears in the table: three records became two.
            assertEquals(2, server.records().query("sys_push_notification", "").size());
            assertTrue(SignIn.shownText(root, "Your request RITM0020002 was approved") != null);

            // Delete all from the toolbar's menu, confirmed: the user's notifications go, Beth's stay.
            shadowOf(activity).clickMenuItem(R.id.deleteAll);
            // Lets the confirmation dialog show before it is fetched as the latest dialog.
            SignIn.idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Of the three seeded records only one remains, and the next check shows it is Beth's.
            SignIn.await(() -> server.records().query("sys_push_notification", "").size() == 1);
            SignIn.await(() -> SignIn.shownText(root, "Your request RITM0020002 was approved") == null);
            // The remaining record's user field holds Beth's sys_id.
            assertEquals(beth, Records.text(server.records().query("sys_push_notification", "").get(0), "user"));
        }
    }

    @Test
    public void anArchiveTheInstanceDoesNotTakeKeepsTheRowAndSaysSo() throws Exception {
        try (ActivityScenario<TabsActivity> tabs = inboxOfOne()) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();

            // The instance can't be reached: the row stays and a snackbar tells the failure.
            int port = URI.create(server.baseUrl()).getPort();
            // With the server stopped, the archive request fails; its records stay readable
            // through records().
            server.stop();
            swipeDelete(root, "INC0010001 was assigned to you");
            SignIn.await(() -> SignIn.shownText(root, "The notification could not be updated") != null);
            assertTrue(SignIn.shownText(root, "INC0010001 was assigned to you") != null);
            // The record count is still one, so the failed request changed nothing.
            assertEquals(1, server.records().query("sys_push_notification", "").size());

            // Reached again, the same Delete archives it.
            server.listen("127.0.0.1", port);
            swipeDelete(root, "INC0010001 was assigned to you");
            // The same row's Delete now succeeds, and the table empties.
            SignIn.await(() -> server.records().query("sys_push_notification", "").isEmpty());
        }
    }

    @Test
    public void markAsReadReachesTheInstance() throws Exception {
        try (ActivityScenario<TabsActivity> tabs = inboxOfOne()) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            // Opens the same swipe actions but taps Mark as read instead of Delete.
            swipeTap(root, "INC0010001 was assigned to you", "Mark as read");
            // The record was seeded with read false; the wait ends when the instance's record
            // holds true, read as text.
            SignIn.await(() -> "true".equals(Records.text(server.records().query("sys_push_notification", "").get(0), "read")));
        }
    }

    /** Signs in with one notification of the admin's and opens the inbox at it. */
    private ActivityScenario<TabsActivity> inboxOfOne() throws Exception {
        String admin = Records.text(server.records().find("sys_user", "user_name", "admin"), "sys_id");
        // One notification is enough for the archive and read tests that use this.
        notification(admin, "n1", "INC0010001 was assigned to you", "2026-01-05 09:00:00");
        server.addTab("notifications", "Notifications", "bell", 300);
        ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin");
        TabsActivity activity = SignIn.shown(tabs);
        View root = activity.getWindow().getDecorView();
        openInbox(activity);
        SignIn.await(() -> SignIn.shownText(root, "INC0010001 was assigned to you") != null);
        return tabs;
    }

    /** Taps the notifications tab, the third of the tab bar. */
    private static void openInbox(TabsActivity activity) throws Exception {
        // The bottom navigation's first child is its menu view, with one child view per tab item.
        BottomNavigationMenuView items = (BottomNavigationMenuView)
                ((BottomNavigationView) activity.findViewById(R.id.bottomNavigation)).getChildAt(0);
        // Waits until all the instance's tabs are built: three items, with the notifications tab
        // at index 2.
        SignIn.await(() -> items.getChildCount() == 3);
        items.getChildAt(2).performClick();
    }

    /** Swipes the notification's row open and taps its Delete. */
    private static void swipeDelete(View root, String text) {
        swipeTap(root, text, "Delete");
    }

    /** Swipes the notification's row open and taps its action. */
    private static void swipeTap(View root, String text, String action) {
        // Starts at the message text and climbs parents until it reaches the SwipeLayout around
        // the row; the text must lie inside one, or the cast fails once the climb passes the
        // views.
        View row = SignIn.shownText(root, text);
        while (!(row instanceof SwipeLayout)) {
            row = (View) row.getParent();
        }
        ((SwipeLayout) row).open(false);
        // open(false) opens the row without animation; idle lets layout run so the action's label
        // shows before it is searched for.
        SignIn.idle();
        // The action label is searched only inside this row, so the same label on another row is
        // not tapped.
        SignIn.shownText(row, action).performClick();
    }

    /** A sys_push_notification record: a notification the instance pushed to the user's Mobile app. */
    private void notification(String user, String requestId, String message, String sentOn) {
        // Nests mobileRequestId and message under data, data under payload, and payload beside
        // sentOn in the notification wrapper on the record.
        JsonObject data = new JsonObject();
        data.addProperty("mobileRequestId", requestId);
        data.addProperty("message", message);
        JsonObject payload = new JsonObject();
        payload.add("data", data);
        JsonObject wrapper = new JsonObject();
        wrapper.add("payload", payload);
        wrapper.addProperty("sentOn", sentOn);
        JsonObject record = new JsonObject();
        record.addProperty("user", user);
        record.addProperty("app", "Mobile");
        // Every seeded notification starts unread.
        record.addProperty("read", false);
        record.add("notification", wrapper);
        server.records().insert("sys_push_notification", record);
    }
}
