/*
 * Robolectric tests of push notifications from a locally started instance server. push builds the
 * message data, receive hands it to a freshly created messaging service, and awaitNotification
 * waits for the notification posted under the request id as its tag. The tests then fire the
 * notification's PendingIntents themselves. Robolectric does not run the activities and services
 * those intents start, so each started intent is taken from the shadow application and run by hand
 * through ActivityScenario, Robolectric.buildActivity or buildService. The TaskStackBuilder shadow
 * installed through @Config makes task-stack starts show up in that record. Effects on the
 * instance are checked in the server's records.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.RemoteInput;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.app.TaskStackBuilder;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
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
import org.robolectric.shadows.ShadowToast;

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

    /**
     * One server per test, without the offline properties the offline tests set.
     */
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
        // The form screen is reached through a list screen shown by a report in a folder of the
        // Facilities application.
        String form = server.records().add("sys_sg_screen", "name", "Incident", "type", "Template-Form",
                "table", "incident", "fields", "number,short_description");
        String incident = server.records().add("incident", "number", "INC0042", "short_description", "Printer on fire");
        // The form is one the user's applications reach (a report's rows open it), so the app knows its screen.
        String list = server.records().add("sys_sg_screen", "name", "Open incidents", "type", "Template-List",
                "table", "incident", "fields", "number", "form", form);
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        server.records().add("sys_sg_report", "name", "Open incidents", "screen", list,
                "folder", server.records().add("sys_sg_folder", "name", "Requests", "application", app));
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View tabsRoot = SignIn.shown(tabs).getWindow().getDecorView();
            // Waiting for the application name means the tabs have loaded their menu before the
            // push arrives.
            SignIn.await(() -> SignIn.shownText(tabsRoot, "Facilities") != null);
            JsonObject destination = new JsonObject();
            destination.addProperty("DocumentId", form);
            destination.addProperty("ItemId", incident);
            JsonObject redirection = new JsonObject();
            redirection.addProperty("Type", "document");
            redirection.add("Destination", destination);
            // RequestContext is sent as a JSON string holding the sys_id, not as a nested object.
            redirection.addProperty("RequestContext", "{\"sys_id\":\"" + incident + "\"}");
            // A button that opens the same record (a redirection button action).
            JsonObject buttonAction = new JsonObject();
            buttonAction.addProperty("Type", "redirection");
            buttonAction.add("Redirection", redirection);
            JsonObject open = new JsonObject();
            open.addProperty("Label", "Open");
            open.addProperty("ActionType", "redirection");
            open.add("ButtonAction", buttonAction);
            JsonArray actions = new JsonArray();
            actions.add(open);
            Map<String, String> data = push("n1", "INC0042 was assigned to you");
            // Push data values are strings, so Redirection and Actions are sent as serialized
            // JSON.
            data.put("Redirection", redirection.toString());
            data.put("Actions", actions.toString());
            receive(data);

            // The notification is posted with mobileRequestId as its tag and id 0.
            Notification shown = awaitNotification("n1");
            // The title comes from the push's android_title value.
            assertEquals("Incident", shown.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("INC0042 was assigned to you", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

            // The user taps it: the redirection screen opens the record's screen over the tabs.
            Intent screen = tap(shown);
            // Opening it took the notification away.
            assertTrue(shadowOf(notifications()).getNotification("n1", 0) == null);
            // The screen intent that tap returned is launched and must show the incident's number.
            assertShowsTheRecord(screen);

            // The Open button opens the record's screen directly.
            shown.actions[0].actionIntent.send();
            // getNextStartedActivity drops each intent it returns; starts without
            // push_action_extra are skipped until the button's own intent comes up.
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (!opened.hasExtra("push_action_extra")) {
                opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            assertShowsTheRecord(opened);
        }
    }

    @Test
    public void aPushWithNothingToOpenSaysSoOnItsScreen() throws Exception {
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            receive(push("n5", "A notification with no target"));
            // A push without a Redirection still routes to a screen, and that screen reports the
            // missing target.
            try (ActivityScenario<Activity> single = ActivityScenario.launch(tap(awaitNotification("n5")))) {
                View root = SignIn.shown(single).getWindow().getDecorView();
                SignIn.await(() -> SignIn.shownText(root, "Unable to load the link.") != null);
            }
        }
    }

    /**
     * Taps the notification: the redirection screen starts the tabs and, over them, the screen that
     * routes the push to its target; the intent of that screen.
     */
    private static Intent tap(Notification shown) throws Exception {
        // Sending the content intent records an activity start, and the first start must be the
        // redirection activity.
        shown.contentIntent.send();
        Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PushNotificationLaunchRedirectionActivity.class.getName(), tapped.getComponent().getClassName());
        // Built by hand because nothing runs the recorded intent; create() runs its onCreate,
        // which starts the next screens.
        Activity redirect = Robolectric.buildActivity(PushNotificationLaunchRedirectionActivity.class, tapped).create().get();
        Intent screen = SignIn.awaitStarted(redirect);
        // The redirection activity may start the tabs first, so intents are read until the
        // SingleTabActivity one appears.
        while (!SingleTabActivity.class.getName().equals(screen.getComponent().getClassName())) {
            screen = SignIn.awaitStarted(redirect);
        }
        return screen;
    }

    private static void assertShowsTheRecord(Intent screen) throws Exception {
        // Closing the scenario tears the launched activity down before the caller goes on.
        try (ActivityScenario<Activity> single = ActivityScenario.launch(screen)) {
            View root = SignIn.shown(single).getWindow().getDecorView();
            SignIn.await(() -> SignIn.shownText(root, "INC0042") != null);
        }
    }

    @Test
    public void actionButtonRunsOnTheRecordAndDismissButtonRemovesTheNotification() throws Exception {
        String approval = server.records().add("sysapproval_approver", "document", "RITM0020002", "state", "requested");
        // The approve action sets the state field to approved; the reply action names no field, so
        // only its response record shows it ran.
        String approve = server.records().add("sys_push_action", "field", "state", "value", "approved", "message", "Approved");
        String reply = server.records().add("sys_push_action", "message", "Reply sent");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            JsonObject context = new JsonObject();
            context.addProperty("RecordId", approval);
            context.addProperty("TableName", "sysapproval_approver");
            JsonObject approveButton = writeBackButton(approve, "Approve", context);
            JsonObject dismissButton = new JsonObject();
            dismissButton.addProperty("Label", "Dismiss");
            dismissButton.addProperty("ActionType", "dismiss");
            JsonObject replyButton = writeBackButton(reply, "Reply", context);
            // The text_response type gives the reply button a remote input field.
            replyButton.addProperty("ResponseType", "text_response");
            JsonArray actions = new JsonArray();
            actions.add(approveButton);
            actions.add(dismissButton);
            actions.add(replyButton);

            Map<String, String> data = push("n2", "RITM0020002 needs your approval");
            data.put("Actions", actions.toString());
            receive(data);
            Notification shown = awaitNotification("n2");
            // Buttons appear on the notification in the order of the Actions array.
            assertEquals("Approve", shown.actions[0].title.toString());
            assertEquals("Dismiss", shown.actions[1].title.toString());

            // Approve: the action service sends the action and the instance runs it on the record.
            shown.actions[0].actionIntent.send();
            // The button's intent starts the action service, which is run by hand with start id 1.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(NotificationActionService.class.getName(), started.getComponent().getClassName());
            Robolectric.buildService(NotificationActionService.class, started).create().startCommand(0, 1);
            SignIn.await(() -> "approved".equals(Records.text(server.records().get("sysapproval_approver", approval), "state")));
            // The instance keeps a response record that points back to the action it ran.
            JsonObject kept = server.records().query("sys_push_action_response", "").get(0);
            assertEquals(approve, Records.text(kept, "action"));

            // Reply: the text typed into the button's reply field reaches the instance with the action.
            Bundle typed = new Bundle();
            // key_reply is the result key the test uses for the button's remote input.
            typed.putCharSequence("key_reply", "On my way");
            Intent fillIn = new Intent();
            // addResultsToIntent puts the typed text into fillIn, and sending with fillIn merges
            // it into the button's intent.
            RemoteInput.addResultsToIntent(shown.actions[2].getRemoteInputs(), fillIn, typed);
            shown.actions[2].actionIntent.send(RuntimeEnvironment.getApplication(), 0, fillIn);
            Robolectric.buildService(NotificationActionService.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 2);
            SignIn.await(() -> !server.records().query("sys_push_action_response", "action=" + reply).isEmpty());
            assertEquals("On my way", Records.text(server.records().query("sys_push_action_response", "action=" + reply).get(0), "reply"));

            // Dismiss: a second push with the same buttons, dismissed from its button.
            data.put("mobileRequestId", "n3");
            receive(data);
            Notification second = awaitNotification("n3");
            // The button at index 1 is Dismiss, which takes its notification away.
            second.actions[1].actionIntent.send();
            SignIn.await(() -> shadowOf(notifications()).getNotification("n3", 0) == null);
        }
    }

    @Test
    public void anActionTheInstanceNoLongerHasLeavesTheRecordAndSaysSo() throws Exception {
        String approval = server.records().add("sysapproval_approver", "document", "RITM0020003", "state", "requested");
        String approve = server.records().add("sys_push_action", "field", "state", "value", "approved", "message", "Approved");
        // The service shows its result only while the app is in the foreground. Robolectric starts no process
        // lifecycle and another test may have left it in the background: the test moves it as the device would.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            // ON_START is sent after the tabs open, putting the app in the foreground before the
            // service reports its result.
            process.handleLifecycleEvent(Lifecycle.Event.ON_START);
            JsonObject context = new JsonObject();
            context.addProperty("RecordId", approval);
            context.addProperty("TableName", "sysapproval_approver");
            JsonArray actions = new JsonArray();
            actions.add(writeBackButton(approve, "Approve", context));
            Map<String, String> data = push("n4", "RITM0020003 needs your approval");
            data.put("Actions", actions.toString());
            receive(data);
            Notification shown = awaitNotification("n4");
            // The action is taken off the instance before the user taps it: the instance refuses it.
            server.records().delete("sys_push_action", approve);
            shown.actions[0].actionIntent.send();
            Robolectric.buildService(NotificationActionService.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
            // The refusal is reported to the user in a toast.
            SignIn.await(() -> "The notification could not be opened".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("requested", Records.text(server.records().get("sysapproval_approver", approval), "state"));
            // Neither the record nor the response table changed.
            assertTrue(server.records().query("sys_push_action_response", "").isEmpty());
        } finally {
            // ON_STOP in finally puts the process back in the background even when an assertion
            // fails.
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    /** A notification button that runs the sys_push_action on the context's record. */
    private static JsonObject writeBackButton(String pushActionId, String label, JsonObject context) {
        JsonObject button = new JsonObject();
        // PushActionId is the sys_id of the sys_push_action record the button runs.
        button.addProperty("PushActionId", pushActionId);
        button.addProperty("Label", label);
        button.addProperty("ActionType", "write_back");
        button.add("Context", context);
        return button;
    }

    /** The data of a push for the signed-in instance (its id as the instance sends it: base64 of its URL's SHA-256). */
    private Map<String, String> push(String requestId, String message) throws Exception {
        // A trailing slash is removed from the base URL before hashing, so URLs with or without it
        // give the same id.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(server.baseUrl().replaceAll("/$", "").getBytes(StandardCharsets.UTF_8));
        Map<String, String> data = new HashMap<>();
        // Encoded with standard base64, padding included.
        data.put("instance_id", Base64.getEncoder().encodeToString(hash));
        data.put("instance_name", "Stand-in");
        data.put("mobileRequestId", requestId);
        data.put("android_title", "Incident");
        data.put("message", message);
        return data;
    }

    /** Hands the message to the messaging service the manifest registers, as the system does. */
    private static void receive(Map<String, String> data) {
        // A fresh service for each message; create() runs its onCreate before the message is
        // handed over.
        SkyPushMessagingService service = Robolectric.buildService(SkyPushMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").setData(data).build());
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Notification awaitNotification(String tag) throws Exception {
        // The lookup uses the tag and id 0, the key under which the service posts the
        // notification.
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
            // Each collected intent is started separately, in order and with the same options, so
            // each start is recorded and the last one is the screen on top.
            for (Intent intent : real.getIntents()) {
                RuntimeEnvironment.getApplication().startActivity(intent, options);
            }
        }
    }
}
