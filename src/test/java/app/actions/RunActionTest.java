/*
 * Checks that ActionManager.launchAction runs a link action whose URL has the tel: scheme by
 * starting the dialer with that number.
 */
package app.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.sdk.rest.deserializers.ActionModelDeserializer;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An action is run by its type: a link action with a tel: URL opens the dialer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class RunActionTest {

    /**
     * ActionModel is read from JSON through ActionModelDeserializer, so the test's action JSON is
     * parsed with that deserializer.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(ActionModel.class, new ActionModelDeserializer()).create();

    @Test
    public void linkActionWithTelUrlOpensTheDialer() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ActionManager actionManager = new ActionManager(activity);
        ActionModel action = gson.fromJson(
                "{\"Type\":\"link\",\"Link\":{\"Url\":{\"Url\":\"tel:5550100\"}}}", ActionModel.class);

        // Only the action is given; the other three arguments are null.
        actionManager.launchAction(action, null, null, null);

        // The start may come from queued work, so the loop runs the main looper and checks for a
        // started activity until one appears or ten seconds pass, yielding between tries.
        Intent started = null;
        long deadline = System.currentTimeMillis() + 10_000;
        while (started == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
            if (started == null) {
                Thread.yield();
            }
        }
        assertNotNull(started);
        // The intent must be the dial action with the tel: URL unchanged as its data.
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:5550100", started.getDataString());
    }
}
