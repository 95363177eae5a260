/*
 * Robolectric tests that seed a local instance server with list screens and with favorites of the
 * admin user. They add a favorites tab before sign-in, sign in, and open that tab from the bottom
 * navigation. The tests act through the UI, tapping rows, the edit and delete buttons and the sort
 * sheet. They then poll both the shown views and the server's favorite records with SignIn.await.
 * Helpers find a favorite's row by walking up from its shown title to the swipe layout, and drive
 * the rename sheet through its text field's done action. Other helpers read favorite titles back
 * from the server. A new server is started before each test and stopped after it.
 */
package app.home;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ActivityScenario;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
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
import java.util.stream.Collectors;

import app.document.DocumentFragment;
import app.injection.FavoritesFragment;
import server.InstanceServer;
import server.Records;
import server.SignIn;

/**
 * The favorites tab lists the user's favorites; one is renamed and one deleted, on the instance too; the
 * sort sheet reorders them; a rename the instance refuses shows its error; a favorite of a screen the instance no
 * longer holds opens the generic document screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class FavoritesTest {

    /**
     * Server shared by the tests and helpers; replaced before every test.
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
    public void favoritesAreListedRenamedAndDeleted() throws Exception {
        JsonObject screen = new JsonObject();
        screen.addProperty("name", "Open incidents");
        screen.addProperty("type", "Template-List");
        screen.addProperty("table", "incident");
        screen.addProperty("fields", "short_description");
        // The sys_id returned by the insert becomes the document of both favorites below.
        String list = Records.text(server.records().insert("sys_sg_screen", screen), "sys_id");
        favorite(list, "My incidents");
        favorite(list, "Old favorite");
        // Added before sign-in so the tab bar built after sign-in includes it; openFavorites waits
        // for three items and taps the third.
        server.addTab("favorites", "Favorites", "favorites", 300);
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = openFavorites(activity);
            // Both rows must be shown before acting on them, since row() needs each title to be on
            // screen.
            SignIn.await(() -> SignIn.shownText(root, "My incidents") != null && SignIn.shownText(root, "Old favorite") != null);

            rename(activity, "My incidents", "Printer issues");
            // Waits for the rename on both sides: the new title shown in the list and kept among
            // the instance's titles.
            SignIn.await(() -> SignIn.shownText(root, "Printer issues") != null && titles().contains("Printer issues"));

            // The delete button is looked up inside the found row, so the right favorite is
            // removed even though each row has one.
            row(root, "Old favorite").findViewById(R.id.deleteButton).performClick();
            // Passes only when the row is gone from the screen and the record is gone from the
            // instance.
            SignIn.await(() -> SignIn.shownText(root, "Old favorite") == null && !titles().contains("Old favorite"));
        }
    }

    @Test
    public void tappedFavoriteOpensItsScreen() throws Exception {
        JsonObject screen = new JsonObject();
        screen.addProperty("name", "Open incidents");
        screen.addProperty("type", "Template-List");
        screen.addProperty("table", "incident");
        screen.addProperty("fields", "short_description");
        favorite(Records.text(server.records().insert("sys_sg_screen", screen), "sys_id"), "My incidents");
        JsonObject incident = new JsonObject();
        incident.addProperty("short_description", "Printer on fire");
        // This record's description is the text the favorite's list screen is expected to show
        // once opened.
        server.records().insert("incident", incident);
        server.addTab("favorites", "Favorites", "favorites", 300);
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = openFavorites(activity);
            SignIn.await(() -> SignIn.shownText(root, "My incidents") != null);

            row(root, "My incidents").findViewById(R.id.favoriteItemContainer).performClick();
            SignIn.await(() -> SignIn.shownText(root, "Printer on fire") != null);
            // The instance holds just this one favorite here, so get(0) is its record.
            String favoriteId = Records.text(server.records().query("sys_sg_favorite", "").get(0), "sys_id");
            // Each logged request is matched as a whole against the pattern. The leading ".*"
            // covers any prefix, and the path must end with this favorite's id on the navigate
            // endpoint.
            if (server.requests().stream().noneMatch(r -> r.matches("GET .*/sg/favorite/navigate/" + favoriteId))) {
                throw new AssertionError("the screen was not opened as the favorite: " + server.requests());
            }
            // Opening a favorite must leave the instance's favorites exactly as seeded, one titled
            // "My incidents".
            if (!titles().equals(List.of("My incidents"))) {
                throw new AssertionError("opening the favorite changed the instance's favorites: " + titles());
            }
        }
    }

    @Test
    public void favoriteOfAScreenTheInstanceNoLongerHoldsOpensTheGenericDocumentScreen() throws Exception {
        // add() returns the new record's sys_id, which is used as the favorite's document.
        String list = server.records().add("sys_sg_screen", "name", "Open incidents", "type", "Template-List",
                "table", "incident", "fields", "short_description");
        favorite(list, "My incidents");
        // Deleting the screen after the favorite leaves a favorite whose document the instance no
        // longer holds.
        server.records().delete("sys_sg_screen", list);
        server.addTab("favorites", "Favorites", "favorites", 300);
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = openFavorites(activity);
            SignIn.await(() -> SignIn.shownText(root, "My incidents") != null);

            // The router knows no template for it and opens the generic document screen.
            row(root, "My incidents").findViewById(R.id.favoriteItemContainer).performClick();
            // Searches nested fragments too, because the document screen may sit inside a child
            // fragment manager.
            SignIn.await(() -> shown(activity.getSupportFragmentManager()) instanceof DocumentFragment);
        }
    }

    /** The resumed DocumentFragment among these fragments and their children, or null. */
    private static Fragment shown(FragmentManager fragments) {
        // Depth-first over each fragment and then its children. The first resumed DocumentFragment
        // is returned. A DocumentFragment that is not resumed is not returned itself, but its
        // children are still searched.
        for (Fragment fragment : fragments.getFragments()) {
            Fragment found = fragment instanceof DocumentFragment && fragment.isResumed() ? fragment
                    : shown(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void favoritesSortAlphabeticallyFromTheSortSheet() throws Exception {
        String list = server.records().add("sys_sg_screen", "name", "Open incidents", "type", "Template-List",
                "table", "incident", "fields", "short_description");
        favorite(list, "Alpha");
        // The pause gives Zulu a later creation time than Alpha, which the recently-used order
        // checked next relies on.
        Thread.sleep(5);
        favorite(list, "Zulu");
        server.addTab("favorites", "Favorites", "favorites", 300);
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = openFavorites(activity);
            // Recently used first: Zulu, the later one, above Alpha.
            SignIn.await(() -> SignIn.shownText(root, "Alpha") != null && SignIn.shownText(root, "Zulu") != null
                    && top(SignIn.shownText(root, "Zulu")) < top(SignIn.shownText(root, "Alpha")));

            // Tapping the sort label opens the sort sheet as the newest dialog.
            root.findViewById(R.id.tvSortType).performClick();
            String alphabetical = activity.getString(R.string.alphabetical_ascending);
            SignIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && SignIn.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), alphabetical) != null);
            // The option is tapped in the sheet's own window, not in the tab screen's root.
            SignIn.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), alphabetical);
            // Passes once the sort label shows the alphabetical choice and Alpha's row sits above
            // Zulu's.
            SignIn.await(() -> SignIn.shownText(root, alphabetical) != null
                    && top(SignIn.shownText(root, "Alpha")) < top(SignIn.shownText(root, "Zulu")));
        }
    }

    @Test
    public void renamingAFavoriteTheInstanceNoLongerHoldsShowsTheError() throws Exception {
        String list = server.records().add("sys_sg_screen", "name", "Open incidents", "type", "Template-List",
                "table", "incident", "fields", "short_description");
        favorite(list, "My incidents");
        server.addTab("favorites", "Favorites", "favorites", 300);
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = openFavorites(activity);
            SignIn.await(() -> SignIn.shownText(root, "My incidents") != null);
            // The favorite is removed on the instance (from another device) while the list shows it.
            server.records().delete("sys_sg_favorite", Records.text(server.records().query("sys_sg_favorite", "").get(0), "sys_id"));
            rename(activity, "My incidents", "Printer issues");
            // The error text is matched literally in the tab screen's window.
            SignIn.await(() -> SignIn.shownText(root, "Error renaming a favorite screen") != null);
        }
    }

    /** Taps the edit button of the favorite row with this title and saves the new title in its sheet. */
    private static void rename(TabsActivity activity, String title, String newTitle) throws Exception {
        row(activity.getWindow().getDecorView(), title).findViewById(R.id.editButton).performClick();
        // The first FavoritesFragment among the activity's top-level fragments; get() throws if
        // the favorites tab has not been opened.
        FavoritesFragment favorites = (FavoritesFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FavoritesFragment).findFirst().get();
        // The title sheet is a child fragment of the favorites fragment, found by this tag once it
        // is added.
        SignIn.await(() -> favorites.getChildFragmentManager().findFragmentByTag("FavoriteTitleNameDialog") != null);
        Fragment sheet = favorites.getChildFragmentManager().findFragmentByTag("FavoriteTitleNameDialog");
        // Lets pending work run so the sheet's view exists; requireView throws while it has none.
        SignIn.idle();
        EditText input = ((DialogFragment) sheet).requireView().findViewById(R.id.editText);
        input.setText(newTitle);
        // The done action submits the new title, as the keyboard's done key would; no save button
        // is tapped.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** Opens the favorites tab (the third) of the tab screen; the screen's root. */
    private static View openFavorites(TabsActivity activity) throws Exception {
        // The menu view is the first child of the bottom navigation view and holds one child per
        // tab.
        BottomNavigationMenuView items = (BottomNavigationMenuView)
                ((BottomNavigationView) activity.findViewById(R.id.bottomNavigation)).getChildAt(0);
        SignIn.await(() -> items.getChildCount() == 3);
        items.getChildAt(2).performClick();
        // The decor view is returned so searches cover the whole window, tab content and dialogs
        // laid over it alike.
        return activity.getWindow().getDecorView();
    }

    /**
     * Returns the view's vertical position in its window. Comparing two rows' values gives their
     * on-screen order.
     */
    private static int top(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1];
    }

    private void favorite(String document, String title) {
        JsonObject favorite = new JsonObject();
        // Reads the admin user's sys_id from the server; get(0) throws if no such user exists.
        favorite.addProperty("user", Records.text(server.records().query("sys_user", "user_name=admin").get(0), "sys_id"));
        favorite.addProperty("document", document);
        favorite.addProperty("title", title);
        server.records().insert("sys_sg_favorite", favorite);
    }

    /** The titles of the favorites the instance holds. */
    private List<String> titles() {
        // Titles in the order the server's query returns them; tests use contains or compare with
        // a one-item list.
        return server.records().query("sys_sg_favorite", "").stream().map(f -> Records.text(f, "title")).collect(Collectors.toList());
    }

    /** The favorite row (its swipe layout) that shows this title. */
    private static View row(View root, String title) {
        // The title must be shown. A null from shownText, or no view with the swipeLayout id above
        // it, makes this walk throw.
        View view = SignIn.shownText(root, title);
        while (view.getId() != R.id.swipeLayout) {
            view = (View) view.getParent();
        }
        return view;
    }

}
