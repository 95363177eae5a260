package app.documents.list;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ActivityScenario;

import com.google.gson.JsonParser;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.requestor.mam.intune.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import app.document.FavoriteTitleBottomSheet;

import server.InstanceServer;
import server.Records;
import server.SignIn;

/** A list report opened from the Applications tab shows the records of its table that the instance holds, page by page as it is scrolled (or says it has none), and loads them again on a pull (a failed pull ends too). */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class ListTemplateTest {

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
    public void listReportShowsTheTablesRecords() throws Exception {
        addReport();
        server.records().add("incident", "number", "INC0002", "short_description", "Email down");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = openReport(tabs);
            SignIn.await(() -> SignIn.shownText(root, "INC0001") != null && SignIn.shownText(root, "Printer jam") != null
                    && SignIn.shownText(root, "INC0002") != null && SignIn.shownText(root, "Email down") != null);
        }
    }

    /** A list report of a table with no records says so. */
    @Test
    public void emptyListSaysNoMatchingResults() throws Exception {
        addReport();
        server.records().update("sys_sg_screen", Records.text(server.records().query("sys_sg_screen", "name=Open incidents").get(0), "sys_id"),
                JsonParser.parseString("{\"table\": \"problem\"}").getAsJsonObject());
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = openReport(tabs);
            SignIn.await(() -> SignIn.shownText(root, "No matching results") != null);
        }
    }

    /** Pulling a shown list down loads it again: a record the instance got meanwhile shows. */
    @Test
    public void pulledListShowsTheNewRecord() throws Exception {
        addReport();
        // The device is online: a pull refreshes only with an internet connection, which
        // Robolectric's default network does not report.
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = openReport(tabs);
            SignIn.await(() -> SignIn.shownText(root, "INC0001") != null);

            server.records().add("incident", "number", "INC0002", "short_description", "Email down");
            pull(swipeRefresh(root));
            SignIn.await(() -> SignIn.shownText(root, "INC0002") != null && SignIn.shownText(root, "Email down") != null);
            SignIn.await(() -> !swipeRefresh(root).isRefreshing());
        }
    }

    /** A pull while the instance can't be reached ends: the spinner stops and the shown rows stay. */
    @Test
    public void failedPullStopsTheSpinnerAndKeepsTheRows() throws Exception {
        addReport();
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = openReport(tabs);
            SignIn.await(() -> SignIn.shownText(root, "INC0001") != null);

            server.stop();
            pull(swipeRefresh(root));
            SignIn.await(() -> !swipeRefresh(root).isRefreshing());
            org.junit.Assert.assertNotNull(SignIn.shownText(root, "Printer jam"));
        }
    }

    /** A list longer than a page shows its first page; scrolled to its end, it shows the next page's rows. */
    @Test
    public void scrolledToTheEndListShowsTheNextPage() throws Exception {
        addReport();
        server.records().update("sys_sg_screen", Records.text(server.records().query("sys_sg_screen", "name=Open incidents").get(0), "sys_id"),
                JsonParser.parseString("{\"page_size\": \"20\"}").getAsJsonObject());
        for (int i = 2; i <= 30; i++) {
            server.records().add("incident", "number", String.format("INC%04d", i), "short_description", "Issue " + i);
        }
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = openReport(tabs);
            SignIn.await(() -> SignIn.shownText(root, "INC0001") != null);
            RecyclerView list = root.findViewById(R.id.listRecycler);
            org.junit.Assert.assertEquals(20, list.getAdapter().getItemCount());
            SignIn.await(() -> {
                list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
                return SignIn.shownText(root, "INC0030") != null;
            });
        }
    }

    /** The list's bookmark button asks for a title and keeps the screen as the user's favorite on the instance. */
    @Test
    public void bookmarkedListIsTheUsersFavoriteUnderItsTitle() throws Exception {
        addReport();
        server.records().update("sys_sg_screen", Records.text(server.records().query("sys_sg_screen", "name=Open incidents").get(0), "sys_id"),
                JsonParser.parseString("{\"show_favorites\": \"true\"}").getAsJsonObject());
        server.addTab("favorites", "Favorites", "favorites", 300);
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = openReport(tabs);
            TabsActivity activity = SignIn.shown(tabs);
            SignIn.await(() -> activity.findViewById(R.id.favorite) != null && activity.findViewById(R.id.favorite).isEnabled());
            activity.findViewById(R.id.favorite).performClick();
            SignIn.await(() -> sheet(activity.getSupportFragmentManager()) != null);
            SignIn.idle();
            EditText title = sheet(activity.getSupportFragmentManager()).requireView().findViewById(R.id.editText);
            title.setText("Printer issues");
            title.onEditorAction(EditorInfo.IME_ACTION_DONE);
            SignIn.await(() -> server.records().query("sys_sg_favorite", "title=Printer issues").size() == 1);
            String screen = Records.text(server.records().query("sys_sg_screen", "name=Open incidents").get(0), "sys_id");
            org.junit.Assert.assertEquals(screen, Records.text(server.records().query("sys_sg_favorite", "title=Printer issues").get(0), "document"));
        }
    }

    /** The shown title sheet of the bookmark button, or null. */
    private static Fragment sheet(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            Fragment found = fragment instanceof FavoriteTitleBottomSheet ? fragment : sheet(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The "Open incidents" list report of the incident table, in a folder of "Facilities", and one incident. */
    private void addReport() {
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", app);
        String screen = server.records().add("sys_sg_screen", "name", "Open incidents", "type", "Template-List",
                "table", "incident", "fields", "number,short_description");
        server.records().add("sys_sg_report", "name", "Open incidents", "folder", folder, "screen", screen);
        server.records().add("incident", "number", "INC0001", "short_description", "Printer jam");
    }

    /** Opens the report from the Applications tab, as the user does; returns the screen's root view. */
    private static View openReport(ActivityScenario<TabsActivity> tabs) throws Exception {
        View root = SignIn.shown(tabs).getWindow().getDecorView();
        SignIn.tapRows(root, "Facilities", "Open incidents");
        return root;
    }

    /** What the widget does at the end of a pull: shows its spinner and tells its listener. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The shown pull-to-refresh layout under this view, or null. */
    private static SwipeRefreshLayout swipeRefresh(View view) {
        if (view instanceof SwipeRefreshLayout && view.isShown()) {
            return (SwipeRefreshLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SwipeRefreshLayout found = swipeRefresh(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
