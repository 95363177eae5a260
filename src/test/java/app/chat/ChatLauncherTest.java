/*
 * Runs the chat against a local instance server: tapChatLauncher builds a home tab whose
 * navigation item is a chat launcher, signs in, taps it and returns the intent it starts; open
 * launches that intent and waits for the agent's topic picker. Each test adds the instance records
 * it needs before these calls. Robolectric only records the activities an app starts, so the tests
 * launch or build the started screens themselves and hand results back. tap, awaitStartedForResult
 * and the assertions on the server poll through SignIn.await, since the chat does its work
 * asynchronously.
 */
package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ActivityScenario;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.nowchat.R;
import com.zennetec.nowchat.ui.ChatActivity;
import com.zennetec.nowchat.ui.PermissionsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import server.InstanceServer;
import server.Records;
import server.SignIn;

/**
 * A chat launcher of the home tab starts a chat: the handshake with the instance, then the chat screen shows the agent's
 * first message. In the chat the user contacts support from the chat's menu, opens an image of the agent large, and
 * grants the camera to a photo question.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class ChatLauncherTest {

    /**
     * The scenarios are kept in fields so the teardown closes what a test opened; chatScreen is
     * set by open.
     */
    private InstanceServer server;
    private ActivityScenario<TabsActivity> tabs;
    private ActivityScenario<Activity> chatScreen;

    @Before
    public void startServer() throws Exception {
        // Each test gets a fresh secure server, so records added by one test are not seen by
        // another.
        server = InstanceServer.startSecure();
    }

    @After
    public void stopServer() {
        // The chat screen is closed before the tab screen, then the server stops; the null checks
        // cover tests that fail before reaching a screen.
        if (chatScreen != null) {
            chatScreen.close();
        }
        if (tabs != null) {
            tabs.close();
        }
        server.stop();
    }

    @Test
    public void chatLauncherOpensTheChatWithTheAgentsTopics() throws Exception {
        Intent chat = tapChatLauncher();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The handshake leaves a sys_cs_session record whose action is the launcher's ActionId;
        // the empty query returns all records and the first is read.
        assertEquals("va_support", Records.text(server.records().query("sys_cs_session", "").get(0), "action"));
        open(chat);
    }

    @Test
    public void contactOptionOfTheChatMenuWritesToSupport() throws Exception {
        JsonObject email = new JsonObject();
        email.addProperty("type", "email");
        email.addProperty("label", "Email support");
        email.addProperty("value", "help@vendor.example");
        email.addProperty("order", 1);
        // An email entry of the chat's contact menu; its value becomes the mailto address.
        server.records().insert("sys_cs_contact_menu", email);
        Application app = RuntimeEnvironment.getApplication();
        // the device has a mail app
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        // A compose activity with a SENDTO filter for the mailto scheme is registered, so a mailto
        // intent resolves on the device.
        IntentFilter sending = new IntentFilter(Intent.ACTION_SENDTO);
        sending.addCategory(Intent.CATEGORY_DEFAULT);
        sending.addDataScheme("mailto");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, sending);

        Activity chat = open(tapChatLauncher());
        Menu menu = ((Toolbar) chat.findViewById(R.id.toolbar)).getMenu();
        AtomicReference<MenuItem> option = new AtomicReference<>();
        // The menu may be filled after the screen shows, so it is searched on each poll; a later
        // item with the same title replaces an earlier one.
        SignIn.await(() -> {
            for (int i = 0; i < menu.size(); i++) {
                option.set("Email support".contentEquals(menu.getItem(i).getTitle()) ? menu.getItem(i) : option.get());
            }
            return option.get() != null;
        });
        menu.performIdentifierAction(option.get().getItemId(), 0);

        AtomicReference<Intent> writing = new AtomicReference<>();
        SignIn.await(() -> {
            // Every activity started so far is drained from the queue, and the last SENDTO intent
            // among them is kept.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                writing.set(Intent.ACTION_SENDTO.equals(i.getAction()) ? i : writing.get());
            }
            return writing.get() != null;
        });
        // The data must be mailto: followed by the contact value.
        assertEquals("mailto:help@vendor.example", writing.get().getDataString());
    }

    @Test
    public void tappedAgentImageOpensLarge() throws Exception {
        JsonObject picture = new JsonObject();
        picture.addProperty("file_name", "printer.png");
        picture.addProperty("content_type", "image/png");
        // A few bytes are stored as base64 data so the attachment has content to serve.
        picture.addProperty("data", Base64.getEncoder().encodeToString(new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        // The image URL points at the attachment download on this server, keyed by the new
        // record's sys_id.
        String url = server.baseUrl() + "/sys_attachment.do?sys_id=" + Records.text(server.records().insert("sys_attachment", picture), "sys_id");
        // The topic's one input shows the image; its altText is what the test later finds as a
        // content description.
        addTopic("Show the printer", "[{\"uiType\": \"OutputImage\", \"value\": \"" + url + "\", \"uiMetadata\": {\"altText\": \"The printer\"}}]");

        FragmentActivity chat = (FragmentActivity) open(tapChatLauncher());
        tap(chat, "Show the printer");
        View root = chat.getWindow().getDecorView();
        AtomicReference<View> image = new AtomicReference<>();
        SignIn.await(() -> {
            ArrayList<View> described = new ArrayList<>();
            root.findViewsWithText(described, "The printer", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            // Only shown image views count, so a hidden view or a text with the same description
            // is ignored.
            described.removeIf(v -> !(v instanceof ImageView) || !v.isShown());
            image.set(described.isEmpty() ? null : described.get(0));
            return image.get() != null;
        });
        image.get().performClick();
        SignIn.idle();

        // findFragmentByTag returns null when no such fragment exists, which fails the test with
        // an exception.
        assertTrue(chat.getSupportFragmentManager().findFragmentByTag("large_image").isVisible());
    }

    @Test
    public void photoQuestionAsksForTheCameraAndGoesOnWhenGranted() throws Exception {
        addTopic("Report damage", "[{\"uiType\": \"FileUpload\", \"model\": {\"name\": \"photo\"}, \"uiMetadata\": {\"label\": \"Add a photo\"}}]");
        Application app = RuntimeEnvironment.getApplication();
        // the device has a camera app, and knows JPEG files
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");

        Activity chat = open(tapChatLauncher());
        tap(chat, "Report damage");
        tap(chat, chat.getString(R.string.nowchat_take_photo));

        // the chat asks for the camera permission; the user grants it
        IntentForResult ask = awaitStartedForResult(chat, i -> i.getComponent() != null
                && PermissionsActivity.class.getName().equals(i.getComponent().getClassName()));
        // The permission screen is built from the recorded intent, since Robolectric does not
        // start it.
        Activity permissions = Robolectric.buildActivity(PermissionsActivity.class, ask.intent).setup().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(permissions).getLastRequestedPermission().requestedPermissions[0]);
        // The grant is set on the app before the result is delivered, with the request code the
        // permission screen uses.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        permissions.onRequestPermissionsResult(PermissionsActivity.PERMISSION_REQUEST,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The permission screen's result code and intent go back to the chat as the result of its
        // request.
        shadowOf(chat).receiveResult(ask.intent, shadowOf(permissions).getResultCode(), shadowOf(permissions).getResultIntent());

        // the camera opens and writes the photo; the chat sends it to the instance
        IntentForResult capture = awaitStartedForResult(chat, i -> MediaStore.ACTION_IMAGE_CAPTURE.equals(i.getAction()));
        // EXTRA_OUTPUT is the URI the chat expects the camera to write, so the test writes a few
        // bytes there itself.
        Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = chat.getContentResolver().openOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // The data intent is null because the photo is already at the output URI.
        shadowOf(chat).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // The upload is recognised by an attachment whose content type is image/jpeg.
        SignIn.await(() -> !server.records().query("sys_attachment", "content_type=image/jpeg").isEmpty());
    }

    /** Adds the home tab with a chat launcher and a topic, signs in and taps the launcher; returns the intent it starts. */
    private Intent tapChatLauncher() throws Exception {
        // The topic gives the agent something to list in the topic picker that open waits for.
        JsonObject topic = new JsonObject();
        topic.addProperty("topic", "reset_password");
        topic.addProperty("title", "Reset my password");
        topic.addProperty("category", "Accounts");
        server.records().insert("sys_cs_topic", topic);
        JsonObject launcher = new JsonObject();
        launcher.addProperty("title", "Home");
        String home = Records.text(server.records().insert("sys_sg_applet_launcher", launcher), "sys_id");
        JsonObject section = new JsonObject();
        section.addProperty("launcher", home);
        section.addProperty("order", 1);
        section.addProperty("title", "Help");
        section.addProperty("type", "navigation");
        // The navigation item's action is a chat_launcher whose ActionId, va_support, is the
        // action the session record is checked for.
        section.add("definition", JsonParser.parseString("{\"Navigations\": [{\"Id\": \"chat\", \"Title\": \"Chat with support\","
                + " \"Action\": {\"Type\": \"chat_launcher\", \"ClientInputForm\": {\"ActionId\": \"va_support\","
                + " \"Context\": {\"source\": \"home\"}, \"Params\": []}}}]}"));
        server.records().insert("sys_sg_applet_launcher_section", section);
        // A new tab is added and updated to point at the home launcher.
        server.records().update("sys_sg_tab", Records.text(server.addTab("alp", "Home", "home", 50), "sys_id"), launcherOf(home));

        tabs = SignIn.toTabs(server, "admin", "admin");
        TabsActivity activity = SignIn.shown(tabs);
        View root = activity.getWindow().getDecorView();
        SignIn.await(() -> SignIn.shownText(root, "Chat with support") != null);
        View item = SignIn.shownText(root, "Chat with support");
        // The text view may not take taps, so the walk goes up to its first clickable parent.
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        // The returned intent is only recorded; the caller launches it.
        return SignIn.awaitStarted(activity);
    }

    /** Opens the chat screen; returns it once it shows the topic picker of the agent's first message. */
    private Activity open(Intent chat) throws Exception {
        // The scenario is stored so the teardown closes it.
        chatScreen = ActivityScenario.launch(chat);
        Activity activity = SignIn.shown(chatScreen);
        View chatRoot = activity.getWindow().getDecorView();
        String seeAll = activity.getString(R.string.topic_picker_see_all_topics);
        // The see-all-topics text of the topic picker marks the agent's first message as shown.
        SignIn.await(() -> SignIn.shownText(chatRoot, seeAll) != null);
        return activity;
    }

    /** A promoted topic of the instance that asks its inputs. */
    private void addTopic(String title, String inputs) {
        JsonObject topic = new JsonObject();
        // The topic name comes from the title: Report damage gives report_damage.
        topic.addProperty("topic", title.toLowerCase().replace(' ', '_'));
        topic.addProperty("title", title);
        topic.addProperty("category", "Help");
        topic.addProperty("promoted", "true");
        topic.addProperty("inputs", inputs);
        server.records().insert("sys_cs_topic", topic);
    }

    /** Taps the shown view with the text (or its nearest parent that takes taps), on the screen or a dialog over it. */
    private static void tap(Activity activity, String text) throws Exception {
        AtomicReference<View> shown = new AtomicReference<>();
        SignIn.await(() -> {
            List<View> roots = new ArrayList<>();
            roots.add(activity.getWindow().getDecorView());
            // Every shown dialog's window is searched too, after the screen's own.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                roots.add(dialog.getWindow().getDecorView());
            }
            // The match is cleared on each poll; the first root that shows the text wins.
            shown.set(null);
            for (View root : roots) {
                shown.set(shown.get() != null ? shown.get() : SignIn.shownText(root, text));
            }
            return shown.get() != null;
        });
        View view = shown.get();
        // The walk stops at the window root, whose parent is not a View, so a tap always lands
        // somewhere.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        SignIn.idle();
    }

    /** The next activity the chat starts for a result that matches (others started meanwhile are passed over). */
    private static IntentForResult awaitStartedForResult(Activity activity, Predicate<Intent> match) throws Exception {
        AtomicReference<IntentForResult> started = new AtomicReference<>();
        SignIn.await(() -> {
            // Started intents are taken in order until one matches; those that do not are dropped,
            // and later ones stay queued.
            for (IntentForResult i; started.get() == null && (i = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
                started.set(match.test(i.intent) ? i : null);
            }
            return started.get() != null;
        });
        return started.get();
    }

    /**
     * The fields of the update that links a tab to the launcher with this sys_id.
     */
    private static JsonObject launcherOf(String launcher) {
        JsonObject fields = new JsonObject();
        fields.addProperty("launcher", launcher);
        return fields;
    }
}
