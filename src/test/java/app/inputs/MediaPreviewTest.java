/*
 * Checks that a form's image media cell opens the media preview for that attachment. The test
 * seeds a list screen linked to a form screen with a media field, one image attachment holding a
 * one-pixel PNG and an incident pointing at it, then taps down to the form. The preview intent
 * that the tabs activity starts is launched in its own scenario. There the test checks the
 * attachment URL in the extras, waits for the bitmap to replace the placeholder and follows the
 * share button to the file it sends.
 */
package app.inputs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.test.core.app.ActivityScenario;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.general.UrlModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.InstanceServer;
import server.SignIn;

/**
 * A form's media cell of a record's image attachment: tapping the picture opens the media preview
 * of that attachment, which shows its picture and shares it as a file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class MediaPreviewTest {

    /** A 1x1 PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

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
    public void imageCellOpensThePreview() throws Exception {
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", app);
        String form = server.records().add("sys_sg_screen", "name", "Incident", "type", "Template-Form",
                "table", "incident", "fields", "number,photo", "media", "photo");
        String list = server.records().add("sys_sg_screen", "name", "Open incidents", "type", "Template-List",
                "table", "incident", "fields", "number", "form", form);
        server.records().add("sys_sg_report", "name", "Open incidents", "folder", folder, "screen", list);
        String photo = server.records().add("sys_attachment", "table_name", "incident", "file_name", "printer.png",
                "content_type", "image/png", "data", PNG);
        server.records().add("incident", "number", "INC0001", "photo", photo);
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            SignIn.tap(root, "Facilities");
            SignIn.tap(root, "Open incidents");
            SignIn.tap(root, "INC0001");
            // Both checks are needed: findViewById gives null until the cell is inflated, and
            // isShown is false while it or any parent is hidden.
            SignIn.await(() -> root.findViewById(R.id.mediaView) != null && root.findViewById(R.id.mediaView).isShown());
            SignIn.clickable(root.findViewById(R.id.mediaView)).performClick();
            Intent intent = SignIn.awaitStarted(activity);
            // Robolectric only records the started intent and does not run it, so the test checks
            // the target class and launches the preview itself.
            assertEquals(PreviewMediaActivity.class.getName(), intent.getComponent().getClassName());
            try (ActivityScenario<PreviewMediaActivity> preview = ActivityScenario.launch(intent)) {
                PreviewMediaActivity shown = SignIn.shown(preview);
                View previewRoot = shown.getWindow().getDecorView();
                SignIn.await(() -> SignIn.shownText(previewRoot, "Preview") != null);
                // The preview is of the tapped attachment.
                UrlModel shownUrl = shown.getIntent().getParcelableExtra("image_url_model");
                // The URL is relative and is built from the id that add returned for the
                // attachment.
                assertEquals("/sys_attachment.do?sys_id=" + photo, shownUrl.getUrl());
                // The preview shows the picture the instance sent for it (until then, its placeholder).
                ImageView picture = previewRoot.findViewById(R.id.imageView);
                SignIn.await(() -> picture.getDrawable() instanceof BitmapDrawable);
                // Share: the chooser goes out with the picture saved as a file.
                shadowOf(shown.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), sharer());
                previewRoot.findViewById(R.id.share_preview).performClick();
                // What the preview starts is a chooser, and the send intent it offers sits in the
                // chooser's EXTRA_INTENT.
                Intent send = SignIn.awaitStarted(shown).getParcelableExtra(Intent.EXTRA_INTENT);
                Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
                // The shared URI is opened through the content resolver and decoded; a width of 1
                // matches the seeded one-pixel picture, so the file holds the picture itself.
                assertEquals(1, BitmapFactory.decodeStream(shown.getContentResolver().openInputStream(file)).getWidth());
            }
        }
    }

    /** An app of the device that takes shared pictures. */
    public static ResolveInfo sharer() {
        // A ResolveInfo that carries only an activityInfo with package and class names is enough
        // for the registered entry.
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "example.share";
        sharer.activityInfo.name = "example.share.ShareActivity";
        return sharer;
    }

}
