/*
 * Exercises the multi-entry scan parameter of an "Assets by tag" report whose entry limit each
 * test sets. Each test opens the parameters screen from the tabs activity, finds the multi-entry
 * fragment by its tag and calls its scan listener directly with codes. The "Review (n)" label
 * tracks how many codes are kept, so each step waits on that count before the next action. One
 * test undoes an entry and submits; the other goes past the limit and checks that the extra code
 * is missing from the review.
 */
package app.inputs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ActivityScenario;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.params.ParamsActivity;
import com.zennetec.mobilesky.ui.params.ParamsMultiEntryFragment;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import scanner.ParamEntryListener;
import server.InstanceServer;
import server.SignIn;

/**
 * A report whose one parameter takes many scanned codes: the scanner's results fill the entries,
 * the undo button drops the last one, the review lists what is kept and Submit hands it back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class MultiEntryScanTest {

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
    public void scannedCodesAreReviewedAndSubmitted() throws Exception {
        // A limit of five leaves room for the three scans below, so no scan is dropped here.
        addAssetReport("5");
        SignIn.startBarcodeLibraries();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            SignIn.tap(root, "Facilities");
            SignIn.tap(root, "Assets by tag");
            Intent params = SignIn.awaitStarted(activity);
            try (ActivityScenario<ParamsActivity> scenario = ActivityScenario.launchActivityForResult(params)) {
                ParamsActivity paramsActivity = SignIn.shown(scenario);
                View paramsRoot = paramsActivity.getWindow().getDecorView();
                // multiEntry gives null until the fragment with that tag is added, so the null
                // check has to come before isResumed.
                SignIn.await(() -> multiEntry(paramsActivity) != null && multiEntry(paramsActivity).isResumed());
                // The scanner hands each code it reads to its result listener, as its camera does.
                ParamEntryListener scanner = (ParamEntryListener) multiEntry(paramsActivity);
                // Each accepted code raises the review label's count, so waiting on "Review (n)"
                // confirms the nth code was taken before the next one is sent.
                scanner.onQrCodeScanned("P1000101");
                // If the first wait fails, the error is rethrown with every shown text on the
                // screen, which shows whether the label read differently or never appeared.
                try {
                    SignIn.await(() -> SignIn.shownText(paramsRoot, "Review (1)") != null);
                } catch (AssertionError e) {
                    throw new AssertionError("shown: " + texts(paramsRoot), e);
                }
                scanner.onQrCodeScanned("P1000102");
                SignIn.await(() -> SignIn.shownText(paramsRoot, "Review (2)") != null);
                scanner.onQrCodeScanned("P1000199");
                SignIn.await(() -> SignIn.shownText(paramsRoot, "Review (3)") != null);
                // Undo drops the last code.
                paramsActivity.findViewById(R.id.scanButton).performClick();
                // Three codes minus the undone one leaves a count of two.
                SignIn.await(() -> SignIn.shownText(paramsRoot, "Review (2)") != null);
                // Opening the review lists the kept codes: both remaining ones must show, and the
                // undone third must not.
                SignIn.tap(paramsRoot, "Review (2)");
                SignIn.await(() -> SignIn.shownText(paramsRoot, "P1000101") != null
                        && SignIn.shownText(paramsRoot, "P1000102") != null);
                assertNull(SignIn.shownText(paramsRoot, "P1000199"));
                SignIn.tap(paramsRoot, "Submit");
                SignIn.await(paramsActivity::isFinishing);
                // The result is read once the activity finishes; its data carries the parameter
                // values, and the first value's id is the parameter name from the seeded record.
                assertEquals(Activity.RESULT_OK, scenario.getResult().getResultCode());
                List<ParamValue<?>> values = ParamsActivity.getResultParamValues(scenario.getResult().getResultData());
                assertEquals("asset_tag", values.get(0).getId());
            }
        }
    }

    @Test
    public void scansPastTheEntryLimitAreDropped() throws Exception {
        // With a limit of two, the third scan below is over the limit.
        addAssetReport("2");
        SignIn.startBarcodeLibraries();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            SignIn.tapRows(activity.getWindow().getDecorView(), "Facilities", "Assets by tag");
            Intent params = SignIn.awaitStarted(activity);
            try (ActivityScenario<ParamsActivity> scenario = ActivityScenario.launchActivityForResult(params)) {
                ParamsActivity paramsActivity = SignIn.shown(scenario);
                View paramsRoot = paramsActivity.getWindow().getDecorView();
                SignIn.await(() -> multiEntry(paramsActivity) != null && multiEntry(paramsActivity).isResumed());
                ParamEntryListener scanner = (ParamEntryListener) multiEntry(paramsActivity);
                scanner.onQrCodeScanned("P1000101");
                SignIn.await(() -> SignIn.shownText(paramsRoot, "Review (1)") != null);
                scanner.onQrCodeScanned("P1000102");
                SignIn.await(() -> SignIn.shownText(paramsRoot, "Review (2)") != null);
                // The limit is reached: a third code is not taken.
                scanner.onQrCodeScanned("P1000103");
                SignIn.tap(paramsRoot, "Review (2)");
                SignIn.await(() -> SignIn.shownText(paramsRoot, "P1000102") != null);
                // The absence is asserted only after P1000102 shows, so the list has loaded by the
                // time P1000103 is looked for.
                assertNull(SignIn.shownText(paramsRoot, "P1000103"));
            }
        }
    }

    /** The shown texts under the view, for the failure message. */
    private static String texts(View view) {
        // Recurses depth first, so texts come out in view order; a shown TextView gives its text
        // in brackets and a hidden one gives nothing. A layout with a shown Review (1) label and a
        // Submit button yields "[Review (1)][Submit]".
        if (view instanceof android.widget.TextView && view.isShown()) {
            return "[" + ((android.widget.TextView) view).getText() + "]";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    private static Fragment multiEntry(ParamsActivity activity) {
        // Looks the fragment up by its tag and gives null while it is not attached.
        return activity.getSupportFragmentManager().findFragmentByTag(ParamsMultiEntryFragment.TAG);
    }

    /** Facilities > Requests > "Assets by tag", a report whose multi-entry scan input takes this many codes. */
    private void addAssetReport(String maxEntries) {
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", app);
        String screen = server.records().add("sys_sg_screen", "name", "Assets by tag", "type", "Template-List",
                "table", "alm_asset", "fields", "asset_tag");
        server.records().add("sys_sg_report", "name", "Assets by tag", "folder", folder, "screen", screen);
        server.records().add("sys_sg_parameter", "screen", screen, "name", "asset_tag", "label", "Asset tag",
                "type", "MultiEntry", "input", "InlineTextField", "order", "1", "multi_entry", "true", "max_entries", maxEntries);
    }
}
