/*
 * Robolectric tests of deep links and universal links against an instance server started fresh for
 * each test. open hands a link of the app's scheme to the redirect activity and returns the intent
 * it starts; the test launches that intent itself. Each test then waits for a record number, a
 * dialog with a given message, or a VIEW intent to another app. Universal and instance links carry
 * their params as Base64 JSON built by params. Some tests register a browser or another app with
 * the shadow package manager so those intents can resolve. Every test but one signs in to the tabs
 * first; that one starts signed out and signs in from the launcher screen the link opens.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import androidx.test.core.app.ActivityScenario;

import com.google.gson.JsonObject;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.deeplink.DeepLinkLaunchRedirectionActivity;
import com.zennetec.mobilesky.deeplink.MobileDeepLinkActivity;
import com.zennetec.mobilesky.ui.SingleTabActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.environments.main.EnvironmentsActivity;
import com.zennetec.requestor.mam.intune.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import server.InstanceServer;
import server.Records;
import server.SignIn;

/**
 * A deep link that names a record opens that record's screen outside the tabs: the instance
 * redirects the link's payload to the screen, and the screen shows the record (after the sign-in
 * when nobody is signed in). A universal link opens the instance page's screen, or a dialog when
 * it is for another instance, outside the instance, or turned off. An instance link for another
 * of the company's apps opens that app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class DeepLinkTest {

    /**
     * Set before and stopped after every test.
     */
    private InstanceServer server;

    @Before
    public void startServer() throws Exception {
        // open builds its link authority from this server's base URL, so links point at it.
        server = InstanceServer.startSecure();
    }

    @After
    public void stopServer() {
        // Runs even after a failed assertion.
        server.stop();
    }

    /**
     * The link scheme open sets, the same string as the package of the app's R class.
     */
    private static final String SCHEME = "com.zennetec.requestor.mam.intune";

    @Test
    public void redirectLinkOpensTheRecordItNames() throws Exception {
        // The form screen the link names: an incident template form showing number and short
        // description.
        String form = server.records().add("sys_sg_screen", "name", "Incident", "type", "Template-Form",
                "table", "incident", "fields", "number,short_description");
        // A list screen opening the form, reached through the module below, so the tabs have
        // something to show.
        String list = server.records().add("sys_sg_screen", "name", "Open incidents", "type", "Template-List",
                "table", "incident", "fields", "number", "form", form);
        // The application, folder and module make "Facilities" appear once the tabs have loaded.
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", app);
        server.records().add("sys_sg_report", "name", "Open incidents", "folder", folder, "screen", list);
        // The incident the link names; its number is what the opened screen must show.
        String incident = server.records().add("incident", "number", "INC0042", "short_description", "Printer on fire");
        // The deep link record ties the form screen to this incident, and its sys_id goes in the
        // link's path.
        String link = server.records().add("sys_sg_deep_link", "screen", form, "record", incident);
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View tabsRoot = SignIn.shown(tabs).getWindow().getDecorView();
            // Waits for the tabs to finish loading before the link is handed over.
            SignIn.await(() -> SignIn.shownText(tabsRoot, "Facilities") != null);

            // The link as another app hands it over.
            Intent screen = open(new Uri.Builder().path("/deeplink/redirect/" + link));
            // open only returns the intent the redirect starts, so the test launches the screen
            // itself.
            try (ActivityScenario<Activity> single = ActivityScenario.launch(screen)) {
                View root = SignIn.shown(single).getWindow().getDecorView();
                // The record's number appearing means the screen loaded that very incident.
                SignIn.await(() -> SignIn.shownText(root, "INC0042") != null);
            }
        }
    }

    @Test
    public void redirectLinkTheInstanceNoLongerHoldsShowsTheLoadError() throws Exception {
        String form = server.records().add("sys_sg_screen", "name", "Incident", "type", "Template-Form",
                "table", "incident", "fields", "number,short_description");
        // The link is added and then deleted, so its sys_id is a real one the instance no longer
        // holds.
        String link = server.records().add("sys_sg_deep_link", "screen", form);
        server.records().delete("sys_sg_deep_link", link);
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            SignIn.shown(tabs);
            Intent screen = open(new Uri.Builder().path("/deeplink/redirect/" + link));
            // The screen is launched as in the working case; only the server's answer differs.
            try (ActivityScenario<Activity> single = ActivityScenario.launch(screen)) {
                // The activity is kept so its resources give the expected message.
                Activity activity = SignIn.shown(single);
                // The instance answers 404: the screen says the link can't be loaded instead of loading on.
                SignIn.await(() -> SignIn.shownText(activity.getWindow().getDecorView(),
                        activity.getString(R.string.internal_link_routing_error_loading_url)) != null);
            }
        }
    }

    @Test
    public void linkWhileSignedOutOpensItsScreenAfterTheSignIn() throws Exception {
        // Same form screen as the redirect test.
        String form = server.records().add("sys_sg_screen", "name", "Incident", "type", "Template-Form",
                "table", "incident", "fields", "number,short_description");
        // The user keeps the form among the favorites, so the sign-in brings its screen's set-up.
        server.records().add("sys_sg_favorite", "user", Records.text(server.records().query("sys_user", "user_name=admin").get(0), "sys_id"),
                "document", form, "title", "Incident");
        // The incident and the link naming it.
        String incident = server.records().add("incident", "number", "INC0042", "short_description", "Printer on fire");
        String link = server.records().add("sys_sg_deep_link", "screen", form, "record", incident);

        // No tabs are started in this test, so nobody is signed in when the link is handed over.
        Intent launcherIntent = open(new Uri.Builder().path("/deeplink/redirect/" + link));
        // Signed out, the redirect opens the environments screen instead of the record.
        assertEquals(EnvironmentsActivity.class.getName(), launcherIntent.getComponent().getClassName());
        try (ActivityScenario<Activity> launcher = ActivityScenario.launch(launcherIntent)) {
            // signIn completes the sign-in from the launcher and returns the intent started
            // afterwards.
            Intent screen = SignIn.signIn(launcher, server, "admin", "admin");
            // After the sign-in the link's screen opens as a single tab activity, outside the
            // tabs.
            assertEquals(SingleTabActivity.class.getName(), screen.getComponent().getClassName());
            try (ActivityScenario<Activity> single = ActivityScenario.launch(screen)) {
                View root = SignIn.shown(single).getWindow().getDecorView();
                // The record loads after the sign-in, as with a signed-in link.
                SignIn.await(() -> SignIn.shownText(root, "INC0042") != null);
            }
        }
    }

    @Test
    public void universalLinkOpensTheInstancePagesScreen() throws Exception {
        // Universal links are enabled on the instance by a property.
        server.setProperty("universal_links_enabled", "true");
        // Only a form screen for incident is added; no deep link record is needed, as the instance
        // maps the page to the screen.
        server.records().add("sys_sg_screen", "name", "Incident", "type", "Template-Form",
                "table", "incident", "fields", "number,short_description");
        String incident = server.records().add("incident", "number", "INC0042", "short_description", "Printer on fire");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            SignIn.shown(tabs);
            // The instance id is this server's base URL, which marks the link as one for this
            // instance.
            Intent screen = open(universalLink(server.baseUrl() + "/incident.do?sys_id=" + incident, server.baseUrl(), "Stand-in"));
            try (ActivityScenario<Activity> single = ActivityScenario.launch(screen)) {
                View root = SignIn.shown(single).getWindow().getDecorView();
                SignIn.await(() -> SignIn.shownText(root, "INC0042") != null);
            }
            // The instance told the app which screen its page is.
            assertTrue(server.requests().contains("GET /api/now/sg/ulink/document"));
        }
    }

    @Test
    public void universalLinkOfAnotherInstanceOffersItsPageOnTheWeb() throws Exception {
        // Universal links are on, so the dialog here comes from the other instance, not a disabled
        // setting.
        server.setProperty("universal_links_enabled", "true");
        // A page on a host other than this server.
        String page = "https://other.example/incident.do?sys_id=1";
        // Registers a browser for exactly this page, so the web option has an app to open it in.
        browserFor(page);
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            SignIn.shown(tabs);
            // The instance id differs from this server's base URL, so the link belongs to another
            // instance.
            Intent screen = open(universalLink(page, "https://other.example", "Other instance"));
            try (ActivityScenario<Activity> single = ActivityScenario.launch(screen)) {
                Activity activity = SignIn.shown(single);
                // The message is the app's string formatted with the link's instance name.
                Dialog dialog = awaitDialog(activity.getString(
                        R.string.internal_link_routing_error_dialog_instance_switch_error_message, "Other instance"));
                // Choosing the web option should open the page in another app.
                SignIn.tap(dialog.getWindow().getDecorView(), "View on mobile web");
                // awaitView returns the VIEW intent started; its data must be the page as given.
                assertEquals(page, awaitView(activity).getDataString());
            }
        }
    }

    @Test
    public void universalLinkOutsideTheInstanceOrTurnedOffShowsItsError() throws Exception {
        // A page on this instance; no property is set in this test, so universal links are off.
        String page = server.baseUrl() + "/incident_list.do";
        // A browser is registered for the instance page, so the web option in the second case can
        // resolve.
        browserFor(page);
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            SignIn.shown(tabs);
            // A page outside the instance: the app says so, and OK closes the screen.
            Intent outside = open(universalLink("https://www.example.org/status", server.baseUrl(), "Stand-in"));
            // The link names this server as its instance, but its page is on another host.
            try (ActivityScenario<Activity> single = ActivityScenario.launch(outside)) {
                Activity activity = SignIn.shown(single);
                // Waits for the external-URL message in the latest dialog.
                Dialog dialog = awaitDialog(activity.getString(R.string.internal_link_routing_error_dialog_external_url_message));
                SignIn.tap(dialog.getWindow().getDecorView(), "OK");
                // OK must close the screen; the wait checks that it is finishing.
                SignIn.await(activity::isFinishing);
            }
            // The instance has universal links turned off: its page can be opened on the web.
            Intent turnedOff = open(universalLink(page, server.baseUrl(), "Stand-in"));
            // The page is on this instance, but the property that enables universal links is not
            // set.
            try (ActivityScenario<Activity> single = ActivityScenario.launch(turnedOff)) {
                Activity activity = SignIn.shown(single);
                // Waits for the disabled-links message.
                Dialog dialog = awaitDialog(activity.getString(R.string.internal_link_routing_error_dialog_ulink_disabled_error_message));
                SignIn.tap(dialog.getWindow().getDecorView(), "View on mobile web");
                // The web option opens the instance page in the registered browser.
                assertEquals(page, awaitView(activity).getDataString());
            }
        }
    }

    @Test
    public void instanceLinkForAnotherAppOpensThatApp() throws Exception {
        // Another of the company's apps is installed and takes links of its scheme.
        ComponentName agent = new ComponentName("com.zennetec.agent", "com.zennetec.agent.Main");
        // The VIEW action, DEFAULT category and the agent scheme together match the link the
        // router starts.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // MATCH_DEFAULT_ONLY lookups only find filters with the DEFAULT category, so without it
        // the check below would find nothing.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("com.zennetec.agent");
        // The activity must be added before an intent filter can be attached to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(agent);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(agent, filter);

        // Adds the My tasks browser screen whose URL is an instance link for the agent app.
        myTasksAgentLink();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            // Taps through to My tasks and gets the deep link router it starts.
            Intent router = myTasksRouter(SignIn.shown(tabs));
            try (ActivityScenario<Activity> single = ActivityScenario.launch(router)) {
                // The router is expected to start an intent on its own; the test waits for it.
                Intent opened = SignIn.awaitStarted(SignIn.shown(single));
                ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager()
                        .resolveActivity(opened, PackageManager.MATCH_DEFAULT_ONLY);
                // The started intent must resolve to the agent activity registered above.
                assertEquals(agent.getClassName(), handler.activityInfo.name);
            }
        }
    }

    @Test
    public void instanceLinkForAnAppNotInstalledSaysSoAndBackClosesIt() throws Exception {
        // Same link, but no activity is registered for the agent scheme in this test.
        myTasksAgentLink();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            Intent router = myTasksRouter(SignIn.shown(tabs));
            try (ActivityScenario<Activity> single = ActivityScenario.launch(router)) {
                // The shown activity is kept for its strings and its finishing state.
                Activity shown = SignIn.shown(single);
                // No app on the device takes the link: the app says so, and back closes the dialog and the screen.
                Dialog dialog = awaitDialog(shown.getString(R.string.err_no_application_available));
                // Back on the dialog should close both the dialog and the screen.
                dialog.onBackPressed();
                // Waits until the screen is finishing.
                SignIn.await(shown::isFinishing);
            }
        }
    }

    /** Facilities > Links > "My tasks", a browser screen of an instance link for the agent app. */
    private void myTasksAgentLink() {
        // An instance link whose path names the agent scheme, with redirect params that have no
        // URL or instance.
        String url = Uri.parse(server.baseUrl()).buildUpon().path("/deeplink/com.zennetec.agent")
                .appendQueryParameter("params", params("redirect", null, null, null)).build().toString();
        // The application, folder, screen and module chain is what gives the tabs the My tasks
        // row.
        String appId = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Links", "application", appId);
        // A browser-type screen carrying the instance link as its URL.
        String screen = server.records().add("sys_sg_screen", "name", "My tasks", "type", "Template-Browser", "url", url);
        server.records().add("sys_sg_report", "name", "My tasks", "folder", folder, "screen", screen);
    }

    /** Taps Facilities > My tasks in the tabs; returns the deep link router it starts. */
    private static Intent myTasksRouter(TabsActivity activity) throws Exception {
        // Taps the application row and then its My tasks module.
        SignIn.tapRows(activity.getWindow().getDecorView(), "Facilities", "My tasks");
        // The tap should start the router, not load the page in the browser screen.
        Intent router = SignIn.awaitStarted(activity);
        // Fails unless the started intent targets the deep link activity.
        assertEquals(MobileDeepLinkActivity.class.getName(), router.getComponent().getClassName());
        return router;
    }

    /** Hands this link of the app's scheme to the app as another app does; returns what it starts. */
    private Intent open(Uri.Builder link) throws Exception {
        // The caller gives the path and query; scheme and authority are set here, the authority
        // being the server's host and port.
        Uri uri = link.scheme(SCHEME).authority(Uri.parse(server.baseUrl()).getAuthority()).build();
        // An explicit class sends the intent to the redirect activity, skipping any lookup by
        // scheme.
        Intent view = new Intent(Intent.ACTION_VIEW, uri)
                .setClass(RuntimeEnvironment.getApplication(), DeepLinkLaunchRedirectionActivity.class);
        // Only create is run; awaitStarted then waits for the intent the redirect starts.
        return SignIn.awaitStarted(Robolectric.buildActivity(DeepLinkLaunchRedirectionActivity.class, view).create().get());
    }

    /** A universal link to the page, for the instance of this id and name. */
    private static Uri.Builder universalLink(String page, String instanceId, String instanceName) {
        // Universal links use the /ulink path, with their params passed as the query parameter
        // "params".
        return new Uri.Builder().path("/ulink").appendQueryParameter("params", params("ulink", page, instanceId, instanceName));
    }

    /** A link's params: its JSON in Base64. */
    private static String params(String action, String url, String instanceId, String instanceName) {
        // Gson stores a null value as JSON null, so in the redirect link made by myTasksAgentLink
        // the url and instance keys are all null.
        JsonObject params = new JsonObject();
        params.addProperty("action", action);
        params.addProperty("url", url);
        params.addProperty("instanceId", instanceId);
        params.addProperty("instanceName", instanceName);
        // instanceUrl always equals instanceId here.
        params.addProperty("instanceUrl", instanceId);
        // NO_WRAP keeps the Base64 text free of line breaks, so it fits in one query parameter.
        return Base64.encodeToString(params.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The device has a browser for this page. */
    private static void browserFor(String page) {
        // The activity names are arbitrary; only a resolve result is needed.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Main";
        // The shadow returns this result for intents matching this VIEW intent with the page as
        // its data.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
    }

    /** The shown dialog with this message. */
    private static Dialog awaitDialog(String message) throws Exception {
        // Passes only when the latest dialog is showing and contains the message, so an older or
        // closed dialog is not taken.
        SignIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && SignIn.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), message) != null);
        // Returns the latest dialog, the one the wait above found showing with this message.
        return ShadowDialog.getLatestDialog();
    }

    /** The next page this activity opens in another app. */
    private static Intent awaitView(Activity activity) throws Exception {
        // The lambda can't assign a local variable, so the found intent is kept in this holder.
        AtomicReference<Intent> opened = new AtomicReference<>();
        SignIn.await(() -> {
            // Each call takes the next started intent off the shadow's queue, so intents that
            // aren't VIEW are skipped and dropped while waiting.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                opened.set(next);
            }
            return opened.get() != null;
        });
        // Not null here, since the wait only ends once an intent has been stored.
        return opened.get();
    }
}
