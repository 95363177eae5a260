package app.documents.sections;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.test.core.app.ActivityScenario;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.InstanceServer;
import server.SignIn;

/**
 * A record's form has a Related page whose item section lists the records of another list screen, and a page of another
 * list screen whose rows show inside the form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class SectionsTest {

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
    public void relatedPageShowsSectionItems() throws Exception {
        try (ActivityScenario<TabsActivity> tabs = openTasksPage("sections", "Related")) {
            // The section shows its title (the list screen's name) above its rows.
            Assert.assertNotNull(SignIn.shownText(SignIn.shown(tabs).getWindow().getDecorView(), "Open tasks"));
        }
    }

    /** A form's page of another list screen shows its rows under the form's own title bar (the page brings none). */
    @Test
    public void listPageShowsItsRowsInsideTheForm() throws Exception {
        try (ActivityScenario<TabsActivity> tabs = openTasksPage("related_list", "Open tasks")) {
            Assert.assertEquals(1, shownToolbars(SignIn.shown(tabs).getWindow().getDecorView()));
        }
    }

    /**
     * Signs in, opens an incident's form whose screen names the "Open tasks" list under this field, taps the page's tab
     * and waits for the task on screen (not only on the page beside it).
     */
    private ActivityScenario<TabsActivity> openTasksPage(String field, String tab) throws Exception {
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", app);
        String tasks = server.records().add("sys_sg_screen", "name", "Open tasks", "type", "Template-List",
                "table", "task", "fields", "short_description");
        String form = server.records().add("sys_sg_screen", "name", "Incident", "type", "Template-Form",
                "table", "incident", "fields", "number,caller", field, tasks);
        String list = server.records().add("sys_sg_screen", "name", "Open incidents", "type", "Template-List",
                "table", "incident", "fields", "number", "form", form);
        server.records().add("sys_sg_report", "name", "Open incidents", "folder", folder, "screen", list);
        server.records().add("incident", "number", "INC0001", "caller", "Beth Anglin");
        server.records().add("task", "short_description", "Replace the network cable");
        // The form's pages load only with an internet connection, which Robolectric's default network does not report.
        SignIn.online();
        ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin");
        View root = SignIn.shown(tabs).getWindow().getDecorView();
        SignIn.tapRows(root, "Facilities", "Open incidents");
        SignIn.tap(root, "INC0001");
        SignIn.await(() -> SignIn.shownText(root, "Beth Anglin") != null && SignIn.shownText(root, tab) != null);
        ((View) SignIn.shownText(root, tab).getParent()).performClick();
        SignIn.await(() -> onScreen(root, SignIn.shownText(root, "Replace the network cable"))
                && !onScreen(root, SignIn.shownText(root, "Beth Anglin")));
        return tabs;
    }

    /** Whether the view is within the screen once a frame is drawn (the pager's scroll to a page moves on as frames draw). */
    private static boolean onScreen(View root, View view) {
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        return view != null && view.getGlobalVisibleRect(new Rect());
    }

    /** How many title bars are on screen. */
    private static int shownToolbars(View view) {
        if (view instanceof Toolbar) {
            return view.isShown() && view.getGlobalVisibleRect(new Rect()) ? 1 : 0;
        }
        int count = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += shownToolbars(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }
}
