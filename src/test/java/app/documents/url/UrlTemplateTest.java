/*
 * Exercises the Template-Browser screen with three kinds of url: an absolute address on another
 * host, a relative path of the instance, and a deep-link path. Each is reached through an
 * application, a folder and a report seeded on a fresh server. The tests observe the outcome
 * through Robolectric shadows and a fragment-lifecycle callback: the next intent the activity
 * started, the last URL loaded into a shown WebView, and the destruction of a UrlTemplateFragment.
 * The static webView helper finds the WebView that the second test inspects.
 */
package app.documents.url;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ActivityScenario;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import server.InstanceServer;
import server.SignIn;
import urltemplate.UrlTemplateFragment;

/** A URL report opens a page outside the instance in the device's browser, and a page of the instance in the app; a page it can't open closes again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class UrlTemplateTest {

    /**
     * An absolute address on a host other than the test server. It serves both as the screen's url
     * and as the data of the intent registered for a browser, so the two must stay equal for the
     * browser to resolve.
     */
    private static final String PAGE = "https://www.example.org/status";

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
    public void outsidePageOpensInTheBrowser() throws Exception {
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Links", "application", app);
        String screen = server.records().add("sys_sg_screen", "name", "Service status", "type", "Template-Browser", "url", PAGE);
        server.records().add("sys_sg_report", "name", "Service status", "folder", folder, "screen", screen);
        // The device has a browser for web pages.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Main";
        // Registers a resolving activity with the shadow package manager for an ACTION_VIEW intent
        // on PAGE, so the Robolectric device has an app that can open this address.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE)), browser);
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            SignIn.tapRows(root, "Facilities", "Service status");
            AtomicReference<Intent> opened = new AtomicReference<>();
            // Each poll takes one started intent from the shadow and keeps it only if its action
            // is VIEW; any other intent is dropped, and the next poll takes the following one. The
            // AtomicReference carries the match out of the lambda, which can capture only
            // effectively final locals.
            SignIn.await(() -> {
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                    opened.set(next);
                }
                return opened.get() != null;
            });
            // The browser intent's data must be exactly PAGE, with nothing added to it or
            // rewritten by the app.
            Assert.assertEquals(PAGE, opened.get().getDataString());
        }
    }

    @Test
    public void instancePageOpensInTheApp() throws Exception {
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Links", "application", app);
        // A path relative to the instance; the assertion below expects it to load against the
        // server's base URL.
        String screen = server.records().add("sys_sg_screen", "name", "Service status", "type", "Template-Browser", "url", "/status.do");
        server.records().add("sys_sg_report", "name", "Service status", "folder", folder, "screen", screen);
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            SignIn.tapRows(root, "Facilities", "Service status");
            // The WebView and its load both appear asynchronously. The wait therefore first
            // requires a shown WebView and only then asks its shadow for the last loaded URL,
            // which stays null until a page is loaded.
            SignIn.await(() -> webView(root) != null && shadowOf(webView(root)).getLastLoadedUrl() != null);
            Assert.assertEquals(server.baseUrl() + "/status.do", shadowOf(webView(root)).getLastLoadedUrl());
        }
    }

    /** A page address that the app can't open (a mobile deep link without its params) closes the page again. */
    @Test
    public void pageThatFailsToOpenCloses() throws Exception {
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Links", "application", app);
        // Unlike /status.do, this path is not checked for a load at all; the test passes only when
        // the page's fragment is destroyed.
        String screen = server.records().add("sys_sg_screen", "name", "Service status", "type", "Template-Browser", "url", "/deeplink/status");
        server.records().add("sys_sg_report", "name", "Service status", "folder", folder, "screen", screen);
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            AtomicReference<Fragment> closed = new AtomicReference<>();
            // The callback is registered before the tap so that a quick destruction is not missed.
            // Passing true makes it recursive, so a UrlTemplateFragment held by a child fragment
            // manager is reported as well.
            activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentDestroyed(FragmentManager manager, Fragment fragment) {
                    if (fragment instanceof UrlTemplateFragment) {
                        closed.set(fragment);
                    }
                }
            }, true);
            SignIn.tapRows(activity.getWindow().getDecorView(), "Facilities", "Service status");
            SignIn.await(() -> closed.get() != null);
        }
    }

    /** The shown web view under this view, or null. */
    public static WebView webView(View view) {
        // Only a WebView that is shown counts, so one inside a hidden view is skipped.
        if (view instanceof WebView && view.isShown()) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            // The search is depth-first in child order and returns the first shown WebView it
            // meets.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached for a view that is neither a shown WebView nor a group, and for a group with no
        // match anywhere below it.
        return null;
    }
}
