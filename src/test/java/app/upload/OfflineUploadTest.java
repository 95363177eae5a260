package app.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;

import androidx.test.core.app.ActivityScenario;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.requestor.mam.intune.R;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.device.OfflineSettingsTest;
import app.device.OutboxTest;
import app.inputs.AttachmentUploadTest;
import app.inputs.RhinoWebView;
import server.InstanceServer;
import server.Records;
import server.SignIn;

/**
 * A file attached to a list row while the app is offline is kept in the outbox, not sent: the
 * outbox lists one entry and the instance holds no attachment yet. Back online, the outbox's sync
 * sends it to the row's record. Keeping it runs the action's offline script in the script WebView
 * (RhinoWebView).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class, shadows = RhinoWebView.class)
public class OfflineUploadTest {

    private InstanceServer server;

    @Before
    public void startServer() throws Exception {
        server = OfflineSettingsTest.startOfflineInstance();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void fileAttachedOfflineWaitsInTheOutboxAndReachesTheInstanceBackOnline() throws Exception {
        Uri pickedUri = AttachmentUploadTest.attachScreenAndPickedFile(server);
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            SignIn.tapRows(root, "Facilities", "Attach to incidents");
            SignIn.await(() -> SignIn.shownText(root, "INC0001") != null && SignIn.shownText(root, "Attach") != null);

            // The user downloads the offline cache and goes offline.
            OfflineSettingsTest.goOffline(activity);

            // Offline, the list (now from the offline cache) and its row's Attach button takes the file from the device's file app.
            BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigation);
            ((BottomNavigationMenuView) navigation.getChildAt(0)).getChildAt(0).performClick();
            SignIn.tapRows(root, "Facilities", "Attach to incidents");
            SignIn.await(() -> SignIn.shownText(root, "INC0001") != null && SignIn.shownText(root, "Attach") != null);
            AttachmentUploadTest.attach(activity, pickedUri);

            // The Settings tab still shows the offline settings; their Outbox button opens the outbox.
            ((BottomNavigationMenuView) navigation.getChildAt(0)).getChildAt(1).performClick();
            SignIn.await(() -> activity.findViewById(R.id.outboxButton) != null && activity.findViewById(R.id.outboxButton).isShown());
            activity.findViewById(R.id.outboxButton).performClick();
            SignIn.await(() -> OutboxTest.outbox(root) != null && OutboxTest.outbox(root).getAdapter().getItemCount() == 1);
            assertTrue(server.records().query("sys_attachment", "").isEmpty());

            // Back in the offline settings, their online button: the outbox's sync sends the file, as it was picked.
            activity.onBackPressed();
            SignIn.await(() -> activity.findViewById(R.id.requestDownloadButton) != null && activity.findViewById(R.id.requestDownloadButton).isShown());
            activity.findViewById(R.id.requestDownloadButton).performClick();
            String incident = Records.text(server.records().find("incident", "number", "INC0001"), "sys_id");
            SignIn.await(() -> !server.records().query("sys_attachment", "table_sys_id=" + incident).isEmpty());
            assertEquals("Printer serial 4411", new String(Base64.getDecoder().decode(
                    Records.text(server.records().query("sys_attachment", "table_sys_id=" + incident).get(0), "data")), StandardCharsets.UTF_8));
        }
    }
}
