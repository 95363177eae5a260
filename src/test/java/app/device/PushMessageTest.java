package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.app.TaskStackBuilder;
import android.os.Bundle;
import android.view.View;

import androidx.test.core.app.ActivityScenario;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.push.NotificationActionService;
import com.zennetec.mobilesky.push.SkyPushMessagingService;
import com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity;
import com.zennetec.mobilesky.ui.SingleTabActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import server.InstanceServer;
import server.Records;
import server.SignIn;

/**
 * A push message from the instance reaches the app's messaging service: the notification is shown,
 * its tap opens the record it names, and its buttons act on the record or dismiss it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class, shadows = PushMessageTest.TaskStackStandIn.class)
public class PushMessageTest {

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
    public void tappingThePushedNotificationOpensTheRecordsScreen() throws Exception {
        String form = server.records().add("sys_sg_screen", "name", "Incident", "type", "Template-Form",
                "table", "incident", "fields", "number,short_description");
        String incident = server.records().add("incident", "number", "INC0042", "short_description", "Printer on fire");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            JsonObject destination = new JsonObject();
            destination.addProperty("DocumentId", form);
            destination.addProperty("ItemId", incident);
            JsonObject redirection = new JsonObject();
            redirection.addProperty("Type", "document");
            redirection.add("Destination", destination);
            Map<String, String> data = push("n1", "INC0042 was assigned to you");
            data.put("Redirection", redirection.toString());
            receive(data);

            Notification shown = awaitNotification("n1");
            assertEquals("Incident", shown.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("INC0042 was assigned to you", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

            // The user taps it: the redirection screen opens the record's screen over the tabs.
            shown.contentIntent.send();
            Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(PushNotificationLaunchRedirectionActivity.class.getName(), tapped.getComponent().getClassName());
            Activity redirect = Robolectric.buildActivity(PushNotificationLaunchRedirectionActivity.class, tapped).create().get();
            // It starts the tabs and, over them, the screen that routes the push to its record.
            Intent screen = SignIn.awaitStarted(redirect);
            while (!SingleTabActivity.class.getName().equals(screen.getComponent().getClassName())) {
                screen = SignIn.awaitStarted(redirect);
            }
            // Opening it took the notification away.
            assertTrue(shadowOf(notifications()).getNotification("n1", 0) == null);
        }
    }

    @Test
    public void actionButtonRunsOnTheRecordAndDismissButtonRemovesTheNotification() throws Exception {
        String approval = server.records().add("sysapproval_approver", "document", "RITM0020002", "state", "requested");
        String approve = server.records().add("sys_push_action", "field", "state", "value", "approved", "message", "Approved");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            JsonObject context = new JsonObject();
            context.addProperty("RecordId", approval);
            context.addProperty("TableName", "sysapproval_approver");
            JsonObject approveButton = new JsonObject();
            approveButton.addProperty("PushActionId", approve);
            approveButton.addProperty("Label", "Approve");
            approveButton.addProperty("ActionType", "write_back");
            approveButton.add("Context", context);
            JsonObject dismissButton = new JsonObject();
            dismissButton.addProperty("Label", "Dismiss");
            dismissButton.addProperty("ActionType", "dismiss");
            JsonArray actions = new JsonArray();
            actions.add(approveButton);
            actions.add(dismissButton);

            Map<String, String> data = push("n2", "RITM0020002 needs your approval");
            data.put("Actions", actions.toString());
            receive(data);
            Notification shown = awaitNotification("n2");
            assertEquals("Approve", shown.actions[0].title.toString());
            assertEquals("Dismiss", shown.actions[1].title.toString());

            // Approve: the action service sends the action and the instance runs it on the record.
            shown.actions[0].actionIntent.send();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(NotificationActionService.class.getName(), started.getComponent().getClassName());
            Robolectric.buildService(NotificationActionService.class, started).create().startCommand(0, 1);
            SignIn.await(() -> "approved".equals(Records.text(server.records().get("sysapproval_approver", approval), "state")));
            JsonObject kept = server.records().query("sys_push_action_response", "").get(0);
            assertEquals(approve, Records.text(kept, "action"));

            // Dismiss: a second push with the same buttons, dismissed from its button.
            data.put("mobileRequestId", "n3");
            receive(data);
            Notification second = awaitNotification("n3");
            second.actions[1].actionIntent.send();
            SignIn.await(() -> shadowOf(notifications()).getNotification("n3", 0) == null);
        }
    }

    /** The data of a push for the signed-in instance (its id as the instance sends it: base64 of its URL's SHA-256). */
    private Map<String, String> push(String requestId, String message) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(server.baseUrl().replaceAll("/$", "").getBytes(StandardCharsets.UTF_8));
        Map<String, String> data = new HashMap<>();
        data.put("instance_id", Base64.getEncoder().encodeToString(hash));
        data.put("instance_name", "Stand-in");
        data.put("mobileRequestId", requestId);
        data.put("android_title", "Incident");
        data.put("message", message);
        return data;
    }

    /** Hands the message to the messaging service the manifest registers, as the system does. */
    private static void receive(Map<String, String> data) {
        SkyPushMessagingService service = Robolectric.buildService(SkyPushMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").setData(data).build());
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Notification awaitNotification(String tag) throws Exception {
        SignIn.await(() -> shadowOf(notifications()).getNotification(tag, 0) != null);
        return shadowOf(notifications()).getNotification(tag, 0);
    }

    /**
     * Stands in for the device's activity manager starting a task stack: Robolectric records no
     * activity that TaskStackBuilder.startActivities starts, so each of its intents is started
     * (and recorded) in order.
     */
    @Implements(TaskStackBuilder.class)
    public static class TaskStackStandIn {
        @RealObject
        private TaskStackBuilder real;

        @Implementation
        protected void startActivities(Bundle options) {
            for (Intent intent : real.getIntents()) {
                RuntimeEnvironment.getApplication().startActivity(intent, options);
            }
        }
    }
}
