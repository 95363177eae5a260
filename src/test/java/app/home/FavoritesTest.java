package app.home;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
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

import java.util.List;
import java.util.stream.Collectors;

import app.injection.FavoritesFragment;
import server.InstanceServer;
import server.Records;
import server.SignIn;

/** The favorites tab lists the user's favorites; one is renamed and one deleted, on the instance too. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class FavoritesTest {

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
        String list = Records.text(server.records().insert("sys_sg_screen", screen), "sys_id");
        favorite(list, "My incidents");
        favorite(list, "Old favorite");
        server.addTab("favorites", "Favorites", "favorites", 300);
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            BottomNavigationMenuView items = (BottomNavigationMenuView)
                    ((BottomNavigationView) activity.findViewById(R.id.bottomNavigation)).getChildAt(0);
            SignIn.await(() -> items.getChildCount() == 3);
            items.getChildAt(2).performClick();
            SignIn.await(() -> SignIn.shownText(root, "My incidents") != null && SignIn.shownText(root, "Old favorite") != null);

            row(root, "My incidents").findViewById(R.id.editButton).performClick();
            FavoritesFragment favorites = (FavoritesFragment) activity.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof FavoritesFragment).findFirst().get();
            SignIn.await(() -> favorites.getChildFragmentManager().findFragmentByTag("FavoriteTitleNameDialog") != null);
            Fragment sheet = favorites.getChildFragmentManager().findFragmentByTag("FavoriteTitleNameDialog");
            SignIn.idle();
            EditText title = ((DialogFragment) sheet).requireView().findViewById(R.id.editText);
            title.setText("Printer issues");
            title.onEditorAction(EditorInfo.IME_ACTION_DONE);
            SignIn.await(() -> SignIn.shownText(root, "Printer issues") != null && titles().contains("Printer issues"));

            row(root, "Old favorite").findViewById(R.id.deleteButton).performClick();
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
        server.records().insert("incident", incident);
        server.addTab("favorites", "Favorites", "favorites", 300);
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            BottomNavigationMenuView items = (BottomNavigationMenuView)
                    ((BottomNavigationView) activity.findViewById(R.id.bottomNavigation)).getChildAt(0);
            SignIn.await(() -> items.getChildCount() == 3);
            items.getChildAt(2).performClick();
            SignIn.await(() -> SignIn.shownText(root, "My incidents") != null);

            row(root, "My incidents").findViewById(R.id.favoriteItemContainer).performClick();
            SignIn.await(() -> SignIn.shownText(root, "Printer on fire") != null);
            String favoriteId = Records.text(server.records().query("sys_sg_favorite", "").get(0), "sys_id");
            if (server.requests().stream().noneMatch(r -> r.matches("GET .*/sg/favorite/navigate/" + favoriteId))) {
                throw new AssertionError("the screen was not opened as the favorite: " + server.requests());
            }
            if (!titles().equals(List.of("My incidents"))) {
                throw new AssertionError("opening the favorite changed the instance's favorites: " + titles());
            }
        }
    }

    private void favorite(String document, String title) {
        JsonObject favorite = new JsonObject();
        favorite.addProperty("user", Records.text(server.records().query("sys_user", "user_name=admin").get(0), "sys_id"));
        favorite.addProperty("document", document);
        favorite.addProperty("title", title);
        server.records().insert("sys_sg_favorite", favorite);
    }

    /** The titles of the favorites the instance holds. */
    private List<String> titles() {
        return server.records().query("sys_sg_favorite", "").stream().map(f -> Records.text(f, "title")).collect(Collectors.toList());
    }

    /** The favorite row (its swipe layout) that shows this title. */
    private static View row(View root, String title) {
        View view = SignIn.shownText(root, title);
        while (view.getId() != R.id.swipeLayout) {
            view = (View) view.getParent();
        }
        return view;
    }

}
