package app.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ActivityScenario;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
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
 * admin again and the app signs in once more. The inactivity alarm renews the impersonation, and
 * ends it when the instance refuses the renewal.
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
        try (ActivityScenario<TabsActivity> tabs = ActivityScenario.launch(impersonate(beth, admin))) {
            TabsActivity activity = SignIn.shown(tabs);
            showBanner(activity);
            activity.findViewById(R.id.bannerMessageView).performClick();
            SignIn.await(() -> activity.getSupportFragmentManager().findFragmentByTag("ImpersonateMenuSheet") != null);
            View sheet = activity.getSupportFragmentManager().findFragmentByTag("ImpersonateMenuSheet").requireView();
            SignIn.await(() -> SignIn.shownText(sheet, "End impersonation") != null);
            SignIn.shownText(sheet, "End impersonation").performClick();
            SignIn.await(() -> server.records().query("sys_impersonation", "user=" + admin).isEmpty());
            assertEquals(EnvironmentsActivity.class.getName(), nextStartedByApp().getComponent().getClassName());
        }
    }

    @Test
    public void theInactivityAlarmEndsAnImpersonationTheInstanceNoLongerTakes() throws Exception {
        // The instance's session timeout: the impersonation is renewed after 5 minutes.
        server.setProperty("glide.ui.session_timeout", "5");
        String beth = Records.text(server.addUser("beth", "beth-pw", "Beth", "Anders"), "sys_id");
        String admin = Records.text(server.records().find("sys_user", "user_name", "admin"), "sys_id");
        try (ActivityScenario<TabsActivity> tabs = ActivityScenario.launch(impersonate(beth, admin))) {
            TabsActivity activity = SignIn.shown(tabs);
            showBanner(activity);
            AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            SignIn.await(() -> shadowOf(alarms).getScheduledAlarms().stream().anyMatch(a -> a.onAlarmListener != null));
            // Beth is made inactive on the instance: the renewal is refused and the app acts as the admin again.
            JsonObject inactive = new JsonObject();
            inactive.addProperty("active", false);
            server.records().update("sys_user", beth, inactive);
            shadowOf(alarms).getScheduledAlarms().stream().filter(a -> a.onAlarmListener != null).findFirst().get()
                    .onAlarmListener.onAlarm();
            SignIn.await(() -> server.records().query("sys_impersonation", "user=" + admin).isEmpty());
        }
    }

    /**
     * The admin impersonates Beth from the impersonation list; the app signs in again (keeping the
     * tokens) as Beth. The intent of the tab screen the launcher goes on to at once.
     */
    private Intent impersonate(String beth, String admin) throws Exception {
        Intent relaunch;
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            activity.getDestinationStackProvider().get().push(ImpersonateListFragment.Companion.createScreen());
            SignIn.tapRows(root, "Beth Anders");
            SignIn.await(() -> !server.records().query("sys_impersonation", "user=" + admin + "^impersonated=" + beth).isEmpty());
            relaunch = nextStartedByApp();
        }
        return SignIn.awaitStarted(Robolectric.buildActivity(EnvironmentsActivity.class, relaunch).setup().get());
    }

    /** Opens the Settings tab, whose banner says whom the user impersonates. */
    private static void showBanner(TabsActivity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigation);
        try {
            SignIn.await(() -> ((BottomNavigationMenuView) navigation.getChildAt(0)).getChildCount() == 2);
            ((BottomNavigationMenuView) navigation.getChildAt(0)).getChildAt(1).performClick();
            SignIn.await(() -> SignIn.shownText(root, "Impersonating Beth Anders") != null);
        } catch (AssertionError e) {
            throw new AssertionError("shown: " + StartApp.texts(root, new ArrayList<>()), e);
        }
    }

    /** The next activity the app starts from its own context (a sign-out's launcher). */
    private static Intent nextStartedByApp() throws Exception {
        SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
