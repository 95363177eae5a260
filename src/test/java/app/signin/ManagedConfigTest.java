package app.signin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.RestrictionsManager;
import android.os.Bundle;

import androidx.test.core.app.ActivityScenario;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.environments.main.EnvironmentsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.SignIn;

/**
 * Managed configuration: the default instance an administrator sets in the app's managed
 * restrictions is suggested in the launcher's list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class ManagedConfigTest {

    @Test
    public void managedDefaultInstanceIsSuggested() throws Exception {
        Bundle restrictions = new Bundle();
        restrictions.putString("SNDefaultInstanceURL", "acme");
        RestrictionsManager manager = (RestrictionsManager) RuntimeEnvironment.getApplication().getSystemService(Context.RESTRICTIONS_SERVICE);
        shadowOf(manager).setApplicationRestrictions(restrictions);
        try (ActivityScenario<EnvironmentsActivity> launcher = ActivityScenario.launch(EnvironmentsActivity.class)) {
            Activity list = SignIn.shown(launcher);
            SignIn.await(() -> SignIn.shownText(list.getWindow().getDecorView(), "acme") != null);
        }
    }
}
