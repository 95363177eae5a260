/*
 * Drives a date-parameter report end to end against a local instance server. The test seeds a
 * screen with one date parameter and two incidents opened on consecutive days, signs in, opens the
 * report and sets the day in the parameters screen's picker. The parameters screen runs in its own
 * scenario, so its result is captured there and handed back to the tabs activity by hand before
 * the list is checked. Each test gets a fresh server, started before it and stopped after it.
 */
package app.inputs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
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
import org.robolectric.shadows.ShadowDialog;

import server.InstanceServer;
import server.SignIn;

/**
 * A report with a date parameter: the user picks the day in the date picker of the parameters
 * screen, and the report's list then holds only the records the instance finds for that day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class DatePickerTest {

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
    public void pickedDayFiltersTheReport() throws Exception {
        // Each add returns the new record's id, which the next record uses to link to it.
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", app);
        String screen = server.records().add("sys_sg_screen", "name", "Requests by day", "type", "Template-List",
                "table", "incident", "fields", "number");
        server.records().add("sys_sg_report", "name", "Requests by day", "folder", folder, "screen", screen);
        server.records().add("sys_sg_parameter", "screen", screen, "name", "opened_at", "label", "Opened",
                "type", "Date", "input", "InlineDatePicker", "order", "1");
        // The two incidents fall on consecutive days, so only one of them can match the picked
        // day.
        server.records().add("incident", "number", "INC0001", "opened_at", "2026-05-15 09:30:00");
        server.records().add("incident", "number", "INC0002", "opened_at", "2026-05-16 10:00:00");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            SignIn.tapRows(root, "Facilities", "Requests by day");
            Intent params = SignIn.awaitStarted(activity);
            Instrumentation.ActivityResult result;
            try (ActivityScenario<ParamsActivity> scenario = ActivityScenario.launchActivityForResult(params)) {
                ParamsActivity paramsActivity = SignIn.shown(scenario);
                SignIn.await(() -> paramsActivity.findViewById(R.id.date_text) != null);
                View row = paramsActivity.findViewById(R.id.date_text);
                // Climbs from the date text to the view that is a direct child of the
                // RecyclerView, which is the whole row, and clicks that; the loop relies on the
                // text sitting inside a RecyclerView.
                while (!(row.getParent() instanceof RecyclerView)) {
                    row = (View) row.getParent();
                }
                row.performClick();
                SignIn.await(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
                DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
                // DatePicker months are zero-based, so 4 is the fifth month and the picked day is
                // the one INC0001 was opened on, not INC0002's next day.
                picker.updateDate(2026, 4, 15);
                picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                SignIn.idle();
                paramsActivity.findViewById(R.id.doneButton).performClick();
                SignIn.await(paramsActivity::isFinishing);
                result = scenario.getResult();
            }
            assertEquals(Activity.RESULT_OK, result.getResultCode());
            // The test launched the parameters activity itself, not the tabs activity, so its
            // result is delivered to the tabs activity through Robolectric's shadow with the same
            // intent the tabs activity started.
            shadowOf(activity).receiveResult(params, result.getResultCode(), result.getResultData());
            // Waiting for INC0001 first makes sure the list has loaded before INC0002's absence is
            // asserted; on an empty list that assertion would pass for the wrong reason.
            SignIn.await(() -> SignIn.shownText(root, "INC0001") != null);
            assertNull(SignIn.shownText(root, "INC0002"));
        }
    }
}
