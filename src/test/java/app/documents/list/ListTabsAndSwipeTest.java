package app.documents.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.test.core.app.ActivityScenario;

import com.daimajia.swipe.SwipeLayout;
import com.google.gson.JsonParser;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.InstanceServer;
import server.Records;
import server.SignIn;

/** A list report's tabs (one a group of its records) and a row's swipe action. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class ListTabsAndSwipeTest {

    private InstanceServer server;

    @Before
    public void startServer() throws Exception {
        server = InstanceServer.startSecure();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Each tab shows its own group's records; switching the tab shows the other records. */
    @Test
    public void switchedTabShowsItsRecords() throws Exception {
        String screen = addReport("Incidents by state");
        server.records().update("sys_sg_screen", screen,
                JsonParser.parseString("{\"group_by\": \"state\"}").getAsJsonObject());
        server.records().add("incident", "number", "INC0001", "short_description", "Printer jam", "state", "New");
        server.records().add("incident", "number", "INC0002", "short_description", "Email down", "state", "Closed");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            SignIn.tapRows(root, "Facilities", "Incidents by state");
            SignIn.await(() -> SignIn.shownText(root, "Printer jam") != null && SignIn.shownText(root, "Closed") != null);
            assertNull(SignIn.shownText(root, "Email down"));

            SignIn.tapRows(root, "Closed");
            SignIn.await(() -> SignIn.shownText(root, "INC0002") != null && SignIn.shownText(root, "Email down") != null);
            assertNull(SignIn.shownText(root, "Printer jam"));
        }
    }

    /** A row's swipe button runs the list's write-back action on that row's record only. */
    @Test
    public void swipeActionRunsOnTheRowsRecord() throws Exception {
        String screen = addReport("Open incidents");
        String action = server.records().add("sys_sg_write_back_action", "name", "Resolve", "table", "incident");
        server.records().update("sys_sg_screen", screen,
                JsonParser.parseString("{\"swipe_action\": \"" + action + "\"}").getAsJsonObject());
        String first = server.records().add("incident", "number", "INC0001", "short_description", "Printer jam");
        String second = server.records().add("incident", "number", "INC0002", "short_description", "Email down");
        String firstUpdated = Records.text(server.records().get("incident", first), "sys_updated_on");
        String secondUpdated = Records.text(server.records().get("incident", second), "sys_updated_on");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            SignIn.tapRows(root, "Facilities", "Open incidents");
            SignIn.await(() -> SignIn.shownText(root, "INC0002") != null);

            // The user swipes the row open and taps its action.
            SwipeLayout row = swipeRow(SignIn.shownText(root, "INC0002"));
            row.open(false);
            SignIn.idle();
            SignIn.tap(row, "Resolve");
            SignIn.await(() -> !secondUpdated.equals(Records.text(server.records().get("incident", second), "sys_updated_on")));
            assertEquals(firstUpdated, Records.text(server.records().get("incident", first), "sys_updated_on"));
        }
    }

    /** A list report of the incident table in a folder of "Facilities"; returns the screen's id. */
    private String addReport(String name) {
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", app);
        String screen = server.records().add("sys_sg_screen", "name", name, "type", "Template-List",
                "table", "incident", "fields", "number,short_description");
        server.records().add("sys_sg_report", "name", name, "folder", folder, "screen", screen);
        return screen;
    }

    /** The swipe layout of the row that holds this view. */
    private static SwipeLayout swipeRow(View view) {
        while (!(view instanceof SwipeLayout)) {
            view = (View) view.getParent();
        }
        return (SwipeLayout) view;
    }
}
