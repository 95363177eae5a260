/*
 * Drives the signed-in tab screen to its settings tab against a local instance server that asks
 * for analytics consent, then checks two sub-screens in turn. The Legal screen's privacy-policy
 * row must start a view intent for the app's policy URL. Back then returns to the settings list so
 * Analytics can be tapped. The analytics switch starts unchecked, and one click must end with the
 * admin's consent record on the server reading "Y".
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.test.core.app.ActivityScenario;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.analytics.AppseePreferencesActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.requestor.mam.intune.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.device.AnalyticsConsentTest;
import server.InstanceServer;
import server.Records;
import server.SignIn;

/**
 * The settings screen's sub-screens: Legal (its privacy policy opens in the browser) and Analytics
 * (the consent switch, whose answer reaches the instance).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class SettingsScreensTest {

    private InstanceServer server;

    @Before
    public void startServer() throws Exception {
        // Reuses the consent-asking setup so the tab screen starts the consent prompt, which this
        // test leaves unanswered.
        server = AnalyticsConsentTest.startAskingConsent();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void legalOpensThePrivacyPolicyAndAnalyticsKeepsTheConsent() throws Exception {
        // Read before sign-in because the final wait finds the consent record by this user id.
        String admin = Records.text(server.records().find("sys_user", "user_name", "admin"), "sys_id");
        // try-with-resources closes the scenario, and with it the activity, before @After stops
        // the server.
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            // The consent prompt that the tab screen starts on this instance (AnalyticsConsentTest) stays unanswered.
            assertEquals(AppseePreferencesActivity.class.getName(), SignIn.awaitStarted(activity).getComponent().getClassName());
            // The bar's first child holds the tab items; index 1 is the settings tab.
            BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigation);
            ((BottomNavigationMenuView) navigation.getChildAt(0)).getChildAt(1).performClick();

            SignIn.tap(root, activity.getString(R.string.settings_legal));
            // Both Legal rows must show before the privacy row is tapped, so the tap lands on the
            // Legal screen and not on the settings list.
            SignIn.await(() -> SignIn.shownText(root, activity.getString(R.string.settings_open_source)) != null
                    && SignIn.shownText(root, activity.getString(R.string.settings_eula)) != null);
            SignIn.tap(root, activity.getString(R.string.settings_privacy_policy));
            // The policy opens outside the app, so the test checks the next started intent instead
            // of a screen.
            Intent page = SignIn.awaitStarted(activity);
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(activity.getString(R.string.privacy_policy_url), page.getDataString());

            // Back pops the Legal screen to the settings list, where the Analytics row is shown.
            activity.onBackPressed();
            SignIn.tap(root, activity.getString(R.string.settings_analytics));
            // The analytics settings show no consent yet; turning it on reaches the instance.
            SignIn.await(() -> activity.findViewById(R.id.toggleSwitch) != null && activity.findViewById(R.id.toggleSwitch).isShown());
            CompoundButton consent = activity.findViewById(R.id.toggleSwitch);
            // If the switch started checked, the click would turn consent off and the wait below
            // could never see "Y".
            assertFalse(consent.isChecked());
            consent.performClick();
            SignIn.await(() -> "Y".equals(Records.text(server.records().find("sys_analytics_consent", "user", admin), "user_consent")));
        }
    }
}
