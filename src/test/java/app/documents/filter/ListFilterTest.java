/*
 * Exercises list filtering in two places: the drawer that slides over a list and the separate
 * FilterActivity for the screen's server filters. Each test adds an application, folder, screen
 * and report, plus records to the instance server, then signs in to the tabs activity. The drawer
 * path taps the toolbar's filter menu item and draws frames so that the drawer's rows lay out. The
 * filter screen path captures the intent that the tabs activity starts and launches it in its own
 * scenario. When a result is needed, that result is handed back to the tabs activity by hand.
 */
package app.documents.filter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ActivityScenario;

import app.databinding.CellFilterBindingBase;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.documents.templates.filters.DurationPickerDialog;
import com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.requestor.mam.intune.R;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.InstanceServer;
import server.SignIn;

/** A list's filter: the user opens it, picks a field and one of its values, and the list keeps only the matching records. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class ListFilterTest {

    /**
     * Started before and stopped after each test, so no records carry over.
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chosenValueKeepsTheMatchingRecords() throws Exception {
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", app);
        String screen = server.records().add("sys_sg_screen", "name", "Open incidents", "type", "Template-List",
                "table", "incident", "fields", "number,state");
        server.records().add("sys_sg_report", "name", "Open incidents", "folder", folder, "screen", screen);
        // Two New incidents and one Closed: filtering on New must drop only INC0002.
        server.records().add("incident", "number", "INC0001", "state", "New");
        server.records().add("incident", "number", "INC0002", "state", "Closed");
        server.records().add("incident", "number", "INC0003", "state", "New");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            SignIn.tapRows(root, "Facilities", "Open incidents");
            // Waiting for a row makes sure the list has loaded before its filters are opened.
            SignIn.await(() -> SignIn.shownText(root, "INC0002") != null);

            View filters = openFilters(root, "state");
            SignIn.clickable(SignIn.shownText(filters, "state")).performClick();
            // Each poll draws a frame first, since the value appears only as the drawer redraws.
            SignIn.await(() -> SignIn.shownText(drawn(root, filters), "New") != null);
            SignIn.shownText(filters, "New").performClick();

            // The Closed row must leave first, and then both New rows must still be shown, so the
            // list did not just empty.
            SignIn.await(() -> SignIn.shownText(root, "INC0002") == null);
            SignIn.await(() -> SignIn.shownText(root, "INC0001") != null && SignIn.shownText(root, "INC0003") != null);

            // The picked field's row names the value under its title, without painting the value's colour behind it.
            CellFilterBindingBase row = DataBindingUtil.getBinding((View) SignIn.shownText(drawn(root, filters), "state").getParent());
            // The row is drawn into its own bitmap at its laid-out size, so its pixels can be
            // checked.
            Bitmap drawn = Bitmap.createBitmap(row.getRoot().getWidth(), row.getRoot().getHeight(), Bitmap.Config.ARGB_8888);
            row.getRoot().draw(new Canvas(drawn));
            TextView values = row.subtitleView;
            // Samples the pixel just inside the subtitle's right edge, at its vertical middle; it
            // must differ from the text colour.
            Assert.assertNotEquals(values.getCurrentTextColor(), drawn.getPixel(values.getRight() - 1, (values.getTop() + values.getBottom()) / 2));
            Assert.assertEquals("New", values.getText().toString());
            // A subtitle that starts at or below the title's bottom sits under the title and not
            // beside it.
            Assert.assertTrue(values.getTop() >= row.titleView.getBottom());
        }
    }

    @Test
    public void nextListShowsOnlyItsOwnFilters() throws Exception {
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", app);
        // Each entry holds the screen name, its table and its one filter field; the screen's
        // fields become "number," plus that field.
        String[][] lists = {{"Open incidents", "incident", "state"}, {"Open problems", "problem", "priority"}};
        for (String[] list : lists) {
            String screen = server.records().add("sys_sg_screen", "name", list[0], "type", "Template-List",
                    "table", list[1], "fields", "number," + list[2]);
            server.records().add("sys_sg_report", "name", list[0], "folder", folder, "screen", screen);
        }
        server.records().add("incident", "number", "INC0001", "state", "New");
        server.records().add("incident", "number", "INC0002", "state", "Closed");
        server.records().add("problem", "number", "PRB0001", "priority", "1");
        server.records().add("problem", "number", "PRB0002", "priority", "2");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            SignIn.tapRows(root, "Facilities", "Open incidents");
            SignIn.await(() -> SignIn.shownText(root, "INC0001") != null);
            // The first list's drawer is opened, so the second list is checked after another
            // list's filters have been shown.
            openFilters(root, "state");
            // Back closes the drawer, then leaves the list.
            tabs.onActivity(a -> a.onBackPressed());
            tabs.onActivity(a -> a.onBackPressed());
            SignIn.tapRows(root, "Open problems");
            SignIn.await(() -> SignIn.shownText(root, "PRB0001") != null);
            View filters = openFilters(root, "priority");
            // The first list's field is not among the second list's filters.
            Assert.assertNull(SignIn.shownText(filters, "state"));
        }
    }

    @Test
    public void serverFiltersShowOnTheFilterScreenAndTakeAPickedValueAndDuration() throws Exception {
        // The state and time_worked fields are server filters; only number and state are list
        // columns.
        addOpenIncidents("number,state", "state,time_worked");
        server.records().add("incident", "number", "INC0001", "state", "New", "time_worked", "0 2:0:0");
        server.records().add("incident", "number", "INC0002", "state", "Closed", "time_worked", "1 4:30:0");
        // INC0003 holds the shortest duration and INC0002 the longest; the range shows these two
        // values.
        server.records().add("incident", "number", "INC0003", "state", "New", "time_worked", "0 0:45:0");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            SignIn.tapRows(root, "Facilities", "Open incidents");
            // The filter screen runs in its own scenario from the intent the list started.
            try (ActivityScenario<FilterActivity> filter = ActivityScenario.launch(startFilterScreen(tabs, root))) {
                View screenRoot = SignIn.shown(filter).getWindow().getDecorView();
                // The duration filter's range runs from the shortest stored duration to the longest.
                SignIn.await(() -> SignIn.shownText(screenRoot, "0 0:45:0") != null && SignIn.shownText(screenRoot, "1 4:30:0") != null);
                pick(filter, "state", "New");
                // Back from the values returns to the filters, where the state row now names New
                // and the Closed option is no longer shown.
                SignIn.await(() -> SignIn.shownText(screenRoot, "Closed") == null && SignIn.shownText(screenRoot, "New") != null);

                // Tapping the range's lower end opens the duration picker, which is found by its
                // class's simple name as the fragment tag.
                SignIn.tap(screenRoot, "0 0:45:0");
                FragmentManager fragments = SignIn.shown(filter).getSupportFragmentManager();
                String tag = DurationPickerDialog.class.getSimpleName();
                // The fragment and its view must both exist before its pickers can be looked up.
                SignIn.await(() -> fragments.findFragmentByTag(tag) != null && fragments.findFragmentByTag(tag).getView() != null);
                DurationPickerDialog dialog = (DurationPickerDialog) fragments.findFragmentByTag(tag);
                // The pickers report the turned values.
                dialog.onValueChange(dialog.getView().findViewById(R.id.day_picker), 0, 1);
                dialog.onValueChange(dialog.getView().findViewById(R.id.hour_picker), 0, 3);
                dialog.onValueChange(dialog.getView().findViewById(R.id.minute_picker), 0, 15);
                dialog.getView().findViewById(R.id.okButton).performClick();
                SignIn.await(() -> SignIn.shownText(screenRoot, "1d | 3h | 15m") != null);
            }
        }
    }

    @Test
    public void pickedServerFilterValueKeepsTheMatchingRecordsUntilCleared() throws Exception {
        addOpenIncidents("number,status", "status");
        // Two incidents for each status; Waiting parts lands on INC0002 and INC0005, which the
        // first pick must keep.
        String[] statuses = {"New", "Waiting parts", "Closed", "New", "Waiting parts", "Closed"};
        for (int i = 0; i < statuses.length; i++) {
            // The numbers run from INC0001 to INC0006, one per status in order.
            server.records().add("incident", "number", "INC000" + (i + 1), "status", statuses[i]);
        }
        // The list's filtered rows load only with an internet connection, which Robolectric's default network lacks.
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            SignIn.tapRows(root, "Facilities", "Open incidents");
            SignIn.await(() -> SignIn.shownText(root, "INC0001") != null);
            // Picking Waiting parts must remove INC0001 and INC0003 and keep both of its matches.
            pickAndLeave(tabs, root, "Waiting parts");
            SignIn.await(() -> SignIn.shownText(root, "INC0001") == null && SignIn.shownText(root, "INC0003") == null
                    && SignIn.shownText(root, "INC0002") != null && SignIn.shownText(root, "INC0005") != null);
            // Any clears the pick.
            pickAndLeave(tabs, root, "Any");
            // After Any, records of other statuses come back.
            SignIn.await(() -> SignIn.shownText(root, "INC0001") != null && SignIn.shownText(root, "INC0003") != null);
        }
    }

    /** Taps the shown list's filter menu item; returns the filter screen's intent it starts. */
    private static Intent startFilterScreen(ActivityScenario<TabsActivity> tabs, View root) throws Exception {
        // The tap makes the tabs activity start the filter screen; awaitStarted then gives the
        // intent it started.
        tapFilter(root);
        return SignIn.awaitStarted(SignIn.shown(tabs));
    }

    /** On the filter screen, taps the field, then its value (or Any), and goes back to the filters. */
    private static void pick(ActivityScenario<FilterActivity> filter, String field, String value) throws Exception {
        View screenRoot = SignIn.shown(filter).getWindow().getDecorView();
        // Tapping the field opens its list of values.
        SignIn.tap(screenRoot, field);
        // The field's values show with their Apply button.
        SignIn.await(() -> SignIn.shownText(screenRoot, "Apply") != null && SignIn.shownText(screenRoot, value) != null);
        // A tap presses the box it clicks.
        SignIn.shownText(screenRoot, value).setPressed(true);
        SignIn.shownText(screenRoot, value).performClick();
        // This Back leaves the values for the list of filters, not the screen.
        filter.onActivity(a -> a.onBackPressed());
    }

    /** Opens the list's filter screen, taps the status value, leaves it with Back and hands its result to the list. */
    private static void pickAndLeave(ActivityScenario<TabsActivity> tabs, View root, String value) throws Exception {
        Intent started = startFilterScreen(tabs, root);
        // The screen is launched for a result, so its scenario can hand back the result once it
        // finishes.
        try (ActivityScenario<FilterActivity> filter = ActivityScenario.launchActivityForResult(started)) {
            FilterActivity screen = SignIn.shown(filter);
            pick(filter, "status", value);
            // A second Back leaves the filter screen itself.
            filter.onActivity(a -> a.onBackPressed());
            // The result is read only after the screen is finishing, when its result code and data
            // are set.
            SignIn.await(screen::isFinishing);
            Instrumentation.ActivityResult result = filter.getResult();
            // The filter screen ran outside the tabs activity's own start, so its result is
            // delivered to the tabs activity here as the reply to the started intent.
            shadowOf(SignIn.shown(tabs)).receiveResult(started, result.getResultCode(), result.getResultData());
        }
    }

    /** Taps the filter menu item of the shown list, once it shows. */
    private static void tapFilter(View root) throws Exception {
        // The filter item shows only on a toolbar that is laid out and visible, so the search is
        // retried until it finds one.
        SignIn.await(() -> filterToolbar(root) != null);
        // Runs the item's action as a menu tap would, without a touch on the toolbar.
        filterToolbar(root).getMenu().performIdentifierAction(R.id.filter, 0);
    }

    /** Opens the shown list's filter drawer and waits until it shows the field; returns the drawer. */
    private static View openFilters(View root, String field) throws Exception {
        tapFilter(root);
        // The drawer is looked up by its id under the same root as the list.
        View filters = root.findViewById(R.id.filters_layout);
        // The drawer slides in as frames are drawn.
        SignIn.await(() -> SignIn.shownText(drawn(root, filters), field) != null);
        return filters;
    }

    /** The view, once the screen has drawn a frame. */
    private static View drawn(View root, View view) {
        // Drawing the whole screen into a throwaway bitmap of the root's size lays out and draws a
        // frame; the view is returned unchanged.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        return view;
    }

    /** The shown toolbar whose menu holds a visible filter item, or null. */
    private static Toolbar filterToolbar(View view) {
        // The toolbar must hold the filter item and that item must be visible; an item that exists
        // but is hidden is skipped.
        if (view instanceof Toolbar && view.isShown() && ((Toolbar) view).getMenu().findItem(R.id.filter) != null
                && ((Toolbar) view).getMenu().findItem(R.id.filter).isVisible()) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            // A depth-first search in child order, so the first matching toolbar found wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Toolbar found = filterToolbar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Facilities > Requests > "Open incidents", a list of the given fields with the given server filters. */
    private void addOpenIncidents(String fields, String serverFilters) {
        // The server property is set before the screen record, which names its server filters, is
        // added.
        server.setProperty("session_filters_enabled", "true");
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", app);
        String screen = server.records().add("sys_sg_screen", "name", "Open incidents", "type", "Template-List",
                "table", "incident", "fields", fields, "server_filters", serverFilters);
        server.records().add("sys_sg_report", "name", "Open incidents", "folder", folder, "screen", screen);
    }
}
