package app.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ActivityScenario;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;

import indoormap.fentelin3.IndoorMapFentelinFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.InstanceServer;
import server.MapLibreFileSourceStandIn;
import server.MapLibreMapStandIn;
import server.SignIn;

/**
 * Wayfinding on the instance's own indoor map: a report's row opens the map of its place (through the wrapper and the
 * provider router), the place and its floor show, Get directions opens the start screen, and its Save asks the
 * instance for the route, whose travel time and steps the sheet shows. A route the instance refuses shows the failure
 * banner; a place the instance's maps no longer hold shows the error view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class, shadows = {MapLibreFileSourceStandIn.class, MapLibreFileSourceStandIn.ConnectivityListener.class,
        MapLibreFileSourceStandIn.TileServer.class, MapLibreMapStandIn.class, MapLibreMapStandIn.Sources.class,
        MapLibreMapStandIn.GeoJson.class, MapLibreMapStandIn.Raster.class, MapLibreMapStandIn.Layers.class,
        MapLibreMapStandIn.Symbol.class, MapLibreMapStandIn.Line.class, MapLibreMapStandIn.Fill.class,
        MapLibreMapStandIn.RasterLayers.class})
public class IndoorMapWayfindingTest {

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
    public void placeFloorStartAndDirectionsFromAReportRow() throws Exception {
        addOffice();
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            View map = openStartScreen(activity, root);
            // Save takes the pinned point at the map's centre as the start, the instance answers the route and the
            // sheet shows its travel time and steps.
            startScreenSave(activity).performClick();
            SignIn.await(() -> {
                root.requestLayout();
                return SignIn.shownText(map, "Arrive at Room 201") != null;
            });
            assertTrue(server.requests().contains("POST /api/sn_map_core/directions"));
            assertEquals(R.id.navigationTimeText, SignIn.shownText(map, "Less than 1 min").getId());
            assertEquals(R.id.directionInstruction, SignIn.shownText(map, "Head to Room 201").getId());
            // The picked start is in the destination's building (not "Outside").
            assertNotNull(SignIn.shownText(map, "Building A"));
        }
    }

    @Test
    public void theOpenMapLetsTheScreenTurn() throws Exception {
        addOffice();
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            SignIn.tapRows(activity.getWindow().getDecorView(), "Facilities", "Rooms");
            SignIn.tap(activity.getWindow().getDecorView(), "Room 201");
            SignIn.await(() -> find(activity.getSupportFragmentManager()) != null);
            // While the map is attached, the screen follows the sensor.
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, activity.getRequestedOrientation());
        }
    }

    @Test
    public void aRefusedRouteShowsTheFailureBanner() throws Exception {
        addOffice();
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            View map = openStartScreen(activity, root);
            // The way of travel the map offers is gone from the instance: it refuses the route, and the map shows its
            // failure banner with Retry and no steps.
            server.records().delete("sn_map_core_direction_mode",
                    server.records().query("sn_map_core_direction_mode", "").get(0).get("sys_id").getAsString());
            startScreenSave(activity).performClick();
            SignIn.await(() -> {
                root.requestLayout();
                return map.findViewById(R.id.indoor_map_banner).isShown();
            });
            assertTrue(server.requests().contains("POST /api/sn_map_core/directions"));
            assertNotNull(SignIn.shownText(map, activity.getString(R.string.indoor_map_unexpected_error_occurred)));
            assertEquals(R.id.bannerAction, SignIn.shownText(map, activity.getString(R.string.retry)).getId());
            assertNull(SignIn.shownText(map, "Arrive at Room 201"));
        }
    }

    @Test
    public void aPlaceGoneFromTheMapShowsTheErrorView() throws Exception {
        // Room 201 is gone from the instance's maps; the custom map's place still names it.
        server.records().delete("sn_map_core_place", addOffice());
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            SignIn.tapRows(root, "Facilities", "Rooms");
            SignIn.tap(root, "Room 201");
            SignIn.await(() -> find(activity.getSupportFragmentManager()) != null);
            View map = find(activity.getSupportFragmentManager()).getView();
            SignIn.await(() -> {
                root.requestLayout();
                return SignIn.shownText(map, activity.getString(R.string.indoor_map_unexpected_error_occurred)) != null;
            });
            assertEquals(R.id.errorContent,
                    SignIn.shownText(map, activity.getString(R.string.indoor_map_unexpected_error_occurred)).getId());
        }
    }

    /**
     * Facilities, the report Rooms, the row Room 201: the wrapper loads the custom map's document and the router opens
     * the instance's own map of it, whose sheet shows the destination and its floor; Get directions opens the start
     * screen over it, on the destination's floor. Gives the map's view.
     */
    private static View openStartScreen(TabsActivity activity, View root) throws Exception {
        SignIn.tapRows(root, "Facilities", "Rooms");
        SignIn.tap(root, "Room 201");
        SignIn.await(() -> find(activity.getSupportFragmentManager()) != null);
        View map = find(activity.getSupportFragmentManager()).getView();
        // The sheet waits for a layout pass; Robolectric lays the screen out only when asked, where a device's map
        // frames lay it out again, so the wait asks for one.
        SignIn.await(() -> {
            root.requestLayout();
            return SignIn.shownText(map, "Room 201") != null && SignIn.shownText(map, "Floor 2") != null;
        });
        assertEquals(R.id.floorLabel, SignIn.shownText(map, "Floor 2").getId());
        map.findViewById(R.id.primaryButton).performClick();
        SignIn.await(() -> {
            root.requestLayout();
            return startScreenSave(activity) != null;
        });
        Fragment start = activity.getSupportFragmentManager().findFragmentByTag("IndoorMapFentelinLorraVelFragment");
        SignIn.await(() -> SignIn.shownText(start.getView(), "Floor 2") != null);
        return map;
    }

    /** The start screen's Save, once the start screen (a sheet over the map) shows it. */
    private static View startScreenSave(TabsActivity activity) {
        Fragment start = activity.getSupportFragmentManager().findFragmentByTag("IndoorMapFentelinLorraVelFragment");
        View save = start == null || start.getView() == null ? null : start.getView().findViewById(R.id.tvSave);
        return save != null && save.isShown() ? save : null;
    }

    /** The indoor map screen in this fragment manager or one it holds. */
    private static Fragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof IndoorMapFentelinFragment) {
                return fragment;
            }
            Fragment found = find(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The instance's office: a campus with one building of two floors, the Lobby on Floor 1 and Room 201 on Floor 2,
     * walking at 1.4 m/s; a custom map of the instance's own maps whose place is Room 201, shown by a custom map screen
     * that takes the record's coordinate as its parameter, and the report Rooms (Facilities, Offices) whose rows open it;
     * gives Room 201's place.
     */
    private String addOffice() {
        String campus = server.records().add("sn_map_core_campus", "name", "Head office", "latitude", "52.0", "longitude", "4.0");
        String building = server.records().add("sn_map_core_building", "campus", campus, "name", "Building A",
                "address", "1 Main Street", "latitude", "52.0", "longitude", "4.0");
        String floor1 = server.records().add("sn_map_core_floor", "building", building, "name", "Floor 1", "short_name", "1",
                "number", "1");
        String floor2 = server.records().add("sn_map_core_floor", "building", building, "name", "Floor 2", "short_name", "2",
                "number", "2");
        server.records().add("sn_map_core_place", "floor", floor1, "name", "Lobby", "latitude", "52.0001", "longitude", "4.0001");
        String room = server.records().add("sn_map_core_place", "floor", floor2, "name", "Room 201", "latitude", "52.0002",
                "longitude", "4.0002");
        server.records().add("sn_map_core_direction_mode", "name", "Walking", "average_speed", "1.4");

        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Offices", "application", app);
        String map = server.records().add("sys_sg_custom_map", "name", "Head office", "provider", "servicenow",
                "view_type", "default", "floor", "Floor 2");
        server.records().add("sys_sg_custom_map_place", "map", map, "name", "Room 201", "coordinate", room, "order", "1");
        String floorPlan = server.records().add("sys_sg_screen", "name", "Office map", "type", "Template-Custom-Map",
                "custom_map", map);
        server.records().add("sys_sg_parameter", "screen", floorPlan, "name", "coordinate", "label", "Place",
                "type", "Text", "input", "TextBox", "source", "System", "order", "1");
        String rooms = server.records().add("sys_sg_screen", "name", "Rooms", "type", "Template-List",
                "table", "sys_sg_custom_map_place", "fields", "name", "form", floorPlan);
        server.records().add("sys_sg_report", "name", "Rooms", "folder", folder, "screen", rooms);
        return room;
    }
}
