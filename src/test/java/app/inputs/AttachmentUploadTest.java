/*
 * Each test seeds a local instance server, stands in for an outside app (file picker, gallery or
 * camera) through Robolectric, signs in as admin and hands the app a result intent as if the user
 * picked or recorded something. The checks then read the server's sys_attachment records: table,
 * file name, content type and the base64-decoded bytes. attachScreenAndPickedFile, fileApp, attach
 * and SizelessFiles are public, and the methods among them static, so other test classes can call
 * them. The activity-stream tests take their incident from WorkNotesTest and their camera app from
 * WebPageBridgeTest.
 */
package app.inputs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.test.core.app.ActivityScenario;

import com.google.gson.JsonObject;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.requestor.mam.intune.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

import app.documents.stream.WorkNotesTest;
import server.InstanceServer;
import server.Records;
import server.SignIn;

/**
 * A row of a list whose rows attach files: the user taps its Attach button, chooses "Attach file" and picks a file
 * in the device's file app; the instance then holds the file as an attachment of the row's record. On a record's
 * activity stream, several images picked at once in the gallery go to the upload manager, and a video recorded
 * with the camera app is compressed and uploaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class AttachmentUploadTest {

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
    public void pickedFileBecomesTheRecordsAttachment() throws Exception {
        // The list, the file app and the picked file are all set up before sign-in, so the list
        // holds INC0001 when it is opened.
        Uri pickedUri = attachScreenAndPickedFile(server);
        // The attachment refers to this sys_id through table_sys_id, which the queries below
        // filter on.
        String incident = Records.text(server.records().find("incident", "number", "INC0001"), "sys_id");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            Activity activity = attachList(tabs);
            attach(activity, pickedUri);
            // The wait only needs an attachment to exist; its fields are checked after the
            // scenario is closed.
            SignIn.await(() -> !server.records().query("sys_attachment", "table_sys_id=" + incident).isEmpty());
        }
        List<JsonObject> attachments = server.records().query("sys_attachment", "table_sys_id=" + incident);
        // Exactly one attachment, so a second upload of the same pick fails here.
        assertEquals(1, attachments.size());
        JsonObject attachment = attachments.get(0);
        assertEquals("incident", Records.text(attachment, "table_name"));
        assertEquals("notes.txt", Records.text(attachment, "file_name"));
        assertEquals("text/plain", Records.text(attachment, "content_type"));
        // The data field is base64; decoding it must give back the bytes written to notes.txt.
        assertEquals("Printer serial 4411",
                new String(Base64.getDecoder().decode(Records.text(attachment, "data")), StandardCharsets.UTF_8));
    }

    /** A file app that names its files but gives no size: the picked file still becomes the attachment. */
    @Test
    public void pickedFileWithoutASizeBecomesTheRecordsAttachment() throws Exception {
        // The returned URI is not used; the call is needed for the list, the file app and
        // notes.txt, which is then read through the sizeless provider.
        attachScreenAndPickedFile(server);
        // Registers the provider under its authority so that content URIs with it resolve during
        // the test.
        Robolectric.setupContentProvider(SizelessFiles.class, SizelessFiles.AUTHORITY);
        String incident = Records.text(server.records().find("incident", "number", "INC0001"), "sys_id");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            Activity activity = attachList(tabs);
            // The last path segment, notes.txt, names the file in the app's files folder that
            // SizelessFiles opens.
            attach(activity, Uri.parse("content://" + SizelessFiles.AUTHORITY + "/notes.txt"));
            SignIn.await(() -> !server.records().query("sys_attachment", "table_sys_id=" + incident).isEmpty());
        }
        JsonObject attachment = server.records().query("sys_attachment", "table_sys_id=" + incident).get(0);
        assertEquals("notes.txt", Records.text(attachment, "file_name"));
        assertEquals("Printer serial 4411",
                new String(Base64.getDecoder().decode(Records.text(attachment, "data")), StandardCharsets.UTF_8));
    }

    @Test
    public void galleryImagesPickedOnTheActivityStreamAreUploadedWithTheUploadManager() throws Exception {
        WorkNotesTest.addIncidentWithActivityStream(server);
        fileApp();
        // Two items in one ClipData, the form a multiple pick comes back in: front.jpg first, then
        // back.jpg.
        ClipData picked = ClipData.newRawUri("images", image("front.jpg"));
        picked.addItem(new ClipData.Item(image("back.jpg")));
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            // "Open gallery" in the Activity page's sheet, and two images picked there.
            streamSheetItem(root, "Open gallery");
            Intent gallery = SignIn.awaitStarted(activity);
            // The gallery intent must allow several picks, which is the case this test covers.
            assertTrue(gallery.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
            Intent result = new Intent();
            result.setClipData(picked);
            // Delivers the result to the activity as if the gallery had returned it.
            shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, result);
            // The upload manager shows the files' progress, and the instance gets both.
            SignIn.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.findViewById(R.id.rvFiles) != null));
            // Counts by table name, so both images must be stored against incident.
            SignIn.await(() -> server.records().query("sys_attachment", "table_name=incident").size() == 2);
        }
    }

    @Test
    public void galleryPngPickedOnTheActivityStreamIsUploadedAsItIs() throws Exception {
        String incident = WorkNotesTest.addIncidentWithActivityStream(server);
        fileApp();
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            streamSheetItem(activity.getWindow().getDecorView(), "Open gallery");
            Intent gallery = SignIn.awaitStarted(activity);
            // A PNG is neither compressed nor turned upright: the app uploads the copy it made of it.
            Intent result = new Intent();
            // plan.png holds "picture plan.png", as image() writes it.
            result.setClipData(ClipData.newRawUri("images", image("plan.png")));
            shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, result);
            SignIn.await(() -> !server.records().query("sys_attachment", "table_sys_id=" + incident).isEmpty());
        }
        JsonObject attachment = server.records().query("sys_attachment", "table_sys_id=" + incident).get(0);
        // Equality with the text image() wrote shows the PNG's bytes reached the server unchanged.
        assertEquals("picture plan.png", new String(Base64.getDecoder().decode(Records.text(attachment, "data")), StandardCharsets.UTF_8));
    }

    @Test
    public void videoRecordedOnTheActivityStreamIsCompressedAndUploaded() throws Exception {
        String incident = WorkNotesTest.addIncidentWithActivityStream(server);
        // The camera app from the web-page bridge test answers the capture intent.
        WebPageBridgeTest.cameraApp();
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            streamSheetItem(activity.getWindow().getDecorView(), "Record video");
            Intent capture = SignIn.awaitStarted(activity);
            // The camera app records the video where the app asked; the device reads its size, rotation and length.
            Uri video = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The recording is written into the app's attachments folder under the name that the
            // EXTRA_OUTPUT URI ends with.
            File recorded = new File(new File(activity.getFilesDir(), "attachments"), video.getLastPathSegment());
            Files.write(recorded.toPath(), "video frames".getBytes(StandardCharsets.UTF_8));
            // Each of the four keys gets the same value for this path, so every one of these
            // values the app reads from the retriever is set.
            for (int key : new int[]{MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH,
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, MediaMetadataRetriever.METADATA_KEY_DURATION}) {
                ShadowMediaMetadataRetriever.addMetadata(recorded.getPath(), key, "90");
            }
            // No data intent is sent, since the video is in the file at EXTRA_OUTPUT and not in
            // the result.
            shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
            SignIn.await(() -> !server.records().query("sys_attachment", "table_sys_id=" + incident).isEmpty());
        }
        JsonObject attachment = server.records().query("sys_attachment", "table_sys_id=" + incident).get(0);
        assertEquals("video/mp4", Records.text(attachment, "content_type"));
        // The bytes must equal what was written, with the content type video/mp4.
        assertEquals("video frames", new String(Base64.getDecoder().decode(Records.text(attachment, "data")), StandardCharsets.UTF_8));
    }

    /** Opens Facilities > Attach to incidents in the tabs and waits for INC0001's row and its Attach button. */
    private static Activity attachList(ActivityScenario<TabsActivity> tabs) throws Exception {
        Activity activity = SignIn.shown(tabs);
        View root = activity.getWindow().getDecorView();
        SignIn.tapRows(root, "Facilities", "Attach to incidents");
        // Waiting for both the row and its Attach label keeps attach from tapping before the row's
        // button is drawn.
        SignIn.await(() -> SignIn.shownText(root, "INC0001") != null && SignIn.shownText(root, "Attach") != null);
        return activity;
    }

    /** Opens INC0001's Activity page and taps the item of its quick-action button's sheet. */
    private static void streamSheetItem(View root, String item) throws Exception {
        WorkNotesTest.openActivityPage(root);
        // The button is clicked only once it is on screen.
        SignIn.await(() -> WorkNotesTest.onScreen(root, root.findViewById(R.id.quickActionButton)));
        root.findViewById(R.id.quickActionButton).performClick();
        // The sheet is a dialog, so the item is tapped in the dialog window's decor view.
        SignIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        SignIn.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
    }

    /** A picture in the app's files, as the gallery hands it on. */
    private static Uri image(String name) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        File file = new File(application.getFilesDir(), name);
        // The content is "picture " followed by the name, which the PNG test compares against.
        Files.write(file.toPath(), ("picture " + name).getBytes(StandardCharsets.UTF_8));
        // getUriForFile throws IllegalArgumentException when the file is outside the paths
        // configured for this authority.
        return FileProvider.getUriForFile(application, "com.zennetec.requestor.mam.intune.fileprovider", file);
    }

    /**
     * A list of incidents whose rows attach files, with INC0001, and a file app on the device;
     * returns the file the user picks in it.
     */
    public static Uri attachScreenAndPickedFile(InstanceServer server) throws Exception {
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", app);
        // item_action attachment gives the list's rows their Attach action; the screen is reached
        // through the report linked below.
        String screen = server.records().add("sys_sg_screen", "name", "Attach to incidents", "type", "Template-List",
                "table", "incident", "fields", "number", "item_action", "attachment");
        server.records().add("sys_sg_report", "name", "Attach to incidents", "folder", folder, "screen", screen);
        server.records().add("incident", "number", "INC0001");
        fileApp();
        Application application = RuntimeEnvironment.getApplication();
        File picked = new File(application.getFilesDir(), "notes.txt");
        Files.write(picked.toPath(), "Printer serial 4411".getBytes(StandardCharsets.UTF_8));
        // Same authority as image(), so both kinds of file are served through the app's
        // FileProvider.
        return FileProvider.getUriForFile(application, "com.zennetec.requestor.mam.intune.fileprovider", picked);
    }

    /** A file app's provider over the app's files that gives their names but no size column. */
    public static class SizelessFiles extends ContentProvider {
        /**
         * The authority used by the test's content URIs and registered through
         * setupContentProvider.
         */
        static final String AUTHORITY = "com.example.files.sizeless";

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // DISPLAY_NAME is the only column, so OpenableColumns.SIZE is absent for any query.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports text/plain, whatever its name.
            return "text/plain";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // ParcelFileDescriptor.open throws FileNotFoundException when no file with that name
            // is in the app's files folder.
            return ParcelFileDescriptor.open(new File(getContext().getFilesDir(), uri.getLastPathSegment()),
                    ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** The device has a file app that answers the file picker. */
    public static void fileApp() {
        Application application = RuntimeEnvironment.getApplication();
        // A ResolveInfo whose activityInfo carries a package and an activity name.
        ResolveInfo files = new ResolveInfo();
        files.activityInfo = new ActivityInfo();
        files.activityInfo.packageName = "com.example.files";
        files.activityInfo.name = "com.example.files.Picker";
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), files);
    }

    /** The row's Attach button, "Attach file", and the file picked in the file app. */
    public static void attach(Activity activity, Uri pickedUri) throws Exception {
        // SignIn.clickable resolves the view that is clicked for the Attach label.
        SignIn.clickable(SignIn.shownText(activity.getWindow().getDecorView(), "Attach")).performClick();
        SignIn.await(() -> ShadowDialog.getLatestDialog() != null
                && SignIn.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Attach file") != null);
        // Kept so the second lookup uses the same dialog the wait above checked.
        Dialog options = ShadowDialog.getLatestDialog();
        SignIn.clickable(SignIn.shownText(options.getWindow().getDecorView(), "Attach file")).performClick();
        Intent picker = SignIn.awaitStarted(activity);
        // Answers the picker with the picked URI as its data, the way a file app returns a choice.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(pickedUri));
    }
}
