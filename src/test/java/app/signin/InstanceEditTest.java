/*
 * Runs the launcher three times against one secure server. The runs share only what the app saves
 * between them: the first saves an instance by name and URL, the second renames it on the edit
 * screen, and the third deletes it. Each launch is closed before the next opens, so each list is
 * built again from saved state and not from a live screen. The swipe helper climbs from a row's
 * name text up to its swipe layout and opens it, so the row's Edit and Delete actions can be found
 * and tapped.
 */
package app.signin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ActivityScenario;

import com.daimajia.swipe.SwipeLayout;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.environments.EditEnvironmentActivity;
import com.zennetec.mobilesky.ui.environments.main.EnvironmentsActivity;
import com.zennetec.requestor.mam.intune.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.InstanceServer;
import server.SignIn;

/**
 * A saved instance is renamed on the edit screen its row's swipe action opens, then deleted with
 * the row's other action; the launcher's list shows each change.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class InstanceEditTest {

    private InstanceServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh server per test; its base URL is what the first launch saves.
        server = InstanceServer.startSecure();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void instanceIsRenamedThenDeleted() throws Exception {
        try (ActivityScenario<EnvironmentsActivity> launcher = ActivityScenario.launch(EnvironmentsActivity.class)) {
            Activity add = SignIn.shown(launcher);
            SignIn.await(() -> add.findViewById(R.id.name_input) != null);
            ((TextView) add.findViewById(R.id.name_input)).setText("Test instance");
            // Only the start of the next screen is awaited and the sign-in is not followed, yet
            // the next launch finds the name listed, so submitting the URL is enough to save the
            // instance.
            SignIn.awaitStarted(SignIn.submitUrl(launcher, server.baseUrl()));
        }
        try (ActivityScenario<EnvironmentsActivity> launcher = ActivityScenario.launch(EnvironmentsActivity.class)) {
            Activity list = SignIn.shown(launcher);
            View root = list.getWindow().getDecorView();
            SignIn.await(() -> SignIn.shownText(root, "Test instance") != null);
            // Edit is looked up inside the opened row only, not the whole screen, so another row's
            // action cannot be tapped by mistake.
            SignIn.shownText(swipe(root, "Test instance"), "Edit").performClick();
            Intent edit = SignIn.awaitStarted(list);
            assertEquals(EditEnvironmentActivity.class.getName(), edit.getComponent().getClassName());
            // The edit screen is launched from the exact intent the list started, so whatever that
            // intent carries to identify the instance reaches it.
            try (ActivityScenario<Activity> editing = ActivityScenario.launchActivityForResult(edit)) {
                Activity screen = SignIn.shown(editing);
                SignIn.await(() -> screen.findViewById(R.id.name_input) != null);
                TextView name = screen.findViewById(R.id.name_input);
                assertEquals("Test instance", name.getText().toString());
                name.setText("Renamed instance");
                screen.findViewById(R.id.next_button).performClick();
                // The try block closes the screen only once it is finishing, so the rename has
                // been handed back before the third launch reads the list.
                SignIn.await(screen::isFinishing);
            }
        }
        try (ActivityScenario<EnvironmentsActivity> launcher = ActivityScenario.launch(EnvironmentsActivity.class)) {
            View root = SignIn.shown(launcher).getWindow().getDecorView();
            SignIn.await(() -> SignIn.shownText(root, "Renamed instance") != null);
            SignIn.shownText(swipe(root, "Renamed instance"), "Delete").performClick();
            SignIn.await(() -> SignIn.shownText(root, "Renamed instance") == null);
        }
    }

    /** Swipes open the instance row that shows this name, which shows its actions. */
    private static View swipe(View root, String name) {
        View view = SignIn.shownText(root, name);
        // The climb has no other stop: the shown name must sit inside a view with the swipe layout
        // id.
        while (view.getId() != R.id.swipe_layout) {
            view = (View) view.getParent();
        }
        ((SwipeLayout) view).open(false);
        // Lets the opened row settle before its action buttons are looked up; open(false) opens it
        // without animating.
        SignIn.idle();
        return view;
    }
}
