/*
 * Seeds a Facilities app whose Open incidents list carries a write-back action with
 * acknowledgement and confirmation settings, opens an incident from it, and steps through the
 * AcknowledgementDialog and then the RedirectDialogFragment. The incident's sys_updated_on, read
 * before sign-in, shows whether the action has reached the server: unchanged while the
 * confirmation is open, changed once it is accepted. The static dialog helper searches fragment
 * managers depth first and is public.
 */
package app.documents.actions;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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

import app.actions.RedirectDialogFragment;
import app.ui.dialog.AcknowledgementDialog;
import server.InstanceServer;
import server.Records;
import server.SignIn;

/**
 * A write-back action that the instance gives an acknowledgement and a confirmation asks for both
 * before it goes out: the acknowledgement's text and button, then the confirmation's message; it
 * runs only once the user confirms.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class AcknowledgeAndConfirmTest {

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
    public void actionRunsAfterTheAcknowledgementAndTheConfirmation() throws Exception {
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", app);
        // Only the acknowledge and confirm labels are exercised here; the cancel label is set but
        // never tapped.
        String action = server.records().add("sys_sg_write_back_action", "name", "Resolve", "table", "incident",
                "acknowledgement", "The caller is told by e-mail.", "acknowledge_label", "Understood",
                "confirmation", "Resolve this incident?", "confirm_label", "Resolve", "cancel_label", "Keep open");
        // The screen's write_back field ties the action to the list, so tapping a row leads into
        // the acknowledgement.
        String screen = server.records().add("sys_sg_screen", "name", "Open incidents", "type", "Template-List",
                "table", "incident", "fields", "number", "write_back", action);
        server.records().add("sys_sg_report", "name", "Open incidents", "folder", folder, "screen", screen);
        String incident = server.records().add("incident", "number", "INC0004");
        // Baseline timestamp; any later value shows the write-back was applied.
        String updated = Records.text(server.records().get("incident", incident), "sys_updated_on");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            SignIn.tapRows(root, "Facilities", "Open incidents");
            SignIn.tap(root, "INC0004");

            SignIn.await(() -> dialog(activity.getSupportFragmentManager(), AcknowledgementDialog.class) != null);
            // The fragment is found before its view may exist; requireView would throw if it had
            // none.
            SignIn.idle();
            View acknowledgement = dialog(activity.getSupportFragmentManager(), AcknowledgementDialog.class).requireView();
            // shownText finds a view showing this text, so the assertion fails if the
            // acknowledgement text is missing.
            assertEquals("The caller is told by e-mail.", SignIn.shownText(acknowledgement, "The caller is told by e-mail.").getText().toString());
            acknowledgement.findViewById(R.id.acknowledgeButton).performClick();

            SignIn.await(() -> dialog(activity.getSupportFragmentManager(), RedirectDialogFragment.class) != null);
            SignIn.idle();
            // requireDialog throws when the fragment has no dialog, so this fails loudly rather
            // than returning null.
            AlertDialog confirm = (AlertDialog) dialog(activity.getSupportFragmentManager(), RedirectDialogFragment.class).requireDialog();
            assertEquals("Resolve", confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            // Still the baseline while the confirmation is open: nothing has been written yet.
            assertEquals(updated, Records.text(server.records().get("incident", incident), "sys_updated_on"));
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The lambda re-reads the record each time, so the wait ends once the timestamp
            // changes.
            SignIn.await(() -> !updated.equals(Records.text(server.records().get("incident", incident), "sys_updated_on")));
        }
    }

    /** The shown dialog fragment of this class anywhere in the screen's fragments, or null. */
    public static DialogFragment dialog(FragmentManager manager, Class<? extends DialogFragment> type) {
        // Each top-level fragment is checked first, then its child fragments, before moving to the
        // next sibling; isInstance also matches subclasses.
        for (Fragment fragment : manager.getFragments()) {
            DialogFragment found = type.isInstance(fragment) ? (DialogFragment) fragment : dialog(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        // Reached when no fragment at any depth matches.
        return null;
    }
}
