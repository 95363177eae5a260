package com.zennetec.nowchat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import com.zennetec.nowchat.network.MessageType;
import com.zennetec.nowchat.repo.ConversationItem;
import com.zennetec.nowchat.ui.ChatActivity;
import com.zennetec.nowchat.ui.controls.AnchoredTextInputControl.TextInputStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.Consumer;

import server.InstanceServer;

/**
 * Rules the chat's inputs rest on: only the newest question takes an answer (an earlier one left
 * open sends nothing), and a location the user does not allow is answered "no".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatRulesTest {

    private ChatHost host;

    @After
    public void stop() {
        if (host != null) {
            host.stop();
        }
    }

    /** A topic "Check in" asking the given rich controls (JSON objects). */
    private static Consumer<InstanceServer> topic(String... inputs) {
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
        int sent = host.server.records().query("sys_cs_message", "direction=inbound").size();

        activity.uiInteractionHandler.handleTextInput(room.getMessageId(), "Room 14", TextInputStatus.DEFAULT);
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

        ChatHost.click(activity, activity.getString(R.string.nowchat_share_location));
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        host.await(i -> i.getType() == MessageType.OUTPUT_TEXT_CONTROL_MESSAGE && "false".equals(ChatHost.value(i)));
    }
}
