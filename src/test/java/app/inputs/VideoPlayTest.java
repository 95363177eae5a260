package app.inputs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import androidx.test.core.app.ActivityScenario;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.ui.videoplayer.FullScreenVideoActivity;
import com.zennetec.sdk.ui.videoplayer.SuperVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.videoplayer.PlayerBridge;
import app.videoplayer.VideoWebPlayer;
import server.InstanceServer;
import server.SignIn;

/**
 * A list row's video: a tap loads its player, which opens the full-screen player once its page
 * reports ready; that one plays the video, and when the screen goes off the playing video is paused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class VideoPlayTest {

    private static final String VIDEO = "https://www.youtube.com/watch?v=aBcDeFgHiJk";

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
    public void videoPlaysFullScreenAndPausesWhenTheScreenGoesOff() throws Exception {
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", app);
        String list = server.records().add("sys_sg_screen", "name", "Training", "type", "Template-List",
                "table", "kb_video", "fields", "title,link", "video", "link");
        server.records().add("sys_sg_report", "name", "Training", "folder", folder, "screen", list);
        server.records().add("kb_video", "title", "Printer set-up", "link", VIDEO);
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            SignIn.tap(root, "Facilities");
            SignIn.tap(root, "Training");
            SignIn.await(() -> SignIn.shownText(root, "Printer set-up") != null && find(root, SuperVideoView.class) != null);
            // The fresh preview shows no controls: its Play button needs a loaded player.
            assertFalse(find(root, SuperVideoView.class).findViewById(R.id.playButton).isShown());
            // Accessibility is on in the device's settings: a tap on the video plays it.
            shadowOf((AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE)).setEnabled(true);
            touch(find(root, SuperVideoView.class));
            SignIn.await(() -> find(root, VideoWebPlayer.class) != null);
            // The row's player page reports ready; the video opens full screen.
            ((PlayerBridge) shadowOf(find(root, VideoWebPlayer.class)).getJavascriptInterface("Bridge")).onYoutubeReady();
            Intent intent = SignIn.awaitStarted(activity);
            assertEquals(FullScreenVideoActivity.class.getName(), intent.getComponent().getClassName());
            try (ActivityScenario<FullScreenVideoActivity> fullScreen = ActivityScenario.launch(intent)) {
                FullScreenVideoActivity shown = SignIn.shown(fullScreen);
                VideoWebPlayer player = find(shown.getWindow().getDecorView(), VideoWebPlayer.class);
                assertEquals(VIDEO, player.getVideoUrl());
                // The player's page reports through its bridge, as its script does (Robolectric's
                // WebView runs no script): the player is ready, then the video plays.
                PlayerBridge page = (PlayerBridge) shadowOf(player).getJavascriptInterface("Bridge");
                page.onYoutubeReady();
                SignIn.idle();
                assertEquals("playVideo();", shadowOf(player).getLastEvaluatedJavascript());
                page.onVideoStatePlaying();
                SignIn.idle();
                // The screen goes off: the app pauses the playing video.
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
                SignIn.await(() -> "pauseVideo();".equals(shadowOf(player).getLastEvaluatedJavascript()));
            }
        }
    }

    /** A finger's tap in the middle of the view. */
    private static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        SignIn.idle();
    }

    /** The first view of the class under the view. */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
