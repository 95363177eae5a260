/*
 * Each test seeds a "Depots" map screen and its depot records on a fresh InstanceServer, signs in
 * and opens the screen through the "Field service" rows, then reads the map through
 * GoogleMapStandIn. The first test grants fine location and checks the two markers' positions, the
 * location layer, South depot's red pin drawn into its icon bitmap, and that a marker tap selects
 * only that record's card. The second leaves location unanswered, so the my-location button's
 * dialog leads to the app's own settings screen.
 */
package app.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.requestor.mam.intune.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.GoogleMapStandIn;
import server.InstanceServer;
import server.SignIn;

/**
 * A map screen shows a marker at each record's place, in the record's pin colour; tapping a marker selects its
 * record's card.
 * With the location permission granted, the map shows the user's location. The map renderer is
 * the stand-in of stubs/server (GoogleMapStandIn).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class, shadows = {GoogleMapStandIn.class, GoogleMapStandIn.Lifecycle.class})
public class MapTemplateTest {

    // Started before and stopped after every test, so records added by one test never reach
    // another.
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void markersAndTheTappedMarkersCard() throws Exception {
        // The screen reads table u_depot, so the depots added next become its records and markers.
        addDepotsMap();
        // North depot sets no pin_color and keeps the default pin; only South's "#FF0000", opaque
        // red, should give Color.RED pixels.
        server.records().add("u_depot", "name", "North depot", "city", "Oslo", "latitude", "59.91", "longitude", "10.75");
        server.records().add("u_depot", "name", "South depot", "city", "Madrid", "latitude", "40.41", "longitude", "-3.70",
                "pin_color", "#FF0000");
        SignIn.online();
        // Granting fine location before the map opens is what the isMyLocationEnabled assertion
        // below depends on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            SignIn.tapRows(root, "Field service", "Depots");
            // The markers' order is not fixed, so the next lines tell them apart by latitude
            // rather than by index.
            SignIn.await(() -> GoogleMapStandIn.map() != null && GoogleMapStandIn.map().markers().size() == 2);

            List<GoogleMapStandIn.MarkerState> markers = GoogleMapStandIn.map().markers();
            // Madrid at 40.41 is below 50 and Oslo at 59.91 above it, so the one under 50 is South
            // and the other is North.
            GoogleMapStandIn.MarkerState south = markers.get(0).position.latitude < 50 ? markers.get(0) : markers.get(1);
            GoogleMapStandIn.MarkerState north = south == markers.get(0) ? markers.get(1) : markers.get(0);
            // Latitudes parsed from strings such as "40.41" are compared with a 1e-9 tolerance
            // rather than exactly.
            assertEquals(40.41, south.position.latitude, 1e-9);
            assertEquals(-3.70, south.position.longitude, 1e-9);
            assertEquals(59.91, north.position.latitude, 1e-9);
            assertEquals(10.75, north.position.longitude, 1e-9);
            assertTrue(GoogleMapStandIn.map().isMyLocationEnabled());
            // The South depot's pin takes its pin colour.
            assertTrue(hasPixel((Bitmap) south.icon, Color.RED));

            // Selecting South must show its card's selection indicator and leave North's GONE.
            GoogleMapStandIn.map().tap(south);
            SignIn.await(() -> card(root, "South depot") != null
                    && card(root, "South depot").findViewById(R.id.selectionIndicator).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, card(root, "North depot").findViewById(R.id.selectionIndicator).getVisibility());
        }
    }

    @Test
    public void locationDialogsGoToSettingsOpensTheAppsSettings() throws Exception {
        addDepotsMap();
        server.records().add("u_depot", "name", "North depot", "city", "Oslo", "latitude", "59.91", "longitude", "10.75");
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            SignIn.tapRows(activity.getWindow().getDecorView(), "Field service", "Depots");
            SignIn.await(() -> GoogleMapStandIn.map() != null && GoogleMapStandIn.map().markers().size() == 1);
            SignIn.awaitStarted(activity); // the screen's own location request, left unanswered
            GoogleMapStandIn.map().tap(GoogleMapStandIn.map().markers().get(0));
            SignIn.await(() -> card(activity.getWindow().getDecorView(), "North depot") != null);

            // Fine location was not granted in this test, so the button shows a dialog; idle lets
            // it appear for getLatestDialog.
            activity.findViewById(R.id.my_location_button).performClick();
            SignIn.idle();
            SignIn.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Go to settings");
            // The activity started next must be the app's details settings.
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, SignIn.awaitStarted(activity).getAction());
        }
    }

    /** The instance's "Depots" map screen of depots, in the "Field service" application. */
    private void addDepotsMap() {
        // tapRows uses the application name and then the report name, so "Field service" and
        // "Depots" must match these records.
        String app = server.records().add("sys_sg_application", "name", "Field service");
        String folder = server.records().add("sys_sg_folder", "name", "Sites", "application", app);
        // Its fields "name,city" give each card its texts, the name being what card looks up.
        String screen = server.records().add("sys_sg_screen", "name", "Depots", "type", "Template-Map", "table", "u_depot",
                "fields", "name,city");
        server.records().add("sys_sg_report", "name", "Depots", "folder", folder, "screen", screen);
    }

    /** Whether the bitmap has a pixel of this colour. */
    private static boolean hasPixel(Bitmap bitmap, int colour) {
        // Every pixel is compared by exact ARGB value and the first match returns, so blended edge
        // pixels never count; a zero-size bitmap gives false.
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == colour) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The shown card of the carousel with this text, or null. */
    private static View card(View root, String text) {
        View view = SignIn.shownText(root, text);
        // Climbs from the text to the view whose parent is a RecyclerView, the item; above the
        // window's root the parent is no longer a View, so a text outside any list ends as null.
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        // Only an item with a selectionIndicator counts, so a text in another list gives null.
        return view != null && view.findViewById(R.id.selectionIndicator) != null ? view : null;
    }
}
