/*
 * Drives a virtual-agent push end to end under Robolectric. The test signs in, moves the tab
 * screen back to CREATED, and waits past the app's background threshold. It then hands a data
 * message straight to the app's messaging service. The message's instance_id is derived from the
 * test server's base URL. The test polls the notification shadow for the agent's notification and
 * checks its text. Finally it sends the notification's content intent and launches the recorded
 * start, which must be the chat screen showing the topic picker's see-all entry.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.test.core.app.ActivityScenario;

import com.google.firebase.messaging.RemoteMessage;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.push.SkyPushMessagingService;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.nowchat.ui.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import server.InstanceServer;
import server.SignIn;

/**
 * The virtual agent's push: while the app is in the background, the agent's message is shown as a
 * notification, and its tap opens the chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class ChatPushTest {

    private InstanceServer server;

    @Before
    public void startServer() throws Exception {
        server = InstanceServer.startSecure();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void agentsPushInTheBackgroundOpensTheChat() throws Exception {
        server.records().add("sys_cs_topic", "topic", "reset_password", "title", "Reset my password", "category", "Accounts");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            // The user leaves the app; it counts as in the background two seconds later.
            tabs.moveToState(Lifecycle.State.CREATED);
            // 2500 ms leaves half a second of margin beyond the two-second threshold, so the push
            // is handled as a background one.
            Thread.sleep(2500);

            Map<String, String> data = new HashMap<>();
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(server.baseUrl().replaceAll("/$", "").getBytes(StandardCharsets.UTF_8));
            data.put("instance_id", Base64.getEncoder().encodeToString(hash));
            data.put("instance_name", "Stand-in");
            data.put("type", "launch_virtual_agent");
            // The alert travels as a JSON string under the "aps" key. Its title is what the
            // polling below matches on.
            data.put("aps", "{\"alert\": {\"title\": \"Virtual Agent\", \"body\": \"Your password was reset\"}, \"thread-id\": \"chat-1\"}");
            // Building the service through Robolectric gives it a context. onMessageReceived is
            // then called directly, in place of delivery by Firebase Messaging.
            SkyPushMessagingService messaging = Robolectric.buildService(SkyPushMessagingService.class).create().get();
            messaging.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").setData(data).build());

            NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            AtomicReference<Notification> shown = new AtomicReference<>();
            SignIn.await(() -> {
                for (Notification n : shadowOf(manager).getAllNotifications()) {
                    // The ternary keeps the earlier value for non-matching notifications, so after
                    // the loop the reference holds the last notification titled "Virtual Agent",
                    // or null if there is none.
                    shown.set("Virtual Agent".equals(n.extras.getString(Notification.EXTRA_TITLE)) ? n : shown.get());
                }
                return shown.get() != null;
            });
            // The asserted text is the instance_name sent in the data, not the alert body inside
            // "aps".
            assertEquals("Stand-in", shown.get().extras.getCharSequence(Notification.EXTRA_TEXT).toString());

            // The user taps it: the chat opens.
            shown.get().contentIntent.send();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(opened);
            assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
            try (ActivityScenario<Activity> chat = ActivityScenario.launch(opened)) {
                View root = SignIn.shown(chat).getWindow().getDecorView();
                // This string comes from the chat module's own resources. The await then gives the
                // chat screen time to load before the text appears.
                String seeAll = SignIn.shown(chat).getString(com.zennetec.nowchat.R.string.topic_picker_see_all_topics);
                SignIn.await(() -> SignIn.shownText(root, seeAll) != null);
            }
        }
    }
}
