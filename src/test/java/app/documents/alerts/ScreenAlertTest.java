package app.documents.alerts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import server.InstanceServer;
import server.Records;
import server.SignIn;

/** A record's form whose screen has an alert for that record shows the alert, which the user dismisses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class ScreenAlertTest {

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
    public void formOfMatchingRecordShowsItsAlert() throws Exception {
        String app = insert("sys_sg_application", "name", "Facilities");
        String folder = insert("sys_sg_folder", "name", "Requests", "application", app);
        String form = insert("sys_sg_screen", "name", "Incident", "type", "Template-Form",
                "table", "incident", "fields", "number,caller");
        String list = insert("sys_sg_screen", "name", "Open incidents", "type", "Template-List",
                "table", "incident", "fields", "number", "form", form);
        insert("sys_sg_report", "name", "Open incidents", "folder", folder, "screen", list);
        insert("sys_sg_screen_alert", "screen", form, "condition", "priority=1", "name", "Major incident",
                "message", "Call the on-call manager", "primary_label", "Escalate", "dismiss_label", "Later");
        insert("incident", "number", "INC0001", "caller", "Beth Anglin", "priority", "1");
        // The form's cells page loads only with an internet connection.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            SignIn.await(() -> SignIn.shownText(root, "Facilities") != null);
            ((View) SignIn.shownText(root, "Facilities").getParent()).performClick();
            SignIn.await(() -> SignIn.shownText(root, "Open incidents") != null);
            ((View) SignIn.shownText(root, "Open incidents").getParent()).performClick();
            SignIn.await(() -> SignIn.shownText(root, "INC0001") != null);
            View row = SignIn.shownText(root, "INC0001");
            while (!row.hasOnClickListeners()) {
                row = (View) row.getParent();
            }
            row.performClick();
            SignIn.await(() -> alertText("Call the on-call manager") != null);
            View later = alertText("Later");
            later.performClick();
            SignIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /** The shown text view with this text in the latest dialog, or null. */
    private static View alertText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null
                : SignIn.shownText(dialog.getWindow().getDecorView(), text);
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
