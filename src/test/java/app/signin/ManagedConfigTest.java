/*
 * Sets the app's managed restrictions through Robolectric's RestrictionsManager shadow before the
 * launcher starts. The first test gives only a short instance name and a display name, and expects
 * the list to show the name and a full https URL built from the short name and the app's
 * url_suffix string. The second names a browser package that is not installed and starts a server
 * for that test alone. It expects the sign-in screen to end cancelled and show the fallback
 * message as a toast.
 */
package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.os.Bundle;

import androidx.test.core.app.ActivityScenario;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.environments.main.EnvironmentsActivity;
import com.zennetec.requestor.mam.intune.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.InstanceServer;
import server.SignIn;
import server.SignInBrowser;

/**
 * Managed configuration: the default instance an administrator sets in the app's managed
 * restrictions (its URL and name) is suggested in the launcher's list; a browser its list of
 * sign-in browsers doesn't name is not used for the sign-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class ManagedConfigTest {

    @Test
    public void managedDefaultInstanceIsSuggested() throws Exception {
        Bundle restrictions = new Bundle();
        restrictions.putString("SNDefaultInstanceURL", "acme");
        restrictions.putString("SNDefaultInstanceName", "Acme Corp");
        RestrictionsManager manager = (RestrictionsManager) RuntimeEnvironment.getApplication().getSystemService(Context.RESTRICTIONS_SERVICE);
        shadowOf(manager).setApplicationRestrictions(restrictions);
        try (ActivityScenario<EnvironmentsActivity> launcher = ActivityScenario.launch(EnvironmentsActivity.class)) {
            Activity list = SignIn.shown(launcher);
            SignIn.await(() -> SignIn.shownText(list.getWindow().getDecorView(), "Acme Corp") != null);
            assertNotNull(SignIn.shownText(list.getWindow().getDecorView(), "https://acme" + list.getString(R.string.url_suffix)));
        }
    }

    @Test
    public void aBrowserTheManagedListDoesNotNameIsNotUsedForTheSignIn() throws Exception {
        Bundle restrictions = new Bundle();
        restrictions.putString("SNAuthenticationBrowserAndroid", "org.mozilla.firefox");
        RestrictionsManager manager = (RestrictionsManager) RuntimeEnvironment.getApplication().getSystemService(Context.RESTRICTIONS_SERVICE);
        shadowOf(manager).setApplicationRestrictions(restrictions);
        // This server is started inside the test, so the finally block stops it even when an
        // assertion fails.
        InstanceServer server = InstanceServer.startSecure();
        try (ActivityScenario<EnvironmentsActivity> launcher = ActivityScenario.launch(EnvironmentsActivity.class)) {
            // The device's only browser is the stand-in's, which the list leaves out.
            SignInBrowser.install(RuntimeEnvironment.getApplication());
            Intent sso = SignIn.awaitStarted(SignIn.submitUrl(launcher, server.baseUrl()));
            try (ActivityScenario<Activity> login = ActivityScenario.launchActivityForResult(sso)) {
                // The result is read straight after launch, so the screen must end cancelled with
                // no user step.
                assertEquals(Activity.RESULT_CANCELED, login.getResult().getResultCode());
                // Compared with the app's own string resource, so rewording the message keeps the
                // check valid.
                assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_fallback_message), ShadowToast.getTextOfLatestToast());
            }
        } finally {
            server.stop();
        }
    }
}
