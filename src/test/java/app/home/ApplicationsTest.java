/*
 * Robolectric tests of the applications tab against an instance server started fresh for each
 * test. Records are inserted as a chain of application, folder and module, each pointing at the
 * sys_id of the one above. Each test signs in to the tabs, taps rows by their text and checks
 * which texts are shown.
 */
package app.home;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ActivityScenario;

import com.google.gson.JsonObject;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.requestor.mam.intune.R;

import org.junit.After;
import org.junit.Assert;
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

/** The applications tab lists the instance's applications; a tapped one shows its folders' modules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class ApplicationsTest {

    /**
     * Set before and stopped after every test, so inserted records never leak between tests.
     */
    private InstanceServer server;

    @Before
    public void startServer() throws Exception {
        // Each test's sign-in and inserts go to this server.
        server = InstanceServer.startSecure();
    }

    @After
    public void stopServer() {
        // Runs even after a failed assertion.
        server.stop();
    }

    @Test
    public void tappedApplicationShowsItsFolderAndModule() throws Exception {
        // Adds Facilities, its Requests folder and the Open requests module.
        insertFacilitiesRequests();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            SignIn.tapRows(root, "Facilities");
            // texts gathers every shown text into the list; containsAll ignores order and any
            // other texts on screen.
            SignIn.await(() -> StartApp.texts(root, new ArrayList<>()).containsAll(List.of("Requests", "Open requests")));
        }
    }

    @Test
    public void moduleIconIsCentredInItsBox() throws Exception {
        insertFacilitiesRequests();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            SignIn.tapRows(root, "Facilities");
            // Module rows load after the tap, so the test waits before looking up the icon.
            SignIn.await(() -> SignIn.shownText(root, "Open requests") != null);
            // The icon is searched in the parent of the module's text view, so it is the icon in
            // that module's own row.
            TextView icon = ((View) SignIn.shownText(root, "Open requests").getParent()).findViewById(R.id.icon);
            // Checks for exactly Gravity.CENTER: centred on both axes.
            Assert.assertEquals(Gravity.CENTER, icon.getGravity());
        }
    }

    @Test
    public void tappedModuleWithoutScreenLeavesItsFolderShown() throws Exception {
        insertFacilitiesRequests();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            // The module has no screen record, so tapping it should leave the folder view in
            // place.
            SignIn.tapRows(root, "Facilities", "Open requests");
            // Checked straight after the taps; a folder that had been replaced would no longer be
            // shown.
            Assert.assertNotNull(SignIn.shownText(root, "Requests"));
        }
    }

    @Test
    public void tappedApplicationWithoutFoldersSaysItHasNone() throws Exception {
        // A null parent adds the application with only a name, so it has no folders.
        insert("sys_sg_application", "Facilities", null, null);
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            SignIn.tapRows(root, "Facilities");
            // Waits for the app's own no-data string, read from the activity's resources.
            SignIn.await(() -> SignIn.shownText(root, activity.getString(R.string.no_data_found)) != null);
        }
    }

    /** Adds the Facilities application with its Requests folder holding the Open requests module. */
    private void insertFacilitiesRequests() {
        // Each sys_id returned is the parent reference of the next record.
        String app = insert("sys_sg_application", "Facilities", null, null);
        String folder = insert("sys_sg_folder", "Requests", "application", app);
        insert("sys_sg_report", "Open requests", "folder", folder);
    }

    /** Inserts a named record (under its parent, if any) into the instance and returns its sys_id. */
    private String insert(String table, String name, String parentField, String parent) {
        JsonObject fields = new JsonObject();
        fields.addProperty("name", name);
        // With a null parent the parentField argument is ignored, so top-level records carry only
        // their name.
        if (parent != null) {
            fields.addProperty(parentField, parent);
        }
        // Reads the sys_id from the inserted record the server returns.
        return Records.text(server.records().insert(table, fields), "sys_id");
    }

}
