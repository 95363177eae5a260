/*
 * Two tests drive the map settings screen reached from the Settings tab. One turns the indoor
 * navigation switch on, leaves with back and reopens to find it still on. The other writes a 5 MiB
 * file under the "customMap" folder of the app's FileStore, opens the settings, and answers the
 * clear-cache dialog first with Cancel, where both the shown size and the stored bytes stay, and
 * then with OK, where the size text changes and the folder holds 0 bytes. A second round writes
 * the file again, reopens the screen and clears through a new dialog. shown, collect and
 * openMapSettings find visible views by id and do the shared navigation.
 */
package app.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ActivityScenario;

import app.data2.SdkManager;
import app.storage.FileStore;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.requestor.mam.intune.R;

import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.InstanceServer;
import server.MapLibreFileSourceStandIn;
import server.MapLibreOfflineStandIn;
import server.SignIn;

/**
 * Map navigation settings: the Settings tab's indoor navigation row opens them; the switch is kept
 * for the next visit; clearing the cache, once confirmed, empties the custom map cache and the
 * shown size drops (cancelled, it keeps it). MapLibre's native side is the stand-in of stubs/server (MapLibre*StandIn).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class, shadows = {MapLibreFileSourceStandIn.class, MapLibreFileSourceStandIn.ConnectivityListener.class, MapLibreFileSourceStandIn.TileServer.class, MapLibreOfflineStandIn.class})
public class MapsSettingsTest {

    // Started fresh for every test and stopped after it, so the stored switch and cache start from
    // the state a new sign-in gives.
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
    public void indoorNavigationSwitchIsKept() throws Exception {
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            openMapSettings(activity);
            CompoundButton indoorNavigation = (CompoundButton) shown(activity, R.id.indoorNavigationSwitch);
            // The switch starts off, so finding it checked after reopening can come only from the
            // kept click.
            assertFalse(indoorNavigation.isChecked());
            indoorNavigation.performClick();
            // Runs the click's queued work before the back press leaves the screen.
            SignIn.idle();
            activity.onBackPressed();
            openMapSettings(activity);
            // Awaited because the reopened screen can show its switch before it takes the stored
            // value.
            SignIn.await(() -> ((CompoundButton) shown(activity, R.id.indoorNavigationSwitch)).isChecked());
        }
    }

    @Test
    public void clearingEmptiesTheMapCache() throws Exception {
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            // Its "customMap" folder is what clearing must empty, as the totalSize checks below
            // show.
            FileStore vault = SdkManager.getInstance().getNetworkState();
            try (FileOutputStream out = vault.openOutputStream("customMap", "venue.json")) {
                // 5 * 1024 * 1024 = 5,242,880 zero bytes, enough for the shown size to change once
                // cleared.
                out.write(new byte[5 * 1024 * 1024]);
            }
            openMapSettings(activity);
            // The size text fills in after the screen shows, so the wait is for its "Cached data:"
            // prefix.
            SignIn.await(() -> shownSize(activity) != null && shownSize(activity).startsWith("Cached data:"));
            // The text before clearing, against which Cancel's unchanged text and OK's changed
            // text are checked.
            String before = shownSize(activity);
            assertTrue(shown(activity, R.id.clearCacheTextView) != null);
            shown(activity, R.id.clearCacheTextView).performClick();
            SignIn.idle();
            // Awaited because the latest dialog could still be an older one until the click's work
            // has run.
            SignIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(activity.getString(R.string.settings_indoor_navigation_clear_cache_alert_message),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            // Cancel keeps the cache; the link asks again.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            SignIn.idle();
            // Cancel leaves both the shown text and the stored bytes as they were.
            assertEquals(before, shownSize(activity));
            assertTrue(vault.totalSize("customMap") > 0);
            shown(activity, R.id.clearCacheTextView).performClick();
            // The screen shows this same dialog object again on the second tap, so its own
            // isShowing is awaited.
            SignIn.await(dialog::isShowing);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The changed text is the sign the clear finished, after which the folder must hold 0
            // bytes.
            SignIn.await(() -> shownSize(activity) != null && !before.equals(shownSize(activity)));
            assertEquals(0L, vault.totalSize("customMap"));
            assertTrue(shownSize(activity).startsWith("Cached data:"));

            // A second visit clears again.
            try (FileOutputStream out = vault.openOutputStream("customMap", "venue.json")) {
                out.write(new byte[5 * 1024 * 1024]);
            }
            // Back and reopening builds a new settings screen, whose tap must bring a dialog other
            // than the first one.
            activity.onBackPressed();
            openMapSettings(activity);
            SignIn.await(() -> shown(activity, R.id.clearCacheTextView) != null);
            shown(activity, R.id.clearCacheTextView).performClick();
            SignIn.await(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            SignIn.await(() -> shownSize(activity) != null && !shownSize(activity).equals(before));
            assertEquals(0L, vault.totalSize("customMap"));
        }
    }

    /** The map settings' shown cache size, or null while they are not shown. */
    private static String shownSize(TabsActivity activity) {
        // Null until the size view is both present and shown, which is what the waits above poll
        // for.
        TextView size = (TextView) shown(activity, R.id.cacheSizeTextView);
        return size != null ? size.getText().toString() : null;
    }

    /** The shown view of the screen with this id, or null. */
    static View shown(TabsActivity activity, int id) {
        // Several views in the window can carry one id, so all are gathered depth-first and the
        // first shown one is returned.
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        for (View view : found) {
            if (view.isShown()) {
                return view;
            }
        }
        return null;
    }

    private static void collect(View view, int id, java.util.List<View> found) {
        // A parent is added before its children, giving the depth-first order that shown scans.
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** Taps the Settings tab, then its indoor navigation row, and waits for the map settings. */
    static void openMapSettings(TabsActivity activity) throws Exception {
        // A back press just before has its screen change still queued: the map settings' own title
        // is also "Indoor navigation".
        SignIn.idle();
        // The bar's first child is its menu view, and that view's child at index 1 is the second
        // tab, which this helper takes as Settings.
        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigation);
        ((BottomNavigationMenuView) navigation.getChildAt(0)).getChildAt(1).performClick();
        // The row's text is awaited first, then its parent view is clicked to open the map
        // settings.
        SignIn.await(() -> SignIn.shownText(activity.getWindow().getDecorView(), "Indoor navigation") != null);
        ((View) SignIn.shownText(activity.getWindow().getDecorView(), "Indoor navigation").getParent()).performClick();
        // The switch being shown marks the map settings as open, for both the first and a repeated
        // visit.
        SignIn.await(() -> shown(activity, R.id.indoorNavigationSwitch) != null);
    }
}
