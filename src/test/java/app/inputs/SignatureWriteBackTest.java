package app.inputs;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ActivityScenario;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.params.ParamsActivity;
import com.zennetec.mobilesky.ui.params.input.image.SignatureView;
import com.zennetec.requestor.mam.intune.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;

import server.InstanceServer;
import server.Records;
import server.SignIn;

/**
 * A list whose rows run a write-back action with a signature parameter: the user draws on the
 * signature pad and saves, and the instance's record gets the drawn image (Base64 of the file); so
 * does a photo input's picture, taken with the camera app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class SignatureWriteBackTest {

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
    public void drawnSignatureReachesTheRecord() throws Exception {
        String incident = addSignOffList("signature", "SignaturePicker");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            try (ActivityScenario<ParamsActivity> scenario = openSignOff(tabs)) {
                ParamsActivity paramsActivity = SignIn.shown(scenario);
                SignIn.await(() -> paramsActivity.findViewById(R.id.signatureView) != null);
                View pad = paramsActivity.findViewById(R.id.signatureView);
                pad.layout(0, 0, 800, 400);
                long now = SystemClock.uptimeMillis();
                pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
                pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 300, 250, 0));
                pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 500, 300, 0));
                paramsActivity.findViewById(R.id.saveButton).performClick();
                SignIn.await(() -> Records.text(server.records().get("incident", incident), "signature").contains("Base64Image"));
            }
            assertTrue(Records.text(server.records().get("incident", incident), "signature").contains("image/png"));
        }
    }

    /** A stored signature set on the laid-out pad shows at once; the pad recreated (a rotation) shows it again, where it was drawn, and draws on. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawnSignatureStaysWhenThePadIsRecreated() throws Exception {
        addSignOffList("signature", "SignaturePicker");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            try (ActivityScenario<ParamsActivity> scenario = openSignOff(tabs)) {
                ParamsActivity paramsActivity = SignIn.shown(scenario);
                SignIn.await(() -> paramsActivity.findViewById(R.id.signatureView) != null);
                SignatureView pad = paramsActivity.findViewById(R.id.signatureView);
                pad.layout(0, 0, 800, 400);
                long now = SystemClock.uptimeMillis();
                pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
                pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 100, 100, 0));
                SignIn.await(() -> pad.getBitmapPath() != null);
                // The stored signature set again on the laid-out pad shows at once, without waiting for a touch.
                String signature = pad.getBitmapPath();
                pad.clear();
                shadowOf(pad).clearWasInvalidated();
                pad.setSignature(signature);
                SignIn.await(() -> pad.getBitmap().getPixel(pad.getWidth() / 8, pad.getHeight() / 4) != 0);
                assertTrue(shadowOf(pad).wasInvalidated());
                scenario.recreate();
                SignatureView restored = SignIn.shown(scenario).findViewById(R.id.signatureView);
                // The dot loads again, drawn into the pad's own bitmap at its place.
                SignIn.await(() -> restored.getBitmap() != null && restored.getBitmap().getWidth() == restored.getWidth()
                        && restored.getBitmap().getPixel(restored.getWidth() / 8, restored.getHeight() / 4) != 0);
                int x = restored.getWidth() * 3 / 4;
                int y = restored.getHeight() * 3 / 4;
                restored.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_DOWN, x, y, 0));
                restored.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x, y, 0));
                assertNotEquals(0, restored.getBitmap().getPixel(x, y));
            }
        }
    }

    @Test
    public void takenPhotoReachesTheRecord() throws Exception {
        String incident = addSignOffList("photo", "ImagePicker");
        WebPageBridgeTest.cameraApp();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            try (ActivityScenario<ParamsActivity> scenario = openSignOff(tabs)) {
                ParamsActivity paramsActivity = SignIn.shown(scenario);
                takePhoto(paramsActivity);
                paramsActivity.findViewById(R.id.doneButton).performClick();
                SignIn.await(() -> Records.text(server.records().get("incident", incident), "photo").contains("Base64Image"));
            }
            String photo = Records.text(server.records().get("incident", incident), "photo");
            assertTrue(photo, photo.contains("image/jpeg") && photo.contains("/9j/2Q=="));
        }
    }

    /**
     * A lone photo input asks at once where the picture comes from; the user takes one with the camera
     * app, which writes the photo where the app asked, and the input shows it.
     */
    static void takePhoto(ParamsActivity paramsActivity) throws Exception {
        SignIn.await(() -> ShadowDialog.getLatestDialog() != null
                && SignIn.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Take photo") != null);
        ListView sources = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        sources.performItemClick(null, 0, 0);
        Intent capture = SignIn.awaitStarted(paramsActivity);
        try (OutputStream out = paramsActivity.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(paramsActivity).receiveResult(capture, Activity.RESULT_OK, null);
        SignIn.await(() -> paramsActivity.findViewById(R.id.imageView) != null);
    }

    /**
     * Facilities > Requests > "Sign incidents", whose rows (INC0002) run "Sign off" with one input of type Image
     * named as given; returns INC0002's sys_id.
     */
    private String addSignOffList(String name, String input) {
        String application = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", application);
        String action = server.records().add("sys_sg_write_back_action", "name", "Sign off", "table", "incident");
        server.records().add("sys_sg_parameter", "action", action, "name", name, "label", name,
                "type", "Image", "input", input, "order", "1");
        String screen = server.records().add("sys_sg_screen", "name", "Sign incidents", "type", "Template-List",
                "table", "incident", "fields", "number", "write_back", action);
        server.records().add("sys_sg_report", "name", "Sign incidents", "folder", folder, "screen", screen);
        return server.records().add("incident", "number", "INC0002");
    }

    /** Taps the list's INC0002 and opens the parameters screen its action starts. */
    private static ActivityScenario<ParamsActivity> openSignOff(ActivityScenario<TabsActivity> tabs) throws Exception {
        TabsActivity activity = SignIn.shown(tabs);
        View root = activity.getWindow().getDecorView();
        SignIn.tapRows(root, "Facilities", "Sign incidents");
        SignIn.tap(root, "INC0002");
        return ActivityScenario.launchActivityForResult(SignIn.awaitStarted(activity));
    }
}
