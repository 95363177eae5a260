/*
 * Drives the app end to end against a local test instance. Each test seeds application, folder,
 * screen, report and incident records, signs in, and opens the report by tapping its folder rows.
 * It then acts in the UI and checks both the shown text and what the instance's records now hold.
 * Tabs are checked by which texts are visible. Swipe actions are checked by whether an incident's
 * sys_updated_on value changed. One test swaps the default instance for an offline-capable one.
 */
package app.documents.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.test.core.app.ActivityScenario;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonParser;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.requestor.mam.intune.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.device.OfflineSettingsTest;

import server.InstanceServer;
import server.Records;
import server.SignIn;

/** A list report's tabs (one a group of its records) and a row's swipe action, refused by the instance or offline. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class ListTabsAndSwipeTest {

    private InstanceServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets its own instance, started before it runs.
        server = InstanceServer.startSecure();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Each tab shows its own group's records; switching the tab shows the other records. */
    @Test
    public void switchedTabShowsItsRecords() throws Exception {
        // The report's tabs come from grouping the screen by state. With the two incidents below,
        // the New group is expected first and Closed as a tab to tap.
        String screen = addReport("Incidents by state");
        server.records().update("sys_sg_screen", screen,
                JsonParser.parseString("{\"group_by\": \"state\"}").getAsJsonObject());
        server.records().add("incident", "number", "INC0001", "short_description", "Printer jam", "state", "New");
        server.records().add("incident", "number", "INC0002", "short_description", "Email down", "state", "Closed");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            SignIn.tapRows(root, "Facilities", "Incidents by state");
            // Waiting for both texts shows that the first group's row and the Closed tab label are
            // on screen together. The null check after it proves the Closed record is not listed
            // in the first tab.
            SignIn.await(() -> SignIn.shownText(root, "Printer jam") != null && SignIn.shownText(root, "Closed") != null);
            assertNull(SignIn.shownText(root, "Email down"));

            // Tapping the tab's label switches groups. The wait then needs the Closed record's
            // number and description, and the first record's text must be gone.
            SignIn.tapRows(root, "Closed");
            SignIn.await(() -> SignIn.shownText(root, "INC0002") != null && SignIn.shownText(root, "Email down") != null);
            assertNull(SignIn.shownText(root, "Printer jam"));
        }
    }

    /** A row's swipe button runs the list's write-back action on that row's record only. */
    @Test
    public void swipeActionRunsOnTheRowsRecord() throws Exception {
        String screen = addReport("Open incidents");
        // The write-back action belongs to the incident table and is named Resolve, the label the
        // swipe row's button shows later.
        String action = server.records().add("sys_sg_write_back_action", "name", "Resolve", "table", "incident");
        server.records().update("sys_sg_screen", screen,
                JsonParser.parseString("{\"swipe_action\": \"" + action + "\"}").getAsJsonObject());
        String first = server.records().add("incident", "number", "INC0001", "short_description", "Printer jam");
        String second = server.records().add("incident", "number", "INC0002", "short_description", "Email down");
        // Both timestamps are read before sign-in as the baseline. A run action is detected only
        // by this field changing.
        String firstUpdated = Records.text(server.records().get("incident", first), "sys_updated_on");
        String secondUpdated = Records.text(server.records().get("incident", second), "sys_updated_on");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            SignIn.tapRows(root, "Facilities", "Open incidents");
            // Waiting on INC0002 makes sure the rows have loaded before the view tree is searched
            // for the row to swipe.
            SignIn.await(() -> SignIn.shownText(root, "INC0002") != null);

            // The user swipes the row open and taps its action.
            SwipeLayout row = swipeRow(SignIn.shownText(root, "INC0002"));
            // Passing false opens the row without animation, and idle lets pending layout finish
            // before the button is tapped.
            row.open(false);
            SignIn.idle();
            SignIn.tap(row, "Resolve");
            // Polls until the second record's timestamp differs from its baseline. The assertion
            // after it shows the first record kept its timestamp, so the action reached only the
            // swiped row's record.
            SignIn.await(() -> !secondUpdated.equals(Records.text(server.records().get("incident", second), "sys_updated_on")));
            assertEquals(firstUpdated, Records.text(server.records().get("incident", first), "sys_updated_on"));
        }
    }

    /** A swipe action on a record the instance no longer holds is refused: the app says the action could not be completed. */
    @Test
    public void swipeActionOnADeletedRecordShowsTheError() throws Exception {
        String screen = addReport("Open incidents");
        String action = server.records().add("sys_sg_write_back_action", "name", "Resolve", "table", "incident");
        server.records().update("sys_sg_screen", screen,
                JsonParser.parseString("{\"swipe_action\": \"" + action + "\"}").getAsJsonObject());
        server.records().add("incident", "number", "INC0001", "short_description", "Printer jam");
        String second = server.records().add("incident", "number", "INC0002", "short_description", "Email down");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            SignIn.tapRows(root, "Facilities", "Open incidents");
            SignIn.await(() -> SignIn.shownText(root, "INC0002") != null);
            // The row stays on screen from the earlier load while its record is deleted on the
            // instance. The action is therefore sent for an id the instance no longer has.
            server.records().delete("incident", second);

            SwipeLayout row = swipeRow(SignIn.shownText(root, "INC0002"));
            row.open(false);
            SignIn.idle();
            SignIn.tap(row, "Resolve");
            // The expected message is read from the app's string resources, so the check follows
            // whatever text that resource holds.
            String error = SignIn.shown(tabs).getString(R.string.err_making_action);
            SignIn.await(() -> SignIn.shownText(root, error) != null);
            // The record is still absent afterwards, so the refused action did not recreate it.
            assertNull(server.records().get("incident", second));
        }
    }

    /** Offline, a swipe action the instance doesn't mark available offline is not run: the app says so. */
    @Test
    public void offlineSwipeActionNotAvailableOfflineSaysSo() throws Exception {
        // The default instance is stopped first, and the field then holds the offline-capable
        // instance, which the @After hook stops instead.
        server.stop();
        server = OfflineSettingsTest.startOfflineInstance();
        String screen = addReport("Open incidents");
        String action = server.records().add("sys_sg_write_back_action", "name", "Resolve", "table", "incident");
        server.records().update("sys_sg_screen", screen,
                JsonParser.parseString("{\"swipe_action\": \"" + action + "\"}").getAsJsonObject());
        server.records().add("incident", "number", "INC0001", "short_description", "Printer jam");
        String second = server.records().add("incident", "number", "INC0002", "short_description", "Email down");
        // Baseline for the final assertion: the refused offline action must leave this value
        // unchanged.
        String updated = Records.text(server.records().get("incident", second), "sys_updated_on");
        // The device is reported online for sign-in. Going offline happens only after the
        // Facilities row is shown.
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            SignIn.await(() -> SignIn.shownText(root, "Facilities") != null);
            // Offline mode is entered only once the first screen has loaded from the instance.
            OfflineSettingsTest.goOffline(activity);
            // Clicks the bottom navigation's first item, reached through the menu view that is the
            // navigation's first child, before the folder rows are tapped again.
            BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigation);
            ((BottomNavigationMenuView) navigation.getChildAt(0)).getChildAt(0).performClick();
            SignIn.tapRows(root, "Facilities", "Open incidents");
            SignIn.await(() -> SignIn.shownText(root, "INC0002") != null);

            SwipeLayout row = swipeRow(SignIn.shownText(root, "INC0002"));
            row.open(false);
            SignIn.idle();
            SignIn.tap(row, "Resolve");
            // After this message shows, the unchanged timestamp proves the action did not reach
            // the instance.
            String unavailable = activity.getString(R.string.offline_action_unavailable);
            SignIn.await(() -> SignIn.shownText(root, unavailable) != null);
            assertEquals(updated, Records.text(server.records().get("incident", second), "sys_updated_on"));
        }
    }

    /** A list report of the incident table in a folder of "Facilities"; returns the screen's id. */
    private String addReport(String name) {
        // Records are created parent first, because each one refers to the id returned for the one
        // before: application, folder, screen, then report.
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", app);
        // A list screen with these two fields shows each incident's number and short description,
        // the texts the tests wait for.
        String screen = server.records().add("sys_sg_screen", "name", name, "type", "Template-List",
                "table", "incident", "fields", "number,short_description");
        // The report is what appears in the folder. The screen's id is returned so a test can
        // update it with group_by or swipe_action.
        server.records().add("sys_sg_report", "name", name, "folder", folder, "screen", screen);
        return screen;
    }

    /** The swipe layout of the row that holds this view. */
    private static SwipeLayout swipeRow(View view) {
        // The view must sit inside a swipe row. The loop has no other stop and climbs the parent
        // chain until it meets a SwipeLayout.
        while (!(view instanceof SwipeLayout)) {
            view = (View) view.getParent();
        }
        return (SwipeLayout) view;
    }
}
