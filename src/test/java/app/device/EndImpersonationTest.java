package app.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ActivityScenario;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.environments.main.EnvironmentsActivity;
import com.zennetec.requestor.mam.intune.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import impersonate.ImpersonateListFragment;
import server.InstanceServer;
import server.Records;
import server.SignIn;
import server.StartApp;

/**
 * Ending an impersonation: signed in again as the impersonated user, the admin taps the
 * impersonation banner of the Settings tab and the menu's end action; the instance acts as the
 * admin again and the app signs in once more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class EndImpersonationTest {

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
    public void adminEndsTheImpersonationFromTheBannerMenu() throws Exception {
        String beth = Records.text(server.addUser("beth", "beth-pw", "Beth", "Anders"), "sys_id");
        String admin = Records.text(server.records().find("sys_user", "user_name", "admin"), "sys_id");
        String impersonating = "user=" + admin + "^impersonated=" + beth;
        Intent relaunch;
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            activity.getDestinationStackProvider().get().push(ImpersonateListFragment.Companion.createScreen());
            SignIn.tapRows(root, "Beth Anders");
            SignIn.await(() -> !server.records().query("sys_impersonation", impersonating).isEmpty());
            relaunch = nextStartedByApp();
        }
        // Signed in again (the tokens are kept), as Beth; the Settings tab's banner says so.
        // The launcher goes on at once to the tab screen and finishes.
        Intent tabsIntent = SignIn.awaitStarted(Robolectric.buildActivity(EnvironmentsActivity.class, relaunch).setup().get());
        try (ActivityScenario<TabsActivity> tabs = ActivityScenario.launch(tabsIntent)) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigation);
            try {
                SignIn.await(() -> ((BottomNavigationMenuView) navigation.getChildAt(0)).getChildCount() == 2);
                ((BottomNavigationMenuView) navigation.getChildAt(0)).getChildAt(1).performClick();
                SignIn.await(() -> SignIn.shownText(root, "Impersonating Beth Anders") != null);
            } catch (AssertionError e) {
                throw new AssertionError("shown: " + StartApp.texts(root, new ArrayList<>()), e);
            }
            activity.findViewById(R.id.bannerMessageView).performClick();
            SignIn.await(() -> activity.getSupportFragmentManager().findFragmentByTag("ImpersonateMenuSheet") != null);
            View sheet = activity.getSupportFragmentManager().findFragmentByTag("ImpersonateMenuSheet").requireView();
            SignIn.await(() -> SignIn.shownText(sheet, "End impersonation") != null);
            SignIn.shownText(sheet, "End impersonation").performClick();
            SignIn.await(() -> server.records().query("sys_impersonation", "user=" + admin).isEmpty());
            assertEquals(EnvironmentsActivity.class.getName(), nextStartedByApp().getComponent().getClassName());
        }
    }

    /** The next activity the app starts from its own context (a sign-out's launcher). */
    private static Intent nextStartedByApp() throws Exception {
        SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
