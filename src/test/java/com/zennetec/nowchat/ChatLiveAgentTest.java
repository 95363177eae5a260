package com.zennetec.nowchat;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.zennetec.nowchat.network.ChatState;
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

/**
 * Hand over to a live agent: the user asks for a live agent on the chat screen's interaction
 * handler (the request built from its message template), the agent joins on the channel, answers
 * what the user writes, and a new conversation ends the live agent chat (its template message).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatLiveAgentTest {

    private ChatHost host;

    @After
    public void stop() {
        if (host != null) {
            host.stop();
        }
    }

    @Test
    public void handsOverToALiveAgentWhoAnswersUntilTheTopicEnds() throws Exception {
        host = ChatHost.start(server -> { });
        ConversationItem question = host.await(i -> i.getType() == MessageType.INPUT_TEXT_CONTROL_MESSAGE);

        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).get();
        NowChat.getInjector().inject(activity);
        activity.uiInteractionHandler.startLiveAgentChat();
        host.awaitState(ChatState.LIVE_AGENT_CHAT);

        activity.uiInteractionHandler.handleTextInput(question.getMessageId(), "Is anyone there?", TextInputStatus.DEFAULT);
        ConversationItem answer = host.await(i -> i.getType() == MessageType.LIVE_AGENT_MESSAGE);
        assertEquals("Is anyone there?", answer.getData().get("text"));

        activity.uiInteractionHandler.newConversation();
        host.awaitState(ChatState.VIRTUAL_AGENT_CHAT);
        host.await(i -> i.getType() == MessageType.INPUT_TEXT_CONTROL_MESSAGE && !i.getMessageId().equals(question.getMessageId()));
    }
}
