/*
 * Drives the impersonation list against a local instance server under Robolectric. Each test signs
 * in as admin to reach the tabs screen, pushes the impersonation list screen onto the activity's
 * destination stack, and waits for a user's row, which the recursive row helper finds. The tests
 * then check what follows: a tap that creates an impersonation record and launches the
 * environments screen; a search that filters the list, then a refused tap once the user is
 * inactive; or a back press while a typed search is pending, after which the activity keeps
 * running. A fresh server is started before each test and stopped after it, so no records carry
 * over between tests.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ActivityScenario;

import com.google.gson.JsonObject;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.environments.main.EnvironmentsActivity;
import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;
import com.zennetec.requestor.mam.intune.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import impersonate.ImpersonateListFragment;
import server.InstanceServer;
import server.Records;
import server.SignIn;

/** Impersonation: the admin picks a user from the impersonation list; the instance acts as that user and the app signs in again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class ImpersonationTest {

    /**
     * Created in startServer before each test and stopped in stopServer after it; the tests reach
     * the instance's records through it.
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
    public void adminImpersonatesAUser() throws Exception {
        // addUser returns the new user record; its sys_id is kept to build the impersonation query
        // below.
        String beth = Records.text(server.addUser("beth", "beth-pw", "Beth", "Anders"), "sys_id");
        // ActivityScenario is AutoCloseable, so try-with-resources closes the signed-in tabs
        // screen before stopServer runs.
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            // The decor view is the window's root, so row searches the whole window, not just the
            // list.
            View root = activity.getWindow().getDecorView();
            // The impersonation menu's way to the list (ImpersonateMenuSheet.onCloseClick).
            activity.getDestinationStackProvider().get().push(ImpersonateListFragment.Companion.createScreen());
            // The list loads from the instance asynchronously, so the row is polled for before it
            // is clicked; clicking a null row would throw.
            SignIn.await(() -> row(root, "Beth Anders") != null);
            // The row is looked up again rather than reused; row returns the parent of the name's
            // text view, so the click lands on the row's container.
            row(root, "Beth Anders").performClick();
            // The admin's own sys_id forms the user half of the impersonation query.
            String admin = Records.text(server.records().find("sys_user", "user_name", "admin"), "sys_id");
            // Polls until a sys_impersonation record pairs the admin as user with Beth as
            // impersonated; the two conditions are joined with ^ in the query string.
            SignIn.await(() -> !server.records().query("sys_impersonation", "user=" + admin + "^impersonated=" + beth).isEmpty());
            // The session signs out, keeping its tokens, to the launcher (SessionLogoutManager.login).
            SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            // peek only looked at the started intent; getNextStartedActivity takes the same one
            // off the queue to check its target.
            Intent launcher = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(EnvironmentsActivity.class.getName(), launcher.getComponent().getClassName());
        }
    }

    @Test
    public void theListsSearchNarrowsItAndAUserNoLongerActiveIsRefused() throws Exception {
        String beth = Records.text(server.addUser("beth", "beth-pw", "Beth", "Anders"), "sys_id");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            activity.getDestinationStackProvider().get().push(ImpersonateListFragment.Companion.createScreen());
            SignIn.await(() -> row(root, "Beth Anders") != null);
            // The search field is the EditText inside the list's ParamsSearchView; setting its
            // text filters the list as typing would.
            EditText search = ((ParamsSearchView) activity.findViewById(R.id.searchView)).getSearchEditText();
            // A text no user's name holds leaves the list empty; the user's name brings the user back.
            search.setText("zz");
            // row matches only shown TextViews, so a row the filter removes reads as null.
            SignIn.await(() -> row(root, "Beth Anders") == null);
            search.setText("beth");
            SignIn.await(() -> row(root, "Beth Anders") != null);
            // Beth is made inactive on the instance while the list shows her: the instance refuses.
            JsonObject inactive = new JsonObject();
            // The user record is changed on the instance after the list has already loaded Beth,
            // so her row is still on screen when it is clicked.
            inactive.addProperty("active", false);
            server.records().update("sys_user", beth, inactive);
            row(root, "Beth Anders").performClick();
            SignIn.await(() -> SignIn.shownText(root, "Impersonation failed") != null);
            // An empty query matches every sys_impersonation record, so this checks that no
            // impersonation was made at all.
            assertTrue(server.records().query("sys_impersonation", "").isEmpty());
            // peek returns null when no activity was started, so the refusal did not send the app
            // to the launcher.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        }
    }

    @Test
    public void leavingTheListWhileATypedSearchWaitsKeepsTheAppRunning() throws Exception {
        server.addUser("beth", "beth-pw", "Beth", "Anders");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            activity.getDestinationStackProvider().get().push(ImpersonateListFragment.Companion.createScreen());
            SignIn.await(() -> row(root, "Beth Anders") != null);
            // Back before the search's delay ends: the list goes, and its delayed search must not run on the gone view.
            ((ParamsSearchView) activity.findViewById(R.id.searchView)).getSearchEditText().setText("beth");
            // onBackPressed pops the list screen while the search for the typed text is still
            // scheduled.
            activity.onBackPressed();
            // Lets the back navigation settle before the clock is moved on.
            SignIn.idle();
            // idleFor advances the main looper's clock by one second and runs the tasks that fall
            // due, so the delayed search gets its chance to run after the view is gone.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The row is gone because the list screen left, not because of the filter.
            assertNull(row(root, "Beth Anders"));
            // After the delayed work has run, the tabs activity is still open and not finishing.
            assertFalse(activity.isFinishing());
        }
    }

    /** The list row (the row's view) showing this text, or null. */
    private static View row(View view, String text) {
        // Depth-first search: a TextView matches when its text equals the wanted text exactly and
        // isShown is true, meaning it and every ancestor are visible; its parent is returned as
        // the row.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (View) view.getParent();
        }
        // Otherwise each child of a group is searched in layout order, so when two rows show the
        // same text, the earlier one is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // A leaf view that does not match, or a group with no matching descendant, gives null.
        return null;
    }
}
