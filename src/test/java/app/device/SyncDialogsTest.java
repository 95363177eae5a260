package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ActivityScenario;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.requestor.mam.intune.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URI;

import app.offline4.SyncConfirmDialog;
import server.InstanceServer;
import server.Records;
import server.SignIn;

/**
 * The offline settings' sync dialogs: going back online syncs the outbox; when the instance can't
 * be reached the app offers to try again (SyncConfirmDialog), and trying again once it answers
 * sends the kept write-back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class SyncDialogsTest {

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
    public void aFailedSyncOffersToTryAgainWhichSendsTheOutbox() throws Exception {
        server.records().add("sys_sg_screen", "name", "Open incidents", "type", "Template-List",
                "table", "incident", "fields", "number");
        String incident = server.records().add("incident", "number", "INC0042", "state", "new");
        String resolve = server.records().add("sys_sg_write_back_action", "name", "Resolve", "table", "incident");
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            // With the cache downloaded the user goes offline, and resolves the incident there.
            OfflineSettingsTest.goOffline(activity);
            OutboxTest.keptWriteBack(resolve, incident, "resolved");

            // Back online while the instance can't be reached: the sync fails and offers a retry.
            int port = URI.create(server.baseUrl()).getPort();
            server.stop();
            activity.findViewById(R.id.requestDownloadButton).performClick();
            SignIn.await(() -> dialog(activity) instanceof SyncConfirmDialog && dialog(activity).getDialog() != null);
            AlertDialog retry = (AlertDialog) dialog(activity).getDialog();
            assertNotNull(SignIn.shownText(retry.getWindow().getDecorView(), "Offline sync failed"));
            assertNotNull(SignIn.shownText(retry.getWindow().getDecorView(), "Upload error, please try again"));
            assertEquals("new", Records.text(server.records().get("incident", incident), "state"));

            server.listen("127.0.0.1", port);
            retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            SignIn.await(() -> "resolved".equals(Records.text(server.records().get("incident", incident), "state")));
        }
    }

    private static DialogFragment dialog(TabsActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }
}
