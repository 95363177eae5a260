package com.zennetec.nowchat;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.zennetec.nowchat.network.MessageType;
import com.zennetec.nowchat.repo.ConversationItem;
import com.zennetec.nowchat.ui.ChatActivity;
import com.zennetec.nowchat.ui.viewmodeltransformers.TransformerUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Pick a topic from the tree: the agent offers the instance's topics, the user opens all topics on
 * the chat screen, taps one under its category in the topic picker, and the agent runs that topic
 * (names it, then asks its first input).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatTopicPickerTest {

    private ChatHost host;

    @After
    public void stop() {
        if (host != null) {
            host.stop();
        }
    }

    @Test
    public void picksATopicFromTheTreeAndTheAgentRunsIt() throws Exception {
        host = ChatHost.start(server -> {
            ChatHost.insert(server, "sys_cs_topic", "topic", "reset_password", "title", "Reset my password", "category", "Accounts");
            ChatHost.insert(server, "sys_cs_topic", "topic", "order_toner", "title", "Order printer toner", "category", "Hardware",
                    "inputs", "[{\"uiType\": \"InputText\", \"model\": {\"name\": \"printer\"}, \"uiMetadata\": {\"label\": \"Which printer?\"}}]");
        });
        host.await(i -> i.getType() == MessageType.TOPIC_PICKER_MESSAGE);

        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        ChatHost.click(activity, activity.getString(R.string.topic_picker_see_all_topics));
        ChatHost.find(activity, "Hardware");
        ChatHost.click(activity, "Order printer toner");

        host.await(i -> i.getType() == MessageType.OUTPUT_TEXT_CONTROL_MESSAGE && "Order printer toner".equals(ChatHost.value(i)));
        ConversationItem input = host.await(i -> i.getType() == MessageType.INPUT_TEXT_CONTROL_MESSAGE);
        assertEquals("Which printer?", TransformerUtils.INSTANCE.label(input));
    }
}
