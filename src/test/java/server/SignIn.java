package server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.camera.core.CameraXConfig;
import androidx.camera.core.RetryPolicy;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.test.core.app.ActivityScenario;

import com.google.mlkit.common.sdkinternal.MlKitContext;

import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.environments.main.EnvironmentsActivity;
import com.zennetec.requestor.mam.intune.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Test helper: drives the program's start as a user does. The launcher's add screen takes the
 * instance's URL, the sign-in page of the stand-in (through SignInBrowser) takes the user's
 * password, and the launcher then opens the tab screen.
 */
public final class SignIn {

    private SignIn() {
    }

    /** Signs in to the instance from the launcher and returns the tab screen it opens. */
    public static ActivityScenario<TabsActivity> toTabs(InstanceServer server, String userName, String password) throws Exception {
        ActivityScenario<EnvironmentsActivity> launcher = ActivityScenario.launch(EnvironmentsActivity.class);
        Intent tabs = signIn(launcher, server, userName, password);
        launcher.close();
        ActivityScenario<TabsActivity> scenario = ActivityScenario.launch(tabs);
        idle();
        return scenario;
    }

    /** Signs in to the instance from this launcher and returns what the launcher then starts. */
    public static Intent signIn(ActivityScenario<? extends Activity> launcher, InstanceServer server, String userName, String password) throws Exception {
        SignInBrowser.install(RuntimeEnvironment.getApplication());
        Activity activity = submitUrl(launcher, server.baseUrl());
        Intent sso = awaitStarted(activity);
        ActivityScenario<Activity> login = ActivityScenario.launchActivityForResult(sso);
        Activity loginActivity = shown(login);
        Intent browser = awaitStarted(loginActivity);
        shadowOf(loginActivity).receiveResult(browser, Activity.RESULT_OK, SignInBrowser.signIn(server, browser, userName, password));
        await(loginActivity::isFinishing);
        Instrumentation.ActivityResult result = login.getResult();
        shadowOf(activity).receiveResult(sso, result.getResultCode(), result.getResultData());
        return awaitStarted(activity);
    }

    /** Types the URL into the launcher's add screen and taps Next. */
    public static Activity submitUrl(ActivityScenario<? extends Activity> launcher, String url) throws Exception {
        Activity activity = shown(launcher);
        await(() -> activity.findViewById(R.id.url_input) != null);
        TextView input = activity.findViewById(R.id.url_input);
        input.setText(url);
        activity.findViewById(R.id.next_button).performClick();
        idle();
        return activity;
    }

    public static <A extends Activity> A shown(ActivityScenario<A> scenario) {
        AtomicReference<A> shown = new AtomicReference<>();
        scenario.onActivity(shown::set);
        return shown.get();
    }

    /** The next activity this one starts, once it has started one. */
    public static Intent awaitStarted(Activity activity) throws Exception {
        AtomicReference<Intent> started = new AtomicReference<>();
        await(() -> {
            started.set(shadowOf(activity).getNextStartedActivity());
            return started.get() != null;
        });
        return started.get();
    }

    /**
     * Runs the main looper until the condition holds, for up to 60 s; its clock moves on as the
     * time passes, so frames and delayed tasks run.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device reports an internet connection (Robolectric's default network does not). */
    public static void online() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
    }

    private static boolean cameraConfigured;

    /**
     * Starts ML Kit as its content provider does with the app's process, and tells CameraX that this
     * device has no camera (its camera2 side needs one), so the scanner gives up at once. Both stay
     * for the rest of the test run, so they are set up once.
     */
    public static void startBarcodeLibraries() {
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication());
        if (!cameraConfigured) {
            ProcessCameraProvider.configureInstance(new CameraXConfig.Builder().setCameraProviderInitRetryPolicy(RetryPolicy.NEVER).build());
            cameraConfigured = true;
        }
    }

    /** Waits for each text in turn and taps the row that shows it. */
    public static void tapRows(View root, String... texts) throws Exception {
        for (String text : texts) {
            await(() -> shownText(root, text) != null);
            ((View) shownText(root, text).getParent()).performClick();
        }
    }

    /** Waits for the shown, enabled text and taps the nearest view that takes clicks. */
    public static void tap(View root, String text) throws Exception {
        await(() -> shownText(root, text) != null && shownText(root, text).isEnabled());
        clickable(shownText(root, text)).performClick();
    }

    /** The view itself or its nearest parent that takes clicks. */
    public static View clickable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The shown text view with this text, or null. */
    public static TextView shownText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
