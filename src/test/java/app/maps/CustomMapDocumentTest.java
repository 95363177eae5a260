package app.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ActivityScenario;

import app.custommap.CustomMapFragment;
import app.custommap.CustomMapViewModel;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.requestor.mam.intune.R;

import androidx.lifecycle.ViewModelProvider;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.InstanceServer;
import server.SignIn;

/**
 * A custom map document (a screen of type Template-Custom-Map naming the instance's custom map): its map loads from the
 * instance (template, bundle token, venue), the sheet shows the destination (the map's first place) and the map's
 * floor; the start-location button opens the screen where the user picks a start on the map.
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
        String map = server.records().add("sys_sg_custom_map", "name", "Head office", "provider", "venue",
                "floor", "Level 3");
        server.records().add("sys_sg_custom_map_place", "map", map, "name", "Desk 14", "coordinate", "desk-14",
                "order", "1");
        server.records().add("sys_sg_custom_map_place", "map", map, "name", "Desk 12", "coordinate", "desk-12",
                "order", "2");
        String screen = server.records().add("sys_sg_screen", "name", "Floor plan", "type", "Template-Custom-Map",
                "custom_map", map);
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            // The report's way in (DestinationRouter -> IndoorMapFentelinWrapperFragment -> IndoorMapProviderRouter) is
            // not driven here: the wrapper loads only with non-empty parameters and context. The test shows the custom
            // map screen in the tab as the launcher does for a vendor map template.
            Fragment fragment = CustomMapFragment.Companion.newInstance(screen, Collections.emptyList(), "");
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.tab_container, fragment, CustomMapFragment.class.getSimpleName()).commit();
            SignIn.await(() -> SignIn.shownText(root, "Desk 14") != null && SignIn.shownText(root, "Level 3") != null);
            CustomMapViewModel parent = new ViewModelProvider(fragment).get(CustomMapViewModel.class);
            // The destination is the first place, and its polygon is the venue's location of that coordinate.
            assertEquals("desk-14", parent.getSelectedItem().getCoordinateId());
            assertEquals(parent.getSelectedItem().getId() + ":polygon", parent.getSelectedPolygon().getId());

            // No location provider: the start-location button opens the start-location screen.
            root.findViewById(R.id.startLocationButton).performClick();
            SignIn.await(() -> root.findViewById(R.id.editLocationMapView) != null
                    && root.findViewById(R.id.editLocationMapView).isShown());
            assertTrue(fragment.getChildFragmentManager().getFragments().size() >= 2);
        }
    }

}
