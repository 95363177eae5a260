/*
 * Each test adds a report with one or two parameter records, signs in, taps Facilities and the
 * report, then catches the parameters screen's intent and launches it for a result. The test fills
 * or picks a value, taps done, waits until the activity is finishing, and only then reads the
 * result. The values are decoded through ParamsActivity's static result helpers. addReport builds
 * the application, folder, list screen and report chain with one parameter on the screen.
 * addCategoryReport narrows it to a category input with two options.
 */
package app.inputs;

import static org.junit.Assert.assertEquals;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.text.SpannableString;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ActivityScenario;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.params.ParamsActivity;
import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.InstanceServer;
import server.SignIn;

/**
 * A report with a text parameter: tapping it on the folder screen opens the parameters screen
 * (FoldersFragment.openParams, for its result), and the typed value comes back in that result;
 * so does the option picked in a list input's list, opened from its labelled row, and in a search
 * list input's search, and a photo taken with the camera app for an image input. A decimal input
 * takes a minus sign from the keyboard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class ReportParametersTest {

    /**
     * Replaced by a fresh instance before each test and stopped after it.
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
    public void typedTextComesBackToTheReport() throws Exception {
        // The trailing arguments are field and value pairs for the parameter record, added after
        // its screen and order.
        addReport("Requests by caller", "name", "caller", "label", "Caller", "type", "Text", "input", "InlineTextField");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            SignIn.tapRows(root, "Facilities", "Requests by caller");
            // The tabs activity only records the start; launching for a result lets
            // scenario.getResult read what the done button returns.
            Intent params = SignIn.awaitStarted(activity);
            try (ActivityScenario<ParamsActivity> scenario = ActivityScenario.launchActivityForResult(params)) {
                ParamsActivity paramsActivity = SignIn.shown(scenario);
                SignIn.await(() -> paramsActivity.findViewById(R.id.input) != null);
                ((EditText) paramsActivity.findViewById(R.id.input)).setText("Beth Anglin");
                paramsActivity.findViewById(R.id.doneButton).performClick();
                // getResult is read only after the activity is finishing, since the result is set
                // as it closes.
                SignIn.await(paramsActivity::isFinishing);
                Instrumentation.ActivityResult result = scenario.getResult();
                assertEquals(Activity.RESULT_OK, result.getResultCode());
                // Only one parameter exists, so its value is at index 0.
                List<ParamValue<?>> values = ParamsActivity.getResultParamValues(result.getResultData());
                assertEquals("caller", values.get(0).getId());
                assertEquals("Beth Anglin", values.get(0).getValue());
            }
        }
    }

    @Test
    public void minusFromTheKeyboardStartsANegativeDecimal() throws Exception {
        addReport("Requests by cost", "name", "cost", "label", "Cost", "type", "Decimal", "input", "InlineTextField");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            SignIn.tapRows(activity.getWindow().getDecorView(), "Facilities", "Requests by cost");
            Intent params = SignIn.awaitStarted(activity);
            try (ActivityScenario<ParamsActivity> scenario = ActivityScenario.launchActivityForResult(params)) {
                ParamsActivity paramsActivity = SignIn.shown(scenario);
                SignIn.await(() -> paramsActivity.findViewById(R.id.input) != null);
                EditText input = paramsActivity.findViewById(R.id.input);
                // A keyboard commits its text as a spanned sequence, not a String.
                input.getText().append(new SpannableString("-"));
                input.getText().append(new SpannableString("1.5"));
                assertEquals("-1.5", input.getText().toString());
                paramsActivity.findViewById(R.id.doneButton).performClick();
                SignIn.await(paramsActivity::isFinishing);
                // assertEquals on objects boxes -1.5 as a Double, so the value must come back as a
                // Double, not a Float or a String.
                assertEquals(-1.5, ParamsActivity.getResultParamValues(scenario.getResult().getResultData()).get(0).getValue());
            }
        }
    }

    @Test
    public void takenPhotoComesBackToTheReport() throws Exception {
        addReport("Damage photos", "name", "photo", "label", "Photo", "type", "Image", "input", "ImagePicker");
        WebPageBridgeTest.cameraApp();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            SignIn.tapRows(activity.getWindow().getDecorView(), "Facilities", "Damage photos");
            Intent params = SignIn.awaitStarted(activity);
            try (ActivityScenario<ParamsActivity> scenario = ActivityScenario.launchActivityForResult(params)) {
                ParamsActivity paramsActivity = SignIn.shown(scenario);
                SignatureWriteBackTest.takePhoto(paramsActivity);
                paramsActivity.findViewById(R.id.doneButton).performClick();
                SignIn.await(paramsActivity::isFinishing);
                Intent result = scenario.getResult().getResultData();
                // The key object carries the report's metadata, whose name is the one given to
                // addReport.
                assertEquals("Damage photos", ((DocumentMetadata) ParamsActivity.getResultKeyObject(result)).getName());
                // The image input's value is an ImageParamValue; with one parameter it is at index
                // 0.
                ImageParamValue photo = (ImageParamValue) ParamsActivity.getResultParamValues(result).get(0);
                assertEquals("photo", photo.getId());
                // Checks the first image's content type; the taken photo comes back as JPEG.
                assertEquals("image/jpeg", photo.getImageData().get(0).getContentType());
            }
        }
    }

    @Test
    public void pickedListOptionComesBackToTheReport() throws Exception {
        // The screen id is kept so a second parameter with order 2 can join it, which turns the
        // list input into a titled row.
        String screen = addCategoryReport("List", "ListPicker");
        server.records().add("sys_sg_parameter", "screen", screen, "name", "caller", "label", "Caller",
                "type", "Text", "input", "InlineTextField", "order", "2");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            SignIn.tapRows(activity.getWindow().getDecorView(), "Facilities", "Requests by category");
            Intent params = SignIn.awaitStarted(activity);
            try (ActivityScenario<ParamsActivity> scenario = ActivityScenario.launchActivityForResult(params)) {
                ParamsActivity paramsActivity = SignIn.shown(scenario);
                // With two inputs the list input is a row labelled with its title; it opens the options.
                SignIn.tap(paramsActivity.getWindow().getDecorView(), "Category");
                SignIn.tap(paramsActivity.getWindow().getDecorView(), "Software");
                // The picked option is confirmed with the add button; done is then awaited, since
                // it is only looked up again after that step.
                paramsActivity.findViewById(R.id.addButton).performClick();
                SignIn.await(() -> paramsActivity.findViewById(R.id.doneButton) != null);
                paramsActivity.findViewById(R.id.doneButton).performClick();
                SignIn.await(paramsActivity::isFinishing);
                // The untouched text input's value is null; the values come in no fixed order.
                ParamValue<?> category = ParamsActivity.getResultParamValues(scenario.getResult().getResultData())
                        .stream().filter(v -> v != null && v.getId().equals("category")).findFirst().get();
                // A list value is a list of ParamListItem, whose id is the key side of
                // "software=Software", not the shown label.
                assertEquals("software", ((ParamListItem) ((List<?>) category.getValue()).get(0)).getId());
            }
        }
    }

    @Test
    public void searchedListOptionComesBackToTheReport() throws Exception {
        // The screen id is not needed here, so this report keeps its single input.
        addCategoryReport("SearchList", "SearchListPicker");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            SignIn.tapRows(activity.getWindow().getDecorView(), "Facilities", "Requests by category");
            Intent params = SignIn.awaitStarted(activity);
            try (ActivityScenario<ParamsActivity> scenario = ActivityScenario.launchActivityForResult(params)) {
                ParamsActivity paramsActivity = SignIn.shown(scenario);
                View root = paramsActivity.getWindow().getDecorView();
                // A lone search list input opens its search at once; the searched text narrows the options.
                SignIn.await(() -> SignIn.shownText(root, "Hardware") != null);
                ((ParamsSearchView) paramsActivity.findViewById(R.id.searchView)).setQuery("SOFT", true);
                SignIn.await(() -> SignIn.shownText(root, "Hardware") == null);
                SignIn.tap(root, "Software");
                SignIn.await(() -> paramsActivity.findViewById(R.id.doneButton).isShown());
                paramsActivity.findViewById(R.id.doneButton).performClick();
                SignIn.await(paramsActivity::isFinishing);
                // With one input, index 0 is the category, unlike the two-input test, which
                // filters by id.
                ParamValue<?> category = ParamsActivity.getResultParamValues(scenario.getResult().getResultData()).get(0);
                assertEquals("software", ((ParamListItem) ((List<?>) category.getValue()).get(0)).getId());
            }
        }
    }

    /**
     * Facilities > Requests > "Requests by category", whose category input of the given type offers Hardware and
     * Software; returns its screen.
     */
    private String addCategoryReport(String type, String input) {
        // Choices are key=label pairs: the label is shown in the list and the key comes back as
        // the item's id.
        return addReport("Requests by category", "name", "category", "label", "Category", "type", type, "input", input,
                "choices", "hardware=Hardware,software=Software");
    }

    /** Facilities > Requests > a report of the given name whose first input has the given fields; returns its screen. */
    private String addReport(String name, String... input) {
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", app);
        String screen = server.records().add("sys_sg_screen", "name", name, "type", "Template-List",
                "table", "incident", "fields", "number");
        server.records().add("sys_sg_report", "name", name, "folder", folder, "screen", screen);
        // Arrays.asList is fixed-size, so it is copied into an ArrayList before the input pairs
        // are appended after screen and order.
        List<String> fields = new ArrayList<>(Arrays.asList("screen", screen, "order", "1"));
        fields.addAll(Arrays.asList(input));
        // The pairs go as one varargs array; the parameter's id is not kept.
        server.records().add("sys_sg_parameter", fields.toArray(new String[0]));
        // Returns the list screen's id, which is what parameter records attach to.
        return screen;
    }
}
