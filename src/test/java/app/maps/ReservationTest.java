package app.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.parameter.ParameterActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.inputs.ParameterScreenTest;
import server.InstanceServer;
import server.MapLibreFileSourceStandIn;
import server.MapLibreMapStandIn;
import server.SignIn;

/**
 * A parameter screen whose only shown input is a custom map of the instance's own maps, with its floor input: the
 * screen shows the reservation map in place, its carousel holds the reservable places of the first floor (or of the
 * floor picked in its floor sheet), and a place tapped in it goes with the write-back, with its floor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class, shadows = {MapLibreFileSourceStandIn.class, MapLibreFileSourceStandIn.ConnectivityListener.class,
        MapLibreFileSourceStandIn.TileServer.class, MapLibreMapStandIn.class, MapLibreMapStandIn.Sources.class,
        MapLibreMapStandIn.GeoJson.class, MapLibreMapStandIn.Raster.class, MapLibreMapStandIn.Layers.class,
        MapLibreMapStandIn.Symbol.class, MapLibreMapStandIn.Line.class, MapLibreMapStandIn.Fill.class,
        MapLibreMapStandIn.RasterLayers.class})
public class ReservationTest {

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
    public void theReservationMapShowsTheFirstFloorsPlacesAndTakesTheTappedOne() throws Exception {
        addDesks();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin");
             ActivityScenario<ParameterActivity> scenario = ParameterScreenTest.openParameterScreen(tabs)) {
            ParameterActivity parameters = SignIn.shown(scenario);
            // The map view comes into the input's map container and the progress goes.
            SignIn.await(() -> parameters.findViewById(R.id.mapLayoutContainer) != null
                    && ((ViewGroup) parameters.findViewById(R.id.mapLayoutContainer)).getChildCount() == 1
                    && !parameters.findViewById(R.id.progressView).isShown());
            // The carousel holds the two desks of Floor 1, the floor the map starts on.
            RecyclerView carousel = carousel(parameters);
            assertEquals(2, carousel.getAdapter().getItemCount());
            assertTrue(server.requests().contains("POST /api/now/sg/reference_list"));
            // A tap on Desk 12's card picks it (the header of picked places shows), and Submit sends its item.
            SignIn.tap(carousel, "Desk 12");
            SignIn.await(() -> parameters.findViewById(R.id.selectedPoiHeader).isShown());
            SignIn.tap(parameters.getWindow().getDecorView(), "Submit");
            SignIn.await(() -> !server.records().query("u_reassignment", "desk=" + items[0]).isEmpty());
            assertTrue(ParameterScreenTest.submitted(server, "floor").contains(floor1));
        }
    }

    /** Floor 2 picked in the floor sheet: its desk shows in the carousel, stays shown when tapped, and goes with its floor. */
    @Test
    public void anotherFloorsPlaceGoesWithItsFloor() throws Exception {
        addDesks();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin");
             ActivityScenario<ParameterActivity> scenario = ParameterScreenTest.openParameterScreen(tabs)) {
            ParameterActivity parameters = SignIn.shown(scenario);
            RecyclerView carousel = carousel(parameters);
            assertEquals(2, carousel.getAdapter().getItemCount());
            parameters.findViewById(R.id.openFloorSelectorView).performClick();
            SignIn.await(() -> parameters.getSupportFragmentManager().findFragmentByTag("GenericBottomSheetListDialog") != null);
            DialogFragment sheet = (DialogFragment) parameters.getSupportFragmentManager().findFragmentByTag("GenericBottomSheetListDialog");
            SignIn.await(() -> sheet.getDialog() != null && sheet.getDialog().isShowing());
            SignIn.tap(sheet.getDialog().getWindow().getDecorView(), "Floor 2");
            SignIn.await(() -> carousel.getAdapter().getItemCount() == 1);
            SignIn.tap(carousel, "Desk 21");
            SignIn.await(() -> parameters.findViewById(R.id.selectedPoiHeader).isShown());
            assertTrue(carousel.isShown());
            SignIn.tap(parameters.getWindow().getDecorView(), "Submit");
            SignIn.await(() -> !server.records().query("u_reassignment", "desk=" + items[2]).isEmpty());
            assertTrue(ParameterScreenTest.submitted(server, "floor").contains(floor2));
        }
    }

    /** The floor sheet open when the screen is recreated (a rotation) closes, and the screen stays. */
    @Test
    public void openFloorSheetClosesWhenTheScreenIsRecreated() throws Exception {
        addDesks();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin");
             ActivityScenario<ParameterActivity> scenario = ParameterScreenTest.openParameterScreen(tabs)) {
            ParameterActivity parameters = SignIn.shown(scenario);
            carousel(parameters);
            parameters.findViewById(R.id.openFloorSelectorView).performClick();
            SignIn.await(() -> parameters.getSupportFragmentManager().findFragmentByTag("GenericBottomSheetListDialog") != null);
            scenario.recreate();
            ParameterActivity recreated = SignIn.shown(scenario);
            SignIn.await(() -> recreated.getSupportFragmentManager().findFragmentByTag("GenericBottomSheetListDialog") == null);
        }
    }

    private String floor1;
    private String floor2;
    private final String[] items = new String[3];

    /**
     * A custom map of the instance's own maps with Desk 12 and Desk 14 on Floor 1 and Desk 21 on Floor 2, a parameter
     * screen's only shown input on it, and its hidden floor input.
     */
    private void addDesks() {
        String campus = server.records().add("sn_map_core_campus", "name", "Head office", "latitude", "52.0", "longitude", "4.0");
        String building = server.records().add("sn_map_core_building", "campus", campus, "name", "Building A",
                "latitude", "52.0", "longitude", "4.0");
        floor1 = server.records().add("sn_map_core_floor", "building", building, "name", "Floor 1", "number", "1");
        floor2 = server.records().add("sn_map_core_floor", "building", building, "name", "Floor 2", "number", "2");
        String map = server.records().add("sys_sg_custom_map", "name", "Desks", "provider", "servicenow", "view_type", "default");
        String[][] desks = {{"Desk 12", floor1}, {"Desk 14", floor1}, {"Desk 21", floor2}};
        for (int i = 0; i < desks.length; i++) {
            String place = server.records().add("sn_map_core_place", "floor", desks[i][1], "name", desks[i][0],
                    "latitude", "52.0001", "longitude", "4.0001");
            items[i] = server.records().add("sys_sg_custom_map_place", "map", map, "name", desks[i][0], "coordinate", place);
        }
        String screen = ParameterScreenTest.addReassignScreen(server);
        server.records().add("sys_sg_parameter", "screen", screen, "name", "desk", "label", "Desk",
                "type", "custom_map", "custom_map", map, "floor_input", "floor", "order", "1");
        server.records().add("sys_sg_parameter", "screen", screen, "name", "floor", "label", "Floor",
                "type", "reference", "reference", "sn_map_core_floor.name", "hidden", "true", "order", "2");
    }

    /** The reservation input's carousel, once it holds the places of the floor the map shows. */
    private static RecyclerView carousel(ParameterActivity parameters) throws Exception {
        SignIn.await(() -> parameters.findViewById(R.id.carouselRecyclerView) != null
                && ((RecyclerView) parameters.findViewById(R.id.carouselRecyclerView)).getAdapter() != null
                && ((RecyclerView) parameters.findViewById(R.id.carouselRecyclerView)).getAdapter().getItemCount() > 0);
        return parameters.findViewById(R.id.carouselRecyclerView);
    }
}
