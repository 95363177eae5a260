package app.inputs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.test.core.app.ActivityScenario;

import com.zennetec.cabrillo.CabrilloBridge;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.ModalWebViewActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.documents.url.UrlTemplateTest;
import server.InstanceServer;
import server.SignIn;

/**
 * An instance page opened in the app talks to it through its bridge (as the page's script would:
 * Robolectric's WebView runs no script): it sets a native toolbar button, whose tap calls the page
 * back, and presents a modal page, whose dismissal hands its result back to the presenting page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class WebPageBridgeTest {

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
    public void pageSetsNativeButtonsAndPresentsAModal() throws Exception {
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Links", "application", app);
        String screen = server.records().add("sys_sg_screen", "name", "Approvals", "type", "Template-Browser", "url", "/approvals.do");
        server.records().add("sys_sg_report", "name", "Approvals", "folder", folder, "screen", screen);
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            SignIn.tapRows(root, "Facilities", "Approvals");
            SignIn.await(() -> UrlTemplateTest.webView(root) != null && bridge(UrlTemplateTest.webView(root)) != null);
            WebView page = UrlTemplateTest.webView(root);
            bridge(page).postMessage("{\"method\":\"setNavigationButtons\",\"params\":{\"buttons\":[{\"id\":\"approve\",\"title\":\"Approve\"}]}}");
            SignIn.tap(root, "Approve");
            SignIn.await(() -> "window.cabrilloButtonTapped && window.cabrilloButtonTapped(\"approve\")"
                    .equals(shadowOf(page).getLastEvaluatedJavascript()));

            bridge(page).postMessage("{\"method\":\"presentModal\",\"params\":{\"url\":\"/approve_form.do\",\"title\":\"Approve\","
                    + "\"dismissCallback\":\"window.reloadList()\"}}");
            Intent modal = SignIn.awaitStarted(activity);
            assertEquals(ModalWebViewActivity.class.getName(), modal.getComponent().getClassName());
            try (ActivityScenario<ModalWebViewActivity> modalScenario = ActivityScenario.launchActivityForResult(modal)) {
                ModalWebViewActivity shown = SignIn.shown(modalScenario);
                View modalRoot = shown.getWindow().getDecorView();
                SignIn.await(() -> UrlTemplateTest.webView(modalRoot) != null && shadowOf(UrlTemplateTest.webView(modalRoot)).getLastLoadedUrl() != null);
                assertEquals(server.baseUrl() + "/approve_form.do", shadowOf(UrlTemplateTest.webView(modalRoot)).getLastLoadedUrl());
                bridge(UrlTemplateTest.webView(modalRoot)).postMessage("{\"method\":\"dismissModal\",\"params\":{\"result\":\"approved\"}}");
                SignIn.await(shown::isFinishing);
                Instrumentation.ActivityResult result = modalScenario.getResult();
                assertEquals(Activity.RESULT_OK, result.getResultCode());
                shadowOf(activity).receiveResult(modal, result.getResultCode(), result.getResultData());
            }
            SignIn.idle();
            String answer = shadowOf(page).getLastEvaluatedJavascript();
            assertTrue(answer, answer.contains("\"cabrillo_result\":\"approved\"") && answer.contains("\"success\":true"));
        }
    }

    private static CabrilloBridge bridge(WebView webView) {
        return (CabrilloBridge) shadowOf(webView).getJavascriptInterface("CabrilloNative");
    }
}
