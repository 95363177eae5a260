package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.test.core.app.ActivityScenario;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.environments.SSOReturnActivity;
import com.zennetec.mobilesky.ui.environments.main.EnvironmentsActivity;
import com.zennetec.requestor.mam.intune.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.InstanceServer;
import server.SignIn;
import server.SignInBrowser;

/**
 * The launcher lists the saved instances only while nobody is signed in: a signed-in user who
 * starts the app again goes past the list to the tab screen. A tapped instance opens its sign-in
 * page in the browser over the sign-in's return screen, whose Cancel closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class InstanceListTest {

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
    public void signedInUserGoesPastTheListToTheTabs() throws Exception {
        // Only the saved sign-in matters, so the scenario is closed at once.
        SignIn.toTabs(server, "admin", "admin").close();
        try (ActivityScenario<EnvironmentsActivity> launcher = ActivityScenario.launch(EnvironmentsActivity.class)) {
            // DESTROYED right after launch means the launcher finished without staying on its
            // list.
            assertEquals(Lifecycle.State.DESTROYED, launcher.getState());
            assertEquals(TabsActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void tappedInstanceOpensItsSignInPageOverTheReturnScreen() throws Exception {
        try (ActivityScenario<EnvironmentsActivity> launcher = ActivityScenario.launch(EnvironmentsActivity.class)) {
            Activity add = SignIn.shown(launcher);
            SignIn.await(() -> add.findViewById(R.id.name_input) != null);
            ((TextView) add.findViewById(R.id.name_input)).setText("Test instance");
            // Submitting the URL saves the instance; the sign-in it starts is not followed.
            SignIn.awaitStarted(SignIn.submitUrl(launcher, server.baseUrl()));
        }
        // The device's browser: the stand-in answers AppAuth's query, its activity opens the page's link.
        SignInBrowser.install(RuntimeEnvironment.getApplication());
        ComponentName browserApp = new ComponentName(SignInBrowser.PACKAGE, SignInBrowser.PACKAGE + ".Main");
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addCategory(Intent.CATEGORY_BROWSABLE);
        links.addDataScheme("https");
        // The activity has to be known to the package manager before a filter can be added to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browserApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browserApp, links);
        try (ActivityScenario<EnvironmentsActivity> launcher = ActivityScenario.launch(EnvironmentsActivity.class)) {
            Activity list = SignIn.shown(launcher);
            SignIn.tap(list.getWindow().getDecorView(), "Test instance");
            // Both scenarios share one try, so they close in reverse order: the page first, then
            // the sign-in screen.
            try (ActivityScenario<Activity> login = ActivityScenario.launchActivityForResult(SignIn.awaitStarted(list));
                 ActivityScenario<Activity> page = ActivityScenario.launchActivityForResult(SignIn.awaitStarted(SignIn.shown(login)))) {
                Intent returnScreen = SignIn.awaitStarted(SignIn.shown(page));
                assertEquals(SSOReturnActivity.class.getName(), returnScreen.getComponent().getClassName());
                try (ActivityScenario<Activity> back = ActivityScenario.launch(returnScreen)) {
                    Activity screen = SignIn.shown(back);
                    Intent browser = SignIn.awaitStarted(screen);
                    // The page the return screen reopens is the server's /oauth_auth address; the
                    // full data string is the failure message.
                    assertTrue(browser.getDataString(), browser.getDataString().startsWith(server.baseUrl() + "/oauth_auth"));
                    screen.findViewById(R.id.cancel_button).performClick();
                    // Checked with no await, so the Cancel click must finish the screen within the
                    // click itself.
                    assertTrue(screen.isFinishing());
                }
            }
        }
    }
}
