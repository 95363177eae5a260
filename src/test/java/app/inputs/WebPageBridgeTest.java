/*
 * Robolectric tests that open the instance page /approvals.do from a Template-Browser screen and
 * drive it the way its script would: through the CabrilloNative bridge object, and through the
 * shadow WebView's chrome client and download listener. Each test seeds the fake instance's
 * records, signs in to the tabs, opens the page with openApprovals, and then checks which activity
 * the app starts, what script it evaluates back into the page, or what records reach the instance.
 * Each result of a started activity is handed back by hand with receiveResult before the page's
 * answer is read. A new server is started before each test and stopped after it.
 */
package app.inputs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.test.core.app.ActivityScenario;

import com.google.gson.JsonObject;
import com.zennetec.barcode.BarcodeActivity;
import com.zennetec.cabrillo.CabrilloBridge;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.ModalWebViewActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.location.GeolocationInitializer;
import com.zennetec.requestor.mam.intune.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import app.documents.url.UrlTemplateTest;
import app.upload.AttachmentOpenTest;
import permission.CameraPermissions;
import server.InstanceServer;
import server.Records;
import server.SignIn;

/**
 * An instance page opened in the app talks to it through its bridge (as the page's script would:
 * Robolectric's WebView runs no script): it sets a native toolbar button, whose tap calls the page
 * back, and presents a modal page, whose dismissal hands its result back to the presenting page.
 * The page's barcode request, its position, its downloads and its photo input go through the device
 * (scanner, location permission, viewer app, camera app) and back to the page or the instance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class WebPageBridgeTest {

    /**
     * Each test gets its own server, so records added in one test never show up in another.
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
    public void pageSetsNativeButtonsAndPresentsAModal() throws Exception {
        addApprovalsPage();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            WebView page = openApprovals(root);
            // The JSON the page's script would pass to postMessage: the button's id "approve" is
            // what the tap later passes back to the page, and its title is the text SignIn.tap
            // looks for in the toolbar.
            bridge(page).postMessage("{\"method\":\"setNavigationButtons\",\"params\":{\"buttons\":[{\"id\":\"approve\",\"title\":\"Approve\"}]}}");
            SignIn.tap(root, "Approve");
            // The whole evaluated string is compared, guard included: the page only gets the call
            // if it defines cabrilloButtonTapped. Any change in quoting or guarding breaks this
            // wait.
            SignIn.await(() -> "window.cabrilloButtonTapped && window.cabrilloButtonTapped(\"approve\")"
                    .equals(shadowOf(page).getLastEvaluatedJavascript()));

            // The modal's url is relative; the assertion below expects the modal to load it under
            // server.baseUrl(). dismissCallback is the page's own code for the dismissal.
            bridge(page).postMessage("{\"method\":\"presentModal\",\"params\":{\"url\":\"/approve_form.do\",\"title\":\"Approve\","
                    + "\"dismissCallback\":\"window.reloadList()\"}}");
            Intent modal = SignIn.awaitStarted(activity);
            assertEquals(ModalWebViewActivity.class.getName(), modal.getComponent().getClassName());
            // Launched for a result so that getResult can be read once the modal finishes.
            try (ActivityScenario<ModalWebViewActivity> modalScenario = ActivityScenario.launchActivityForResult(modal)) {
                ModalWebViewActivity shown = SignIn.shown(modalScenario);
                View modalRoot = shown.getWindow().getDecorView();
                SignIn.await(() -> UrlTemplateTest.webView(modalRoot) != null && shadowOf(UrlTemplateTest.webView(modalRoot)).getLastLoadedUrl() != null);
                assertEquals(server.baseUrl() + "/approve_form.do", shadowOf(UrlTemplateTest.webView(modalRoot)).getLastLoadedUrl());
                // The modal page has its own web view and its own bridge; dismissModal is sent on
                // that bridge and carries the result the presenting page should get.
                bridge(UrlTemplateTest.webView(modalRoot)).postMessage("{\"method\":\"dismissModal\",\"params\":{\"result\":\"approved\"}}");
                SignIn.await(shown::isFinishing);
                Instrumentation.ActivityResult result = modalScenario.getResult();
                assertEquals(Activity.RESULT_OK, result.getResultCode());
                // The presenting activity gets the modal's result by hand, under the same intent
                // that started the modal. The app then answers the original page, not the modal.
                shadowOf(activity).receiveResult(modal, result.getResultCode(), result.getResultData());
            }
            // Runs the pending main-thread work so that the answer to the page has been evaluated
            // before it is read.
            SignIn.idle();
            String answer = shadowOf(page).getLastEvaluatedJavascript();
            assertTrue(answer, answer.contains("\"cabrillo_result\":\"approved\"") && answer.contains("\"success\":true"));
        }
    }

    @Test
    public void scannedCodeGoesBackToThePage() throws Exception {
        addApprovalsPage();
        SignIn.startBarcodeLibraries();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            WebView page = openApprovals(activity.getWindow().getDecorView());
            // scanBarcode takes no params; the app's answer arrives only after the scanner
            // activity returns.
            bridge(page).postMessage("{\"method\":\"scanBarcode\"}");
            Intent scan = SignIn.awaitStarted(activity);
            assertEquals(BarcodeActivity.class.getName(), scan.getComponent().getClassName());
            try (ActivityScenario<BarcodeActivity> scanner = ActivityScenario.launchActivityForResult(scan)) {
                BarcodeActivity shown = SignIn.shown(scanner);
                // The device has no camera here: the user types the code under the scanner and submits it.
                ((EditText) shown.findViewById(R.id.editText)).setText("ASSET-0042");
                shown.findViewById(R.id.submitFloatingActionButton).performClick();
                SignIn.await(shown::isFinishing);
                Instrumentation.ActivityResult result = scanner.getResult();
                // The scanner's own result code and data are passed through unchanged, so the app
                // reads the typed code just as a scanned one would come back.
                shadowOf(activity).receiveResult(scan, result.getResultCode(), result.getResultData());
            }
            SignIn.idle();
            String answer = shadowOf(page).getLastEvaluatedJavascript();
            assertTrue(answer, answer.startsWith("window.cabrilloResult && window.cabrilloResult(998, ")
                    && answer.contains("\"barcode\":\"ASSET-0042\"") && answer.contains("\"success\":true"));
        }
    }

    @Test
    public void pageGetsThePositionWhenLocationIsGranted() throws Exception {
        addApprovalsPage();
        Application application = RuntimeEnvironment.getApplication();
        // The location permissions are granted before sign-in, so no permission prompt comes up on
        // the way to the answer.
        shadowOf(application).grantPermissions(GeolocationInitializer.LOCATION_PERMISSIONS);
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            WebView page = openApprovals(activity.getWindow().getDecorView());
            // The page asks for the position: the web view asks its chrome client whether the origin may have it.
            List<String> answers = new ArrayList<>();
            // The callback records origin, allow and retain in one string. No await follows, so
            // the app must answer during this call.
            shadowOf(page).getWebChromeClient().onGeolocationPermissionsShowPrompt(server.baseUrl(),
                    (origin, allow, retain) -> answers.add(origin + " " + allow + " " + retain));
            // The origin is passed back unchanged, access is allowed, and retain is false, so the
            // grant is not kept past this request.
            assertEquals(List.of(server.baseUrl() + " true false"), answers);
        }
    }

    @Test
    public void pagesDownloadOpensInTheDevicesViewer() throws Exception {
        addApprovalsPage();
        byte[] content = "%PDF-1.4 approval form".getBytes(StandardCharsets.UTF_8);
        // The attachment record keeps the file's bytes as Base64 in data. size_bytes is the byte
        // length, 22 for this text.
        String attachment = server.records().add("sys_attachment", "file_name", "approval.pdf", "content_type", "application/pdf",
                "size_bytes", String.valueOf(content.length), "data", Base64.getEncoder().encodeToString(content));
        // The device has an app that views PDF files.
        ComponentName viewer = AttachmentOpenTest.addViewer("com.example.viewer.PdfViewer", "application/pdf");
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            WebView page = openApprovals(activity.getWindow().getDecorView());
            // The page's link starts a download: the web view hands it to its download listener.
            shadowOf(page).getDownloadListener().onDownloadStart(server.baseUrl() + "/sys_attachment.do?sys_id=" + attachment,
                    "Mozilla/5.0", "attachment; filename=approval.pdf", "application/pdf", content.length);
            Intent opened = SignIn.awaitStarted(activity);
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals("application/pdf", opened.getType());
            try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(opened.getData())) {
                // The opened content must equal the attachment's bytes exactly; this fails on a
                // partial or re-encoded download.
                assertEquals("%PDF-1.4 approval form", new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
    }

    @Test
    public void photoTakenForThePagesFileInputIsAttachedToItsRecord() throws Exception {
        addApprovalsPage();
        // The request's sys_id is the target that addFile names; the attachment query below
        // filters on it.
        String request = server.records().add("sc_request", "number", "REQ0001");
        Application application = RuntimeEnvironment.getApplication();
        cameraApp();
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            WebView page = openApprovals(activity.getWindow().getDecorView());
            // The page names the record its files go to; the user taps its photo input, and the web view
            // asks its chrome client for a file taken with the camera.
            bridge(page).postMessage("{\"method\":\"addFile\",\"params\":{\"tableName\":\"sc_request\",\"sysId\":\"" + request + "\"}}");
            SignIn.idle();
            // The file callback ignores the URIs it gets, because the check is on the instance's
            // record and not on what the page receives. The chooser must return true, taking on
            // the request.
            assertTrue(shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> { }, new PhotoInput()));
            Intent capture = SignIn.awaitStarted(activity);
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
            // The camera app writes the photo where the app asked.
            Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream out = application.getContentResolver().openOutputStream(photo)) {
                // The attachment's data below must be exactly the Base64 of these four bytes.
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            }
            // The result carries no data intent: the app has to read the photo from the
            // EXTRA_OUTPUT location it asked for.
            shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
            SignIn.await(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("cabrilloResult(9583"));
            List<JsonObject> attachments = server.records().query("sys_attachment", "table_sys_id=" + request);
            // Exactly one attachment: a second upload of the same photo would fail here.
            assertEquals(1, attachments.size());
            assertEquals("sc_request", Records.text(attachments.get(0), "table_name"));
            assertEquals("image/jpeg", Records.text(attachments.get(0), "content_type"));
            assertEquals("/9j/2Q==", Records.text(attachments.get(0), "data"));
            String answer = shadowOf(page).getLastEvaluatedJavascript();
            // The page's answer must name the new attachment's sys_id, so it is sent only after
            // the instance has created the record.
            assertTrue(answer, answer.contains("\"success\":true") && answer.contains(Records.text(attachments.get(0), "sys_id")));
        }
    }

    /** The device has a camera app that takes photos and records videos, and the app may use the camera. */
    public static void cameraApp() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(application.getPackageManager()).addActivityIfNotPresent(camera);
        for (String action : new String[]{MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE}) {
            IntentFilter capturing = new IntentFilter(action);
            // Implicit intents passed to startActivity get CATEGORY_DEFAULT added, and they only
            // match filters that declare it; without this line the capture intent would not
            // resolve.
            capturing.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(application.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        }
        shadowOf(application).grantPermissions(CameraPermissions.getRequired());
    }

    /** The page's file input that takes a photo (accept="image/*" capture). */
    private static class PhotoInput extends WebChromeClient.FileChooserParams {
        @Override public int getMode() { return MODE_OPEN; }
        @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
        @Override public boolean isCaptureEnabled() { return true; }
        @Override public CharSequence getTitle() { return null; }
        @Override public String getFilenameHint() { return null; }
        @Override public Intent createIntent() { return null; }
    }

    /** An applet of the Facilities application: the instance page /approvals.do, opened in a Template-Browser screen. */
    private void addApprovalsPage() {
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Links", "application", app);
        String screen = server.records().add("sys_sg_screen", "name", "Approvals", "type", "Template-Browser", "url", "/approvals.do");
        server.records().add("sys_sg_report", "name", "Approvals", "folder", folder, "screen", screen);
    }

    /** Taps Facilities > Approvals and waits for the page's web view and its bridge. */
    private static WebView openApprovals(View root) throws Exception {
        // The await below waits for the bridge as well as the view, because every test posts
        // messages through the bridge right after this returns.
        SignIn.tapRows(root, "Facilities", "Approvals");
        SignIn.await(() -> UrlTemplateTest.webView(root) != null && bridge(UrlTemplateTest.webView(root)) != null);
        return UrlTemplateTest.webView(root);
    }

    private static CabrilloBridge bridge(WebView webView) {
        // Returns null until the app has added its interface under the name CabrilloNative;
        // openApprovals waits on that null.
        return (CabrilloBridge) shadowOf(webView).getJavascriptInterface("CabrilloNative");
    }
}
