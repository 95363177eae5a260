/*
 * Drives the launcher's start against a local secure instance server that is started for each test
 * and stopped after it. Robolectric records the activities an activity starts instead of running
 * them, so the tests take each started intent from SignIn.awaitStarted, launch it as its own
 * scenario when its behaviour matters, and pass its result back with shadowOf(...).receiveResult.
 * Outcomes are read from the server's request log, from the texts StartApp.texts gathers out of a
 * view tree, from the URL field's error and from the latest dialog. Instances saved by one
 * launcher scenario are read by the next, so later launches in the same test see them.
 */
package com.zennetec.mobilesky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.test.core.app.ActivityScenario;

import com.google.gson.JsonObject;
import com.zennetec.barcode.BarcodeActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.environments.EditEnvironmentActivity;
import com.zennetec.mobilesky.ui.environments.main.EnvironmentsActivity;
import com.zennetec.sdk.auth.SSOLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.inputs.MediaPreviewTest;

import server.InstanceServer;
import server.Records;
import server.SignIn;
import server.SignInBrowser;
import server.StartApp;

/**
 * The start's jobs on the launcher: a typed instance URL leads through sign-in to the tab screen;
 * a URL scanned from a QR code is added the same way; the URL errors and an instance of an
 * unsupported version stay on the add screen; a refused or cancelled sign-in shows its error; a
 * login error's stack trace is shown and shared.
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
    public void validUrlSignsInToTheTabScreen() throws Exception {
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            // A POST to the token endpoint shows the sign-in reached the token exchange.
            assertTrue(server.requests().contains("POST /oauth_token.do"));
            // The gathered texts are the assertion's message, so a failure shows what the screen
            // held.
            List<String> texts = StartApp.texts(activity.getWindow().getDecorView(), new ArrayList<>());
            assertTrue(texts.toString(), texts.containsAll(List.of("Applications", "Settings")));
        }
    }

    @Test
    public void savedInstancesAreListed() throws Exception {
        // A second server gives a second saved instance; it is stopped in the finally block even
        // if the test fails.
        InstanceServer second = InstanceServer.startSecure();
        try {
            // The first instance is added on the launcher's add screen (saved once its pre-auth passes
            // and sign-in opens), the second through the list's add button.
            try (ActivityScenario<EnvironmentsActivity> launcher = ActivityScenario.launch(EnvironmentsActivity.class)) {
                // Waiting for sign-in to start is enough for the first instance; the scenario is
                // then closed without signing in.
                SignIn.awaitStarted(SignIn.submitUrl(launcher, server.baseUrl()));
            }
            try (ActivityScenario<EnvironmentsActivity> launcher = ActivityScenario.launch(EnvironmentsActivity.class)) {
                Activity list = SignIn.shown(launcher);
                SignIn.await(() -> list.findViewById(com.zennetec.requestor.mam.intune.R.id.add_button) != null);
                list.findViewById(com.zennetec.requestor.mam.intune.R.id.add_button).performClick();
                Intent add = SignIn.awaitStarted(list);
                // Launched for a result, so the edit screen's answer can be read and handed back
                // to the list by hand.
                try (ActivityScenario<Activity> edit = ActivityScenario.launchActivityForResult(add)) {
                    Activity added = SignIn.submitUrl(edit, second.baseUrl());
                    // The result is read only once the edit screen is finishing, after it has set
                    // it.
                    SignIn.await(added::isFinishing);
                    shadowOf(list).receiveResult(add, edit.getResult().getResultCode(), edit.getResult().getResultData());
                }
                // The launcher signs in to the instance added from its list.
                assertEquals(SSOLoginActivity.class.getName(), SignIn.awaitStarted(list).getComponent().getClassName());
            }
            try (ActivityScenario<EnvironmentsActivity> launcher = ActivityScenario.launch(EnvironmentsActivity.class)) {
                Activity list = SignIn.shown(launcher);
                SignIn.await(() -> {
                    String texts = StartApp.texts(list.getWindow().getDecorView(), new ArrayList<>()).toString();
                    // host() keeps any port, which tells apart instances that share a host name.
                    return texts.contains(host(server)) && texts.contains(host(second));
                });
            }
        } finally {
            second.stop();
        }
    }

    @Test
    public void instanceUrlOfTheStartOpensItsEditScreenOnce() throws Exception {
        try (ActivityScenario<EnvironmentsActivity> launcher = ActivityScenario.launch(EnvironmentsActivity.class)) {
            SignIn.awaitStarted(SignIn.submitUrl(launcher, server.baseUrl()));
        }
        // Saved above, the same URL now arrives in the launching intent's EXTRA_INSTANCE_URL.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), EnvironmentsActivity.class)
                .putExtra(EnvironmentsActivity.EXTRA_INSTANCE_URL, server.baseUrl());
        try (ActivityScenario<EnvironmentsActivity> launcher = ActivityScenario.launch(start)) {
            Activity list = SignIn.shown(launcher);
            assertEquals(EditEnvironmentActivity.class.getName(), SignIn.awaitStarted(list).getComponent().getClassName());
            // The list's view is made again (here with the screen); the edit screen does not open again.
            launcher.recreate();
            // Recreation replaces the activity, so the new one is taken from the scenario again.
            Activity again = SignIn.shown(launcher);
            // Checked only after the add button exists, so the recreated list has finished
            // building its view before the absence of a further start is asserted.
            SignIn.await(() -> again.findViewById(com.zennetec.requestor.mam.intune.R.id.add_button) != null);
            assertNull(shadowOf(again).getNextStartedActivity());
        }
    }

    private static String host(InstanceServer instance) {
        // The authority is what the launcher's list is expected to show for each instance.
        return android.net.Uri.parse(instance.baseUrl()).getAuthority();
    }

    @Test
    public void scannedQrCodeAddsTheInstance() throws Exception {
        try (ActivityScenario<EnvironmentsActivity> launcher = ActivityScenario.launch(EnvironmentsActivity.class)) {
            Activity activity = SignIn.shown(launcher);
            // The scan button shows its word.
            SignIn.tap(activity.getWindow().getDecorView(), "Scan");
            // The scan must start the barcode activity, whose result the test then plays back.
            Intent scan = SignIn.awaitStarted(activity);
            assertEquals(BarcodeActivity.class.getName(), scan.getComponent().getClassName());
            // The scanner's result as it hands it back: the code it read under the key it was given.
            Intent code = new Intent().putExtra(scan.getStringExtra("resultKey"), server.baseUrl());
            // The URL sits under the extra name the scan intent carried as resultKey, which is
            // where the launcher reads the scanned code.
            shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, code);
            TextView url = activity.findViewById(com.zennetec.requestor.mam.intune.R.id.url_input);
            // The field is filled in later, so the test waits instead of checking at once.
            SignIn.await(() -> server.baseUrl().equals(url.getText().toString()));
            activity.findViewById(com.zennetec.requestor.mam.intune.R.id.next_button).performClick();
            assertEquals(SSOLoginActivity.class.getName(), SignIn.awaitStarted(activity).getComponent().getClassName());
            // The pre_auth GET shows the scanned URL was checked with the instance before sign-in
            // opened.
            assertTrue(server.requests().contains("GET /api/now/sg/pre_auth"));
        }
        try (ActivityScenario<EnvironmentsActivity> launcher = ActivityScenario.launch(EnvironmentsActivity.class)) {
            Activity list = SignIn.shown(launcher);
            // A fresh launcher lists the scanned instance, so it was saved.
            SignIn.await(() -> StartApp.texts(list.getWindow().getDecorView(), new ArrayList<>()).toString().contains(host(server)));
        }
    }

    @Test
    public void refusedSignInShowsTheInstancesError() throws Exception {
        try (ActivityScenario<EnvironmentsActivity> launcher = ActivityScenario.launch(EnvironmentsActivity.class)) {
            SignInBrowser.install(RuntimeEnvironment.getApplication());
            Activity activity = SignIn.submitUrl(launcher, server.baseUrl());
            // The launcher starts the SSO activity; it is run as its own scenario so its result
            // can be read.
            Intent sso = SignIn.awaitStarted(activity);
            try (ActivityScenario<Activity> login = ActivityScenario.launchActivityForResult(sso)) {
                Activity loginActivity = SignIn.shown(login);
                // The SSO activity starts the browser, and SignInBrowser.signIn yields the answer
                // intent that carries the sign-in code.
                Intent browser = SignIn.awaitStarted(loginActivity);
                Intent code = SignInBrowser.signIn(server, browser, "admin", "admin");
                // The instance deactivates the user before the app trades the code for its tokens.
                JsonObject inactive = new JsonObject();
                inactive.addProperty("active", "false");
                // Deactivating the user at this point makes the later token exchange fail while
                // the browser step has already passed.
                server.records().update("sys_user", Records.text(server.records().find("sys_user", "user_name", "admin"), "sys_id"), inactive);
                // Only now does the SSO activity get the browser's answer and try the exchange.
                shadowOf(loginActivity).receiveResult(browser, Activity.RESULT_OK, code);
                SignIn.await(loginActivity::isFinishing);
                // The login's result goes back to the launcher, which then shows the general
                // error.
                shadowOf(activity).receiveResult(sso, login.getResult().getResultCode(), login.getResult().getResultData());
            }
            String general = activity.getString(com.zennetec.requestor.mam.intune.R.string.environment_login_error_snackbar_message_general);
            SignIn.await(() -> StartApp.texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains(general));
            // The token POST shows the refusal came from the exchange itself.
            assertTrue(server.requests().contains("POST /oauth_token.do"));
            // The details name the sign-in's error (AppAuth gets no body of the instance's 401 from this
            // JVM's URL connection, so it reports a network error rather than the instance's description).
            SignIn.tap(activity.getWindow().getDecorView(), "More details");
            List<String> details = StartApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
            assertTrue(details.toString(), details.stream().anyMatch(text -> text.endsWith("AuthorizationException")));
        }
    }

    @Test
    public void signInCancelledInTheBrowserStaysOnTheLauncher() throws Exception {
        try (ActivityScenario<EnvironmentsActivity> launcher = ActivityScenario.launch(EnvironmentsActivity.class)) {
            SignInBrowser.install(RuntimeEnvironment.getApplication());
            Activity activity = SignIn.submitUrl(launcher, server.baseUrl());
            Intent sso = SignIn.awaitStarted(activity);
            try (ActivityScenario<Activity> login = ActivityScenario.launchActivityForResult(sso)) {
                Activity loginActivity = SignIn.shown(login);
                Intent browser = SignIn.awaitStarted(loginActivity);
                // The user leaves the browser's sign-in page: AppAuth's activity resumes with no answer.
                try (ActivityScenario<Activity> page = ActivityScenario.launchActivityForResult(browser)) {
                    // CREATED then RESUMED takes the page through a stop and a resume, as when the
                    // user switches away and back.
                    page.moveToState(Lifecycle.State.CREATED);
                    page.moveToState(Lifecycle.State.RESUMED);
                    shadowOf(loginActivity).receiveResult(browser, page.getResult().getResultCode(), page.getResult().getResultData());
                }
                SignIn.await(loginActivity::isFinishing);
                // The SSO activity's result, once it has finished, is handed to the launcher as
                // the cancelled sign-in.
                shadowOf(activity).receiveResult(sso, login.getResult().getResultCode(), login.getResult().getResultData());
            }
            String general = activity.getString(com.zennetec.requestor.mam.intune.R.string.environment_login_error_snackbar_message_general);
            SignIn.await(() -> StartApp.texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains(general));
            // Besides the error, the progress view must be hidden again, so the launcher is not
            // left looking busy.
            assertEquals(View.GONE, activity.findViewById(com.zennetec.requestor.mam.intune.R.id.environments_progress).getVisibility());
            // Cancelling happens before any code exists, so no request reached the token endpoint
            // at all; startsWith matches any form of that POST line.
            assertTrue(server.requests().stream().noneMatch(request -> request.startsWith("POST /oauth_token.do")));
        }
    }

    @Test
    public void instanceOfAnUnsupportedVersionShowsTheUrlError() throws Exception {
        // A minimum Android version of 10.0 set on the instance is above what this app reports, so
        // its version check fails.
        server.setProperty("glide.sg.android.min_version", "10.0");
        try (ActivityScenario<EnvironmentsActivity> scenario = ActivityScenario.launch(EnvironmentsActivity.class)) {
            Activity activity = SignIn.submitUrl(scenario, server.baseUrl());
            TextView url = activity.findViewById(com.zennetec.requestor.mam.intune.R.id.url_input);
            // The version comes from the instance's answer, so the test waits for the field's
            // error.
            SignIn.await(() -> url.getError() != null);
            assertEquals(activity.getString(com.zennetec.requestor.mam.intune.R.string.err_unsupported_version), String.valueOf(url.getError()));
            // No sign-in or other activity is started.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void emptyUrlShowsMissingUrlError() throws Exception {
        try (ActivityScenario<EnvironmentsActivity> scenario = ActivityScenario.launch(EnvironmentsActivity.class)) {
            Activity activity = SignIn.submitUrl(scenario, "");
            TextView url = activity.findViewById(com.zennetec.requestor.mam.intune.R.id.url_input);
            // No wait is needed: the empty field is refused at once, before any call to the
            // server, as the empty request log shows.
            assertEquals(activity.getString(com.zennetec.requestor.mam.intune.R.string.err_missing_url), String.valueOf(url.getError()));
            assertTrue(server.requests().isEmpty());
        }
    }

    @Test
    public void malformedUrlShowsLoginErrorWithItsStackTrace() throws Exception {
        try (ActivityScenario<EnvironmentsActivity> scenario = ActivityScenario.launch(EnvironmentsActivity.class)) {
            // No dot: the url_suffix host suffix is appended, which leaves no valid host.
            Activity activity = SignIn.submitUrl(scenario, "http://no host");
            String general = activity.getString(com.zennetec.requestor.mam.intune.R.string.environment_login_error_snackbar_message_general);
            SignIn.await(() -> StartApp.texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains(general));

            // The error's details, then its stack trace on its own screen.
            SignIn.tap(activity.getWindow().getDecorView(), "More details");
            // The dialog's Stack trace item starts its own activity, which is launched below from
            // the intent it started.
            SignIn.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Stack trace");
            try (ActivityScenario<Activity> trace = ActivityScenario.launch(SignIn.awaitStarted(activity))) {
                Activity traceActivity = SignIn.shown(trace);
                TextView text = traceActivity.findViewById(com.zennetec.requestor.mam.intune.R.id.stack_trace_text);
                // The trace is expected to pass through retrofit2.RequestBuilder, Retrofit's
                // request building.
                assertTrue(String.valueOf(text.getText()), text.getText().toString().contains("retrofit2.RequestBuilder"));

                // Its Share item hands the trace as text to an app of the device.
                Toolbar bar = traceActivity.findViewById(com.zennetec.requestor.mam.intune.R.id.toolbar);
                // The toolbar menu is filled after the screen appears, so the test waits for an
                // item.
                SignIn.await(() -> bar.getMenu().size() > 0);
                // A resolver for plain-text ACTION_SEND gives the share a target app on the test
                // device.
                shadowOf(traceActivity.getPackageManager()).addResolveInfoForIntent(
                        new Intent(Intent.ACTION_SEND).setType("text/plain"), MediaPreviewTest.sharer());
                bar.getMenu().performIdentifierAction(bar.getMenu().getItem(0).getItemId(), 0);
                // The started intent is a chooser; the send intent it wraps sits in EXTRA_INTENT.
                Intent send = SignIn.awaitStarted(traceActivity).getParcelableExtra(Intent.EXTRA_INTENT);
                // The shared text equals the whole trace shown on screen.
                assertEquals(text.getText().toString(), send.getStringExtra(Intent.EXTRA_TEXT));
            }
        }
    }
}
