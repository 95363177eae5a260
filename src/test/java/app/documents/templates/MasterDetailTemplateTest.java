/*
 * Seeds the test instance server with linked records and then drives the app through them: an
 * application, a folder, a form screen, a master-detail screen pointing at that form, a report
 * placing that screen in the folder, and two incidents. Each add returns the new record's id, and
 * later records take that id as a reference, so the records must be added in this order. A fresh
 * server is started before each test and stopped after it.
 */
package app.documents.templates;

import android.view.View;

import androidx.test.core.app.ActivityScenario;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.InstanceServer;
import server.SignIn;

/** A master-detail report opened from the Applications tab lists its table's records; a tapped row opens its record's form. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class MasterDetailTemplateTest {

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
    public void masterRowsOpenTheirRecordsDetail() throws Exception {
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", app);
        String form = server.records().add("sys_sg_screen", "name", "Incident", "type", "Template-Form",
                "table", "incident", "fields", "number,caller");
        // The master-detail screen lists number and short_description, while the form shows number
        // and caller, so a caller's name can appear only after a record's form has opened.
        String screen = server.records().add("sys_sg_screen", "name", "All incidents", "type", "Template-MasterDetail",
                "table", "incident", "fields", "number,short_description", "form", form);
        server.records().add("sys_sg_report", "name", "All incidents", "folder", folder, "screen", screen);
        server.records().add("incident", "number", "INC0001", "short_description", "Printer jam", "caller", "Beth Anglin");
        server.records().add("incident", "number", "INC0002", "short_description", "Email down", "caller", "Fred Luddy");
        // The form's cells page loads only with an internet connection, which Robolectric's default network does not report.
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            SignIn.tapRows(root, "Facilities", "All incidents");
            // Both descriptions are required, so the wait fails if either seeded incident is
            // missing from the list.
            SignIn.await(() -> SignIn.shownText(root, "Printer jam") != null && SignIn.shownText(root, "Email down") != null);

            SignIn.tap(root, "INC0002");
            // Fred Luddy is the caller of INC0002 and is not one of the list's fields, so seeing
            // that name shows the form of the tapped row's own record opened, not the other
            // incident's.
            SignIn.await(() -> SignIn.shownText(root, "Fred Luddy") != null);
        }
    }
}
