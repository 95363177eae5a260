/*
 * Robolectric tests that drive the applet home's search bar against an instance server started
 * fresh for each test. Each test adds search-config, search-source and incident records and points
 * a Home tab at an applet launcher with one search switch on. It signs in to the tabs and taps a
 * search button. Robolectric records started activities without running them, so the test builds
 * the voice input or image upload activity from the started intent and hands its result back to
 * the tabs. A test passes when a matching description shows, a non-matching one stays hidden, and
 * the server holds the term record or logged the labelling request.
 */
package app.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.View;

import androidx.test.core.app.ActivityScenario;

import com.google.gson.JsonObject;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.image_recognition.ImageUploadActivity;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.voice.VoiceInputModalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSigningInfo;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import server.InstanceServer;
import server.Records;
import server.ScaledBitmapStandIn;
import server.SignIn;

/**
 * The applet home's search bar: the microphone's spoken term opens global search with the
 * instance's records that hold it; the camera button opens the image search, whose label of the photo
 * taken (from the image-labelling service's stand-in) does the same.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class AppletSearchTest {

    /**
     * Set in the before-each method and stopped in the after-each method, so each test sees only
     * the records it adds itself.
     */
    private InstanceServer server;

    @Before
    public void startServer() throws Exception {
        // Every helper and sign-in in the test reads records and requests from this server.
        server = InstanceServer.startSecure();
    }

    @After
    public void stopServer() {
        // JUnit runs this even when the test failed, so no server is left running into the next
        // test.
        server.stop();
    }

    @Test
    public void spokenTermShowsTheRecordsThatHoldIt() throws Exception {
        // The value add returns is used as the reference to this config in the source and launcher
        // records below.
        String config = server.records().add("sys_sg_search_config", "name", "Search everything");
        // The source searches the incident table over number and short_description, so the term
        // "printer" can only match INC0001's description.
        server.records().add("sys_sg_search_source", "config", config, "name", "Incidents",
                "table", "incident", "fields", "number,short_description");
        // Two incidents: only the first holds the spoken term, and the second is the control that
        // must not be shown.
        server.records().add("incident", "number", "INC0001", "short_description", "Printer on fire");
        server.records().add("incident", "number", "INC0002", "short_description", "Email down");
        // The "voice_search" field of the launcher is set true, which the test expects to show the
        // microphone.
        homeTab(config, "voice_search");
        // The device lets the app record audio and has a speech recognition service.
        Application app = RuntimeEnvironment.getApplication();
        // Recording is granted up front, so voice input gets no runtime permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The package and class names are arbitrary; the package manager only needs some service
        // to resolve.
        ComponentName recognizer = new ComponentName("com.example.speech", "com.example.speech.Recognizer");
        // The service must exist before an intent filter can be attached to it.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(recognizer);
        // The filter on RecognitionService.SERVICE_INTERFACE is what lets a lookup of recognition
        // services find the component above.
        shadowOf(app.getPackageManager()).addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));

        // Closing the scenario at the end of the block tears the tabs down even when an assertion
        // throws.
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            // The helper waits until the microphone is both in the hierarchy and visible before
            // clicking it.
            tapWhenShown(root, R.id.alpVoiceSearch);

            // awaitStarted returns the intent the tabs started, and the test compares its target
            // class by name.
            Intent voice = SignIn.awaitStarted(activity);
            if (!VoiceInputModalActivity.class.getName().equals(voice.getComponent().getClassName())) {
                throw new AssertionError("the microphone did not open the voice input: " + voice);
            }
            // The voice activity is built from the same intent and taken through setup, so it runs
            // as if the tabs had started it.
            try (ActivityController<VoiceInputModalActivity> listening = Robolectric.buildActivity(VoiceInputModalActivity.class, voice).setup()) {
                Bundle heard = new Bundle();
                // One recognition candidate, "printer", under the key SpeechRecognizer uses for
                // its results.
                heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("printer")));
                ((ShadowSpeechRecognizer) Shadow.extract(ShadowSpeechRecognizer.getLatestSpeechRecognizer())).triggerOnResults(heard);
                // Once the results are triggered the voice activity has set its result code and
                // data, which its shadow exposes.
                ShadowActivity spoken = shadowOf(listening.get());
                // The original intent is passed so the shadow can match it to the request the tabs
                // made, then deliver the voice activity's result.
                shadowOf(activity).receiveResult(voice, spoken.getResultCode(), spoken.getResultIntent());
            }

            // The search runs against the server, so the test waits for the match rather than
            // checking once.
            SignIn.await(() -> SignIn.shownText(root, "Printer on fire") != null);
            // Pending main-thread work is run first, so the absence check below can't pass just
            // because the list has not finished drawing.
            SignIn.idle();
            if (SignIn.shownText(root, "Email down") != null) {
                throw new AssertionError("a record without the spoken term was shown");
            }
            // The server keeps each search term it receives as a sys_sg_search_term record; none
            // with term=printer means the request never arrived.
            if (server.records().query("sys_sg_search_term", "term=printer").isEmpty()) {
                throw new AssertionError("the instance did not get the spoken term");
            }
        }
    }

    /**
     * The scaled-bitmap shadow class is applied for this test only.
     */
    @Test
    @Config(shadows = ScaledBitmapStandIn.class)
    public void photoLabelShowsTheRecordsThatHoldIt() throws Exception {
        // Gives INC0001 "Red car blocks the gate", which the "red" label should match, and INC0002
        // "Email down", which it must not.
        Application app = imageSearchHome("Red car blocks the gate", "Email down");

        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            try {
                // Waits for the camera button to be present and visible.
                SignIn.await(() -> root.findViewById(R.id.alpImageSearch) != null && root.findViewById(R.id.alpImageSearch).isShown());
            } catch (AssertionError e) {
                // The rethrown error also says whether the search bar itself showed, telling a
                // missing bar apart from a missing button.
                throw new AssertionError("no camera button; search bar shown: "
                        + (root.findViewById(R.id.alpSearchBar) != null && root.findViewById(R.id.alpSearchBar).isShown()), e);
            }
            // This home only turns on vision_search, so the microphone must stay hidden.
            if (root.findViewById(R.id.alpVoiceSearch).isShown()) {
                throw new AssertionError("voice search shown on a home without it");
            }
            // Clicked only after the wait above has shown that the button is visible.
            root.findViewById(R.id.alpImageSearch).performClick();

            // The camera button must start the image search activity, checked by class name.
            Intent image = SignIn.awaitStarted(activity);
            if (!ImageUploadActivity.class.getName().equals(image.getComponent().getClassName())) {
                throw new AssertionError("the camera button did not open the image search: " + image);
            }
            // As with voice input, the image search is built from the started intent, because
            // Robolectric does not run it.
            try (ActivityController<ImageUploadActivity> upload = Robolectric.buildActivity(ImageUploadActivity.class, image).setup()) {
                // The image search is expected to start the camera as soon as it is set up.
                Intent camera = SignIn.awaitStarted(upload.get());
                // The output extra is required: photoTaken writes the photo to the URI it holds.
                if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction()) || !camera.hasExtra(MediaStore.EXTRA_OUTPUT)) {
                    throw new AssertionError("the image search did not open the camera: " + camera);
                }
                // Returns only once the labels are shown, so the "red" label is there to tap.
                View labels = photoTaken(app, upload, camera);
                // Tapping a label is expected to set the image search's result, which is then read
                // from its shadow.
                SignIn.tap(labels, "red");
                ShadowActivity picked = shadowOf(upload.get());
                // Delivered with the original intent so the tabs get it as the answer to their own
                // request.
                shadowOf(activity).receiveResult(image, picked.getResultCode(), picked.getResultIntent());
            }

            // The picked label "red" must bring up the incident whose description holds it.
            SignIn.await(() -> SignIn.shownText(root, "Red car blocks the gate") != null);
            // As above, pending work is run so the absence check sees the finished list.
            SignIn.idle();
            if (SignIn.shownText(root, "Email down") != null) {
                throw new AssertionError("a record without the picked label was shown");
            }
            // The server logs each request by method and path; this one shows the labels were
            // fetched through the server.
            if (!server.requests().contains("POST /v1/images:annotate")) {
                throw new AssertionError("the labels did not come from the image-labelling service");
            }
        }
    }

    /**
     * The image search recreated while the camera app is in front (a rotation) opens no second
     * camera, and the photo taken comes back to it and gets its labels.
     */
    @Test
    @Config(shadows = ScaledBitmapStandIn.class)
    public void photoTakenWhileTheImageSearchIsRecreatedGetsItsLabels() throws Exception {
        // No incidents are passed, so the loop in the helper adds none; this test only needs the
        // image search and its labels.
        Application app = imageSearchHome();

        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            // Waits for the camera button to show, then clicks it.
            tapWhenShown(root, R.id.alpImageSearch);
            // The started intent is used to build the image search below.
            Intent image = SignIn.awaitStarted(activity);
            // The image search is set up from the intent; setup is expected to start the camera at
            // once.
            try (ActivityController<ImageUploadActivity> upload = Robolectric.buildActivity(ImageUploadActivity.class, image).setup()) {
                // The camera intent from the first instance is kept, because its output URI is
                // where the photo is written after recreation.
                Intent camera = SignIn.awaitStarted(upload.get());
                // Destroys and rebuilds the activity, as a rotation does while another app is in
                // front.
                upload.recreate();
                // Runs the recreated activity's pending start-up work before checking what it
                // started.
                SignIn.idle();
                // A second camera intent here would mean the recreated activity lost track of the
                // capture already in progress.
                if (shadowOf(upload.get()).getNextStartedActivity() != null) {
                    throw new AssertionError("the recreated image search opened the camera again");
                }
                // The photo from the first camera intent is delivered to the recreated instance,
                // and photoTaken waits until it shows labels.
                photoTaken(app, upload, camera);
            }
        }
    }

    /** A Home tab of an applet launcher whose header searches this config, with this switch on. */
    private void homeTab(String searchConfig, String searchSwitch) throws Exception {
        // searchSwitch names a launcher field set to "true", such as "voice_search" or
        // "vision_search"; the launcher is added first so its id exists for the tab.
        String home = server.records().add("sys_sg_applet_launcher", "title", "Home",
                "search_config", searchConfig, searchSwitch, "true");
        // The update body carries only the launcher reference.
        JsonObject launcher = new JsonObject();
        launcher.addProperty("launcher", home);
        // addTab adds a tab record ("alp", title "Home", then "home" and 50), and its sys_id, read
        // from the result, picks the tab record to point at the launcher.
        server.records().update("sys_sg_tab", Records.text(server.addTab("alp", "Home", "home", 50), "sys_id"), launcher);
    }

    /**
     * A Home tab whose header searches incidents (INC0001, INC0002, ... with these descriptions) by image, on a
     * device whose camera the app may use and on which the app is installed signed; returns the app.
     */
    private Application imageSearchHome(String... incidents) throws Exception {
        // Same search config and incident source as the spoken-term test.
        String config = server.records().add("sys_sg_search_config", "name", "Search everything");
        server.records().add("sys_sg_search_source", "config", config, "name", "Incidents",
                "table", "incident", "fields", "number,short_description");
        // Numbers follow the argument order: i = 0 gives INC0001 and i = 11 gives INC0012, with
        // %04d padding to four digits.
        for (int i = 0; i < incidents.length; i++) {
            server.records().add("incident", "number", String.format("INC%04d", i + 1), "short_description", incidents[i]);
        }
        // Turns on the instance property vision_search_enabled, which the test expects to make the
        // image search available.
        server.setProperty("vision_search_enabled", "true");
        // Sets the launcher's vision_search field to true.
        homeTab(config, "vision_search");
        Application app = RuntimeEnvironment.getApplication();
        // Grants CAMERA up front, so the image search gets no runtime permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The device reports a camera, so the app can offer image capture.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        // The app is installed signed, as on a device (the image search sends its signature's hash).
        SigningInfo signing = Shadow.newInstanceOf(SigningInfo.class);
        ((ShadowSigningInfo) Shadow.extract(signing)).setSignatures(new Signature[]{new Signature(new byte[]{1, 2, 3})});
        // Sets the signing info directly on the package info the shadow package manager keeps for
        // the app, so reading the app's own signatures returns the one built above.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signingInfo = signing;
        // Returned so photoTaken can use the same application's content resolver.
        return app;
    }

    /**
     * The camera app writes its photo where the image search asked (three quarters red, a quarter blue) and hands
     * it back; returns the image search's window once it shows the photo's labels.
     */
    private static View photoTaken(Application app, ActivityController<ImageUploadActivity> upload, Intent camera) throws Exception {
        // A 40 by 40 image: 1,600 pixels in all.
        BufferedImage photo = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 40; x++) {
                // Rows 0 to 29 get the first colour and rows 30 to 39 the second: 1,200 pixels
                // against 400, the three quarters and quarter the labels are read from.
                photo.setRGB(x, y, y < 30 ? 0xDD2222 : 0x2244DD);
            }
        }
        // The URI the image search put in the output extra is opened through the app's content
        // resolver, and the stream is closed before the result is sent.
        try (OutputStream out = app.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            // Written as PNG, which keeps the pixel colours exactly.
            ImageIO.write(photo, "png", out);
        }
        // No data intent is sent because the photo is already at the output URI; only RESULT_OK
        // tells the image search the capture worked.
        shadowOf(upload.get()).receiveResult(camera, Activity.RESULT_OK, null);
        View labels = upload.get().getWindow().getDecorView();
        // "blue" is the minority colour, so seeing it shows the full label list has been drawn,
        // not just the first label.
        SignIn.await(() -> SignIn.shownText(labels, "blue") != null);
        // The image search's window is returned so the caller can tap a label in it.
        return labels;
    }

    private static void tapWhenShown(View root, int id) throws Exception {
        // Waits until the view with this id is in the hierarchy and visible before clicking,
        // because the home loads from the server after sign-in.
        SignIn.await(() -> root.findViewById(id) != null && root.findViewById(id).isShown());
        root.findViewById(id).performClick();
    }
}
