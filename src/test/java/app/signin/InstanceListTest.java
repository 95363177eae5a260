package app.signin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.lifecycle.Lifecycle;
import androidx.test.core.app.ActivityScenario;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.environments.main.EnvironmentsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.InstanceServer;
import server.SignIn;

/**
 * The launcher lists the saved instances only while nobody is signed in: a signed-in user who
 * starts the app again goes past the list to the tab screen.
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
        SignIn.toTabs(server, "admin", "admin").close();
        try (ActivityScenario<EnvironmentsActivity> launcher = ActivityScenario.launch(EnvironmentsActivity.class)) {
            assertEquals(Lifecycle.State.DESTROYED, launcher.getState());
            assertEquals(TabsActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
