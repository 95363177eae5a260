package app.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.test.core.app.ActivityScenario;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.deeplink.DeepLinkLaunchRedirectionActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.InstanceServer;
import server.SignIn;

/**
 * A deep link that names a record opens that record's screen outside the tabs: the instance
 * redirects the link's payload to the screen, and the screen shows the record.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class DeepLinkTest {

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
    public void redirectLinkOpensTheRecordItNames() throws Exception {
        String form = server.records().add("sys_sg_screen", "name", "Incident", "type", "Template-Form",
                "table", "incident", "fields", "number,short_description");
        String list = server.records().add("sys_sg_screen", "name", "Open incidents", "type", "Template-List",
                "table", "incident", "fields", "number", "form", form);
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", app);
        server.records().add("sys_sg_report", "name", "Open incidents", "folder", folder, "screen", list);
        String incident = server.records().add("incident", "number", "INC0042", "short_description", "Printer on fire");
        String link = server.records().add("sys_sg_deep_link", "screen", form, "record", incident);
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View tabsRoot = SignIn.shown(tabs).getWindow().getDecorView();
            SignIn.await(() -> SignIn.shownText(tabsRoot, "Facilities") != null);

            // The link as another app hands it over.
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("com.zennetec.requestor.mam.intune://"
                    + Uri.parse(server.baseUrl()).getAuthority() + "/deeplink/redirect/" + link))
                    .setClass(RuntimeEnvironment.getApplication(), DeepLinkLaunchRedirectionActivity.class);
            Activity redirect = Robolectric.buildActivity(DeepLinkLaunchRedirectionActivity.class, view).create().get();
            Intent screen = SignIn.awaitStarted(redirect);
            try (ActivityScenario<Activity> single = ActivityScenario.launch(screen)) {
                View root = SignIn.shown(single).getWindow().getDecorView();
                SignIn.await(() -> SignIn.shownText(root, "INC0042") != null);
            }
        }
    }
}
