package com.zennetec.nowchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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

import server.SignIn;

/**
 * Converse: the chat as the host builds it (NowChat), its session and message channel on the
 * instance stand-in; the user answers the agent's text control on the chat screen's interaction
 * handler, the agent's answer arrives over the channel, and a fresh device store loads the
 * conversation back from the instance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatConverseTest {

    private ChatHost host;

    @After
    public void stop() {
        if (host != null) {
            host.stop();
        }
    }

    @Test
    public void sendsAMessageGetsTheAgentsAnswerAndLoadsTheHistory() throws Exception {
        host = ChatHost.start(server -> { });
        ConversationItem question = host.await(i -> i.getType() == MessageType.INPUT_TEXT_CONTROL_MESSAGE);

        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).get();
        NowChat.getInjector().inject(activity);
        activity.uiInteractionHandler.handleTextInput(question.getMessageId(), "My printer is out of toner", TextInputStatus.DEFAULT);

        ConversationItem answer = host.await(i -> i.getType() == MessageType.OUTPUT_TEXT_CONTROL_MESSAGE);
        assertEquals("My printer is out of toner", ChatHost.value(answer));
        assertTrue(host.server.requests().toString(), host.server.requests().contains("POST /api/now/v1/cs_message"));

        // the agent's next question is in; the device store is emptied: the session start loads the
        // conversation back from the instance
        host.await(i -> i.getType() == MessageType.INPUT_TEXT_CONTROL_MESSAGE && !i.getMessageId().equals(question.getMessageId()));
        host.items.deleteAll();
        host.nowChat.establishUserSession(true, false).blockingAwait();
        ConversationItem loaded = host.await(i -> i.getType() == MessageType.OUTPUT_TEXT_CONTROL_MESSAGE);
        assertEquals(answer.getMessageId(), loaded.getMessageId());
    }

    @Test
    public void aMessageTypedWithNoTopicsReachesTheInstanceAndItsAnswerShows() throws Exception {
        host = ChatHost.start(server -> { });
        host.await(i -> i.getType() == MessageType.INPUT_TEXT_CONTROL_MESSAGE);

        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        // the chat's list holds the agent's question
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        EditText input = activity.findViewById(R.id.edit_text);
        input.setText("Coffee machine on floor 6 leaks water");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);

        ConversationItem answer = host.await(i -> i.getType() == MessageType.OUTPUT_TEXT_CONTROL_MESSAGE);
        assertEquals("Coffee machine on floor 6 leaks water", ChatHost.value(answer));
        // the user's message and the agent's answer
        ChatHost.awaitShown(activity, "Coffee machine on floor 6 leaks water", 2);
    }
}
