package com.zennetec.nowchat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.nowchat.network.MessageType;
import com.zennetec.nowchat.repo.ConversationItem;
import com.zennetec.nowchat.ui.ChatActivity;
import com.zennetec.nowchat.ui.controls.AnchoredTextInputControl.TextInputStatus;
import com.zennetec.nowchat.ui.models.InlineViewModel;
import com.zennetec.nowchat.viewmodel.ChatAndroidViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import server.InstanceServer;

/**
 * Rules the chat's inputs rest on: only the newest question takes an answer (an earlier one left
 * open sends nothing), a location the user does not allow is answered "no", and the screen shows
 * the newest conversation even when an older one's list is built last.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatRulesTest {

    private ChatHost host;

    @After
    public void stop() {
        // Passing null restores RxJava's own computation scheduler, so tests run after the list
        // test do not keep queueing their work into a list nobody runs.
        RxJavaPlugins.setComputationSchedulerHandler(null);
        if (host != null) {
            host.stop();
        }
    }

    /** A topic "Check in" asking the given rich controls (JSON objects). */
    private static Consumer<InstanceServer> topic(String... inputs) {
        // The controls are joined into one JSON array string and stored as the topic's "inputs"
        // field, so two controls give "[{...},{...}]".
        return server -> ChatHost.insert(server, "sys_cs_topic", "topic", "check_in", "title", "Check in",
                "inputs", "[" + String.join(",", inputs) + "]");
    }

    @Test
    public void anEarlierQuestionTakesNoAnswer() throws Exception {
        host = ChatHost.start(topic(
                "{\"uiType\": \"InputText\", \"model\": {\"name\": \"room\"}, \"uiMetadata\": {\"label\": \"Which room?\"}}",
                "{\"uiType\": \"InputText\", \"model\": {\"name\": \"floor\"}, \"uiMetadata\": {\"label\": \"Which floor?\"}}"));
        ConversationItem picker = host.await(i -> i.getType() == MessageType.TOPIC_PICKER_MESSAGE);
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        activity.uiInteractionHandler.handleTextInput(picker.getMessageId(), "Check in", TextInputStatus.DEFAULT);
        ConversationItem room = host.await(i -> i.getType() == MessageType.INPUT_TEXT_CONTROL_MESSAGE);
        activity.uiInteractionHandler.handleTextInput(room.getMessageId(), "Room 12", TextInputStatus.DEFAULT);
        host.await(i -> i.getType() == MessageType.INPUT_TEXT_CONTROL_MESSAGE && !i.getMessageId().equals(room.getMessageId()));
        // Baseline taken only after the floor question has arrived, which shows the room answer
        // was already handled; it counts the inbound messages recorded so far.
        int sent = host.server.records().query("sys_cs_message", "direction=inbound").size();

        activity.uiInteractionHandler.handleTextInput(room.getMessageId(), "Room 14", TextInputStatus.DEFAULT);
        // Real time plus a looper idle gives a stray send the chance to land before counting; the
        // assertion expects the same count as the baseline.
        Thread.sleep(1000);
        ChatHost.idle();
        assertEquals(sent, host.server.records().query("sys_cs_message", "direction=inbound").size());
    }

    @Test
    public void aLocationNotAllowedIsAnsweredNo() throws Exception {
        host = ChatHost.start(topic(
                "{\"uiType\": \"CustomControl\", \"model\": {\"name\": \"location\"}, \"uiMetadata\": {\"type\": \"geolocation\", \"label\": \"May we use your location?\"}}"));
        ConversationItem picker = host.await(i -> i.getType() == MessageType.TOPIC_PICKER_MESSAGE);
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        activity.uiInteractionHandler.handleTextInput(picker.getMessageId(), "Check in", TextInputStatus.DEFAULT);

        // Tapping the share button makes the activity request the fine location permission, which
        // the next line checks.
        ChatHost.click(activity, activity.getString(R.string.nowchat_share_location));
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The result is given back with the request code the activity used itself, so its handler
        // accepts it as the answer to that request.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        // A denied permission should come back from the agent as an output whose echoed value is
        // the string "false".
        host.await(i -> i.getType() == MessageType.OUTPUT_TEXT_CONTROL_MESSAGE && "false".equals(ChatHost.value(i)));
    }

    @Test
    public void aListBuiltLateNeverReplacesANewerOne() throws Exception {
        host = ChatHost.start(server -> { });
        host.await(i -> i.getType() == MessageType.INPUT_TEXT_CONTROL_MESSAGE);
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        ChatHost.idle();
        // the lists are built when the test says, the older one last
        List<Runnable> builds = Collections.synchronizedList(new ArrayList<>());
        // Every task sent to the computation scheduler is added to builds instead of running, so
        // each list build waits until the test runs it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.from(builds::add));
        agentSays("older", builds);
        agentSays("newer", builds);
        // Runs the queued builds from last to first: the build for "newer" runs first and the one
        // for "older" runs last.
        for (int i = builds.size() - 1; i >= 0; i--) {
            builds.get(i).run();
        }
        ChatHost.idle();
        List<InlineViewModel> shown = new ViewModelProvider(activity).get(ChatAndroidViewModel.class).getViewModelListLiveData().getValue();
        // Even though the older build finished last, the first shown item must still be the newer
        // answer.
        assertEquals("newer", shown.get(0).getId().getMessageId());
    }

    /** Stores an answer of the agent and waits until the chat starts building the list with it. */
    private void agentSays(String messageId, List<Runnable> builds) throws InterruptedException {
        // Number of queued builds before this insert; the wait below ends once the count changes.
        int before = builds.size();
        host.items.insert(ConversationItem.Companion.fromMessageData(Map.of("messageId", messageId,
                "richControl", Map.of("uiType", "OutputText", "value", messageId)), MessageType.OUTPUT_TEXT_CONTROL_MESSAGE, false));
        long end = System.currentTimeMillis() + 20000;
        // Polls every 10 ms, for up to 20 s, until the inserted item has made the chat queue a
        // build.
        while (builds.size() == before && System.currentTimeMillis() < end) {
            ChatHost.idle();
            Thread.sleep(10);
        }
        // Exactly one build per inserted answer, so the reverse order in the test maps to the two
        // messages.
        assertEquals(before + 1, builds.size());
    }
}
