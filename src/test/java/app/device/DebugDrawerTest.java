/*
 * Exercises the debug drawer through the real UI of a signed-in app. The private helper that turns
 * the drawer on is shared by every test: it opens the Settings tab, checks the drawer is still
 * off, taps the version row five times, and flips the switch found beside the "Debug drawer"
 * label. Later steps depend on this order, because the debug settings row only appears once the
 * drawer is on. Two tests first write a task table into the local database through the SDK's event
 * handler. The viewer test then reads that table back from the Compose semantics tree, and the
 * export test reads it from the exported SQLite file. The chart test compares the trace screen
 * with the transaction the test server logged for the chart's report call.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.test.core.app.ActivityScenario;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.debug.DebugDrawerHistoryActivity;
import com.zennetec.mobilesky.ui.debug.DebugDrawerTraceActivity;
import com.zennetec.mobilesky.ui.debug.LocalDbViewerActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.requestor.mam.intune.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.data2.SdkManager;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import server.InstanceServer;
import server.Records;
import server.SignIn;

/**
 * The debug drawer: five taps on the settings' version row show the debug section; its switch turns
 * the drawer on (the trace and history buttons over the tabs) and offers the debug settings. With
 * the drawer on, opening a chart is traced: the trace screen lists its calls with the SQL count the
 * instance reports for each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class DebugDrawerTest {

    private InstanceServer server;

    @Before
    public void startServer() throws Exception {
        // Each test starts its own secure instance, and the @After method stops it, so records
        // added by one test never reach another.
        server = InstanceServer.startSecure();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void debugSettingsWipeTheAppsData() throws Exception {
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            turnDrawerOn(activity);

            SignIn.shownText(root, "Debug settings").performClick();
            SignIn.await(() -> SignIn.shownText(root, "Wipe data") != null && SignIn.shownText(root, "Export database") != null);
            SignIn.shownText(root, "Wipe data").performClick();
            ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            // Robolectric's ActivityManager shadow only records that user data was cleared. The
            // app process keeps running, so the test can still finish and close its scenario.
            SignIn.await(() -> shadowOf(manager).isApplicationUserDataCleared());
        }
    }

    @Test
    public void localDatabaseViewerShowsEachTableWithItsRows() throws Exception {
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            openDebugSettingsWithATaskTable(activity);
            SignIn.await(() -> SignIn.shownText(root, "Local database viewer") != null);
            SignIn.shownText(root, "Local database viewer").performClick();
            Intent viewerIntent = SignIn.awaitStarted(activity);
            assertEquals(LocalDbViewerActivity.class.getName(), viewerIntent.getComponent().getClassName());
            try (ActivityScenario<Activity> viewer = ActivityScenario.launch(viewerIntent)) {
                View viewerRoot = SignIn.shown(viewer).getWindow().getDecorView();
                // The viewer is a Compose screen, so its texts come from the semantics tree rather
                // than from TextViews. The await lasts until the table list includes the table
                // created by the helper.
                SignIn.await(() -> texts(viewerRoot).contains("TASK"));
                // The selected table's columns and row.
                tapText(viewerRoot, "TASK");
                // Column names and cell values are all matched as separate texts. This works
                // because texts() walks the unmerged tree, where each cell is its own node.
                SignIn.await(() -> texts(viewerRoot).containsAll(List.of("number", "state", "TASK0042", "open")));
            }
        }
    }

    @Test
    public void exportDatabaseSharesAPlainCopyOfTheLocalDatabase() throws Exception {
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            openDebugSettingsWithATaskTable(activity);
            SignIn.await(() -> SignIn.shownText(root, "Export database") != null);
            SignIn.shownText(root, "Export database").performClick();
            // The started activity is a chooser. The actual send intent rides inside it under
            // EXTRA_INTENT, and the shared file's URI is that inner intent's EXTRA_STREAM.
            Intent send = SignIn.awaitStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
            Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // The shared file, as the chosen app reads it, opens as a plain SQLite database with the table's row.
            File copy = File.createTempFile("exported", ".sqlite3");
            try (InputStream in = activity.getContentResolver().openInputStream(shared)) {
                // The stream is copied to a temp file because SQLiteDatabase.openDatabase needs a
                // file path, not a content URI. REPLACE_EXISTING is needed because createTempFile
                // has already created the empty file.
                Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            try (android.database.sqlite.SQLiteDatabase exported = android.database.sqlite.SQLiteDatabase.openDatabase(
                    copy.getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
                 Cursor rows = exported.rawQuery("select number, state from task", null)) {
                assertTrue(rows.moveToNext());
                assertEquals("TASK0042", rows.getString(0));
                assertEquals("open", rows.getString(1));
                // After the single expected row, a second moveToNext must fail, so exactly one row
                // exists.
                assertFalse(rows.moveToNext());
            }
        }
    }

    /** The texts the Compose screen shows, from its semantics tree. */
    private static List<String> texts(View root) {
        // Texts are listed in the pre-order of the tree walk, one entry per node that carries
        // text.
        List<String> texts = new ArrayList<>();
        for (SemanticsNode node : textNodes(root)) {
            texts.add(text(node));
        }
        return texts;
    }

    /** Clicks the clickable element that holds the text, as a touch on it does. */
    private static void tapText(View root, String text) {
        // The first node whose text equals the argument is taken. findFirst().get() throws
        // NoSuchElementException if no such node exists.
        SemanticsNode node = textNodes(root).stream().filter(n -> text.equals(text(n))).findFirst().get();
        // The text node itself is often not clickable, so the loop climbs parent by parent until
        // it reaches the nearest ancestor that carries an OnClick action.
        while (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            node = node.getParent();
        }
        // Invoking the semantics OnClick action runs the same click handler a touch would.
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
    }

    private static String text(SemanticsNode node) {
        // The Text property holds a list of annotated strings, and only the first one is read.
        return node.getConfig().get(SemanticsProperties.INSTANCE.getText()).get(0).getText();
    }

    private static List<SemanticsNode> textNodes(View root) {
        List<SemanticsNode> nodes = new ArrayList<>();
        // The unmerged root is used so that nested texts stay separate nodes instead of being
        // folded into one clickable parent.
        collect(compose(root).getSemanticsOwner().getUnmergedRootSemanticsNode(), nodes);
        return nodes;
    }

    private static void collect(SemanticsNode node, List<SemanticsNode> nodes) {
        // Only nodes with a Text property are collected, but the recursion still visits every
        // child. Text nested under non-text containers is therefore found.
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            nodes.add(node);
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, nodes);
        }
    }

    private static RootForTest compose(View view) {
        // This is a depth-first search through the view hierarchy for the first view that is a
        // Compose root. The result is null if the hierarchy has none.
        if (view instanceof RootForTest) {
            return (RootForTest) view;
        }
        // The instanceof check sits in the loop condition, so a plain View with no children skips
        // the loop and falls through to return null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RootForTest found = compose(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aChartsTraceListsItsCallsWithTheirSqlCount() throws Exception {
        // The records chain from application to folder, then sys_sg_report links the folder to a
        // chart screen. The screen points at a bar report on incident by priority, and one
        // incident with priority 1 gives the report data to draw.
        String app = server.records().add("sys_sg_application", "name", "Service desk");
        String folder = server.records().add("sys_sg_folder", "name", "Charts", "application", app);
        String report = server.records().add("sys_report", "title", "Incidents by priority", "table", "incident",
                "field", "priority", "type", "bar");
        String screen = server.records().add("sys_sg_screen", "name", "Incident chart", "type", "Template-Chart", "report", report);
        server.records().add("sys_sg_report", "name", "Incident chart", "folder", folder, "screen", screen);
        server.records().add("incident", "number", "INC0001", "priority", "1");
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            turnDrawerOn(activity);
            // Tab 0 lists the applications. turnDrawerOn leaves the app on the Settings tab, so
            // the test switches back before tapping rows.
            tab(activity, 0).performClick();
            SignIn.tapRows(root, "Service desk", "Incident chart");
            SignIn.await(() -> SignIn.shownText(root, "Incidents by priority") != null);

            // The history lists the chart's trace; it opens the trace screen.
            activity.findViewById(R.id.historyButton).performClick();
            // The history opens in a separate activity. Robolectric only records the start, so the
            // recorded intent is launched by hand, and the same is done for the trace screen.
            Intent historyIntent = SignIn.awaitStarted(activity);
            assertEquals(DebugDrawerHistoryActivity.class.getName(), historyIntent.getComponent().getClassName());
            try (ActivityScenario<Activity> history = ActivityScenario.launch(historyIntent)) {
                Activity historyActivity = SignIn.shown(history);
                View historyRoot = historyActivity.getWindow().getDecorView();
                SignIn.tapRows(historyRoot, "LoadChart");
                Intent traceIntent = SignIn.awaitStarted(historyActivity);
                assertEquals(DebugDrawerTraceActivity.class.getName(), traceIntent.getComponent().getClassName());
                try (ActivityScenario<Activity> trace = ActivityScenario.launch(traceIntent)) {
                    View traceRoot = SignIn.shown(trace).getWindow().getDecorView();
                    // The chart's report call, with the SQL count the instance kept for its transaction.
                    JsonObject call = server.records().query("syslog_transaction", "").stream()
                            .filter(t -> Records.text(t, "url").contains("report")).findFirst().orElse(null);
                    // The message is the server's request log, so a failure shows which calls
                    // actually reached it.
                    assertNotNull(server.requests().toString(), call);
                    String path = Records.text(call, "url");
                    // The SQL count is searched only inside the parent of the row's URL text. It
                    // must therefore appear in the same row as that call, not anywhere on the
                    // screen.
                    SignIn.await(() -> SignIn.shownText(traceRoot, path) != null
                            && SignIn.shownText((View) SignIn.shownText(traceRoot, path).getParent(), Records.text(call, "sql_count")) != null);
                    // The row opens the transaction's details: its id as the instance gave it.
                    ((View) SignIn.shownText(traceRoot, path).getParent()).performClick();
                    // Clicking the row's parent view stands in for a tap on the whole row.
                    SignIn.await(() -> SignIn.shownText(traceRoot, Records.text(call, "transaction_id")) != null);
                }
            }
        }
    }

    /**
     * Turns the drawer on, keeps a task table in the local database (as the instance's offline
     * scripts keep theirs) and opens the debug settings.
     */
    private static void openDebugSettingsWithATaskTable(TabsActivity activity) throws Exception {
        turnDrawerOn(activity);
        // Both statements run through the SDK's event handler against the app's local database.
        // The viewer and export tests expect to find this one row: TASK0042, open.
        SdkManager.getInstance().getEventHandler().execute(new String[] {
                "create table task (number text, state text)", "insert into task values ('TASK0042', 'open')"});
        // turnDrawerOn runs first because the "Debug settings" row only appears once the drawer is
        // on.
        SignIn.shownText(activity.getWindow().getDecorView(), "Debug settings").performClick();
    }

    /** Settings tab: five taps on the version row show the debug section, whose switch turns the drawer on. */
    private static void turnDrawerOn(TabsActivity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Tab 1 is the Settings tab, where the version row lives.
        tab(activity, 1).performClick();
        SignIn.await(() -> SignIn.shownText(root, "App version") != null);
        // These assertions check that the drawer starts off: no "Debug drawer" row, and no trace
        // button shown.
        assertNull(SignIn.shownText(root, "Debug drawer"));
        assertFalse(activity.findViewById(R.id.traceButton).isShown());
        // The clicks go to the row containing the version label, not to the label itself.
        View version = (View) SignIn.shownText(root, "App version").getParent();
        for (int i = 0; i < 5; i++) {
            version.performClick();
        }
        SignIn.await(() -> SignIn.shownText(root, "Debug drawer") != null);
        // Before the switch is flipped, only the "Debug drawer" row is shown; "Debug settings"
        // must not be there yet.
        assertNull(SignIn.shownText(root, "Debug settings"));
        // The switch sits next to the label's parent inside the row, so the search starts from the
        // label's grandparent.
        SwitchCompat drawer = switchIn((ViewGroup) SignIn.shownText(root, "Debug drawer").getParent().getParent());
        drawer.performClick();
        SignIn.await(() -> activity.findViewById(R.id.traceButton).isShown() && SignIn.shownText(root, "History") != null
                && SignIn.shownText(root, "Debug settings") != null);
    }

    private static View tab(TabsActivity activity, int index) {
        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigation);
        // The first child of BottomNavigationView is its menu view. Its children are the tab
        // items, in menu order.
        return ((BottomNavigationMenuView) navigation.getChildAt(0)).getChildAt(index);
    }

    private static SwitchCompat switchIn(ViewGroup group) {
        // Only direct children are checked, and the first SwitchCompat found wins. If there is
        // none, the AssertionError fails the test with a plain message.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof SwitchCompat) {
                return (SwitchCompat) group.getChildAt(i);
            }
        }
        throw new AssertionError("no switch");
    }
}
