package app.maps;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;

import com.mapbox.geojson.Feature;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel;
import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType;
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.IndoorMapLorraVelFragment;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.requestor.mam.intune.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.InstanceServer;
import server.MapLibreFileSourceStandIn;
import server.MapLibreMapStandIn;
import server.MapLibreOfflineStandIn;
import server.SignIn;

/**
 * The indoor map's start-location screen (IndoorMapLorraVelFragment) on the instance's own map of a building of two
 * floors: the floor switcher lists the building's floors and a picked floor is the one the map shows; more actions
 * lists the map legend, which opens as a full-screen list (the map has no legend entries: its title and Done). The
 * screen is opened after the sign-in as the indoor map screen opens it on "get directions"
 * (IndoorMapLorraVelFragment.show with the screen's template): that screen's own way to it gives a template centred
 * on the building, where no floor is entered yet. The map view is MapLibre's, on the renderer stand-in of
 * stubs/server (MapLibreMapStandIn); the map's data comes from the stand-in server (IndoorMapEndpoints).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class, shadows = {MapLibreFileSourceStandIn.class, MapLibreFileSourceStandIn.ConnectivityListener.class,
        MapLibreFileSourceStandIn.TileServer.class, MapLibreMapStandIn.class, MapLibreMapStandIn.Sources.class,
        MapLibreMapStandIn.GeoJson.class, MapLibreMapStandIn.Raster.class, MapLibreMapStandIn.Layers.class,
        MapLibreMapStandIn.Symbol.class, MapLibreMapStandIn.Line.class, MapLibreMapStandIn.Fill.class,
        MapLibreMapStandIn.RasterLayers.class, MapLibreOfflineStandIn.class})
public class StartLocationScreenTest {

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
    public void aPickedFloorIsShownAndMoreActionsOpenTheLegend() throws Exception {
        addOffice();
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View screen = openStartLocation(activity);
            TextView floor = screen.findViewById(R.id.tvClickableFloorSelector);
            SignIn.await(() -> floor.isShown() && "Floor 2".equals(floor.getText().toString()) && placesShown().contains("Room 201"));

            // The floor switcher lists the building's floors; the user picks Floor 1.
            floor.performClick();
            View floors = dialogView(activity, "FloorSelectorBottomSheetDialogFragment");
            SignIn.tap(floors, "Floor 1");
            SignIn.await(() -> "Floor 1".equals(floor.getText().toString()) && placesShown().contains("Lobby"));
            assertFalse(placesShown().contains("Room 201"));

            // More actions lists the map legend; picking it opens the legend as a full-screen list, Done closes it.
            screen.findViewById(R.id.btnMoreActions).performClick();
            View moreActions = dialogView(activity, "IndoorMapMoreActionsBottomSheetDialogFragment");
            SignIn.tap(moreActions, "Map legend");
            View legend = dialogView(activity, "GenericFullScreenListDialog");
            SignIn.await(() -> SignIn.shownText(legend, "Map legend") != null);
            SignIn.tap(legend, "Done");
            SignIn.await(() -> activity.getSupportFragmentManager().findFragmentByTag("GenericFullScreenListDialog") == null);
        }
    }

    /** The legend open when the screen is recreated (a rotation) closes, and the app stays. */
    @Test
    public void openLegendClosesWhenTheScreenIsRecreated() throws Exception {
        addOffice();
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            openStartLocation(activity).findViewById(R.id.btnMoreActions).performClick();
            SignIn.tap(dialogView(activity, "IndoorMapMoreActionsBottomSheetDialogFragment"), "Map legend");
            dialogView(activity, "GenericFullScreenListDialog");
            tabs.recreate();
            TabsActivity recreated = SignIn.shown(tabs);
            SignIn.await(() -> recreated.getSupportFragmentManager().findFragmentByTag("GenericFullScreenListDialog") == null);
        }
    }

    @Test
    public void aFloorRowReusedForAnotherFloorDropsTheCheck() throws Exception {
        addOffice();
        // A tall building: more floors than the switcher shows at once.
        for (int n = 3; n <= 30; n++) {
            server.records().add("sn_map_core_floor", "building", building, "name", "Floor " + n, "short_name", "" + n,
                    "number", "" + n);
        }
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            TextView floor = openStartLocation(activity).findViewById(R.id.tvClickableFloorSelector);
            SignIn.await(() -> floor.isShown() && "Floor 2".equals(floor.getText().toString()));

            // The switcher checks Floor 2; the user scrolls to the top floors, whose rows reuse the first ones, so
            // none of the rows then shown is checked.
            floor.performClick();
            RecyclerView list = dialogView(activity, "FloorSelectorBottomSheetDialogFragment").findViewById(R.id.recyclerView);
            SignIn.await(() -> {
                list.scrollBy(0, 100);
                return SignIn.shownText(list, "Floor 30") != null;
            });
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView row = (TextView) list.getChildAt(i);
                assertNull(row.getText().toString(), row.getCompoundDrawables()[2]);
            }
        }
    }

    /** With the map settings' zoom buttons on, zoom in and zoom out zoom the map in and out. */
    @Test
    public void zoomButtonsZoomTheMap() throws Exception {
        addOffice();
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            MapsSettingsTest.openMapSettings(activity);
            MapsSettingsTest.shown(activity, R.id.indoorNavigationSwitch).performClick();
            SignIn.idle();
            View screen = openStartLocation(activity);
            SignIn.await(() -> screen.findViewById(R.id.btnZoomIn).isShown() && placesShown().contains("Room 201"));
            double zoom = MapLibreMapStandIn.map().camera().zoom;
            screen.findViewById(R.id.btnZoomIn).performClick();
            SignIn.await(() -> MapLibreMapStandIn.map().camera().zoom > zoom);
            double zoomedIn = MapLibreMapStandIn.map().camera().zoom;
            screen.findViewById(R.id.btnZoomOut).performClick();
            SignIn.await(() -> MapLibreMapStandIn.map().camera().zoom < zoomedIn);
        }
    }

    /** Opens the start-location screen as the indoor map screen does on "get directions", on the map of Room 201. */
    private View openStartLocation(TabsActivity activity) throws Exception {
        IndoorMapLorraVelFragment.Companion.show(activity, new IndoorMapTemplateModel.LorraVelTemplateModel(
                "start", MapProviderType.ServiceNow, "default", campus, "#0000FF", room, null, null), location -> kotlin.Unit.INSTANCE);
        SignIn.await(() -> activity.getSupportFragmentManager().findFragmentByTag("IndoorMapFentelinLorraVelFragment") != null
                && activity.getSupportFragmentManager().findFragmentByTag("IndoorMapFentelinLorraVelFragment").getView() != null);
        return activity.getSupportFragmentManager().findFragmentByTag("IndoorMapFentelinLorraVelFragment").requireView();
    }

    private String campus;
    private String room;
    private String building;

    /** The instance's office: a campus with one building of two floors, the Lobby on Floor 1 and Room 201 on Floor 2. */
    private void addOffice() {
        campus = server.records().add("sn_map_core_campus", "name", "Head office", "latitude", "52.0", "longitude", "4.0");
        building = server.records().add("sn_map_core_building", "campus", campus, "name", "Building A",
                "address", "1 Main Street", "latitude", "52.0", "longitude", "4.0");
        String floor1 = server.records().add("sn_map_core_floor", "building", building, "name", "Floor 1", "short_name", "1",
                "number", "1");
        String floor2 = server.records().add("sn_map_core_floor", "building", building, "name", "Floor 2", "short_name", "2",
                "number", "2");
        server.records().add("sn_map_core_place", "floor", floor1, "name", "Lobby", "latitude", "52.0001", "longitude", "4.0001");
        room = server.records().add("sn_map_core_place", "floor", floor2, "name", "Room 201", "latitude", "52.0002",
                "longitude", "4.0002");
    }

    /** The titles of the places the map draws now (its GeoJSON sources' point features). */
    private static List<String> placesShown() {
        List<String> titles = new ArrayList<>();
        MapLibreMapStandIn.MapState map = MapLibreMapStandIn.map();
        if (map == null) {
            return titles;
        }
        for (String source : map.sourceIds()) {
            for (Feature feature : map.features(source)) {
                if (feature.geometry() instanceof com.mapbox.geojson.Point && feature.hasProperty("title")) {
                    titles.add(feature.getStringProperty("title"));
                }
            }
        }
        return titles;
    }

    private static View dialogView(TabsActivity activity, String tag) throws Exception {
        SignIn.await(() -> {
            Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return sheet instanceof DialogFragment && ((DialogFragment) sheet).getDialog() != null
                    && ((DialogFragment) sheet).getDialog().isShowing();
        });
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }
}
