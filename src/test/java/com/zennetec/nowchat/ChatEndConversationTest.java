package com.zennetec.nowchat;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.DialogInterface;
import android.view.Menu;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.zennetec.nowchat.network.ChatState;
import com.zennetec.nowchat.network.MessageType;
import com.zennetec.nowchat.repo.ConversationItem;
import com.zennetec.nowchat.repo.ResponseDeliveredStatus;
import com.zennetec.nowchat.ui.ChatActivity;
import com.zennetec.nowchat.ui.controls.AnchoredTextInputControl.TextInputStatus;
import com.zennetec.nowchat.ui.views.EndConversationWarningDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * End the conversation with its warning, then contact support: in a running topic the user ends
 * the conversation from the chat screen's menu, confirms the warning, the agent drops the topic
 * (its open question is left) and offers the topics again; the menu's contact options show the
 * instance's live agent queue with its wait, and choosing it hands the chat over to a live agent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatEndConversationTest {

    private ChatHost host;

    @After
    public void stop() {
        if (host != null) {
            host.stop();
        }
    }

    @Test
    public void endsTheTopicAfterTheWarningThenReachesALiveAgent() throws Exception {
        host = ChatHost.start(server -> {
            ChatHost.insert(server, "sys_cs_topic", "topic", "reset_password", "title", "Reset my password",
                    "inputs", "[{\"uiType\": \"InputText\", \"model\": {\"name\": \"account\"}, \"uiMetadata\": {\"label\": \"Which account?\"}}]");
            ChatHost.insert(server, "awa_queue", "name", "Chat support", "agents_available", "true", "average_wait_time", "2 minutes");
        });
        ConversationItem picker = host.await(i -> i.getType() == MessageType.TOPIC_PICKER_MESSAGE);
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        activity.uiInteractionHandler.handleTextInput(picker.getMessageId(), "reset my password", TextInputStatus.DEFAULT);
        ConversationItem question = host.await(i -> i.getType() == MessageType.INPUT_TEXT_CONTROL_MESSAGE);

        menu(activity).performIdentifierAction(R.id.conversation_action_menu_item, 0);
        ChatHost.find(activity, activity.getString(R.string.end_conversation_warning));
        EndConversationWarningDialogFragment warning = (EndConversationWarningDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("end_conversation_fragment");
        ((AlertDialog) warning.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ConversationItem topics = host.await(i -> i.getType() == MessageType.TOPIC_PICKER_MESSAGE && !i.getMessageId().equals(picker.getMessageId()));
        host.await(i -> i.getMessageId().equals(question.getMessageId())
                && i.getResponseDeliveredStatus() == ResponseDeliveredStatus.UNANSWERED_PAST_ITEM);
        // the topics offered again still take an answer
        assertEquals(ResponseDeliveredStatus.DELIVERED_OR_NA, host.items.loadById(topics.getMessageId()).getResponseDeliveredStatus());

        Thread.sleep(1000); // the menu drops a second tap within a second as a double tap
        menu(activity).performIdentifierAction(R.id.contact_support_menu_item, 0);
        ChatHost.click(activity, "2 minutes");
        host.awaitState(ChatState.LIVE_AGENT_CHAT);
    }

    /** The chat screen's toolbar menu. */
    private static Menu menu(ChatActivity activity) {
        ChatHost.idle();
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }
}
