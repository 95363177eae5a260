package app.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;

import app.custommap.CustomMapFragment;
import app.custommap.CustomMapViewModel;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.requestor.mam.intune.R;

import androidx.lifecycle.ViewModelProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import server.InstanceServer;
import server.SignIn;

/**
 * A custom map document (a screen of type Template-Custom-Map naming the instance's custom map), opened from a report's
 * row: its map loads from the instance (template, bundle token, venue), the sheet shows the destination (the map's first
 * place) and the map's floor; the start-location button opens the screen where the user picks a start on the map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class CustomMapDocumentTest {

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
    public void destinationAndFloorShowThenStartCanBePicked() throws Exception {
        addFloorPlan();
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            Fragment fragment = openFloorPlan(activity, root);
            CustomMapViewModel parent = new ViewModelProvider(fragment).get(CustomMapViewModel.class);
            // The destination is the first place, and its polygon is the venue's location of that coordinate.
            assertEquals("desk-14", parent.getSelectedItem().getCoordinateId());
            assertEquals(parent.getSelectedItem().getId() + ":polygon", parent.getSelectedPolygon().getId());

            // No location provider: the start-location button opens the start-location screen.
            openStartScreen(root);
            assertTrue(fragment.getChildFragmentManager().getFragments().size() >= 2);
        }
    }

    @Test
    public void aPickedStartGetsARouteToTheDestination() throws Exception {
        addFloorPlan();
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            openFloorPlan(activity, root);
            openStartScreen(root);

            // The user taps the map at its top right, at Desk 12's door, and takes that as the start.
            takeStartAtTopRight(root);

            // Back on the map the route is shown; its steps: start at the door, right into the corridor, right
            // into Desk 14, arrived.
            SignIn.await(() -> root.findViewById(R.id.viewStepsButton) != null
                    && root.findViewById(R.id.viewStepsButton).isShown());
            root.findViewById(R.id.viewStepsButton).performClick();
            SignIn.await(() -> SignIn.shownText(root, "Start here") != null);
            RecyclerView steps = root.findViewById(R.id.instructionList);
            assertEquals(4, steps.getAdapter().getItemCount());
            steps.scrollToPosition(3);
            SignIn.await(() -> SignIn.shownText(root, "You have arrived") != null);
        }
    }

    @Test
    public void aStartPickedOnAnotherFloorIsShownOnThatFloor() throws Exception {
        String map = addFloorPlan();
        server.records().add("sys_sg_custom_map_place", "map", map, "name", "Desk 40", "coordinate", "desk-40",
                "order", "3", "floor", "Level 4");
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            openFloorPlan(activity, root);
            openStartScreen(root);

            // The user switches the start-location screen to Level 4 and takes the point at its top right, Desk 40's
            // door, as the start: the route's map turns to the start's floor.
            SignIn.tap(root, "Level 4");
            takeStartAtTopRight(root);
            TextView mapName = root.findViewById(R.id.mapName);
            SignIn.await(() -> mapName.isShown() && "Level 4".contentEquals(mapName.getText()));
        }
    }

    /** The user asks the start-location screen for their location and denies it: the map screen holds the denial. */
    @Test
    public void aDeniedLocationIsHeldAsDenied() throws Exception {
        addFloorPlan();
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            Fragment fragment = openFloorPlan(activity, root);
            openStartScreen(root);
            root.findViewById(R.id.locationButton).performClick();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[] {PackageManager.PERMISSION_DENIED});
            SignIn.idle();
            assertEquals(Boolean.TRUE, new ViewModelProvider(fragment).get(CustomMapViewModel.class).getPermissionDeniedLiveData().getValue());
        }
    }

    /** Taps Start location and waits for the start screen's map, laid out. */
    private static void openStartScreen(View root) throws Exception {
        root.findViewById(R.id.startLocationButton).performClick();
        SignIn.await(() -> root.findViewById(R.id.editLocationMapView) != null
                && root.findViewById(R.id.editLocationMapView).isShown()
                && root.findViewById(R.id.editLocationMapView).getWidth() > 0);
    }

    /** Taps the start-location screen's map at its top right and takes the node there as the start. */
    private static void takeStartAtTopRight(View root) throws Exception {
        View map = root.findViewById(R.id.editLocationMapView);
        long now = SystemClock.uptimeMillis();
        float x = map.getWidth() - 1;
        float y = map.getHeight() / 4f;
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        SignIn.await(() -> root.findViewById(R.id.destinationButton) != null
                && root.findViewById(R.id.destinationButton).isShown());
        root.findViewById(R.id.destinationButton).performClick();
    }

    /**
     * The instance's floor plan: a custom map of two desks on Level 3, shown by a custom map screen that takes the
     * record's coordinate as its parameter, and the report Desks (Facilities, Offices) whose rows open it; gives the
     * custom map's id.
     */
    private String addFloorPlan() {
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Offices", "application", app);
        String map = server.records().add("sys_sg_custom_map", "name", "Head office", "provider", "venue",
                "floor", "Level 3");
        server.records().add("sys_sg_custom_map_place", "map", map, "name", "Desk 14", "coordinate", "desk-14",
                "order", "1");
        server.records().add("sys_sg_custom_map_place", "map", map, "name", "Desk 12", "coordinate", "desk-12",
                "order", "2");
        String floorPlan = server.records().add("sys_sg_screen", "name", "Floor plan", "type", "Template-Custom-Map",
                "custom_map", map);
        server.records().add("sys_sg_parameter", "screen", floorPlan, "name", "coordinate", "label", "Place",
                "type", "Text", "input", "TextBox", "source", "System", "order", "1");
        String desks = server.records().add("sys_sg_screen", "name", "Desks", "type", "Template-List",
                "table", "sys_sg_custom_map_place", "fields", "name", "form", floorPlan);
        server.records().add("sys_sg_report", "name", "Desks", "folder", folder, "screen", desks);
        return map;
    }

    /**
     * The user opens Facilities, the report Desks and taps Desk 14: its row opens the floor plan on the record, with
     * the record's coordinate as the screen's parameter, through the wrapper and the provider router; the map loads
     * from the instance (template, bundle token, venue) and the sheet shows the destination and the map's floor.
     */
    private Fragment openFloorPlan(TabsActivity activity, View root) throws Exception {
        SignIn.tapRows(root, "Facilities", "Desks");
        SignIn.tap(root, "Desk 14");
        SignIn.await(() -> activity.getSupportFragmentManager().findFragmentByTag(CustomMapFragment.class.getSimpleName()) != null
                && SignIn.shownText(root, "Desk 14") != null && SignIn.shownText(root, "Level 3") != null);
        return activity.getSupportFragmentManager().findFragmentByTag(CustomMapFragment.class.getSimpleName());
    }

}
