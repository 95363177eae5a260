/*
 * Drives the favorites tab through a sort change against an instance server that is started before
 * each test and stopped after it. The test saves two favorites of one list screen for the admin
 * user and adds a favorites tab as the third bottom item. It then checks the first order, picks
 * the alphabetical option from the sort dialog and waits for the two rows to swap. Row order is
 * read as RecyclerView adapter positions, found by climbing from a shown title up to its row.
 */
package app.documents.filter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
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

import server.InstanceServer;
import server.Records;
import server.SignIn;

/** The user sorts the favorites list by a field from its sort options: the order changes to that field's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class FavoritesSortTest {

    /**
     * Holds this test's own records, from startServer until stopServer.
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
    public void alphabeticalSortReordersTheFavorites() throws Exception {
        JsonObject screen = new JsonObject();
        screen.addProperty("name", "Open incidents");
        screen.addProperty("type", "Template-List");
        screen.addProperty("table", "incident");
        screen.addProperty("fields", "short_description");
        // The new screen's sys_id is the document of both favorites, so they differ only in title
        // and in when they were saved.
        String list = Records.text(server.records().insert("sys_sg_screen", screen), "sys_id");
        favorite(list, "Alpha incidents");
        Thread.sleep(5); // the most recently used comes first: Zeta, one used later
        favorite(list, "Zeta incidents");
        // The wait below expects three bottom items, with this tab as the third, which index 2
        // clicks.
        server.addTab("favorites", "Favorites", "favorites", 300);
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            // The navigation view's first child is its menu view, whose children are the tab
            // items.
            BottomNavigationMenuView items = (BottomNavigationMenuView)
                    ((BottomNavigationView) activity.findViewById(R.id.bottomNavigation)).getChildAt(0);
            SignIn.await(() -> items.getChildCount() == 3);
            items.getChildAt(2).performClick();
            // Before any sort, Zeta, saved second, sits at position 0 and Alpha at 1.
            SignIn.await(() -> position(root, "Zeta incidents") == 0 && position(root, "Alpha incidents") == 1);

            root.findViewById(R.id.tvSortType).performClick();
            // Polls until the latest dialog is showing and holds the option's text, since the
            // dialog opens after the click returns.
            SignIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && SignIn.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Alphabetical (A to Z)") != null);
            SignIn.clickable(SignIn.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Alphabetical (A to Z)")).performClick();
            SignIn.await(() -> position(root, "Alpha incidents") == 0 && position(root, "Zeta incidents") == 1);
        }
    }

    private void favorite(String document, String title) {
        JsonObject favorite = new JsonObject();
        // The admin user's sys_id comes from the first sys_user match; get(0) throws if no such
        // user exists.
        favorite.addProperty("user", Records.text(server.records().query("sys_user", "user_name=admin").get(0), "sys_id"));
        favorite.addProperty("document", document);
        favorite.addProperty("title", title);
        server.records().insert("sys_sg_favorite", favorite);
    }

    /** The adapter position of the shown favorite row with this title, or -1. */
    private static int position(View root, String title) {
        View view = SignIn.shownText(root, title);
        // Climbs until the view is a direct child of a RecyclerView, which makes it the row
        // itself.
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            // A parent that isn't a View marks the top of the hierarchy, so the climb ends with
            // null.
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        // Gives -1 when the title isn't shown or isn't inside a list; getChildAdapterPosition can
        // also return -1 for a row that is no longer bound.
        return view == null ? -1 : ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
    }
}
