package app.documents.form;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

import server.InstanceServer;
import server.SignIn;

/** A tapped row of a list report opens its record's form, which shows the record's fields the instance holds, and its screen's alert. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class FormScreenTest {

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
    public void tappedRowOpensItsRecordsForm() throws Exception {
        addFormReport();
        server.records().add("incident", "number", "INC0001", "caller", "Beth Anglin");
        server.records().add("incident", "number", "INC0002", "caller", "Fred Luddy");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = openRow(tabs, "INC0002");
            SignIn.await(() -> SignIn.shownText(root, "Fred Luddy") != null);
        }
    }

    /** A record's form whose screen has an alert for that record shows the alert, which the user dismisses. */
    @Test
    public void formOfMatchingRecordShowsItsAlert() throws Exception {
        String form = addFormReport();
        server.records().add("sys_sg_screen_alert", "screen", form, "condition", "priority=1", "name", "Major incident",
                "message", "Call the on-call manager", "primary_label", "Escalate", "dismiss_label", "Later");
        server.records().add("incident", "number", "INC0001", "caller", "Beth Anglin", "priority", "1");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            openRow(tabs, "INC0001");
            SignIn.await(() -> alertText("Call the on-call manager") != null);
            alertText("Later").performClick();
            SignIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /**
     * The "Open incidents" list report of the incident table, whose rows open the "Incident" form, in a folder of
     * "Facilities"; the device is online (the form's cells page loads only with an internet connection, which
     * Robolectric's default network does not report). Returns the form screen's sys_id.
     */
    private String addFormReport() {
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", app);
        String form = server.records().add("sys_sg_screen", "name", "Incident", "type", "Template-Form",
                "table", "incident", "fields", "number,caller");
        String list = server.records().add("sys_sg_screen", "name", "Open incidents", "type", "Template-List",
                "table", "incident", "fields", "number", "form", form);
        server.records().add("sys_sg_report", "name", "Open incidents", "folder", folder, "screen", list);
        SignIn.online();
        return form;
    }

    /** Opens the report from the Applications tab and taps the row of this number; returns the screen's root view. */
    private static View openRow(ActivityScenario<TabsActivity> tabs, String number) throws Exception {
        View root = SignIn.shown(tabs).getWindow().getDecorView();
        SignIn.tapRows(root, "Facilities", "Open incidents");
        SignIn.tap(root, number);
        return root;
    }

    /** The shown text view with this text in the latest dialog, or null. */
    private static View alertText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null
                : SignIn.shownText(dialog.getWindow().getDecorView(), text);
    }
}
