package com.zennetec.nowchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

import com.zennetec.nowchat.network.MessageType;
import com.zennetec.nowchat.repo.ConversationItem;
import com.zennetec.nowchat.repo.ConversationItemDao;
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
 * Converse: the chat as the host builds it (NowChat), its session and message channel on the
 * instance stand-in; the user answers the agent's text control on the chat screen's interaction
 * handler, the agent's answer arrives over the channel, and a fresh device store loads the
 * conversation back from the instance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatConverseTest {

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
    public void sendsAMessageGetsTheAgentsAnswerAndLoadsTheHistory() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        String basic = Base64.getEncoder().encodeToString("admin:admin".getBytes(StandardCharsets.UTF_8));
        nowChat = NowChat.builder(app, server.baseUrl(), new Callback(new AuthToken(AuthToken.Type.BASIC_AUTH, basic))).build();
        NowChat.prepareSession().andThen(nowChat.establishUserSession(false, false)).blockingAwait();

        ConversationItemDao items = nowChat.chatDatabase.conversationItemDao();
        ConversationItem question = await(items, i -> i.getType() == MessageType.INPUT_TEXT_CONTROL_MESSAGE);

        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).get();
        NowChat.getInjector().inject(activity);
        activity.uiInteractionHandler.handleTextInput(question.getMessageId(), "My printer is out of toner", TextInputStatus.DEFAULT);

        ConversationItem answer = await(items, i -> i.getType() == MessageType.OUTPUT_TEXT_CONTROL_MESSAGE);
        assertEquals("My printer is out of toner", ((Map<?, ?>) answer.getData().get("richControl")).get("value"));
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/now/v1/cs_message"));

        // the device store is emptied: the session start loads the conversation back from the instance
        items.deleteAll();
        nowChat.establishUserSession(true, false).blockingAwait();
        ConversationItem loaded = await(items, i -> i.getType() == MessageType.OUTPUT_TEXT_CONTROL_MESSAGE);
        assertEquals(answer.getMessageId(), loaded.getMessageId());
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
