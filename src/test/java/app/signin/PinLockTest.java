/*
 * Drives the app's PIN lock end to end under Robolectric against a local secure instance server.
 * Each test signs in to the tab screen, sets the PIN 123456 through the Settings tab, and fakes
 * six minutes in the background by moving the tab activity, the process lifecycle and the shadow
 * clock. It then launches the PIN screen that the return starts. The first test types a wrong PIN
 * and then the right one, and expects an OK result. The second types three wrong PINs, follows the
 * lock screen's sign-in, and expects the PIN creation screen. Each test drives the process
 * lifecycle itself and leaves it stopped in its finally block.
 */
package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.test.core.app.ActivityScenario;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivity;
import com.zennetec.mobilesky.ui.pin.fragment.CreatePinActivity;
import com.zennetec.mobilesky.ui.pin.fragment.LockScreenActivity;
import com.zennetec.requestor.mam.intune.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import server.InstanceServer;
import server.SignIn;
import server.SignInBrowser;

/**
 * PIN lock: the user sets a PIN in the Settings tab's security screen; after more than five
 * minutes away from the app, coming back asks for it, a wrong PIN is refused and the right one
 * unlocks; three wrong PINs lock the app until the user signs in again and sets a new PIN.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class PinLockTest {

    /**
     * Index i holds the key view for digit i, so type() can map a character to its key by
     * subtracting '0'. Reordering this array would make every typed PIN wrong.
     */
    private static final int[] KEYS = {R.id.key0, R.id.key1, R.id.key2, R.id.key3, R.id.key4,
            R.id.key5, R.id.key6, R.id.key7, R.id.key8, R.id.key9};

    /**
     * A new server is started before each test and stopped after it, so records, users and tokens
     * never carry over from one test to the next.
     */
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
    public void pinSetInSecuritySettingsUnlocksTheApp() throws Exception {
        // Robolectric starts no process lifecycle (a device's start-up provider does): the test
        // moves it as the device would when the app goes to the background and comes back.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // toTabs signs in as admin and returns the tab screen's scenario. The try-with-resources
        // closes that scenario before the finally block stops the process.
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            // Moves the process to started, as a launch on a device would, so the stop in
            // comeBackAfterSixMinutes is a real move into the background.
            process.handleLifecycleEvent(Lifecycle.Event.ON_START);
            setPin(SignIn.shown(tabs));
            // Robolectric records started activities instead of running them, so the PIN screen's
            // intent comes back here and the test launches it itself.
            Intent lock = comeBackAfterSixMinutes(tabs, process);
            // The PIN screen is launched for a result so that getResult can read the code it
            // finishes with.
            try (ActivityScenario<Activity> scenario = ActivityScenario.launchActivityForResult(lock)) {
                Activity authPin = SignIn.shown(scenario);
                // The decor view is captured once, so the wait below searches the whole window of
                // the PIN screen.
                View lockRoot = authPin.getWindow().getDecorView();
                type(authPin, "654321");
                // With three attempts allowed, one wrong PIN leaves 2, so the plural is picked and
                // filled with 2. The message shown must match that exact text.
                String refused = authPin.getResources().getQuantityString(R.plurals.pin_auth_fail, 2, 2);
                SignIn.await(() -> SignIn.shownText(lockRoot, refused) != null);
                type(authPin, "123456");
                // The screen finishing is the signal that the PIN was accepted, and only then is
                // the scenario's result final.
                SignIn.await(authPin::isFinishing);
                assertEquals(Activity.RESULT_OK, scenario.getResult().getResultCode());
            }
        } finally {
            // Later tests find the process in the background, as before this one.
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    @Test
    public void threeWrongPinsLockTheAppUntilTheUserSignsInAgain() throws Exception {
        // Same setup as the first test: sign in, start the process, set the PIN, come back after
        // six minutes.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            process.handleLifecycleEvent(Lifecycle.Event.ON_START);
            setPin(SignIn.shown(tabs));
            Intent lock = comeBackAfterSixMinutes(tabs, process);
            Intent locked;
            try (ActivityScenario<Activity> scenario = ActivityScenario.launchActivityForResult(lock)) {
                Activity authPin = SignIn.shown(scenario);
                // left counts down 2 then 1, which is the number of attempts after the first and
                // second wrong PIN. Each pass waits for its message before typing again, so the
                // next digits never land while the previous entry is still being checked.
                for (int left = 2; left > 0; left--) {
                    type(authPin, "654321");
                    // A new string is built on each pass, so each lambda captures its own message
                    // and not a value that changes later.
                    String refused = authPin.getResources().getQuantityString(R.plurals.pin_auth_fail, left, left);
                    SignIn.await(() -> SignIn.shownText(authPin.getWindow().getDecorView(), refused) != null);
                }
                // The third wrong PIN shows no message. Instead, the PIN screen finishes and
                // starts the lock screen.
                type(authPin, "654321");
                SignIn.await(authPin::isFinishing);
                // Returns the next activity started from the PIN screen, which must be the lock
                // screen.
                locked = SignIn.awaitStarted(authPin);
                assertEquals(LockScreenActivity.class.getName(), locked.getComponent().getClassName());
            }
            // The lock screen's sign-in resets the PIN: the user creates a new one.
            try (ActivityScenario<Activity> lockScreen = ActivityScenario.launch(locked)) {
                // The lock screen is launched from the intent the PIN screen recorded.
                Activity screen = SignIn.shown(lockScreen);
                // The lock screen's sign-in button starts the sign-in activity, whose intent is
                // read next.
                screen.findViewById(R.id.login_button).performClick();
                Intent sso = SignIn.awaitStarted(screen);
                // The sign-in activity starts a browser intent. SignInBrowser answers that intent
                // by signing in on the server with the given credentials, and receiveResult hands
                // the answer back as the browser's result.
                try (ActivityScenario<Activity> login = ActivityScenario.launchActivityForResult(sso)) {
                    Activity loginActivity = SignIn.shown(login);
                    Intent browser = SignIn.awaitStarted(loginActivity);
                    shadowOf(loginActivity).receiveResult(browser, Activity.RESULT_OK, SignInBrowser.signIn(server, browser, "admin", "admin"));
                    SignIn.await(loginActivity::isFinishing);
                    // Passes the sign-in's result on to the lock screen as the system would. The
                    // lock screen then has to start PIN creation.
                    shadowOf(screen).receiveResult(sso, login.getResult().getResultCode(), login.getResult().getResultData());
                }
                assertEquals(CreatePinActivity.class.getName(), SignIn.awaitStarted(screen).getComponent().getClassName());
            }
        } finally {
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    /** Sets the PIN 123456 in the Settings tab's security screen. */
    private static void setPin(TabsActivity activity) throws Exception {
        // The bottom bar's child 0 is its menu view. Item 1 of that menu is the tab this test
        // treats as Settings.
        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigation);
        ((BottomNavigationMenuView) navigation.getChildAt(0)).getChildAt(1).performClick();
        View root = activity.getWindow().getDecorView();
        // The wait comes first because the tab's content is loaded after the click. The click then
        // goes to the title's parent, the row, rather than the text view.
        SignIn.await(() -> SignIn.shownText(root, activity.getString(R.string.title_security_settings)) != null);
        ((View) SignIn.shownText(root, activity.getString(R.string.title_security_settings)).getParent()).performClick();
        // The PIN row can exist before it is visible, so the wait also requires isShown before
        // clicking.
        SignIn.await(() -> activity.findViewById(R.id.security_pin) != null && activity.findViewById(R.id.security_pin).isShown());
        activity.findViewById(R.id.security_pin).performClick();

        // The PIN is typed twice.
        Intent create = SignIn.awaitStarted(activity);
        // Tapping the PIN row must start PIN creation. That activity is launched for a result, so
        // the tab screen can be told the outcome.
        assertEquals(CreatePinActivity.class.getName(), create.getComponent().getClassName());
        Instrumentation.ActivityResult created;
        try (ActivityScenario<Activity> scenario = ActivityScenario.launchActivityForResult(create)) {
            Activity createPin = SignIn.shown(scenario);
            type(createPin, "123456");
            // The re-enter prompt shows that the first entry was taken. Typing before it appears
            // could mix the two entries.
            SignIn.await(() -> SignIn.shownText(createPin.getWindow().getDecorView(), createPin.getString(R.string.pin_reenter)) != null);
            type(createPin, "123456");
            SignIn.await(createPin::isFinishing);
            // The result is read inside the try, while the scenario is still open, once the screen
            // is finishing.
            created = scenario.getResult();
        }
        // Hands the creation result back to the tab screen, which reacts by switching its PIN
        // toggle on.
        shadowOf(activity).receiveResult(create, created.getResultCode(), created.getResultData());
        // Runs the pending main-thread work so the toggle's new state can be read.
        SignIn.idle();
        assertTrue(((CompoundButton) activity.findViewById(R.id.pin_toggle)).isChecked());
    }

    /** Away from the app for six minutes, then back: returns the lock that asks for the PIN. */
    private static Intent comeBackAfterSixMinutes(ActivityScenario<TabsActivity> tabs, LifecycleRegistry process) {
        // Stops the tab activity first and then the process, which is the order in which a device
        // leaves the app. Coming back reverses the order.
        tabs.moveToState(Lifecycle.State.CREATED);
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        // Six minutes is more than the five-minute limit, so the return must ask for the PIN.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(6));
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        tabs.moveToState(Lifecycle.State.RESUMED);
        // Lets the resume work run. That work is what starts the PIN screen.
        SignIn.idle();
        // getNextStartedActivity takes the recorded intent off the queue, so a later read does not
        // see it again.
        Intent lock = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(lock);
        assertEquals(AuthPinActivity.class.getName(), lock.getComponent().getClassName());
        return lock;
    }

    private static void type(Activity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            // Subtracting '0' maps characters '0' to '9' onto indexes 0 to 9. For example, '6' -
            // '0' is 6, which gives key6. Any other character goes out of bounds and throws.
            activity.findViewById(KEYS[digit - '0']).performClick();
        }
    }
}
