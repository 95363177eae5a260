package com.zennetec.nowchat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.zennetec.nowchat.network.ChatState;
import com.zennetec.nowchat.repo.ConversationItem;
import com.zennetec.nowchat.repo.ConversationItemDao;
import com.zennetec.nowchat.repo.SessionContextDao;

import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.net.SocketFactory;

import okhttp3.ConnectionSpec;
import server.InstanceServer;

/**
 * The host's side of the chat tests: the instance stand-in, the chat built on it as the host
 * builds it (NowChat, Basic credentials of the stand-in's user) with the user's session, and waits
 * on the chat's device store.
 */
final class ChatHost {

    final InstanceServer server;
    final NowChat nowChat;
    final ConversationItemDao items;
    final SessionContextDao context;

    private ChatHost(InstanceServer server, NowChat nowChat) {
        this.server = server;
        this.nowChat = nowChat;
        this.items = nowChat.chatDatabase.conversationItemDao();
        this.context = nowChat.chatDatabase.sessionContextDao();
    }

    /** Starts the stand-in, lets the test add its records, then the user's chat session. */
    static ChatHost start(Consumer<InstanceServer> records) throws Exception {
        InstanceServer server = InstanceServer.start();
        records.accept(server);
        Application app = ApplicationProvider.getApplicationContext();
        String basic = Base64.getEncoder().encodeToString("admin:admin".getBytes(StandardCharsets.UTF_8));
        NowChat nowChat = NowChat.builder(app, server.baseUrl(), new Callback(new AuthToken(AuthToken.Type.BASIC_AUTH, basic))).build();
        NowChat.prepareSession().andThen(nowChat.establishUserSession(false, false)).blockingAwait();
        return new ChatHost(server, nowChat);
    }

    void stop() {
        nowChat.chatService.get().disconnectFromAMB().blockingAwait();
        server.stop();
    }

    /** Adds a record of the stand-in's table. */
    static JsonObject insert(InstanceServer server, String table, String... namesAndValues) {
        JsonObject fields = new JsonObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            fields.addProperty(namesAndValues[i], namesAndValues[i + 1]);
        }
        return server.records().insert(table, fields);
    }

    /** The first stored item that matches, waiting up to 20 s for it. */
    ConversationItem await(Predicate<ConversationItem> match) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        List<ConversationItem> all = new ArrayList<>();
        while (System.currentTimeMillis() < end) {
            idle();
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

    /** Waits up to 20 s for the chat state. */
    void awaitState(ChatState state) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && context.get().currentChatState != state) {
            idle();
            Thread.sleep(100);
        }
        assertEquals(state, context.get().currentChatState);
    }

    /** Runs what the main looper has due in the next 100 ms of its clock. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Taps the view showing the text (or the nearest parent that takes taps) on the screen or in
     * a dialog shown over it, waiting up to 20 s for it to show.
     */
    static void click(Activity activity, String text) throws InterruptedException {
        View view = find(activity, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The view showing the text, waiting up to 20 s for it. */
    static View find(Activity activity, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            idle();
            List<View> roots = new ArrayList<>();
            roots.add(activity.getWindow().getDecorView());
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                roots.add(dialog.getWindow().getDecorView());
            }
            for (View root : roots) {
                View found = find(root, text);
                if (found != null) {
                    return found;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("nothing shows \"" + text + "\"");
    }

    /** Waits up to 20 s for the text to show in this many views of the screen. */
    static void awaitShown(Activity activity, String text, int times) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (count(activity.getWindow().getDecorView(), text) < times) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("\"" + text + "\" shows fewer than " + times + " times");
            }
            idle();
            Thread.sleep(100);
        }
    }

    private static int count(View view, String text) {
        int count = view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += count(((ViewGroup) view).getChildAt(i), text);
        }
        return count;
    }

    private static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The value the user's answer to the control carried, as the agent echoed it. */
    static Object value(ConversationItem item) {
        return ((Map<?, ?>) item.getData().get("richControl")).get("value");
    }

    /** The host app: credentials, nothing blocked by policy, no other hooks. */
    static final class Callback implements NowChatCallback {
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
        @Override public View provideProgressView(Context context) { return new ProgressBar(context); }
        @Override public void onWebViewInterceptRequest(WebResourceRequest request) { }
        @Override public boolean onReceivedWebViewErrorResponse(WebResourceResponse errorResponse) { return false; }
        @Override public void stopFirebaseTracing(String name) { }
        @Override public void trackAnalyticsEvent(String event) { }
        @Override public void startFirebaseTracing(String name, Map<String, String> attributes) { }
    }
}
