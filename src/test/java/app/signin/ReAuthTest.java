/*
 * Seeds a local instance server with an application, folder, list screen and write-back action
 * marked reauthenticate=required, signs in, and taps an incident row to run that action. Each test
 * answers the sign-in page the action opens. It then checks the server's incident record:
 * close_notes set from the parameter, sys_updated_on changed, or sys_updated_on unchanged when
 * another user signs in. Every activity result is passed back by hand with receiveResult, and each
 * wait polls until the server or the window shows the expected state.
 */
package app.signin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import java.util.ArrayList;

import server.InstanceServer;
import server.Records;
import server.SignIn;
import server.SignInBrowser;
import server.StartApp;

/**
 * Re-authentication before a protected action: a write-back action that the instance marks
 * reauthenticate=required sends the user through the sign-in page again before it goes out, and
 * the instance takes it only with the token of that sign-in, and refuses it when another user
 * signed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class ReAuthTest {

    /**
     * A new secure server for each test, holding the seeded records and the users the tests sign
     * in as.
     */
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
    public void protectedWriteBackAsksForTheSignInAgain() throws Exception {
        // add returns the new record's id, which links the chain: folder to application, action to
        // parameters and screen, report to folder and screen.
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", app);
        // The reauthenticate=required flag is what makes the app open the sign-in page before
        // sending the action.
        String action = server.records().add("sys_sg_write_back_action", "name", "Close", "table", "incident",
                "reauthenticate", "required");
        server.records().add("sys_sg_parameter", "action", action, "name", "close_notes", "label", "Close notes",
                "type", "Text", "input", "InlineTextField", "order", "1");
        // A second input keeps the action on the parameter screen (one shown text input gets the modal).
        server.records().add("sys_sg_parameter", "action", action, "name", "work_notes", "label", "Work notes",
                "type", "Text", "input", "InlineTextField", "order", "2");
        // The list shows number and close_notes, and write_back ties the row tap to the protected
        // action.
        String screen = server.records().add("sys_sg_screen", "name", "Close incidents", "type", "Template-List",
                "table", "incident", "fields", "number,close_notes", "write_back", action);
        server.records().add("sys_sg_report", "name", "Close incidents", "folder", folder, "screen", screen);
        // close_notes starts empty, so the final wait can only pass once the write-back's value
        // arrives.
        String incident = server.records().add("incident", "number", "INC0002", "close_notes", "");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            // Taps the application row and then the report row to open the incident list.
            SignIn.tapRows(root, "Facilities", "Close incidents");
            SignIn.tap(root, "INC0002");
            // Because the action has parameters, the row tap starts the parameter screen.
            Intent params = SignIn.awaitStarted(activity);
            try (ActivityScenario<ParamsActivity> scenario = ActivityScenario.launchActivityForResult(params)) {
                ParamsActivity paramsActivity = SignIn.shown(scenario);
                // The inputs are built after launch, so the test waits for one. findViewById
                // returns the first input, and the final check expects it to be close notes.
                SignIn.await(() -> paramsActivity.findViewById(R.id.input) != null);
                ((EditText) paramsActivity.findViewById(R.id.input)).setText("Fixed on site");
                // Done does not send the action yet; it starts the sign-in page, read next.
                paramsActivity.findViewById(R.id.doneButton).performClick();

                // The action waits for the sign-in page; the user signs in again.
                Intent reAuth = SignIn.awaitStarted(paramsActivity);
                // Launched for a result so its outcome can be checked and forwarded to the
                // parameter screen.
                try (ActivityScenario<Activity> login = ActivityScenario.launchActivityForResult(reAuth)) {
                    Activity loginActivity = SignIn.shown(login);
                    Intent browser = SignIn.awaitStarted(loginActivity);
                    // Signs in on the server through the browser step again as admin, the user
                    // already signed in.
                    shadowOf(loginActivity).receiveResult(browser, Activity.RESULT_OK, SignInBrowser.signIn(server, browser, "admin", "admin"));
                    SignIn.await(loginActivity::isFinishing);
                    Instrumentation.ActivityResult result = login.getResult();
                    // Checking for OK here makes a failed sign-in fail at this point rather than
                    // as a timeout in the later wait.
                    assertEquals(Activity.RESULT_OK, result.getResultCode());
                    // The parameter screen gets the sign-in's result and only then sends the
                    // action.
                    shadowOf(paramsActivity).receiveResult(reAuth, result.getResultCode(), result.getResultData());
                }
                // The instance takes the write-back only with the re-authentication's token.
                SignIn.await(() -> "Fixed on site".equals(Records.text(server.records().get("incident", incident), "close_notes")));
            }
        }
    }

    @Test
    public void protectedActionWithoutParametersRunsAfterTheSignIn() throws Exception {
        // Seeds a protected action with no parameters and keeps the listed incident's id.
        String incident = addProtectedAction();
        // sys_updated_on is read before the action, so a change afterwards shows that the server
        // applied the write-back.
        String updated = Records.text(server.records().get("incident", incident), "sys_updated_on");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            // Re-authenticates as the same user who signed in, so the action must go through.
            reAuthForTheAction(activity, "admin", "admin");
            // Polls until the server's timestamp differs from the one taken before the action.
            SignIn.await(() -> !updated.equals(Records.text(server.records().get("incident", incident), "sys_updated_on")));
        }
    }

    @Test
    public void reAuthAsAnotherUserIsRefused() throws Exception {
        String incident = addProtectedAction();
        String updated = Records.text(server.records().get("incident", incident), "sys_updated_on");
        // The second argument is the password used in the sign-in below.
        server.addUser("beth.anglin", "beth", "Beth", "Anglin");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            // Re-authenticates as a different user from the one signed in, admin.
            reAuthForTheAction(activity, "beth.anglin", "beth");
            // The instance refuses the action (Reauth-Status-Code -4): the app names the mismatch.
            String mismatch = activity.getString(R.string.err_making_action_reauth_user_mismatch);
            // Collects the texts of the visible views and waits for the mismatch message among
            // them.
            SignIn.await(() -> StartApp.texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains(mismatch));
            // An unchanged timestamp shows the server did not apply the action.
            assertEquals(updated, Records.text(server.records().get("incident", incident), "sys_updated_on"));
        }
    }

    /** A list of incidents whose row action needs the sign-in again; returns the listed incident. */
    private String addProtectedAction() {
        // Same application and folder chain as the first test, but the action has no parameters.
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", app);
        String action = server.records().add("sys_sg_write_back_action", "name", "Acknowledge", "table", "incident",
                "reauthenticate", "required");
        String screen = server.records().add("sys_sg_screen", "name", "Open incidents", "type", "Template-List",
                "table", "incident", "fields", "number", "write_back", action);
        server.records().add("sys_sg_report", "name", "Open incidents", "folder", folder, "screen", screen);
        // The returned id is the only incident listed, INC0003, which reAuthForTheAction taps.
        return server.records().add("incident", "number", "INC0003");
    }

    /** Taps the incident's row and signs in again as this user on the page its action opens. */
    private void reAuthForTheAction(TabsActivity activity, String userName, String password) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Opens the list through its application and report rows.
        SignIn.tapRows(root, "Facilities", "Open incidents");
        SignIn.tap(root, "INC0003");

        // No parameter screen: the list's own action asks for the sign-in, whose result comes
        // back to the tab screen.
        Intent reAuth = SignIn.awaitStarted(activity);
        try (ActivityScenario<Activity> login = ActivityScenario.launchActivityForResult(reAuth)) {
            Activity loginActivity = SignIn.shown(login);
            Intent browser = SignIn.awaitStarted(loginActivity);
            // The browser step signs in with the credentials given, which may belong to a user
            // other than the one signed in.
            shadowOf(loginActivity).receiveResult(browser, Activity.RESULT_OK, SignInBrowser.signIn(server, browser, userName, password));
            SignIn.await(loginActivity::isFinishing);
            Instrumentation.ActivityResult result = login.getResult();
            // The result is forwarded without checking its code, so the mismatch test can go on to
            // see how the app handles it.
            shadowOf(activity).receiveResult(reAuth, result.getResultCode(), result.getResultData());
        }
    }
}
