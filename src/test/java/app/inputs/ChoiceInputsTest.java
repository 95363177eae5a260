/*
 * Each test builds a reassign screen through ParameterScreenTest, adds parameters with a label,
 * type and order, opens the parameter screen from the tabs, drives one input as a user would and
 * taps Submit. ParameterScreenTest.submitted then returns the value the server received for a
 * parameter name. The ranking tests move rows with drag, which feeds the recycler a down event, a
 * run of moves and an up. The string-modal and reference tests find their fragment in the
 * activity's fragment manager. The multiselect test launches that activity directly, with its
 * values passed as extras.
 */
package app.inputs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.parameter.ParameterActivity;
import com.zennetec.mobilesky.ui.core.activity.MultiselectActivity;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.inject.ReferenceListFragment;
import app.stringmodal.StringModalFragment;
import server.InstanceServer;
import server.SignIn;

/**
 * The parameter screen's ranking, block text, date-time and reference inputs: the order the user drags,
 * the text typed in the string modal, the day and time picked and the record searched and picked go
 * with the write-back; the multiselect screen's search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class ChoiceInputsTest {

    private InstanceServer server;

    @Before
    public void startServer() throws Exception {
        server = InstanceServer.startSecure();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A ranking input alone on its page lists its choices; the first one dragged to the end. */
    @Test
    public void rankingTakesTheDraggedOrder() throws Exception {
        String screen = ParameterScreenTest.addReassignScreen(server);
        // choices are key=label pairs: labels are shown numbered, and the keys are submitted
        // comma-joined in the ranked order.
        server.records().add("sys_sg_parameter", "screen", screen, "name", "steps", "label", "Steps",
                "type", "ranking", "order", "1", "choices", "call=Call,visit=Visit,mail=Email");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin");
             ActivityScenario<ParameterActivity> scenario = ParameterScreenTest.openParameterScreen(tabs)) {
            ParameterActivity parameters = SignIn.shown(scenario);
            View root = parameters.getWindow().getDecorView();
            // "3. Email" shows the list has rendered with Email in third place.
            SignIn.await(() -> SignIn.shownText(root, "3. Email") != null);
            // Moving row 0 (Call) to place 2 lifts Visit and Email up one place, so Call becomes
            // third and the keys read visit,mail,call.
            drag(parameters.findViewById(R.id.rankingRecycler), 0, 2);
            SignIn.await(() -> SignIn.shownText(root, "3. Call") != null);
            SignIn.tap(root, "Submit");
            String steps = ParameterScreenTest.submitted(server, "steps");
            assertEquals("visit,mail,call", steps);
        }
    }

    /** A ranking input sharing its page shows its order in a row; the row opens the drag list in the ranking modal. */
    @Test
    public void rankingSharingItsPageIsOrderedInItsModal() throws Exception {
        String screen = ParameterScreenTest.addReassignScreen(server);
        server.records().add("sys_sg_parameter", "screen", screen, "name", "assignee", "label", "Assignee",
                "type", "string", "order", "1");
        server.records().add("sys_sg_parameter", "screen", screen, "name", "steps", "label", "Steps",
                "type", "ranking", "order", "2", "choices", "call=Call,visit=Visit,mail=Email");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin");
             ActivityScenario<ParameterActivity> scenario = ParameterScreenTest.openParameterScreen(tabs)) {
            ParameterActivity parameters = SignIn.shown(scenario);
            View root = parameters.getWindow().getDecorView();
            // With another input on the page, the ranking shows as a row of its labels joined by
            // ", ", and tapping it opens the modal.
            SignIn.tap(root, "Call, Visit, Email");
            SignIn.await(() -> SignIn.shownText(root, "3. Email") != null);
            // One place down: a drag held past the list's end would make the touch helper scroll on every frame.
            drag(parameters.findViewById(R.id.rankingRecycler), 0, 1);
            // Call moving from first to second gives Visit, Call, Email, which is submitted as
            // visit,call,mail.
            SignIn.await(() -> SignIn.shownText(root, "2. Call") != null);
            // Back closes the modal and keeps the new order for the Submit on the page.
            parameters.onBackPressed();
            SignIn.tap(root, "Submit");
            assertEquals("visit,call,mail", ParameterScreenTest.submitted(server, "steps"));
        }
    }

    /** A string input with inline=false is edited in the string modal; Back keeps the typed text. */
    @Test
    public void blockTextIsTypedInTheStringModal() throws Exception {
        String screen = ParameterScreenTest.addReassignScreen(server);
        server.records().add("sys_sg_parameter", "screen", screen, "name", "assignee", "label", "Assignee",
                "type", "string", "order", "1");
        server.records().add("sys_sg_parameter", "screen", screen, "name", "notes", "label", "Notes",
                "type", "string", "order", "2", "inline", "false");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin");
             ActivityScenario<ParameterActivity> scenario = ParameterScreenTest.openParameterScreen(tabs)) {
            ParameterActivity parameters = SignIn.shown(scenario);
            View root = parameters.getWindow().getDecorView();
            // Notes has the higher order, so it is the second text input in screen order.
            SignIn.await(() -> textInputs(root).size() == 2);
            textInputs(root).get(1).performClick();
            SignIn.await(() -> parameters.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> f instanceof StringModalFragment && f.isResumed()));
            EditText modal = (EditText) parameters.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof StringModalFragment).findFirst().get().requireView();
            // The newline must survive unchanged into the submitted value.
            modal.setText("Bring the ladder\nand the spare toner");
            parameters.onBackPressed();
            SignIn.tap(root, "Submit");
            assertEquals("Bring the ladder\nand the spare toner", ParameterScreenTest.submitted(server, "notes"));
        }
    }

    /** A date-time input's row opens the day then the time picker; the picked moment is submitted. */
    @Test
    public void pickedDayAndTimeAreSubmitted() throws Exception {
        String screen = ParameterScreenTest.addReassignScreen(server);
        server.records().add("sys_sg_parameter", "screen", screen, "name", "visit", "label", "Visit",
                "type", "datetime", "order", "1");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin");
             ActivityScenario<ParameterActivity> scenario = ParameterScreenTest.openParameterScreen(tabs)) {
            ParameterActivity parameters = SignIn.shown(scenario);
            View root = parameters.getWindow().getDecorView();
            // The row is awaited until shown, since the parameter rows appear only after the
            // screen loads.
            SignIn.await(() -> parameters.findViewById(R.id.dateText) != null && parameters.findViewById(R.id.dateText).isShown());
            SignIn.clickable(parameters.findViewById(R.id.dateText)).performClick();
            SignIn.await(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
            DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // Calendar months are zero-based, so Calendar.MAY is 4.
            day.updateDate(2026, Calendar.MAY, 15);
            day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The time picker appears only after the day picker's positive button is clicked.
            SignIn.await(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
            TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
            time.updateTime(14, 30);
            time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The row shows the picked moment once the screen's rules hand the document back.
            SignIn.await(() -> ((TextView) parameters.findViewById(R.id.dateText)).length() > 0);
            SignIn.tap(root, "Submit");
            // The expected moment is built from the same day and time and formatted with the app's
            // own UTC date format, so both sides use one format.
            Calendar picked = Calendar.getInstance();
            picked.set(2026, Calendar.MAY, 15, 14, 30, 0);
            String visit = ParameterScreenTest.submitted(server, "visit");
            assertEquals(com.zennetec.sdk.rest.serializers.UTCDateTypeAdapter.getDefaultDateFormat().format(picked.getTime()), visit);
        }
    }

    /**
     * A reference input's row opens its list of the table's records; a search with no match lists
     * none, and the record a matching search lists is picked and submitted.
     */
    @Test
    public void searchedReferenceIsPickedAndSubmitted() throws Exception {
        String screen = ParameterScreenTest.addReassignScreen(server);
        server.records().add("sys_sg_parameter", "screen", screen, "name", "assignee", "label", "Assignee",
                "type", "string", "order", "1");
        server.records().add("sys_sg_parameter", "screen", screen, "name", "location", "label", "Location",
                "type", "reference", "order", "2", "reference", "cmn_location.name");
        server.records().add("cmn_location", "name", "Main Office");
        // Only Warehouse's sys_id is kept, because the submitted value must contain it.
        String warehouse = server.records().add("cmn_location", "name", "Warehouse");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin");
             ActivityScenario<ParameterActivity> scenario = ParameterScreenTest.openParameterScreen(tabs)) {
            ParameterActivity parameters = SignIn.shown(scenario);
            View root = parameters.getWindow().getDecorView();
            SignIn.tap(root, "Location");
            SignIn.await(() -> SignIn.shownText(root, "Main Office") != null && SignIn.shownText(root, "Warehouse") != null);
            // A search with no match must empty the list of both records.
            search(parameters, "Nowhere");
            SignIn.await(() -> SignIn.shownText(root, "Main Office") == null && SignIn.shownText(root, "Warehouse") == null);
            // The lowercase "ware" must still list Warehouse, and it must hide Main Office.
            search(parameters, "ware");
            SignIn.await(() -> SignIn.shownText(root, "Warehouse") != null && SignIn.shownText(root, "Main Office") == null);
            SignIn.tap(root, "Warehouse");
            SignIn.tap(root, "Submit");
            String location = ParameterScreenTest.submitted(server, "location");
            // The check is contains and not equals, and the failure message is the submitted
            // value.
            assertTrue(location, location.contains(warehouse));
        }
    }

    /** The multiselect screen's search (its menu's search view) keeps the values that hold the typed text. */
    @Test
    public void multiselectSearchKeepsTheMatchingValues() throws Exception {
        // Three values and an empty list of selected values, so nothing starts selected.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiselectActivity.class)
                .putStringArrayListExtra("values", new ArrayList<>(List.of("Network", "Ethernet", "Mail")))
                .putStringArrayListExtra("selectedValues", new ArrayList<>());
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin");
             ActivityScenario<MultiselectActivity> scenario = ActivityScenario.launch(intent)) {
            MultiselectActivity multiselect = SignIn.shown(scenario);
            MenuItem search = ((Toolbar) multiselect.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search);
            search.expandActionView();
            ((SearchView) search.getActionView()).setQuery("net", false);
            RecyclerView rows = multiselect.findViewById(R.id.recyclerView);
            // "net" occurs in Network and Ethernet but not in Mail, so two of the three rows
            // remain; Ethernet matches in the middle of the word.
            SignIn.await(() -> rows.getAdapter().getItemCount() == 2);
        }
    }

    /** Types the text into the open reference list's search field and submits it. */
    private static void search(ParameterActivity parameters, String text) {
        // Takes the first ReferenceListFragment; get throws NoSuchElementException when no
        // reference list is open.
        ReferenceListFragment list = (ReferenceListFragment) parameters.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ReferenceListFragment).findFirst().get();
        EditText field = list.getBinding().searchView.getSearchEditText();
        field.setText(text);
        // Sends the keyboard's search action to the field instead of tapping a button.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Lets queued work run before the caller checks the list.
        SignIn.idle();
    }

    /** The shown string inputs, in screen order. */
    private static List<View> textInputs(View view) {
        List<View> found = new ArrayList<>();
        // Only shown inputs count, so hidden ones do not shift the indices callers use.
        if (view.getId() == R.id.textInput && view.isShown()) {
            found.add(view);
        }
        // Depth-first with each parent before its children, so the list follows layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(textInputs(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** Drags a row of the list by its label to the place of another, as a finger does. */
    private static void drag(RecyclerView list, int from, int to) {
        // getChildAt counts attached children, which equal adapter positions only while the list
        // is scrolled to its top.
        View row = list.getChildAt(from);
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // Each move is a quarter of a row; steps = (to - from) * 4 + 2, so moving from 0 to 2
        // gives 10 moves, or 2.5 rows, half a row past the target's centre.
        float step = row.getHeight() / 4f;
        int steps = (to - from) * 4 + 2;
        // Event times start at the down time and advance 20 ms per move.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= steps; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20L, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
            // Running the queue after each move lets the touch helper handle it, and swap rows,
            // before the next event.
            SignIn.idle();
        }
        // The up is sent at the last move's position and 20 ms after it.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + (steps + 1) * 20L, MotionEvent.ACTION_UP, x, y + steps * step, 0));
        SignIn.idle();
    }
}
