package app.documents.actions;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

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

import app.document.TextFieldDialogFragment;
import server.InstanceServer;
import server.Records;
import server.SignIn;

/**
 * A write-back action whose form shows one text input asks for it in a modal text field on the
 * list itself, empty while the field has no value; the typed text and the row's record (a hidden
 * field) go out with the action.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class TextFieldModalTest {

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
    public void typedTextInTheModalReachesTheRecord() throws Exception {
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", app);
        String action = server.records().add("sys_sg_write_back_action", "name", "Add comment", "table", "incident");
        server.records().add("sys_sg_parameter", "action", action, "name", "comments", "label", "Comments",
                "type", "Text", "input", "InlineTextField", "order", "1");
        String screen = server.records().add("sys_sg_screen", "name", "Comment on incidents", "type", "Template-List",
                "table", "incident", "fields", "number,comments", "write_back", action);
        server.records().add("sys_sg_report", "name", "Comment on incidents", "folder", folder, "screen", screen);
        String incident = server.records().add("incident", "number", "INC0005", "comments", "none yet");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            SignIn.tapRows(root, "Facilities", "Comment on incidents");
            SignIn.tap(root, "INC0005");

            SignIn.await(() -> modal(activity.getSupportFragmentManager()) != null);
            SignIn.idle();
            View modal = modal(activity.getSupportFragmentManager()).requireView();
            assertEquals("Comments", SignIn.shownText(modal, "Comments").getText().toString());
            EditText input = modal.findViewById(R.id.input);
            // The row hands in only its record's sys_id (a hidden field); the text field has no value yet.
            assertEquals("", input.getText().toString());
            input.setText("Toner replaced");
            input.onEditorAction(EditorInfo.IME_ACTION_DONE);
            SignIn.await(() -> "Toner replaced".equals(Records.text(server.records().get("incident", incident), "comments")));
        }
    }

    /** The shown text field modal anywhere in the screen's fragments, or null. */
    private static DialogFragment modal(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            DialogFragment found = fragment instanceof TextFieldDialogFragment ? (DialogFragment) fragment : modal(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
