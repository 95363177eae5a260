package com.zennetec.nowchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.zennetec.nowchat.network.ChatState;
import com.zennetec.nowchat.network.MessageType;
import com.zennetec.nowchat.ui.ChatActivity;
import com.zennetec.nowchat.ui.PermissionsActivity;
import com.zennetec.nowchat.ui.views.FileTypeSelectionDialogFragment;
import com.zennetec.nowchat.ui.views.LargeImagePreviewDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.OutputStream;
import java.util.List;

/**
 * Send a photo, preview it large, grant the permission: in a live agent chat the user chooses to
 * take a photo, grants the camera permission the chat asks for, the camera app writes the photo,
 * the chat uploads it to the conversation's task and sends it to the agent, and a tap on it in the
 * conversation opens it large with its name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatFileUploadTest {

    private ChatHost host;

    @After
    public void stop() {
        if (host != null) {
            host.stop();
        }
    }

    @Test
    public void takesAPhotoAfterThePermissionSendsItAndPreviewsItLarge() throws Exception {
        ChatActivity activity = liveAgentChat();
        // the device has a camera app, and knows JPEG files
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");

        chooseToTakeAPhoto(activity);

        // the chat asks for the camera permission; the user grants it
        IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        Activity permissions = Robolectric.buildActivity(PermissionsActivity.class, ask.intent).setup().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(permissions).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        permissions.onRequestPermissionsResult(PermissionsActivity.PERMISSION_REQUEST,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(activity).receiveResult(ask.intent, shadowOf(permissions).getResultCode(), shadowOf(permissions).getResultIntent());
        ChatHost.idle();

        // the camera app writes the photo where the chat asked
        IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = activity.getContentResolver().openOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);

        host.await(i -> i.getType() == MessageType.LIVE_AGENT_MESSAGE && String.valueOf(i.getData().get("text")).contains("/sys_attachment.do"));
        List<JsonObject> files = host.server.records().query("sys_attachment", "table_sys_id=" + host.context.get().currentTaskId);
        assertEquals(1, files.size());
        assertEquals("image/jpeg", files.get(0).get("content_type").getAsString());

        String name = files.get(0).get("file_name").getAsString();
        View sent = ChatHost.find(activity, name);
        ((View) sent.getParent()).findViewById(R.id.image_view).performClick();
        ChatHost.idle();
        LargeImagePreviewDialogFragment preview = (LargeImagePreviewDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("large_image");
        assertTrue(preview.isVisible());
        assertEquals(name, ((TextView) preview.requireView().findViewById(R.id.label_text_view)).getText().toString());
    }

    @Test
    public void aDismissedPermissionRequestClosesItsScreenAndOpensNoCamera() throws Exception {
        ChatActivity activity = liveAgentChat();

        chooseToTakeAPhoto(activity);

        // the chat asks for the camera permission; the user dismisses the system's dialog, which
        // answers with no results
        IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        Activity permissions = Robolectric.buildActivity(PermissionsActivity.class, ask.intent).setup().get();
        permissions.onRequestPermissionsResult(PermissionsActivity.PERMISSION_REQUEST, new String[0], new int[0]);
        assertTrue(permissions.isFinishing());
        shadowOf(activity).receiveResult(ask.intent, shadowOf(permissions).getResultCode(), shadowOf(permissions).getResultIntent());
        ChatHost.idle();

        // no camera opens
        for (IntentForResult next = shadowOf(activity).getNextStartedActivityForResult(); next != null;
                next = shadowOf(activity).getNextStartedActivityForResult()) {
            assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, next.intent.getAction());
        }
    }

    /** Starts the chat host and a chat with it, and waits for the live agent chat; returns the chat's screen. */
    private ChatActivity liveAgentChat() throws Exception {
        host = ChatHost.start(server -> { });
        host.await(i -> i.getType() == MessageType.INPUT_TEXT_CONTROL_MESSAGE);
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        activity.uiInteractionHandler.startLiveAgentChat();
        host.awaitState(ChatState.LIVE_AGENT_CHAT);
        return activity;
    }

    /** The user opens the chat's file type selection and chooses to take a photo. */
    private static void chooseToTakeAPhoto(ChatActivity activity) {
        Fragment chat = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
        new FileTypeSelectionDialogFragment().show(chat.getChildFragmentManager(), "typeSelection");
        ChatHost.idle();
        FileTypeSelectionDialogFragment types = (FileTypeSelectionDialogFragment) chat.getChildFragmentManager().findFragmentByTag("typeSelection");
        types.requireView().findViewById(R.id.open_camera).performClick();
        ChatHost.idle();
    }
}
