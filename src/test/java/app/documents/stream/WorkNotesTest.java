/*
 * Exercises the activity stream page of an incident form against a local test instance. The test
 * seeds a user and an earlier comment, signs in, and opens the form's Activity page through the
 * public static helpers. It then launches the note-entry activity from the intent the tabs
 * activity started, types a mention, picks the suggestion and posts. Because that activity is
 * launched by hand, its result is also handed back to the tabs activity by hand. Finally the test
 * checks the journal and mention records on the instance and the new note on screen.
 */
package app.documents.stream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ActivityScenario;

import com.google.gson.JsonObject;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.requestor.mam.intune.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.InstanceServer;
import server.Records;
import server.SignIn;

/**
 * A record's activity stream page: the user adds a work note that mentions a user picked from the
 * suggestions; the instance keeps the note and the mention, and the stream shows the note.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class WorkNotesTest {

    /**
     * Started fresh before the test and stopped after it.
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
    public void workNoteWithMentionIsPostedAndShown() throws Exception {
        // The user's sys_id is kept to author the earlier comment and to check the mention
        // record's user.
        String beth = Records.text(server.addUser("beth.anglin", "secret", "Beth", "Anglin"), "sys_id");
        String incident = addIncidentWithActivityStream(server);
        // This is a comments entry, not a work note. It shows on the page before posting but is
        // dropped by the work_notes filter at the end.
        server.records().add("sys_journal_field", "element_id", incident, "element", "comments",
                "value", "Caller phoned twice", "sys_created_by", beth);
        // The device is reported online before signing in.
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity tabsActivity = SignIn.shown(tabs);
            View root = tabsActivity.getWindow().getDecorView();
            openActivityPage(root);
            // The Activity page's note so far, then its quick-action button and "Add work notes" in the form's sheet.
            SignIn.await(() -> onScreen(root, SignIn.shownText(root, "Caller phoned twice")));
            root.findViewById(R.id.quickActionButton).performClick();
            // The quick action opens a dialog. Its own decor view is searched for the menu entry,
            // since the dialog is not under the activity's root.
            SignIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            SignIn.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Add work notes");

            // Robolectric records a started activity instead of launching it, so the test takes
            // the started intent and launches it itself for a result.
            Intent addNote = SignIn.awaitStarted(tabsActivity);
            ActivityScenario<Activity> notes = ActivityScenario.launchActivityForResult(addNote);
            Activity notesActivity = SignIn.shown(notes);
            View notesRoot = notesActivity.getWindow().getDecorView();
            EditText input = notesActivity.findViewById(R.id.noteInput);
            // Characters are inserted one at a time at the cursor, idling after each, so each edit
            // is handled as typing would be and suggestions for the partial name after the @ can
            // appear.
            for (char c : "Please review @Bet".toCharArray()) {
                input.getText().insert(input.getSelectionStart(), String.valueOf(c));
                SignIn.idle();
            }
            // Taps the suggested user's full name. The wait then expects the partial name replaced
            // by the full one plus a trailing space.
            SignIn.tap(notesRoot, "Beth Anglin");
            SignIn.await(() -> input.getText().toString().equals("Please review @Beth Anglin "));
            SignIn.tap(notesRoot, "Post");
            // Posting finishes the notes activity. Its result code and data are then passed to the
            // tabs activity through the shadow.
            SignIn.await(notesActivity::isFinishing);
            Instrumentation.ActivityResult posted = notes.getResult();
            shadowOf(tabsActivity).receiveResult(addNote, posted.getResultCode(), posted.getResultData());

            // The query returns every journal entry of the incident, including the earlier
            // comment. Entries that are not work notes are removed before counting, and exactly
            // one must remain, stored without the trailing space the input held.
            List<JsonObject> journal = server.records().query("sys_journal_field", "element_id=" + incident);
            journal.removeIf(entry -> !Records.text(entry, "element").equals("work_notes"));
            assertEquals(1, journal.size());
            assertEquals("Please review @Beth Anglin", Records.text(journal.get(0), "value"));
            // The mention record found by the incident's id must name the picked user's sys_id.
            assertEquals(beth, Records.text(server.records().find("sys_mention", "document", incident), "user"));
            // Last, the stream itself must show the new note on screen.
            SignIn.await(() -> onScreen(root, SignIn.shownText(root, "Please review @Beth Anglin")));
        }
    }

    /** Facilities -> Open incidents, whose rows open an incident's form with its activity stream; INC0001's sys_id. */
    public static String addIncidentWithActivityStream(InstanceServer server) {
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", app);
        String form = server.records().add("sys_sg_screen", "name", "Incident", "type", "Template-Form",
                "table", "incident", "fields", "number,caller", "activity_stream", "true");
        String list = server.records().add("sys_sg_screen", "name", "Open incidents", "type", "Template-List",
                "table", "incident", "fields", "number", "form", form);
        server.records().add("sys_sg_report", "name", "Open incidents", "folder", folder, "screen", list);
        // The caller value is the text openActivityPage waits for as a sign that the form has
        // loaded.
        String incident = server.records().add("incident", "number", "INC0001", "caller", "Fred Luddy");
        return incident;
    }

    /** Opens INC0001's form from the list and its Activity page. */
    public static void openActivityPage(View root) throws Exception {
        SignIn.tapRows(root, "Facilities", "Open incidents");
        SignIn.tap(root, "INC0001");
        // Waits for the caller text and the Activity tab label, then clicks the label's parent
        // view rather than the label itself.
        SignIn.await(() -> SignIn.shownText(root, "Fred Luddy") != null && SignIn.shownText(root, "Activity") != null);
        ((View) SignIn.shownText(root, "Activity").getParent()).performClick();
    }

    /** Whether the view is within the screen once a frame is drawn (the pager's scroll to a page moves on as frames draw). */
    public static boolean onScreen(View root, View view) {
        // The bitmap matches the root's current size. A view counts only if it is non-null, shown
        // along its parent chain, and has some part inside the visible area.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        return view != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
    }
}
