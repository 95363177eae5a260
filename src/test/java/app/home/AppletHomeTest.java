package app.home;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ActivityScenario;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.actions2.QuickActionsDialogFragment;
import server.InstanceServer;
import server.Records;
import server.SignIn;

/**
 * The applet home tab: a list section shows the records of its screen, a row's "Actions"
 * button opens the quick actions sheet with the row's actions, and a chosen action opens the
 * record in its form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class AppletHomeTest {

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
    public void quickActionOfAListSectionsRowOpensTheRecordInItsForm() throws Exception {
        String incident = server.records().add("sys_sg_screen", "name", "Incident", "type", "Template-Form",
                "table", "incident", "fields", "number,short_description");
        String notes = server.records().add("sys_sg_screen", "name", "Work notes", "type", "Template-Form",
                "table", "incident", "fields", "number,work_notes");
        String list = server.records().add("sys_sg_screen", "name", "My incidents", "type", "Template-List",
                "table", "incident", "fields", "number,short_description", "quick_actions", incident + "," + notes);
        server.records().add("incident", "number", "INC0042", "short_description", "Printer on fire", "work_notes", "Toner ordered");
        String home = server.records().add("sys_sg_applet_launcher", "title", "Home");
        JsonObject section = new JsonObject();
        section.addProperty("launcher", home);
        section.addProperty("order", 1);
        section.addProperty("title", "My incidents");
        section.addProperty("type", "item");
        section.addProperty("screen", list);
        section.add("definition", JsonParser.parseString("{\"Orientation\": \"vertical\", \"ColumnCount\": 1, \"ScrollingType\": \"free\"}"));
        server.records().insert("sys_sg_applet_launcher_section", section);
        JsonObject launcher = new JsonObject();
        launcher.addProperty("launcher", home);
        server.records().update("sys_sg_tab", Records.text(server.addTab("alp", "Home", "home", 50), "sys_id"), launcher);
        // The form's cells page loads only with an internet connection, which Robolectric's default network lacks.
        SignIn.online();

        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            SignIn.await(() -> SignIn.shownText(root, "Printer on fire") != null && SignIn.shownText(root, "Actions") != null);
            clickable(SignIn.shownText(root, "Actions")).performClick();

            SignIn.await(() -> quickActions(activity.getSupportFragmentManager()) != null);
            SignIn.idle();
            View sheet = quickActions(activity.getSupportFragmentManager()).getDialog().getWindow().getDecorView();
            SignIn.await(() -> SignIn.shownText(sheet, "Incident") != null && SignIn.shownText(sheet, "Work notes") != null);

            clickable(SignIn.shownText(sheet, "Work notes")).performClick();
            SignIn.await(() -> SignIn.shownText(root, "Toner ordered") != null);
        }
    }

    /** The quick actions sheet shown by a fragment of this manager (or of one it holds), or null. */
    private static DialogFragment quickActions(FragmentManager manager) {
        Fragment sheet = manager.findFragmentByTag(QuickActionsDialogFragment.TAG);
        if (sheet != null && ((DialogFragment) sheet).getDialog() != null) {
            return (DialogFragment) sheet;
        }
        for (Fragment fragment : manager.getFragments()) {
            DialogFragment found = quickActions(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View clickable(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
