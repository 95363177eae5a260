/*
 * Robolectric tests that seed search configurations, sources and records on a local instance
 * server and sign in as admin. They then push the search screen straight onto the tab screen's
 * destination stack. Text goes into the search field. A term is submitted with an Enter key-up
 * event, while suggestions come from typed text alone. Assertions poll the shown views with
 * SignIn.await, then check the server for side effects such as stored search terms, deleted terms
 * and changed update timestamps. A new server is started before each test and stopped after it.
 */
package app.home;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ActivityScenario;

import com.daimajia.swipe.SwipeLayout;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.GlobalSearchSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.globalsearch.GlobalSearchFragment;
import server.InstanceServer;
import server.Records;
import server.SignIn;

/**
 * Global search: a typed term, submitted, shows the instance's records that hold it, grouped by
 * source; a tapped result opens its record in the form the instance embeds in it, and a result's
 * swipe button runs its action on the result's record. The search screen is opened as the applet
 * home's search bar opens it (AppletSearchTest goes through the bar).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class GlobalSearchTest {

    /**
     * Server shared by the tests; replaced before every test.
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
    public void submittedTermShowsTheRecordsThatHoldIt() throws Exception {
        // The config's sys_id is what the search screen is created on and what the sources and
        // terms point at.
        String config = server.records().add("sys_sg_search_config", "name", "Everything");
        // The source ties the config to the incident table and names the fields searched and
        // shown.
        String source = server.records().add("sys_sg_search_source", "config", config, "name", "Incidents",
                "table", "incident", "fields", "number,short_description");
        server.records().add("incident", "number", "INC0001", "short_description", "Printer on fire");
        server.records().add("incident", "number", "INC0002", "short_description", "Email down");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            // Only this one source is passed to the screen; its object carries the source's sys_id
            // and name.
            View root = search(SignIn.shown(tabs), config, "printer", new GlobalSearchSource(source, "Incidents"));
            SignIn.await(() -> SignIn.shownText(root, "Printer on fire") != null);
            // Lets pending work finish after the match appears, so a wrongly listed second record
            // would also be shown before the absence check below.
            SignIn.idle();
            if (SignIn.shownText(root, "Email down") != null) {
                throw new AssertionError("a record without the term was shown");
            }
            // Submitting the term is expected to store it on the instance as a search term record.
            if (server.records().query("sys_sg_search_term", "term=printer").isEmpty()) {
                throw new AssertionError("the instance did not keep the term");
            }
        }
    }

    @Test
    public void searchTheInstanceDoesNotAnswerShowsItsError() throws Exception {
        String config = server.records().add("sys_sg_search_config", "name", "Everything");
        String source = server.records().add("sys_sg_search_source", "config", config, "name", "Incidents",
                "table", "incident", "fields", "number,short_description");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            // Stopped after sign-in but before the search, so the tab screen is up and only the
            // search request goes unanswered.
            server.stop();
            View root = search(activity, config, "printer", new GlobalSearchSource(source, "Incidents"));
            SignIn.await(() -> SignIn.shownText(root, activity.getString(R.string.err_fetching_global_search_results)) != null);
        }
    }

    @Test
    public void termNoRecordHoldsShowsNoResults() throws Exception {
        String config = server.records().add("sys_sg_search_config", "name", "Everything");
        String source = server.records().add("sys_sg_search_source", "config", config, "name", "Incidents",
                "table", "incident", "fields", "number,short_description");
        server.records().add("incident", "number", "INC0001", "short_description", "Printer on fire");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = search(activity, config, "zebra", new GlobalSearchSource(source, "Incidents"));
            // "zebra" matches neither field of the single incident, so the no-results text is
            // expected.
            SignIn.await(() -> SignIn.shownText(root, activity.getString(R.string.global_search_no_results)) != null);
        }
    }

    @Test
    public void showAllOfAGroupShowsAllOfItsSourceOnly() throws Exception {
        String config = server.records().add("sys_sg_search_config", "name", "Everything");
        // The order values place Incidents before Problems, so the two groups appear in that
        // order.
        String incidents = server.records().add("sys_sg_search_source", "config", config, "name", "Incidents",
                "table", "incident", "fields", "number,short_description", "order", "1");
        String problems = server.records().add("sys_sg_search_source", "config", config, "name", "Problems",
                "table", "problem", "fields", "number,short_description", "order", "2");
        // Four incidents hold the term, more than one group is expected to show before "Show all".
        for (int i = 1; i <= 4; i++) {
            server.records().add("incident", "number", "INC000" + i, "short_description", "Printer jam " + i);
        }
        server.records().add("problem", "number", "PRB0001", "short_description", "Printer fleet");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = search(SignIn.shown(tabs), config, "printer",
                    new GlobalSearchSource(incidents, "Incidents"), new GlobalSearchSource(problems, "Problems"));
            // Waits for the third row and the group's show-all control. Together with the check
            // below, this expects the group to show Printer jam 3 but not Printer jam 4 until
            // expanded.
            SignIn.await(() -> SignIn.shownText(root, "Printer jam 3") != null && showAll(root, "Incidents") != null);
            if (SignIn.shownText(root, "Printer jam 4") != null) {
                throw new AssertionError("a group showed more than its first rows");
            }

            // Expands the Incidents group only.
            showAll(root, "Incidents").performClick();
            SignIn.await(() -> SignIn.shownText(root, "Printer jam 4") != null);
            // After expanding, the first row must still be shown and the Problems group heading
            // must be gone.
            if (SignIn.shownText(root, "Printer jam 1") == null || SignIn.shownText(root, "Problems") != null) {
                throw new AssertionError("see all did not show the one source's records only");
            }
        }
    }

    @Test
    public void tappedResultOpensItsRecordInTheSourcesForm() throws Exception {
        String config = server.records().add("sys_sg_search_config", "name", "Everything");
        // The form screen lists assigned_to, a field the search source itself does not show.
        String form = server.records().add("sys_sg_screen", "name", "Incident", "type", "Template-Form",
                "table", "incident", "fields", "number,short_description,assigned_to");
        // The source names the form, so a tapped result is expected to open in it.
        String source = server.records().add("sys_sg_search_source", "config", config, "name", "Incidents",
                "table", "incident", "fields", "number,short_description", "form", form);
        server.records().add("incident", "number", "INC0042", "short_description", "Printer on fire", "assigned_to", "Beth Anglin");
        // The form's cells page loads only with an internet connection, which Robolectric's default network lacks.
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = search(SignIn.shown(tabs), config, "printer", new GlobalSearchSource(source, "Incidents"));
            SignIn.tap(root, "Printer on fire");
            // The assignee appears only on the form, not on the result row, so its text shows the
            // form loaded the tapped record.
            SignIn.await(() -> SignIn.shownText(root, "Beth Anglin") != null);
        }
    }

    @Test
    public void swipeActionOfAResultRunsOnItsRecord() throws Exception {
        String config = server.records().add("sys_sg_search_config", "name", "Everything");
        // The action's name is the label its swipe button shows on each result row.
        String action = server.records().add("sys_sg_write_back_action", "name", "Resolve", "table", "incident");
        String source = server.records().add("sys_sg_search_source", "config", config, "name", "Incidents",
                "table", "incident", "fields", "number,short_description", "write_back", action);
        String incident = server.records().add("incident", "number", "INC0042", "short_description", "Printer on fire");
        String other = server.records().add("incident", "number", "INC0043", "short_description", "Printer offline");
        // Update timestamps read before the action; a changed value is how the run is detected.
        String updated = Records.text(server.records().get("incident", incident), "sys_updated_on");
        String otherUpdated = Records.text(server.records().get("incident", other), "sys_updated_on");
        // Offline, the app runs no action that isn't marked for offline use.
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = search(SignIn.shown(tabs), config, "printer", new GlobalSearchSource(source, "Incidents"));
            SignIn.await(() -> SignIn.shownText(root, "Printer on fire") != null && SignIn.shownText(root, "Printer offline") != null);
            View row = SignIn.shownText(root, "Printer on fire");
            // Climbs from the result's text to its swipe row, so the button tapped belongs to that
            // result.
            while (!(row instanceof SwipeLayout)) {
                row = (View) row.getParent();
            }
            // The user swipes the row open and taps its button (a layout pass of the list lays the row out closed again).
            ((SwipeLayout) row).open(false);
            // The Resolve button is looked up inside this row only, not elsewhere in the list.
            SignIn.shownText(row, "Resolve").performClick();
            // Polls until the tapped result's record has a new update timestamp.
            SignIn.await(() -> !updated.equals(Records.text(server.records().get("incident", incident), "sys_updated_on")));
            // The second result's record must keep its timestamp, showing the action ran on one
            // record only.
            if (!otherUpdated.equals(Records.text(server.records().get("incident", other), "sys_updated_on"))) {
                throw new AssertionError("the action ran on another result's record");
            }
        }
    }

    @Test
    public void tappedSuggestionRunsItsSearch() throws Exception {
        String config = server.records().add("sys_sg_search_config", "name", "Everything");
        String source = server.records().add("sys_sg_search_source", "config", config, "name", "Incidents",
                "table", "incident", "fields", "number,short_description");
        server.records().add("incident", "number", "INC0001", "short_description", "Printer on fire");
        server.records().add("incident", "number", "INC0002", "short_description", "Email down");
        // Terms another user searched: the instance suggests them (the auto-complete shows only the user's own).
        String beth = server.records().add("sys_user", "user_name", "beth");
        server.records().add("sys_sg_search_term", "user", beth, "config", config, "term", "printer");
        // This term lacks "pri", so it must not be suggested below.
        server.records().add("sys_sg_search_term", "user", beth, "config", config, "term", "password reset");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = openSearch(SignIn.shown(tabs), config, new GlobalSearchSource(source, "Incidents"));
            ((EditText) root.findViewById(R.id.search)).setText("pri");
            SignIn.await(() -> SignIn.shownText(root, "printer") != null);
            if (SignIn.shownText(root, "password reset") != null) {
                throw new AssertionError("a term without the typed text was suggested");
            }

            // Tapping the suggestion runs a search for "printer" without any key event.
            SignIn.tap(root, "printer");
            SignIn.await(() -> SignIn.shownText(root, "Printer on fire") != null);
            if (SignIn.shownText(root, "Email down") != null) {
                throw new AssertionError("a record without the term was shown");
            }
        }
    }

    /** Opens the search screen on these sources; the screen's root. */
    private static View openSearch(TabsActivity activity, String config, GlobalSearchSource... sources) throws Exception {
        // The decor view covers the whole window, so later lookups find the pushed screen's views.
        View root = activity.getWindow().getDecorView();
        // Pushes a search screen created with the config id given twice, the sources in a new
        // list, the title "Search" and the text launch type. The remaining arguments are passed as
        // shown.
        activity.getDestinationStackProvider().get().push(GlobalSearchFragment.Companion.createScreen(config, config,
                new ArrayList<>(List.of(sources)), "Search", null, false, false, GlobalSearchFragment.LaunchSearchType.TEXT));
        // The screen counts as shown once its search field is in the window.
        SignIn.await(() -> root.findViewById(R.id.search) != null);
        return root;
    }

    /** Opens the search screen on these sources and submits the term; the screen's root. */
    private static View search(TabsActivity activity, String config, String term, GlobalSearchSource... sources) throws Exception {
        View root = openSearch(activity, config, sources);
        EditText search = root.findViewById(R.id.search);
        search.setText(term);
        // Only a key-up Enter event is sent; no key-down precedes it.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        return root;
    }

    /** The "Show all" of the shown result group with this title, or null. */
    private static View showAll(View view, String title) {
        // Matches a shown title view whose text equals the title, then looks for the show-all in
        // that title's parent. A group without one yields null there, so the search goes on.
        if (view.getId() == R.id.titleText && title.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return ((View) view.getParent()).findViewById(R.id.showAll);
        }
        // Depth-first over the children; the first non-null find is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = showAll(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void deletedSuggestionLeavesTheListAndTheInstance() throws Exception {
        String config = server.records().add("sys_sg_search_config", "name", "Everything");
        // Terms are stored for the admin's sys_id so they count as the signed-in user's own.
        String user = Records.text(server.records().query("sys_user", "user_name=admin").get(0), "sys_id");
        server.records().add("sys_sg_search_term", "user", user, "config", config, "term", "printer");
        server.records().add("sys_sg_search_term", "user", user, "config", config, "term", "password reset");
        // Releases before Paris show the typed term's auto-complete (later ones a suggestions pane).
        server.setProperty("glide.sg.android.min_version", "3.0");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            // No sources are passed; only the suggestions are exercised.
            View root = openSearch(SignIn.shown(tabs), config);
            ((EditText) root.findViewById(R.id.search)).setText("p");
            SignIn.await(() -> SignIn.shownText(root, "printer") != null && SignIn.shownText(root, "password reset") != null);

            ((View) SignIn.shownText(root, "printer").getParent()).findViewById(R.id.removeButton).performClick();
            // Passes once the suggestion leaves the list and its term record leaves the instance.
            SignIn.await(() -> SignIn.shownText(root, "printer") == null
                    && server.records().query("sys_sg_search_term", "term=printer").isEmpty());
            // The other term must stay both on screen and on the instance.
            if (SignIn.shownText(root, "password reset") == null
                    || server.records().query("sys_sg_search_term", "term=password reset").isEmpty()) {
                throw new AssertionError("the other suggestion was dropped too");
            }
        }
    }
}
