package app.documents.list;

import android.view.View;

import androidx.test.core.app.ActivityScenario;

import com.google.gson.JsonObject;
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

/** A list report opened from the Applications tab shows the records of its table that the instance holds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class ListTemplateTest {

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
    public void listReportShowsTheTablesRecords() throws Exception {
        String app = insert("sys_sg_application", "name", "Facilities");
        String folder = insert("sys_sg_folder", "name", "Requests", "application", app);
        String screen = insert("sys_sg_screen", "name", "Open incidents", "type", "Template-List",
                "table", "incident", "fields", "number,short_description");
        insert("sys_sg_report", "name", "Open incidents", "folder", folder, "screen", screen);
        insert("incident", "number", "INC0001", "short_description", "Printer jam");
        insert("incident", "number", "INC0002", "short_description", "Email down");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            SignIn.await(() -> SignIn.shownText(root, "Facilities") != null);
            ((View) SignIn.shownText(root, "Facilities").getParent()).performClick();
            SignIn.await(() -> SignIn.shownText(root, "Open incidents") != null);
            ((View) SignIn.shownText(root, "Open incidents").getParent()).performClick();
            SignIn.await(() -> SignIn.shownText(root, "INC0001") != null && SignIn.shownText(root, "Printer jam") != null
                    && SignIn.shownText(root, "INC0002") != null && SignIn.shownText(root, "Email down") != null);
        }
    }

    /** Inserts a record of these field/value pairs into the instance and returns its sys_id. */
    private String insert(String table, String... fieldsAndValues) {
        JsonObject fields = new JsonObject();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            fields.addProperty(fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        return Records.text(server.records().insert(table, fields), "sys_id");
    }
}
