/*
 * Each test starts a local instance server, seeds records or tabs on it, signs in as admin to the
 * tab screen and then waits for texts to appear or vanish. Tabs are reached through the bottom
 * bar's first child, the menu view whose children are the tab items in order: index 1 opens
 * settings, and once there are more than four tabs index 4 is More. The helpers add three
 * application tabs plus one more, find a More row by climbing from its label, and store push
 * notifications that carry a read flag.
 */
package app.home;

import android.view.View;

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

import java.util.ArrayList;
import java.util.List;

import server.InstanceServer;
import server.Records;
import server.SignIn;
import server.StartApp;

/** The tab screen's job: a tapped tab shows its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class TabsTest {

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
    public void tappingSettingsShowsTheSettingsScreen() throws Exception {
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            // The bar's first child holds the tab items; the click on its second item opens the
            // settings screen.
            BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigation);
            ((BottomNavigationMenuView) navigation.getChildAt(0)).getChildAt(1).performClick();
            // The settings rows, the signed-in user (seeded as System Administrator) and the instance.
            List<String> expected = List.of(activity.getString(R.string.settings_preferences),
                    activity.getString(R.string.settings_legal), "System Administrator", server.baseUrl());
            // containsAll ignores order and any extra texts, so the wait ends once all four texts
            // are on screen; a fresh list is passed on each poll so texts from earlier polls do
            // not count.
            SignIn.await(() -> StartApp.texts(root, new ArrayList<>()).containsAll(expected));
        }
    }

    @Test
    public void eachTabKeepsItsOwnBackStack() throws Exception {
        // The chain is linked through the sys_ids that add returns: Facilities holds the Requests
        // folder, which holds the Open requests report.
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", app);
        server.records().add("sys_sg_report", "name", "Open requests", "folder", folder);
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            BottomNavigationMenuView items = tabBar(activity);
            SignIn.tapRows(root, "Facilities");
            SignIn.await(() -> SignIn.shownText(root, "Open requests") != null);
            // The wait also needs Open requests gone, so it fails if the applications tab's screen
            // stays visible behind settings.
            items.getChildAt(1).performClick();
            SignIn.await(() -> SignIn.shownText(root, activity.getString(R.string.settings_legal)) != null
                    && SignIn.shownText(root, "Open requests") == null);

            // Back on the applications tab, its screen is the application it was left on; back pops to the list.
            items.getChildAt(0).performClick();
            // No tap is made here, so seeing Open requests again shows the tab kept the screen it
            // was left on.
            SignIn.await(() -> SignIn.shownText(root, "Open requests") != null);
            activity.onBackPressed();
            SignIn.await(() -> SignIn.shownText(root, "Open requests") == null && SignIn.shownText(root, "Facilities") != null);
            // If Back had finished the activity instead of popping the tab's screen, the wait
            // above could still pass, so this is checked explicitly.
            if (activity.isFinishing()) {
                throw new AssertionError("back closed the tab screen instead of popping the tab's screen");
            }
        }
    }

    @Test
    public void tabsPastTheFourthGoUnderMore() throws Exception {
        // These four are added to the two tabs the server already serves; the notifications test,
        // which reaches three items after adding one tab, shows that count of two.
        server.addTab("applications", "Catalog", "apps", 300);
        server.addTab("settings", "Account", "settings", 400);
        server.addTab("applications", "Reports", "apps", 500);
        server.addTab("settings", "Help", "settings", 600);
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigation);
            BottomNavigationMenuView items = (BottomNavigationMenuView) navigation.getChildAt(0);
            // Six tabs give five items: the first four tabs and More. The two tabs with the
            // highest numbers, Reports (500) and Help (600), must therefore show under More.
            SignIn.await(() -> items.getChildCount() == 5);
            items.getChildAt(4).performClick();
            SignIn.await(() -> StartApp.texts(root, new ArrayList<>()).containsAll(List.of("Reports", "Help")));
        }
    }

    @Test
    public void tappedMoreRowOpensItsTabScreen() throws Exception {
        // The fourth added tab is a settings tab titled Help, so the row tapped below opens a
        // settings screen.
        threeApplicationTabsAnd("settings", "Help", "settings");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            BottomNavigationMenuView items = tabBar(activity);
            SignIn.await(() -> items.getChildCount() == 5);
            items.getChildAt(4).performClick();
            // Opening More shows the rows, and the check below fails if the settings screen shows
            // before its row is tapped.
            SignIn.await(() -> SignIn.shownText(root, "Help") != null);
            String legal = activity.getString(R.string.settings_legal);
            if (SignIn.shownText(root, legal) != null) {
                throw new AssertionError("the settings screen shows before its row is tapped");
            }
            // The Help row (a settings tab) opens the settings screen in the More tab.
            moreRow(root, "Help").performClick();
            // System Administrator is the admin's seeded name, so the wait needs the full settings
            // screen and not only its Legal row.
            SignIn.await(() -> SignIn.shownText(root, legal) != null && SignIn.shownText(root, "System Administrator") != null);
        }
    }

    @Test
    public void notificationsTabShowsTheUnreadCount() throws Exception {
        // The notifications and the tab are both stored before the tab screen opens.
        addNotifications();
        server.addTab("notifications", "Notifications", "bell", 300);
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            BottomNavigationMenuView items = tabBar(activity);
            // The two starting tabs plus this one make three items, so the notifications tab is at
            // index 2 and there is no More item.
            SignIn.await(() -> items.getChildCount() == 3);
            // The unread notifications (two of three) show as the notifications tab's badge.
            SignIn.await(() -> SignIn.shownText(items.getChildAt(2), "2") != null);
        }
    }

    @Test
    public void unreadCountOfANotificationsTabUnderMoreShowsOnMoreAndItsRow() throws Exception {
        addNotifications();
        threeApplicationTabsAnd("notifications", "Notifications", "bell");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            BottomNavigationMenuView items = tabBar(activity);
            // The badge is awaited on the More item itself, at index 4, before More is opened.
            SignIn.await(() -> items.getChildCount() == 5 && SignIn.shownText(items.getChildAt(4), "2") != null);
            items.getChildAt(4).performClick();
            SignIn.await(() -> SignIn.shownText(root, "Notifications") != null);
            View notificationsRow = moreRow(root, "Notifications");
            // The count is searched only under the row, so a badge shown anywhere else on the
            // screen does not pass.
            SignIn.await(() -> SignIn.shownText(notificationsRow, "2") != null);
        }
    }

    /** Catalog, Reports and Tools, then a fourth tab of this type: the fourth goes under More. */
    private void threeApplicationTabsAnd(String type, String title, String icon) {
        server.addTab("applications", "Catalog", "apps", 300);
        server.addTab("applications", "Reports", "apps", 400);
        server.addTab("applications", "Tools", "apps", 500);
        server.addTab(type, title, icon, 600);
    }

    /** The tab bar's items. */
    private static BottomNavigationMenuView tabBar(TabsActivity activity) {
        // Casting the first child to the menu view throws ClassCastException if the bar's first
        // child is some other view.
        return (BottomNavigationMenuView) ((BottomNavigationView) activity.findViewById(R.id.bottomNavigation)).getChildAt(0);
    }

    /** The More tab's row that shows this title. */
    private static View moreRow(View root, String title) {
        // If no shown view has this title, row is null and the loop below throws
        // NullPointerException.
        View row = SignIn.shownText(root, title);
        // The climb stops at the ancestor whose id is container, the row's root, so the caller
        // clicks the whole row and not just its label.
        while (row.getId() != R.id.container) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Three push notifications of the admin, two of them unread. */
    private void addNotifications() {
        // Ties each notification to the admin by sys_id, the user every test signs in as.
        String admin = Records.text(server.records().find("sys_user", "user_name", "admin"), "sys_id");
        // Each pair is a request id and a read flag: n1 and n2 are unread, which gives the count
        // of 2 that the badge tests wait for.
        for (String[] n : new String[][]{{"n1", "false"}, {"n2", "false"}, {"n3", "true"}}) {
            JsonObject data = new JsonObject();
            data.addProperty("mobileRequestId", n[0]);
            data.addProperty("message", "Notification " + n[0]);
            // The nesting is record.notification, a wrapper with sentOn and payload, whose
            // payload.data holds the request id and the message.
            JsonObject payload = new JsonObject();
            payload.add("data", data);
            JsonObject wrapper = new JsonObject();
            wrapper.add("payload", payload);
            wrapper.addProperty("sentOn", "2026-01-05 09:00:00");
            JsonObject record = new JsonObject();
            record.addProperty("user", admin);
            record.addProperty("app", "Mobile");
            // Stored as a JSON boolean, parsed from the pair's text.
            record.addProperty("read", Boolean.parseBoolean(n[1]));
            record.add("notification", wrapper);
            server.records().insert("sys_push_notification", record);
        }
    }
}
