package com.zennetec.nowchat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import com.zennetec.nowchat.network.ChatState;
import com.zennetec.nowchat.network.MessageType;
import com.zennetec.nowchat.repo.ConversationItem;
import com.zennetec.nowchat.repo.ConversationItemDao;
import com.zennetec.nowchat.repo.SessionContextDao;
import com.zennetec.nowchat.ui.ChatActivity;
import com.zennetec.nowchat.ui.controls.AnchoredTextInputControl.TextInputStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.function.Predicate;

import javax.net.SocketFactory;

import okhttp3.ConnectionSpec;
import server.InstanceServer;

/**
 * Hand over to a live agent: the user asks for a live agent on the chat screen's interaction
 * handler (the request built from its message template), the agent joins on the channel, answers
 * what the user writes, and a new conversation ends the live agent chat (its template message).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatLiveAgentTest {

    private InstanceServer server;
    private NowChat nowChat;

    @Before
    public void start() throws Exception {
        server = InstanceServer.start();
    }

    @After
    public void stop() {
        if (nowChat != null) {
            nowChat.chatService.get().disconnectFromAMB().blockingAwait();
        }
        server.stop();
    }

    @Test
    public void handsOverToALiveAgentWhoAnswersUntilTheTopicEnds() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        String basic = Base64.getEncoder().encodeToString("admin:admin".getBytes(StandardCharsets.UTF_8));
        nowChat = NowChat.builder(app, server.baseUrl(), new Callback(new AuthToken(AuthToken.Type.BASIC_AUTH, basic))).build();
        NowChat.prepareSession().andThen(nowChat.establishUserSession(false, false)).blockingAwait();

        ConversationItemDao items = nowChat.chatDatabase.conversationItemDao();
        SessionContextDao context = nowChat.chatDatabase.sessionContextDao();
        ConversationItem question = await(items, i -> i.getType() == MessageType.INPUT_TEXT_CONTROL_MESSAGE);

        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).get();
        NowChat.getInjector().inject(activity);
        activity.uiInteractionHandler.startLiveAgentChat();
        awaitState(context, ChatState.LIVE_AGENT_CHAT);

        activity.uiInteractionHandler.handleTextInput(question.getMessageId(), "Is anyone there?", TextInputStatus.DEFAULT);
        ConversationItem answer = await(items, i -> i.getType() == MessageType.LIVE_AGENT_MESSAGE);
        assertEquals("Is anyone there?", answer.getData().get("text"));

        activity.uiInteractionHandler.newConversation();
        awaitState(context, ChatState.VIRTUAL_AGENT_CHAT);
        await(items, i -> i.getType() == MessageType.INPUT_TEXT_CONTROL_MESSAGE && !i.getMessageId().equals(question.getMessageId()));
    }

    /** Waits up to 20 s for the chat state. */
    private static void awaitState(SessionContextDao context, ChatState state) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && context.get().currentChatState != state) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(state, context.get().currentChatState);
    }

    /** The first stored item that matches, waiting up to 20 s for it. */
    private static ConversationItem await(ConversationItemDao items, Predicate<ConversationItem> match) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        List<ConversationItem> all = new ArrayList<>();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            all = items.getAll();
            for (ConversationItem item : all) {
                if (match.test(item)) {
                    return item;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no such item in " + all);
    }

    /** The host's side: Basic credentials of the stand-in's user, nothing else. */
    private static final class Callback implements NowChatCallback {
        private final AuthToken token;

        Callback(AuthToken token) {
            this.token = token;
        }

        @Override public void onNetworkConnected(Timer timer) { }
        @Override public void onNetworkDisconnected(Timer timer, AppCompatActivity activity) { }
        @Override public void onExit(NowChatExitCode exitCode) { }
        @Override public void authBecameInvalid() { }
        @Override public AuthToken getToken() { return token; }
        @Override public Map<String, String> provideCustomHttpHeaders() { return Collections.emptyMap(); }
        @Override public Map<String, Object> provideCustomContext() { return Collections.emptyMap(); }
        @Override public boolean isFileCollectionBlocked() { return false; }
        @Override public boolean isPhotoCollectionBlocked() { return false; }
        @Override public boolean isGalleryCollectionBlocked() { return false; }
        @Override public boolean isLocationCollectionBlocked() { return false; }
        @Override public boolean isApiVersionRomeOrLater() { return true; }
        @Override public List<ConnectionSpec> provideConnectionSpec() { return Collections.emptyList(); }
        @Override public SocketFactory provideSocketFactory() { return SocketFactory.getDefault(); }
        @Override public void loadUri(Uri uri, Context context) { }
        @Override public void onVisible() { }
        @Override public View provideProgressView(Context context) { return null; }
        @Override public void onWebViewInterceptRequest(WebResourceRequest request) { }
        @Override public boolean onReceivedWebViewErrorResponse(WebResourceResponse errorResponse) { return false; }
        @Override public void stopFirebaseTracing(String name) { }
        @Override public void trackAnalyticsEvent(String event) { }
        @Override public void startFirebaseTracing(String name, Map<String, String> attributes) { }
    }
}
