// The start command (README "Start"): starts the stand-in for the company's server instance
// (InstanceServer, which stands in for the instance that can't be had here), then launches the app
// under Robolectric as a launcher would - the MAIN/LAUNCHER activity of the manifest, in the
// manifest's Application - prints the texts its first screen shows and saves a screenshot PNG
// (target/start-screen.png). Run: mvn -B test -Dtest=StartApp
// Not a *Test, so a plain `mvn -B test` leaves it out.
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    static final String APPLICATION = "com.zennetec.mobilesky.SkyNowApp";
    static final String LAUNCHER = "com.zennetec.mobilesky.ui.environments.main.EnvironmentsActivity";

    @Test
    public void start() throws Exception {
        InstanceServer server = InstanceServer.startSecure();
        try {
            Context context = ApplicationProvider.getApplicationContext();
            System.out.println("== Instance stand-in: " + server.baseUrl() + "  (type this URL; user "
                    + System.getProperty("instance.user", "admin") + ")");
            System.out.println("== Application: " + context.getClass().getName());
            assertEquals(APPLICATION, context.getClass().getName());
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            assertNotNull("the manifest names no MAIN/LAUNCHER activity", launch);
            try (ActivityScenario<Activity> scenario = ActivityScenario.launch(launch)) {
                AtomicReference<Activity> started = new AtomicReference<>();
                scenario.onActivity(started::set);
                settle();
                Activity activity = started.get();
                System.out.println("== Launcher: " + activity.getClass().getName());
                assertEquals(LAUNCHER, activity.getClass().getName());
                View root = activity.getWindow().getDecorView();
                System.out.println("== First screen texts:");
                for (String text : texts(root, new ArrayList<>())) {
                    System.out.println("   " + text);
                }
                File png = new File(buildDir(), "start-screen.png");
                screenshot(root, png);
                System.out.println("== Screenshot: " + png);
            }
            System.out.println("== Requests the instance stand-in received: " + server.requests());
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper until the screen's background work (if any) has come back. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts (and the hints of empty fields) of the shown text views, in layout order. */
    public static List<String> texts(View view, List<String> out) {
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText() != null && text.getText().length() > 0) {
                out.add(text.getText().toString());
            } else if (text.getHint() != null && text.getHint().length() > 0) {
                out.add("(hint) " + text.getHint());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
        return out;
    }

    /** Draws the view (laid out to the screen when it is not yet) into a PNG file. */
    public static void screenshot(View root, File png) throws IOException {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            DisplayMetrics metrics = root.getResources().getDisplayMetrics();
            root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The build directory (target/, or the -Dbuild.dir one): the parent of test-classes. */
    public static File buildDir() throws Exception {
        // Robolectric's class loader gives its classes no code source: go up from the class file
        // (test-classes/server/StartApp.class).
        return new File(StartApp.class.getResource("StartApp.class").toURI()).getParentFile().getParentFile().getParentFile();
    }
}
