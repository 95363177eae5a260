package app.upload;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.test.core.app.ActivityScenario;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.device.OfflineSettingsTest;
import app.device.OutboxTest;
import server.InstanceServer;
import server.SignIn;

/**
 * A file attached to a list row while the app is offline is kept in the outbox, not sent: the
 * outbox lists one entry and the instance holds no attachment yet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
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
    public void fileAttachedOfflineWaitsInTheOutbox() throws Exception {
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", app);
        String screen = server.records().add("sys_sg_screen", "name", "Attach to incidents", "type", "Template-List",
                "table", "incident", "fields", "number", "item_action", "attachment");
        server.records().add("sys_sg_report", "name", "Attach to incidents", "folder", folder, "screen", screen);
        server.records().add("incident", "number", "INC0001");
        Application application = RuntimeEnvironment.getApplication();
        ResolveInfo files = new ResolveInfo();
        files.activityInfo = new ActivityInfo();
        files.activityInfo.packageName = "com.example.files";
        files.activityInfo.name = "com.example.files.Picker";
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), files);
        File picked = new File(application.getFilesDir(), "notes.txt");
        Files.write(picked.toPath(), "Printer serial 4411".getBytes(StandardCharsets.UTF_8));
        Uri pickedUri = FileProvider.getUriForFile(application, "com.zennetec.requestor.mam.intune.fileprovider", picked);
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            SignIn.tapRows(root, "Facilities", "Attach to incidents");
            SignIn.await(() -> SignIn.shownText(root, "INC0001") != null && SignIn.shownText(root, "Attach") != null);

            // The user downloads the offline cache and goes offline.
            OfflineSettingsTest.openOfflineSettings(activity);
            activity.findViewById(R.id.updateCacheButton).performClick();
            OfflineSettingsTest.runSyncService();
            SignIn.await(() -> activity.getString(R.string.offline_data_cached)
                    .contentEquals(((TextView) activity.findViewById(R.id.cacheInfoText)).getText()));
            activity.findViewById(R.id.requestDownloadButton).performClick();
            SignIn.idle();

            // Offline, the list (now from the offline cache) and its row's Attach button takes the file from the device's file app.
            BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigation);
            ((BottomNavigationMenuView) navigation.getChildAt(0)).getChildAt(0).performClick();
            SignIn.tapRows(root, "Facilities", "Attach to incidents");
            SignIn.await(() -> SignIn.shownText(root, "INC0001") != null && SignIn.shownText(root, "Attach") != null);
            SignIn.clickable(SignIn.shownText(root, "Attach")).performClick();
            SignIn.await(() -> ShadowDialog.getLatestDialog() != null
                    && SignIn.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Attach file") != null);
            Dialog options = ShadowDialog.getLatestDialog();
            SignIn.clickable(SignIn.shownText(options.getWindow().getDecorView(), "Attach file")).performClick();
            Intent picker = SignIn.awaitStarted(activity);
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(pickedUri));

            // The Settings tab still shows the offline settings; their Outbox button opens the outbox.
            ((BottomNavigationMenuView) navigation.getChildAt(0)).getChildAt(1).performClick();
            SignIn.await(() -> activity.findViewById(R.id.outboxButton) != null && activity.findViewById(R.id.outboxButton).isShown());
            activity.findViewById(R.id.outboxButton).performClick();
            SignIn.await(() -> OutboxTest.outbox(root) != null && OutboxTest.outbox(root).getAdapter().getItemCount() == 1);
            assertTrue(server.records().query("sys_attachment", "").isEmpty());
        }
    }
}
