package app.home;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ActivityScenario;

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
 * source. The search screen is opened as the applet home's search bar opens it (AppletSearchTest
 * goes through the bar).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class GlobalSearchTest {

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
        String config = server.records().add("sys_sg_search_config", "name", "Everything");
        String source = server.records().add("sys_sg_search_source", "config", config, "name", "Incidents",
                "table", "incident", "fields", "number,short_description");
        server.records().add("incident", "number", "INC0001", "short_description", "Printer on fire");
        server.records().add("incident", "number", "INC0002", "short_description", "Email down");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            activity.getDestinationStackProvider().get().push(GlobalSearchFragment.Companion.createScreen(config, config,
                    new ArrayList<>(List.of(new GlobalSearchSource(source, "Incidents"))), "Search", null, false, false,
                    GlobalSearchFragment.LaunchSearchType.TEXT));
            SignIn.await(() -> root.findViewById(R.id.search) != null);
            EditText search = root.findViewById(R.id.search);
            search.setText("printer");
            search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            SignIn.await(() -> SignIn.shownText(root, "Printer on fire") != null);
            SignIn.idle();
            if (SignIn.shownText(root, "Email down") != null) {
                throw new AssertionError("a record without the term was shown");
            }
            if (server.records().query("sys_sg_search_term", "term=printer").isEmpty()) {
                throw new AssertionError("the instance did not keep the term");
            }
        }
    }

    @Test
    public void showAllOfAGroupShowsAllOfItsSourceOnly() throws Exception {
        String config = server.records().add("sys_sg_search_config", "name", "Everything");
        String incidents = server.records().add("sys_sg_search_source", "config", config, "name", "Incidents",
                "table", "incident", "fields", "number,short_description", "order", "1");
        String problems = server.records().add("sys_sg_search_source", "config", config, "name", "Problems",
                "table", "problem", "fields", "number,short_description", "order", "2");
        for (int i = 1; i <= 4; i++) {
            server.records().add("incident", "number", "INC000" + i, "short_description", "Printer jam " + i);
        }
        server.records().add("problem", "number", "PRB0001", "short_description", "Printer fleet");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            activity.getDestinationStackProvider().get().push(GlobalSearchFragment.Companion.createScreen(config, config,
                    new ArrayList<>(List.of(new GlobalSearchSource(incidents, "Incidents"), new GlobalSearchSource(problems, "Problems"))),
                    "Search", null, false, false, GlobalSearchFragment.LaunchSearchType.TEXT));
            SignIn.await(() -> root.findViewById(R.id.search) != null);
            EditText search = root.findViewById(R.id.search);
            search.setText("printer");
            search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            SignIn.await(() -> SignIn.shownText(root, "Printer jam 3") != null && showAll(root, "Incidents") != null);
            if (SignIn.shownText(root, "Printer jam 4") != null) {
                throw new AssertionError("a group showed more than its first rows");
            }

            showAll(root, "Incidents").performClick();
            SignIn.await(() -> SignIn.shownText(root, "Printer jam 4") != null);
            if (SignIn.shownText(root, "Printer jam 1") == null || SignIn.shownText(root, "Problems") != null) {
                throw new AssertionError("see all did not show the one source's records only");
            }
        }
    }

    /** The "Show all" of the shown result group with this title, or null. */
    private static View showAll(View view, String title) {
        if (view.getId() == R.id.titleText && title.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return ((View) view.getParent()).findViewById(R.id.showAll);
        }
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
        String user = Records.text(server.records().query("sys_user", "user_name=admin").get(0), "sys_id");
        server.records().add("sys_sg_search_term", "user", user, "config", config, "term", "printer");
        server.records().add("sys_sg_search_term", "user", user, "config", config, "term", "password reset");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            activity.getDestinationStackProvider().get().push(GlobalSearchFragment.Companion.createScreen(config, config,
                    new ArrayList<>(), "Search", null, false, false, GlobalSearchFragment.LaunchSearchType.TEXT));
            SignIn.await(() -> root.findViewById(R.id.search) != null);
            ((EditText) root.findViewById(R.id.search)).setText("p");
            SignIn.await(() -> SignIn.shownText(root, "printer") != null && SignIn.shownText(root, "password reset") != null);

            ((View) SignIn.shownText(root, "printer").getParent()).findViewById(R.id.removeButton).performClick();
            SignIn.await(() -> SignIn.shownText(root, "printer") == null
                    && server.records().query("sys_sg_search_term", "term=printer").isEmpty());
            if (SignIn.shownText(root, "password reset") == null
                    || server.records().query("sys_sg_search_term", "term=password reset").isEmpty()) {
                throw new AssertionError("the other suggestion was dropped too");
            }
        }
    }
}
