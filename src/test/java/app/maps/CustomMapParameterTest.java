package app.maps;

import static org.junit.Assert.assertTrue;

import android.view.View;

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

import java.util.ArrayList;

import com.google.gson.JsonObject;

import app.inputs.ParameterScreenTest;
import server.InstanceServer;
import server.Records;
import server.SignIn;

/**
 * A parameter screen's custom map input: its row opens the map of places (the instance's custom
 * map and its venue bundle), the place the user ticks is the input's value, and it goes with the
 * write-back when the screen is submitted. A map the instance no longer holds shows the map's error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class CustomMapParameterTest {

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
    public void pickedPlaceIsTheParametersValue() throws Exception {
        String map = server.records().add("sys_sg_custom_map", "name", "Head office", "provider", "venue",
                "floor", "Floor 1");
        server.records().add("sys_sg_custom_map_place", "map", map, "name", "Desk 12", "coordinate", "desk-12",
                "order", "1");
        String desk14 = server.records().add("sys_sg_custom_map_place", "map", map, "name", "Desk 14",
                "coordinate", "desk-14", "order", "2");
        String screen = server.records().add("sys_sg_screen", "name", "Book a desk", "type", "Template-Parameter");
        server.records().add("sys_sg_parameter", "screen", screen, "name", "note", "label", "Note",
                "type", "string", "order", "1");
        server.records().add("sys_sg_parameter", "screen", screen, "name", "desk", "label", "Desk",
                "type", "custom_map", "custom_map", map, "order", "2");
        addBookingCell(screen);
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin");
             ActivityScenario<ParameterActivity> scenario = ParameterScreenTest.openParameterScreen(tabs)) {
            ParameterActivity parameters = SignIn.shown(scenario);
            View root = parameters.getWindow().getDecorView();
            // The custom map input's row opens its map.
            ParameterScreenTest.tapValueRow(parameters);
            // The map's places come as the carousel's items; the user ticks Desk 14.
            SignIn.await(() -> described(root, "desk-14") != null);
            described(root, "desk-14").performClick();
            // Back from the map keeps the ticked place as the input's value (its row shows it); Submit
            // sends it.
            SignIn.await(() -> shown(root, R.id.navButton) != null);
            shown(root, R.id.navButton).performClick();
            SignIn.await(() -> SignIn.shownText(root, "desk-14") != null);
            SignIn.tap(root, "Submit");
            SignIn.await(() -> !server.records().query("u_booking", "").isEmpty());
            JsonObject booking = server.records().query("u_booking", "").get(0);
            assertTrue(Records.text(booking, "desk"), Records.text(booking, "desk").contains(desk14));
        }
    }

    @Test
    public void aMapTheInstanceNoLongerHoldsShowsTheError() throws Exception {
        // The input names a custom map the instance no longer holds: it answers the map's template with 404.
        String screen = server.records().add("sys_sg_screen", "name", "Book a desk", "type", "Template-Parameter");
        server.records().add("sys_sg_parameter", "screen", screen, "name", "note", "label", "Note",
                "type", "string", "order", "1");
        server.records().add("sys_sg_parameter", "screen", screen, "name", "desk", "label", "Desk",
                "type", "custom_map", "custom_map", "removed-map", "order", "2");
        addBookingCell(screen);
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin");
             ActivityScenario<ParameterActivity> scenario = ParameterScreenTest.openParameterScreen(tabs)) {
            ParameterActivity parameters = SignIn.shown(scenario);
            View root = parameters.getWindow().getDecorView();
            ParameterScreenTest.tapValueRow(parameters);
            SignIn.await(() -> SignIn.shownText(root, parameters.getString(R.string.indoor_map_unexpected_error_occurred)) != null);
            assertTrue(server.requests().contains("POST /api/now/sg/custom_map")
                    || server.requests().contains("POST /api/now/v2/sg/custom_map"));
        }
    }

    /** Adds a form whose cell (INC0001's caller) runs a write-back action with the parameter screen. */
    private void addBookingCell(String screen) {
        String action = server.records().add("sys_sg_write_back_action", "name", "Book", "table", "u_booking",
                "parameter_screen", screen);
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", app);
        String form = server.records().add("sys_sg_screen", "name", "Incident", "type", "Template-Form",
                "table", "incident", "fields", "number,caller", "cell_actions", "caller:action=" + action);
        String list = server.records().add("sys_sg_screen", "name", "Open incidents", "type", "Template-List",
                "table", "incident", "fields", "number", "form", form);
        server.records().add("sys_sg_report", "name", "Open incidents", "folder", folder, "screen", list);
        server.records().add("incident", "number", "INC0001", "caller", "Beth Anglin");
        SignIn.online();
    }

    /** The shown view whose content description is the text, or null. */
    private static View described(View root, String description) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.stream().filter(View::isShown).findFirst().orElse(null);
    }

    /** The shown view of the id under root, or null. */
    private static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View view = shown(group.getChildAt(i), id);
                if (view != null) {
                    return view;
                }
            }
        }
        return null;
    }

}
