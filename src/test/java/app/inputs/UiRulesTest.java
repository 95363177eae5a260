package app.inputs;

import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

import java.io.File;

import server.InstanceServer;
import server.SignIn;

/**
 * The instance's UI rules: the client set-up names the instance's UI rules script, which the app
 * downloads at sign-in and runs in its script WebView (here on Rhino, RhinoWebView) on each
 * document it loads; a rule whose condition the record's form matches sets its field's shown value.
 * The instance's client scripts load the same way into their own WebView with the app's bridges,
 * and get the instance's script variables.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class, shadows = RhinoWebView.class)
public class UiRulesTest {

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
    public void uiRuleSetsTheFieldOfAMatchingRecordsForm() throws Exception {
        server.records().add("sys_sg_ui_rule", "condition", "priority=1", "field", "assignment_group", "value", "Major Incident Team");
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", app);
        String form = server.records().add("sys_sg_screen", "name", "Incident", "type", "Template-Form",
                "table", "incident", "fields", "number,priority,assignment_group");
        String list = server.records().add("sys_sg_screen", "name", "Open incidents", "type", "Template-List",
                "table", "incident", "fields", "number", "form", form);
        server.records().add("sys_sg_report", "name", "Open incidents", "folder", folder, "screen", list);
        server.records().add("incident", "number", "INC0001", "priority", "1", "assignment_group", "Service Desk");
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            SignIn.tapRows(root, "Facilities", "Open incidents");
            SignIn.tap(root, "INC0001");
            SignIn.await(() -> SignIn.shownText(root, "Major Incident Team") != null);
            assertNull(SignIn.shownText(root, "Service Desk"));
        }
    }

    /**
     * The instance's client scripts load at sign-in into their own WebView with the app's bridges and
     * get the instance's script variables: this one keeps each variable through the key-value bridge.
     */
    @Test
    public void clientScriptsGetTheInstancesVariablesAtSignIn() throws Exception {
        server.records().add("sys_sg_client_script", "name", "Keep variables", "script", KEEP_VARIABLES,
                "variables", "{\"region\": \"EMEA\"}");
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            String db = SignIn.shown(tabs).getDatabasePath("mobile-script-db").getPath();
            SignIn.await(() -> "\"EMEA\"".equals(storedValue(db, "region")));
        }
    }

    /** A client script whose ScriptEnvironment keeps the applied variables in the scripts' key-value storage. */
    private static final String KEEP_VARIABLES = """
            var Offline = {
                ScriptEnvironment: {
                    applyScriptVariables: function (variables) {
                        Object.keys(variables).forEach(function (key) {
                            keyValStorage.putValue(key, JSON.stringify(variables[key]));
                        });
                        return {Code: "200"};
                    }
                }
            };
            """;

    /** The value the client scripts stored under the key (MobileClientScriptsDatabase), or null. */
    private static String storedValue(String path, String key) {
        if (!new File(path).exists()) {
            return null;
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("SELECT value FROM KeyValueEntries WHERE key = ?", new String[] {key})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            db.close();
        }
    }
}
