/*
 * Builds an instance whose offline cache covers a list screen but not a chart screen, signs in
 * online, downloads the cache and goes offline through the OfflineSettingsTest helpers. It then
 * opens the chart two ways, through its report row in the Service desk app and through a
 * bottom-navigation tab. The tab helper picks a navigation item by position from the
 * BottomNavigationView's first child.
 */
package app.device;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ActivityScenario;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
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

import server.InstanceServer;
import server.Records;
import server.SignIn;

/**
 * Offline, a screen the offline cache doesn't hold can't be opened: a report of it only says so in
 * a snackbar, and a tab of it shows the unavailable-offline screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class UnavailableOfflineTest {

    private InstanceServer server;

    @Before
    public void startServer() throws Exception {
        // Uses the offline-capable instance from OfflineSettingsTest rather than a plain secure
        // start.
        server = OfflineSettingsTest.startOfflineInstance();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aChartOutsideTheCacheIsUnavailableOffline() throws Exception {
        // The cache holds the list screen; the chart is not in it.
        server.records().add("sys_sg_screen", "name", "Open incidents", "type", "Template-List", "table", "incident", "fields", "number");
        // The incident gives the list screen a row and the report a priority value to chart.
        server.records().add("incident", "number", "INC0042", "priority", "1");
        String app = server.records().add("sys_sg_application", "name", "Service desk");
        String folder = server.records().add("sys_sg_folder", "name", "Charts", "application", app);
        String report = server.records().add("sys_report", "title", "Incidents by priority", "table", "incident",
                "field", "priority", "type", "bar");
        // The chart screen is reached two ways: through the sys_sg_report row in the Charts folder
        // and through the tab repointed below.
        String chart = server.records().add("sys_sg_screen", "name", "Incident chart", "type", "Template-Chart", "report", report);
        server.records().add("sys_sg_report", "name", "Incident chart", "folder", folder, "screen", chart);
        JsonObject screen = new JsonObject();
        screen.addProperty("screen", chart);
        // addTab returns the tab record; its sys_id is used to set the tab's screen field to the
        // chart screen.
        server.records().update("sys_sg_tab", Records.text(server.addTab("screen", "Priorities", "chart", 250), "sys_id"), screen);
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            // Waiting for the app's name makes sure the menu has loaded online before the cache is
            // downloaded and the app goes offline.
            SignIn.await(() -> SignIn.shownText(root, "Service desk") != null);

            // The user downloads the cache and goes offline.
            OfflineSettingsTest.goOffline(activity);

            // The chart's report only says it isn't available offline.
            tab(activity, 0).performClick();
            // Opens the Service desk app, then the chart's report row in its folder.
            SignIn.tapRows(root, "Service desk", "Incident chart");
            // The expected message is built from the app's own string resource with the report
            // name filled in, so it follows whatever that resource says.
            String unavailable = activity.getString(R.string.unavailable_offline, "Incident chart");
            SignIn.await(() -> SignIn.shownText(root, unavailable) != null);

            // The chart's tab shows the unavailable-offline screen with the tab's title.
            tab(activity, 2).performClick();
            // Index 2 is taken as the position of the chart's tab in the navigation bar; the check
            // waits until the message view exists and is visible.
            SignIn.await(() -> activity.findViewById(R.id.messageText) != null && activity.findViewById(R.id.messageText).isShown());
            // The message carries the tab's title, not the chart screen's name.
            assertEquals("Priorities", ((TextView) activity.findViewById(R.id.messageText)).getText().toString());
        }
    }

    private static View tab(TabsActivity activity, int index) {
        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigation);
        // The navigation view's first child is its menu view, whose children are the item views in
        // menu order.
        return ((BottomNavigationMenuView) navigation.getChildAt(0)).getChildAt(index);
    }
}
