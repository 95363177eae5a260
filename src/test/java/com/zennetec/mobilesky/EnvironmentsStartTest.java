package com.zennetec.mobilesky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ActivityScenario;

import com.zennetec.mobilesky.ui.environments.main.EnvironmentsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import server.InstanceServer;
import server.StartApp;

/**
 * The start's jobs (issue 6) on the launcher's add screen: the URL errors. Sign-in and the list of
 * two instances are not reached yet: after the stand-in's pre-auth the SDK's per-instance graph
 * stops (see the README's Start).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class EnvironmentsStartTest {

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
    public void emptyUrlShowsMissingUrlError() throws Exception {
        try (ActivityScenario<EnvironmentsActivity> scenario = ActivityScenario.launch(EnvironmentsActivity.class)) {
            Activity activity = submit(scenario, "");
            TextView url = activity.findViewById(com.zennetec.requestor.mam.intune.R.id.url_input);
            assertEquals(activity.getString(com.zennetec.requestor.mam.intune.R.string.err_missing_url), String.valueOf(url.getError()));
            assertTrue(server.requests().isEmpty());
        }
    }

    @Test
    public void malformedUrlShowsLoginError() throws Exception {
        try (ActivityScenario<EnvironmentsActivity> scenario = ActivityScenario.launch(EnvironmentsActivity.class)) {
            // No dot: the url_suffix host suffix is appended, which leaves no valid host.
            Activity activity = submit(scenario, "http://no host");
            String general = activity.getString(com.zennetec.requestor.mam.intune.R.string.environment_login_error_snackbar_message_general);
            await(() -> StartApp.texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains(general));
        }
    }

    /** Types the URL into the add screen of the launched activity and taps Next. */
    private static <A extends Activity> Activity submit(ActivityScenario<A> scenario, String url) throws Exception {
        AtomicReference<Activity> shown = new AtomicReference<>();
        scenario.onActivity(shown::set);
        Activity activity = shown.get();
        await(() -> activity.findViewById(com.zennetec.requestor.mam.intune.R.id.url_input) != null);
        TextView input = activity.findViewById(com.zennetec.requestor.mam.intune.R.id.url_input);
        input.setText(url);
        activity.findViewById(com.zennetec.requestor.mam.intune.R.id.next_button).performClick();
        idle();
        return activity;
    }

    /** Runs the main looper until the condition holds, for up to 20 s. */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(50);
            idle();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
