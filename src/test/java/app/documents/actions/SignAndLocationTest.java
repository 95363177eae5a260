/*
 * Drives the tabs activity under Robolectric against an instance server, seeding records that make
 * a list screen whose rows run a write-back action, then tapping a row and watching the record on
 * the server. Two tests tell whether the action ran by comparing the incident's sys_updated_on
 * before and after a step. The third reads back the location field itself. Each check polls with
 * SignIn.await because the app answers asynchronously. The credentials test reads the latest shown
 * dialog through ShadowDialog. The location tests read or grant the permission through the
 * activity and application shadows, and feed a position to the shadow LocationManager before the
 * activity starts.
 */
package app.documents.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.test.core.app.ActivityScenario;

import com.google.android.material.textfield.TextInputLayout;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.requestor.mam.intune.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.InstanceServer;
import server.Records;
import server.SignIn;

/**
 * A list row's write-back that the instance asks to sign with the user's password, and one that
 * hands on the device's location: the credentials dialog takes the password, which the instance
 * checks (wrong: the dialog shows its message and nothing is written; right: the write-back runs),
 * and the location action asks for the location permission when the app lacks it and with it sends the
 * device's position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class SignAndLocationTest {

    /**
     * Started anew by startSecure before each test and stopped after it, so each test seeds its
     * own records.
     */
    private InstanceServer server;

    @Before
    public void startServer() throws Exception {
        server = InstanceServer.startSecure();
    }

    @After
    public void stopServer() {
        // JUnit runs @After even when the test fails, so a failing test still stops its server
        // before the next one starts.
        server.stop();
    }

    @Test
    public void credentialsDialogRunsTheWriteBackOnlyWithTheRightPassword() throws Exception {
        // The sign value credentials is what sets this action apart from the location one, which
        // has no sign field and runs with no dialog; the returned sys_id is what rowAction links
        // the screen to.
        String action = server.records().add("sys_sg_write_back_action", "name", "Approve", "table", "incident",
                "sign", "credentials");
        String incident = rowAction(action, "Approvals", "INC0004");
        // The baseline taken before sign-in: the wrong password must leave it as it is, and the
        // right one must move it.
        String updated = updatedOn(incident);
        // Reports the device as online before the activity is launched, so the app sees a
        // connection from its first screen.
        SignIn.online();
        // Try-with-resources closes the scenario, and with it the activity, before @After stops
        // the server.
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            // Opens the Facilities application and then its Approvals report, the names rowAction
            // seeded.
            SignIn.tapRows(root, "Facilities", "Approvals");
            SignIn.tap(root, "INC0004");
            // Waits for the dialog to be on screen; credentials() stays null while no dialog, or
            // only a hidden one, is the latest.
            SignIn.await(() -> credentials() != null);

            enter("wrong");
            TextInputLayout layout = ShadowDialog.getLatestDialog().findViewById(R.id.credentialsLayout);
            // The error appears on the TextInputLayout around the field only after the instance
            // answers, so the test waits for it before reading it.
            SignIn.await(() -> layout.getError() != null);
            assertEquals("The password is not correct", layout.getError().toString());
            // An unchanged timestamp shows the wrong password wrote nothing.
            assertEquals(updated, updatedOn(incident));

            // The dialog stays open after the error, so the right password goes into the same
            // field; enter would fail its assertNotNull if the dialog had closed.
            enter("admin");
            // Success is seen only through the server, as the incident's sys_updated_on moving off
            // its baseline.
            SignIn.await(() -> !updated.equals(updatedOn(incident)));
        }
    }

    @Test
    public void locationActionAsksForThePermissionAndRunsAfterTheAnswer() throws Exception {
        // No permission is granted in this test, so the app has to ask for it when the row is
        // tapped.
        String incident = locationAction("INC0005");
        String updated = updatedOn(incident);
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            SignIn.tapRows(root, "Facilities", "Site visits");
            SignIn.tap(root, "INC0005");
            // Robolectric records the request on the activity's shadow instead of showing a system
            // prompt, so the wait polls that shadow.
            SignIn.await(() -> shadowOf(activity).getLastRequestedPermission() != null);
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            // Only index 0 is checked to be fine location; the denial below answers with two
            // results.
            assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
            // Nothing is written while the request is still unanswered.
            assertEquals(updated, updatedOn(incident));

            // The user denies it; the action goes on (ActionManager.onPermissionsResult reads no grant result).
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            // Only a change to the record is checked here, not what, if anything, the location
            // field received.
            SignIn.await(() -> !updated.equals(updatedOn(incident)));
        }
    }

    @Test
    public void locationActionRunsAtOnceWithThePermissionAndSendsThePosition() throws Exception {
        String incident = locationAction("INC0006");
        // Granted on the application's shadow before launch, so the app already holds the
        // permission when the row is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location position = new Location(LocationManager.GPS_PROVIDER);
        position.setLatitude(55.6050);
        position.setLongitude(13.0038);
        // The position is set on the shadow LocationManager before the activity exists, so it is
        // there when the app asks for one.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(position);
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            SignIn.tapRows(root, "Facilities", "Site visits");
            SignIn.tap(root, "INC0006");
            // Polls until the location field is non-empty, since the write-back completes
            // asynchronously.
            SignIn.await(() -> !Records.text(server.records().get("incident", incident), "location").isEmpty());
            // Worked example: latitude 55.6050 comes out as 55.605, the trailing zero gone as in a
            // double's string form, while 13.0038 keeps every digit, and Longitude is listed
            // first.
            assertEquals("{\"Longitude\":\"13.0038\",\"Latitude\":\"55.605\"}",
                    Records.text(server.records().get("incident", incident), "location"));
            // A null here means no request was made at all, because the permission was already
            // held.
            assertEquals(null, shadowOf(activity).getLastRequestedPermission());
        }
    }

    /** A list screen whose rows run the action, with one incident; returns its sys_id. */
    private String rowAction(String action, String list, String number) {
        // Each call adds another Facilities application and Requests folder; each test calls this
        // once, so the names tapped later are not repeated.
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", app);
        // A list of incidents showing only the number, with the action as its write-back, so
        // tapping a row runs the action.
        String screen = server.records().add("sys_sg_screen", "name", list, "type", "Template-List",
                "table", "incident", "fields", "number", "write_back", action);
        // The report's name is what tapRows taps, and the report ties the folder to the screen.
        server.records().add("sys_sg_report", "name", list, "folder", folder, "screen", screen);
        return server.records().add("incident", "number", number);
    }

    /** A row action whose one parameter is the device's location, handed on by the app (source System). */
    private String locationAction(String number) {
        String action = server.records().add("sys_sg_write_back_action", "name", "Check in", "table", "incident");
        // The parameter's name, location, is the incident field the third test reads the sent
        // position back from.
        server.records().add("sys_sg_parameter", "action", action, "name", "location", "label", "Location",
                "type", "Location", "input", "InlineTextField", "source", "System", "order", "1");
        return rowAction(action, "Site visits", number);
    }

    private String updatedOn(String incident) {
        // Called before and after a step, the two values differ only if something rewrote the
        // incident.
        return Records.text(server.records().get("incident", incident), "sys_updated_on");
    }

    /** The shown credentials dialog's password field, or null. */
    private static EditText credentials() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog can still be the latest one, so the isShowing check keeps a closed
        // dialog from counting.
        return dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.credentialsInput);
    }

    /** Types the password and presses the keyboard's Done. */
    private static void enter(String password) {
        EditText input = credentials();
        // Fails at once when no dialog is showing, rather than typing into nothing.
        assertNotNull(input);
        input.setText(password);
        // Done on the field submits the password as the keyboard would, with no button tap.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }
}
