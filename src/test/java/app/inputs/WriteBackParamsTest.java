/*
 * Runs a Robolectric check against a secure local instance server. It seeds an application, a
 * folder, a write-back action with two text parameters, a list screen, a report and one incident.
 * It then signs in, opens the list and taps the incident. The intent that the tab screen starts is
 * launched in its own scenario, and its result is passed back to the tab screen by hand. The check
 * finishes when the server's incident holds the typed text and the list shows both the
 * confirmation and the new value.
 */
package app.inputs;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ActivityScenario;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.params.ParamsActivity;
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
 * A list whose rows run a write-back action with a text parameter: tapping a row opens the
 * parameters screen, whose inputs show their titles, and the typed text, submitted, is written to
 * the row's record on the instance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class WriteBackParamsTest {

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
    public void typedCommentIsWrittenToTheRecord() throws Exception {
        // Each add returns the new record's id, and later records use these ids to link to one
        // another.
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", app);
        String action = server.records().add("sys_sg_write_back_action", "name", "Add comment", "table", "incident");
        server.records().add("sys_sg_parameter", "action", action, "name", "comments", "label", "Comments",
                "type", "Text", "input", "InlineTextField", "order", "1");
        // A second input keeps the action on the parameter screen (one shown text input gets the modal).
        server.records().add("sys_sg_parameter", "action", action, "name", "work_notes", "label", "Work notes",
                "type", "Text", "input", "TextBox", "order", "2");
        // The write_back field ties the list to the action, so tapping a row runs it. The fields
        // value puts the comments column in each row, which the last wait depends on.
        String screen = server.records().add("sys_sg_screen", "name", "Comment on incidents", "type", "Template-List",
                "table", "incident", "fields", "number,comments", "write_back", action);
        // The report files the screen under the folder, and tapRows reaches it through
        // "Facilities" and then this name.
        server.records().add("sys_sg_report", "name", "Comment on incidents", "folder", folder, "screen", screen);
        String incident = server.records().add("incident", "number", "INC0001", "comments", "none yet");
        server.setProperty("glide.sg.mobile.clientRefresh.isEnabled", "true");
        server.setProperty("glide.sg.mobile.clientRefresh.prefetchCount", "2");
        server.setProperty("window_size", "20");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            SignIn.tapRows(root, "Facilities", "Comment on incidents");
            SignIn.tap(root, "INC0001");
            // Gives back the intent the tab screen started for the tapped row.
            Intent params = SignIn.awaitStarted(activity);
            try (ActivityScenario<ParamsActivity> scenario = ActivityScenario.launchActivityForResult(params)) {
                ParamsActivity paramsActivity = SignIn.shown(scenario);
                // The inputs may be built after the activity shows, so this waits before the cast.
                // With two inputs, findViewById returns the first R.id.input in tree order.
                SignIn.await(() -> paramsActivity.findViewById(R.id.input) != null);
                ((EditText) paramsActivity.findViewById(R.id.input)).setText("Toner replaced");
                // A filled input shows its title as its label; a text box shows its title.
                SignIn.await(() -> SignIn.shownText(paramsActivity.getWindow().getDecorView(), "Comments") != null);
                assertNotNull(SignIn.shownText(paramsActivity.getWindow().getDecorView(), "Work notes"));
                paramsActivity.findViewById(R.id.doneButton).performClick();
                // Waits until the activity is finishing, so that getResult finds the result that
                // Done set.
                SignIn.await(paramsActivity::isFinishing);
                Instrumentation.ActivityResult result = scenario.getResult();
                // Passes the parameters screen's result code and data to the tab screen, as if
                // that screen had returned them itself.
                shadowOf(activity).receiveResult(params, result.getResultCode(), result.getResultData());
            }
            // Polls the server's stored record, not the screen, so the check shows the write
            // reached the instance.
            SignIn.await(() -> "Toner replaced".equals(Records.text(server.records().get("incident", incident), "comments")));
            // The confirmation joins the action's name, the incident number and "updated".
            SignIn.await(() -> SignIn.shownText(root, "Add comment: INC0001 updated") != null);
            SignIn.await(() -> SignIn.shownText(root, "Toner replaced") != null);
        }
    }
}
