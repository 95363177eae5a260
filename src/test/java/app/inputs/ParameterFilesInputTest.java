/*
 * Covers two parameter-screen inputs reached through ParameterScreenTest's reassign screen: a
 * files input fed by the device's file app and a signature input drawn with synthetic touch
 * events. Both tests seed the screen and a parameter, open the parameter screen over the tabs
 * activity, fill the input and submit, then read back what the instance server stored. No real
 * file picker runs: pick writes a file, taps the attach button and delivers a content URI as the
 * picker's result through Robolectric. The signature test compares the submitted value with the
 * path the signature view saved.
 */
package app.inputs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.test.core.app.ActivityScenario;

import com.google.gson.JsonObject;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.parameter.ParameterActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.params.input.image.SignatureView;
import com.zennetec.requestor.mam.intune.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import server.InstanceServer;
import server.Records;
import server.SignIn;

/**
 * The parameter screen's files and signature inputs, opened from a form's write-back cell as the
 * user does (ParameterScreenTest's steps).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class ParameterFilesInputTest {

    private InstanceServer server;

    @Before
    public void startServer() throws Exception {
        server = InstanceServer.startSecure();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Two files picked in the device's file app are listed on the input (its modal lists both), and
     * Submit sends them to the instance as attachments of the record the write-back made.
     */
    @Test
    public void pickedFilesAreListedAndSubmittedWithTheParameters() throws Exception {
        // Reuses ParameterScreenTest's seeding, which returns the id of the screen that the new
        // parameter links to.
        String screen = ParameterScreenTest.addReassignScreen(server);
        server.records().add("sys_sg_parameter", "screen", screen, "name", "evidence", "label", "Evidence",
                "type", "attachment", "order", "1");
        AttachmentUploadTest.fileApp();
        Application application = RuntimeEnvironment.getApplication();
        // Both scenarios close in reverse order when the block ends, the parameter screen first.
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin");
             ActivityScenario<ParameterActivity> scenario = ParameterScreenTest.openParameterScreen(tabs)) {
            ParameterActivity parameters = SignIn.shown(scenario);
            View root = parameters.getWindow().getDecorView();
            pick(parameters, application, "notes.txt", "Printer serial 4411");
            // After one file, its name shows on the input; after the second, the row shows the
            // count text, formatted here with "2".
            SignIn.await(() -> SignIn.shownText(root, "notes.txt") != null);
            pick(parameters, application, "log.txt", "Toner low");
            SignIn.await(() -> SignIn.shownText(root, application.getString(R.string.file_attached, "2")) != null);
            // Two files: the input's row opens the modal that lists them.
            SignIn.clickable(parameters.findViewById(R.id.attachedFileTextView)).performClick();
            SignIn.await(() -> parameters.findViewById(R.id.attachmentList) != null
                    && SignIn.shownText(parameters.findViewById(R.id.attachmentList), "notes.txt") != null
                    && SignIn.shownText(parameters.findViewById(R.id.attachmentList), "log.txt") != null);
            SignIn.tap(root, application.getString(R.string.done));
            SignIn.tap(root, "Submit");
            // Waits on the server side until the write-back's record exists and two attachments
            // point at its table, before the scenarios close.
            SignIn.await(() -> !server.records().query("u_reassignment", "").isEmpty() && server.records()
                    .query("sys_attachment", "table_name=u_reassignment").size() == 2);
        }
        // Takes the first reassignment record, which is the only one this test creates, and looks
        // up the attachments by that record's sys_id.
        String record = Records.text(server.records().query("u_reassignment", "").get(0), "sys_id");
        List<JsonObject> attachments = server.records().query("sys_attachment", "table_sys_id=" + record);
        // Attachment data is stored Base64-encoded, so each one is decoded to text and sorted,
        // which makes upload order irrelevant; "Printer serial 4411" sorts before "Toner low".
        assertEquals(List.of("Printer serial 4411", "Toner low"), attachments.stream()
                .map(a -> new String(Base64.getDecoder().decode(Records.text(a, "data")), StandardCharsets.UTF_8))
                .sorted().collect(Collectors.toList()));
    }

    /**
     * The signature input's row opens the signature sheet; the drawing shows on the row once Done
     * closes the sheet, and Submit gives the instance the drawn image's file as the parameter's value.
     */
    @Test
    public void drawnSignatureBecomesTheParametersValue() throws Exception {
        String screen = ParameterScreenTest.addReassignScreen(server);
        server.records().add("sys_sg_parameter", "screen", screen, "name", "assignee", "label", "Assignee",
                "type", "string", "order", "1");
        server.records().add("sys_sg_parameter", "screen", screen, "name", "signature", "label", "Signature",
                "type", "signature", "order", "2");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin");
             ActivityScenario<ParameterActivity> scenario = ParameterScreenTest.openParameterScreen(tabs)) {
            ParameterActivity parameters = SignIn.shown(scenario);
            View root = parameters.getWindow().getDecorView();
            SignIn.tap(root, "Signature");
            SignIn.await(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.signatureView) != null);
            Dialog sheet = ShadowDialog.getLatestDialog();
            SignatureView pad = sheet.findViewById(R.id.signatureView);
            // The pad is given an 800 by 400 size so that the touch points below fall inside it.
            pad.layout(0, 0, 800, 400);
            long now = SystemClock.uptimeMillis();
            // A down at 100,100, a move to 300,250 and an up at 500,300 draw a single stroke that
            // ends with the up event.
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 300, 250, 0));
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 500, 300, 0));
            // The drawing is saved to a file while the user lifts the finger.
            SignIn.await(() -> pad.getBitmapPath() != null);
            SignIn.tap(sheet.getWindow().getDecorView(), application().getString(R.string.done));
            // The sheet has to be closed with Done before the drawing's image shows on the row.
            SignIn.await(() -> parameters.findViewById(R.id.signatureImage) != null
                    && parameters.findViewById(R.id.signatureImage).isShown());
            SignIn.tap(root, "Submit");
            String value = ParameterScreenTest.submitted(server, "signature");
            // The instance receives the same path the pad saved; the second assert uses the value
            // itself as its message.
            assertEquals(pad.getBitmapPath(), value);
            assertTrue(value, value.endsWith(".png"));
        }
    }

    private static Application application() {
        return RuntimeEnvironment.getApplication();
    }

    /** Taps the files input's "attach file" button and picks the file in the device's file app. */
    private static void pick(ParameterActivity parameters, Application application, String name, String text)
            throws Exception {
        // The file is written to the app's files directory and exposed as a content URI;
        // getUriForFile throws if no provider with that authority covers the file.
        File picked = new File(application.getFilesDir(), name);
        Files.write(picked.toPath(), text.getBytes(StandardCharsets.UTF_8));
        Uri uri = FileProvider.getUriForFile(application, "com.zennetec.requestor.mam.intune.fileprovider", picked);
        // The attach button is clicked only once it is shown, as a user could tap it.
        SignIn.await(() -> parameters.findViewById(R.id.titleButton) != null
                && parameters.findViewById(R.id.titleButton).isShown());
        parameters.findViewById(R.id.titleButton).performClick();
        Intent picker = SignIn.awaitStarted(parameters);
        // The button must ask for content; the picker's result is then delivered directly, with
        // the URI as its data, as if the user had chosen that file.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(parameters).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    }
}
