package app.inputs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.test.core.app.ActivityScenario;

import com.google.gson.JsonObject;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.parameter.ParameterActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.choice.ChoiceFragment;
import app.device.OfflineSettingsTest;
import app.device.OutboxTest;
import app.di.ParameterFragment;
import server.InstanceServer;
import server.Records;
import server.SignIn;

/**
 * A form's cell whose action is a write-back with a parameter screen: tapping it opens the
 * parameter screen (ActionManager.showParameterScreen), whose fragment attaches and shows its page;
 * the value typed into its string input and submitted reaches the instance in the write-back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class ParameterScreenTest {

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
    public void writeBackCellOpensTheParameterScreen() throws Exception {
        String screen = addReassignScreen(server);
        server.records().add("sys_sg_parameter", "screen", screen, "name", "assignee", "label", "Assignee",
                "type", "string", "order", "1");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin");
             ActivityScenario<ParameterActivity> scenario = openParameterScreen(tabs)) {
            ParameterActivity parameters = SignIn.shown(scenario);
            // The parameter fragment attaches with all its view models (the reservation map's
            // included) and shows its screen.
            SignIn.await(() -> parameters.findViewById(R.id.root_layout) != null
                    && parameters.findViewById(R.id.root_layout).isShown());
            assertTrue(parameters.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> f instanceof ParameterFragment));
            // The page's string input shows its label, takes the typed value, and Submit runs the write-back.
            SignIn.await(() -> parameters.findViewById(R.id.textInput) != null
                    && parameters.findViewById(R.id.textInput).isShown());
            assertNotNull(SignIn.shownText(parameters.getWindow().getDecorView(), "Assignee"));
            EditText assignee = parameters.findViewById(R.id.textInput);
            assignee.requestFocus();
            assignee.setText("Fred Luddy");
            SignIn.tap(parameters.getWindow().getDecorView(), "Submit");
            SignIn.await(() -> !server.records().query("u_reassignment", "assignee=Fred Luddy").isEmpty());
        }
    }

    /**
     * A choice input's row opens the choice modal (ChoiceFragment); the picked choice closes it and
     * its value goes with the write-back.
     */
    @Test
    public void choiceInputTakesThePickedChoice() throws Exception {
        addPriorityChoice();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin");
             ActivityScenario<ParameterActivity> scenario = openParameterScreen(tabs)) {
            ParameterActivity parameters = SignIn.shown(scenario);
            View root = parameters.getWindow().getDecorView();
            tapValueRow(parameters);
            SignIn.tap(root, "Medium");
            SignIn.await(() -> SignIn.shownText(root, "Medium") != null
                    && parameters.findViewById(R.id.valueText).isShown());
            SignIn.tap(root, "Submit");
            SignIn.await(() -> !server.records().query("u_reassignment", "priority=2").isEmpty());
        }
    }

    /** Two choices tapped one right after the other close the choice modal once: the parameter screen stays with the second. */
    @Test
    public void twoQuickChoicesCloseOnlyTheChoiceModal() throws Exception {
        addPriorityChoice();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin");
             ActivityScenario<ParameterActivity> scenario = openParameterScreen(tabs)) {
            ParameterActivity parameters = SignIn.shown(scenario);
            View root = parameters.getWindow().getDecorView();
            tapValueRow(parameters);
            SignIn.tap(root, "Medium");
            SignIn.tap(root, "Low");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(parameters.isFinishing());
            SignIn.await(() -> SignIn.shownText(root, "Low") != null
                    && parameters.findViewById(R.id.valueText).isShown());
            SignIn.tap(root, "Submit");
            SignIn.await(() -> !server.records().query("u_reassignment", "priority=3").isEmpty());
        }
    }

    /** A multi-select choice input's modal lists check boxes; the two checked choices go with the write-back. */
    @Test
    public void multiSelectChoiceTakesBothCheckedChoices() throws Exception {
        String screen = addReassignScreen(server);
        server.records().add("sys_sg_parameter", "screen", screen, "name", "assignee", "label", "Assignee",
                "type", "string", "order", "1");
        server.records().add("sys_sg_parameter", "screen", screen, "name", "priority", "label", "Priority",
                "type", "choice", "order", "2", "choices", "1=High,2=Medium,3=Low", "multi_select", "true");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin");
             ActivityScenario<ParameterActivity> scenario = openParameterScreen(tabs)) {
            ParameterActivity parameters = SignIn.shown(scenario);
            View root = parameters.getWindow().getDecorView();
            tapValueRow(parameters);
            for (String label : new String[]{"High", "Low"}) {
                SignIn.await(() -> SignIn.shownText(root, label) instanceof CheckBox);
                SignIn.shownText(root, label).performClick();
            }
            SignIn.await(() -> SignIn.shownText(root, "2 Selected") != null);
            parameters.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ChoiceFragment)
                    .findFirst().get().requireView().findViewById(R.id.navButton).performClick();
            SignIn.tap(root, "Submit");
            assertEquals("[\"1\",\"3\"]", submitted(server, "priority"));
        }
    }

    /**
     * A mandatory input left empty holds Submit back; filled, the write-back goes out, and when the
     * instance refuses it (its action is gone) the screen stays open with the action's error.
     */
    @Test
    public void refusedWriteBackShowsItsError() throws Exception {
        String screen = addReassignScreen(server);
        server.records().add("sys_sg_parameter", "screen", screen, "name", "assignee", "label", "Assignee",
                "type", "string", "order", "1", "mandatory", "true");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin");
             ActivityScenario<ParameterActivity> scenario = openParameterScreen(tabs)) {
            ParameterActivity parameters = SignIn.shown(scenario);
            View root = parameters.getWindow().getDecorView();
            SignIn.await(() -> parameters.findViewById(R.id.textInput) != null
                    && parameters.findViewById(R.id.textInput).isShown() && SignIn.shownText(root, "Submit") != null);
            assertFalse(SignIn.shownText(root, "Submit").isEnabled());
            EditText assignee = parameters.findViewById(R.id.textInput);
            assignee.requestFocus();
            assignee.setText("Fred Luddy");
            server.records().delete("sys_sg_write_back_action",
                    Records.text(server.records().query("sys_sg_write_back_action", "parameter_screen=" + screen).get(0), "sys_id"));
            SignIn.tap(root, "Submit");
            SignIn.await(() -> SignIn.shownText(root, parameters.getString(R.string.err_making_action)) != null);
            assertFalse(parameters.isFinishing());
            assertTrue(server.records().query("u_reassignment", "").isEmpty());
        }
    }

    /**
     * Submitted offline, the write-back waits in the outbox with its input values; back online, the
     * outbox's sync makes the instance apply them.
     */
    @Test
    public void offlineSubmitReachesTheInstanceBackOnline() throws Exception {
        addOfflineAssigneeScreen();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin");
             ActivityScenario<ParameterActivity> scenario = openParameterScreen(tabs)) {
            TabsActivity activity = SignIn.shown(tabs);
            submitOffline(activity, SignIn.shown(scenario), "Fred Luddy");
            assertTrue(server.records().query("u_reassignment", "").isEmpty());
            activity.findViewById(R.id.requestDownloadButton).performClick();
            SignIn.await(() -> !server.records().query("u_reassignment", "assignee=Fred Luddy").isEmpty());
        }
    }

    /**
     * One the instance refuses on sync (its action is gone) stays in the outbox as a sync error; its
     * Resolve opens the parameter screen on the kept values, whose Submit sends the edited ones.
     */
    @Test
    public void refusedOfflineSubmitIsResolvedOnItsParameterScreen() throws Exception {
        String screen = addOfflineAssigneeScreen();
        JsonObject action = server.records().query("sys_sg_write_back_action", "parameter_screen=" + screen).get(0);
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin");
             ActivityScenario<ParameterActivity> scenario = openParameterScreen(tabs)) {
            TabsActivity activity = SignIn.shown(tabs);
            submitOffline(activity, SignIn.shown(scenario), "Fred Luddy");
            server.records().delete("sys_sg_write_back_action", Records.text(action, "sys_id"));
            activity.findViewById(R.id.requestDownloadButton).performClick();
            activity.findViewById(R.id.outboxButton).performClick();
            View root = activity.getWindow().getDecorView();
            SignIn.await(() -> OutboxTest.outbox(root) != null && SignIn.shownText(OutboxTest.outbox(root), "Resolve sync error") != null);
            server.records().insert("sys_sg_write_back_action", action);
            SignIn.shownText(OutboxTest.outbox(root), "Resolve sync error").performClick();
            try (ActivityScenario<ParameterActivity> resolve = ActivityScenario.launch(SignIn.awaitStarted(activity))) {
                ParameterActivity parameters = SignIn.shown(resolve);
                SignIn.await(() -> parameters.findViewById(R.id.textInput) != null
                        && "Fred Luddy".equals(((EditText) parameters.findViewById(R.id.textInput)).getText().toString()));
                EditText assignee = parameters.findViewById(R.id.textInput);
                assignee.requestFocus();
                assignee.setText("Beth Anglin");
                SignIn.tap(parameters.getWindow().getDecorView(), "Submit");
                SignIn.await(() -> !server.records().query("u_reassignment", "assignee=Beth Anglin").isEmpty());
            }
            SignIn.await(() -> OutboxTest.outbox(root).getAdapter().getItemCount() == 0);
        }
    }

    /** Restarts the instance with offline allowed and adds the Reassign screen with its assignee input; the screen's id. */
    private String addOfflineAssigneeScreen() throws Exception {
        server.stop();
        server = OfflineSettingsTest.startOfflineInstance();
        String screen = addReassignScreen(server);
        server.records().add("sys_sg_parameter", "screen", screen, "name", "assignee", "label", "Assignee",
                "type", "string", "order", "1");
        return screen;
    }

    /** With the parameter screen open, the user goes offline, types the assignee and submits; the write-back is kept in the outbox. */
    private static void submitOffline(TabsActivity activity, ParameterActivity parameters, String value) throws Exception {
        SignIn.await(() -> parameters.findViewById(R.id.textInput) != null
                && parameters.findViewById(R.id.textInput).isShown());
        OfflineSettingsTest.goOffline(activity);
        EditText assignee = parameters.findViewById(R.id.textInput);
        assignee.requestFocus();
        assignee.setText(value);
        // Gone offline, the app reloads its client set-up (the actions' metadata) from the
        // downloaded cache in the background; Submit finds the action once it has.
        SignIn.await(() -> {
            if (outboxRows() == 0) {
                SignIn.tap(parameters.getWindow().getDecorView(), "Submit");
                Thread.sleep(1000);
            }
            return outboxRows() == 1;
        });
    }

    /** The write-backs kept in the outbox (the write-back database's rows). */
    private static long outboxRows() {
        File path = RuntimeEnvironment.getApplication().getDatabasePath("offline-wb-db");
        if (!path.exists()) {
            return 0;
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            return DatabaseUtils.queryNumEntries(db, "OfflineWriteBackActions");
        } finally {
            db.close();
        }
    }

    /** Adds the Reassign screen with an Assignee string input and a Priority choice input: High, Medium or Low. */
    private void addPriorityChoice() {
        String screen = addReassignScreen(server);
        server.records().add("sys_sg_parameter", "screen", screen, "name", "assignee", "label", "Assignee",
                "type", "string", "order", "1");
        server.records().add("sys_sg_parameter", "screen", screen, "name", "priority", "label", "Priority",
                "type", "choice", "order", "2", "choices", "1=High,2=Medium,3=Low");
    }

    /** Adds the Reassign parameter screen and a form whose cell (INC0001's caller) runs a write-back action with it; its id. */
    public static String addReassignScreen(InstanceServer server) {
        String screen = server.records().add("sys_sg_screen", "name", "Reassign", "type", "Template-Parameter");
        String action = server.records().add("sys_sg_write_back_action", "name", "Reassign", "table", "u_reassignment",
                "parameter_screen", screen);
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", app);
        String form = server.records().add("sys_sg_screen", "name", "Incident", "type", "Template-Form",
                "table", "incident", "fields", "number,caller", "cell_actions", "caller:action=" + action);
        String list = server.records().add("sys_sg_screen", "name", "Open incidents", "type", "Template-List",
                "table", "incident", "fields", "number", "form", form);
        server.records().add("sys_sg_report", "name", "Open incidents", "folder", folder, "screen", list);
        server.records().add("incident", "number", "INC0001", "caller", "Beth Anglin");
        SignIn.online();
        return screen;
    }

    /** The field's value on the reassignment the write-back made, once the instance has it. */
    public static String submitted(InstanceServer server, String field) throws Exception {
        SignIn.await(() -> !server.records().query("u_reassignment", "").isEmpty());
        return Records.text(server.records().query("u_reassignment", "").get(0), field);
    }

    /** Waits for the input's value row and taps it, which opens the input's modal. */
    public static void tapValueRow(ParameterActivity parameters) throws Exception {
        SignIn.await(() -> parameters.findViewById(R.id.valueText) != null && parameters.findViewById(R.id.valueText).isShown());
        SignIn.clickable(parameters.findViewById(R.id.valueText)).performClick();
    }

    /** Opens the parameter screen from the tabs as the user does: Facilities -> Open incidents -> INC0001 -> the cell. */
    public static ActivityScenario<ParameterActivity> openParameterScreen(ActivityScenario<TabsActivity> tabs)
            throws Exception {
        TabsActivity activity = SignIn.shown(tabs);
        View root = activity.getWindow().getDecorView();
        SignIn.tap(root, "Facilities");
        SignIn.tap(root, "Open incidents");
        SignIn.tap(root, "INC0001");
        SignIn.tap(root, "Beth Anglin");
        Intent intent = SignIn.awaitStarted(activity);
        assertEquals(ParameterActivity.class.getName(), intent.getComponent().getClassName());
        return ActivityScenario.launchActivityForResult(intent);
    }

}
