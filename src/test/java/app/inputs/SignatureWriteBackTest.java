package app.inputs;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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
 * A list whose rows run a write-back action with a signature parameter: the user draws on the
 * signature pad and saves, and the instance's record gets the drawn image (Base64 of the file).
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
        String application = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", application);
        String action = server.records().add("sys_sg_write_back_action", "name", "Sign off", "table", "incident");
        server.records().add("sys_sg_parameter", "action", action, "name", "signature", "label", "Signature",
                "type", "Image", "input", "SignaturePicker", "order", "1");
        String screen = server.records().add("sys_sg_screen", "name", "Sign incidents", "type", "Template-List",
                "table", "incident", "fields", "number", "write_back", action);
        server.records().add("sys_sg_report", "name", "Sign incidents", "folder", folder, "screen", screen);
        String incident = server.records().add("incident", "number", "INC0002");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            SignIn.tapRows(root, "Facilities", "Sign incidents");
            SignIn.tap(root, "INC0002");
            Intent params = SignIn.awaitStarted(activity);
            try (ActivityScenario<ParamsActivity> scenario = ActivityScenario.launchActivityForResult(params)) {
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
}
