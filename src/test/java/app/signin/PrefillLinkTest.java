/*
 * Builds a "prefill" deep link the way another app would hand it over. It resolves the link
 * through the package manager to check which activity's intent filter takes it, then creates that
 * activity and follows the launcher intent it starts. With no user signed in, the launcher must
 * show the server's URL in its URL field, and tapping next must reach the sign-in activity after
 * the server's pre-auth.
 */
package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Base64;
import android.widget.TextView;

import androidx.test.core.app.ActivityScenario;

import com.google.gson.JsonObject;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.deeplink.DeepLinkLaunchRedirectionActivity;
import com.zennetec.mobilesky.ui.environments.main.EnvironmentsActivity;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.auth.SSOLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

import server.InstanceServer;
import server.SignIn;

/**
 * A link another app hands over ("prefill" action, the instance's name and URL in its Base64
 * JSON params) opens the launcher with that instance's URL filled in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class PrefillLinkTest {

    /**
     * A new secure server for each test, stopped afterwards. Its base URL is what the link
     * carries.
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
    public void prefillLinkFillsTheInstanceIntoTheLauncher() throws Exception {
        // The params carry the action, a display name and the server's base URL, so the pre-auth
        // after the link reaches this test's server.
        JsonObject params = new JsonObject();
        params.addProperty("action", "prefill");
        params.addProperty("instanceName", "Linked instance");
        params.addProperty("instanceUrl", server.baseUrl());
        // The scheme is the one the redirect activity's filter must accept, and the authority is
        // the server's host and port. NO_WRAP keeps the Base64 query value on one line with no
        // newline characters.
        Uri link = new Uri.Builder().scheme("com.zennetec.requestor.mam.intune")
                .authority(Uri.parse(server.baseUrl()).getAuthority()).path("/prefill")
                .appendQueryParameter("params", Base64.encodeToString(
                        params.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP))
                .build();
        // BROWSABLE is the category a link opened from a browser carries. The resolution below
        // only succeeds if the filter accepts it.
        Intent view = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);

        // The system hands the link to the activity whose filter takes it.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY);
        // A null handler would mean no activity's filter takes the link at all.
        assertNotNull(handler);
        assertEquals(DeepLinkLaunchRedirectionActivity.class.getName(), handler.activityInfo.name);
        // setClassName makes the intent explicit with the resolved component. create() runs the
        // redirect activity's onCreate, which is where it starts the launcher.
        Activity redirect = Robolectric.buildActivity(DeepLinkLaunchRedirectionActivity.class,
                view.setClassName(handler.activityInfo.packageName, handler.activityInfo.name)).create().get();

        // The launcher intent is recorded rather than run, so the test launches it next.
        Intent launcherIntent = SignIn.awaitStarted(redirect);
        assertEquals(EnvironmentsActivity.class.getName(), launcherIntent.getComponent().getClassName());
        // The launcher is launched from the recorded intent, extras included, so the prefill data
        // reaches it.
        try (ActivityScenario<Activity> launcher = ActivityScenario.launch(launcherIntent)) {
            Activity activity = SignIn.shown(launcher);
            // Nobody signed in: the add screen comes up with the link's URL filled in.
            SignIn.await(() -> activity.findViewById(R.id.url_input) != null
                    && server.baseUrl().contentEquals(((TextView) activity.findViewById(R.id.url_input)).getText()));
            // Next sends the filled-in URL to the server's pre-auth. The assertion expects the
            // sign-in activity as the next start.
            activity.findViewById(R.id.next_button).performClick();
            // The instance passes the pre-auth and the sign-in opens.
            assertEquals(SSOLoginActivity.class.getName(), SignIn.awaitStarted(activity).getComponent().getClassName());
        }
    }
}
