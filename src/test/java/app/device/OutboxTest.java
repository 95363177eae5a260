/*
 * Robolectric tests of the outbox reached from the offline settings. Each test writes its outbox
 * entry into the app's databases before signing in. A write-back row goes into offline-wb-db
 * through raw SQL, with the schema table and version set so the app can open the file, while a
 * failed attachment goes through the app's own Room database. The test then signs in, opens the
 * outbox, and uses Sync, Delete or Resolve. Results are checked on the server's records and on the
 * outbox list, which outbox finds by walking the view tree.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.test.core.app.ActivityScenario;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.params.ParamsActivity;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.offline.db.OfflineDatabase;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueConverter;
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;
import java.util.Date;

import app.offline3.SyncStatus;
import app.offline4.OutboxAdapter;
import outbox.UrlOutboxItem;
import parcelers.ParcelGson;
import server.InstanceServer;
import server.Records;
import server.SignIn;

/**
 * The outbox: a write-back kept while offline is listed in the outbox that the offline settings
 * open; Sync sends it to the instance, which runs it on its record, and the outbox empties. One
 * the instance refuses stays in the outbox as a sync error, which Delete removes; its Resolve opens
 * the action's parameters screen, whose edited values are sent in its place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class OutboxTest {

    /**
     * One server per test, started with offline use enabled and stopped after the test.
     */
    private InstanceServer server;

    @Before
    public void startServer() throws Exception {
        // The shared offline setup turns on offline use, which the outbox sits behind.
        server = OfflineSettingsTest.startOfflineInstance();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void syncSendsTheKeptWriteBackToTheInstance() throws Exception {
        // The incident starts as new, so a synced write-back is seen by its state turning
        // resolved.
        String incident = server.records().add("incident", "number", "INC0042", "state", "new");
        String resolve = server.records().add("sys_sg_write_back_action", "name", "Resolve", "table", "incident");
        // The row is written before sign-in so the outbox finds it the first time it loads.
        keptWriteBack(resolve, incident, "resolved");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            openOutbox(activity);
            // The list loads asynchronously, so outbox(root) can be null or empty until it
            // appears.
            SignIn.await(() -> outbox(root) != null && outbox(root).getAdapter().getItemCount() == 1);

            // clickMenuItem picks the activity's sync_actions menu item.
            shadowOf(activity).clickMenuItem(R.id.sync_actions);
            SignIn.await(() -> SignIn.shownText(activity.findViewById(R.id.snackbar_container), "Offline sync successful") != null);
            // Sync sends the action and the instance applies the submitted state to the record.
            SignIn.await(() -> "resolved".equals(Records.text(server.records().get("incident", incident), "state")));
            SignIn.await(() -> outbox(root).getAdapter().getItemCount() == 0);
            // Only the state changes; the incident's number stays as it was.
            assertEquals("INC0042", Records.text(server.records().get("incident", incident), "number"));
        }
    }

    @Test
    public void aWriteBackTheInstanceRefusesStaysAsASyncErrorUntilDeleted() throws Exception {
        String resolve = server.records().add("sys_sg_write_back_action", "name", "Resolve", "table", "incident");
        // No incident has this sys_id, so the instance refuses the write-back.
        keptWriteBack(resolve, "no-such-incident", "resolved");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            openOutbox(activity);
            SignIn.await(() -> outbox(root) != null && outbox(root).getAdapter().getItemCount() == 1);
            // A kept write-back waiting to sync offers no Delete; one the instance refused does.
            assertNull(SignIn.shownText(outbox(root), "Delete"));
            shadowOf(activity).clickMenuItem(R.id.sync_actions);
            SignIn.await(() -> SignIn.shownText(outbox(root), "Delete") != null);
            assertEquals(1, outbox(root).getAdapter().getItemCount());
            // An empty query returns every incident; none exist, so the refused action created no
            // record.
            assertTrue(server.records().query("incident", "").isEmpty());
            SignIn.shownText(outbox(root), "Delete").performClick();
            SignIn.await(() -> outbox(root).getAdapter().getItemCount() == 0);
        }
    }

    @Test
    public void anAttachmentThatFailedToUploadIsRemovedByDelete() throws Exception {
        // Written before sign-in, like the write-back rows.
        failedAttachment();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            openOutbox(activity);
            // A stored SYNC_ERROR item shows Delete at once, with no sync first.
            SignIn.await(() -> outbox(root) != null && SignIn.shownText(outbox(root), "Delete") != null);
            SignIn.shownText(outbox(root), "Delete").performClick();
            SignIn.await(() -> outbox(root).getAdapter().getItemCount() == 0);
        }
    }

    @Test
    public void resolvedSyncErrorSendsTheEditedValuesInItsPlace() throws Exception {
        String incident = server.records().add("incident", "number", "INC0042", "state", "new");
        String resolve = server.records().add("sys_sg_write_back_action", "name", "Resolve", "table", "incident");
        // Two text parameters on the action, ordered state first and close notes second.
        server.records().add("sys_sg_parameter", "action", resolve, "name", "state", "label", "State",
                "type", "Text", "input", "InlineTextField", "order", "1");
        server.records().add("sys_sg_parameter", "action", resolve, "name", "close_notes", "label", "Close notes",
                "type", "Text", "input", "InlineTextField", "order", "2");
        // Stored as already refused, so the outbox offers the Resolve sync error link directly.
        keptWriteBack(resolve, incident, "resolved", "SYNC_ERROR");
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            openOutbox(activity);
            SignIn.await(() -> outbox(root) != null && SignIn.shownText(outbox(root), "Resolve sync error") != null);
            SignIn.shownText(outbox(root), "Resolve sync error").performClick();
            // awaitStarted returns the intent the outbox started, and ActivityScenario.launch runs
            // it as its own activity.
            Intent params = SignIn.awaitStarted(activity);
            try (ActivityScenario<ParamsActivity> scenario = ActivityScenario.launch(params)) {
                ParamsActivity paramsActivity = SignIn.shown(scenario);
                // findViewById returns the first view with this id; the test relies on that being
                // the state field, which has order 1.
                SignIn.await(() -> paramsActivity.findViewById(R.id.input) != null);
                ((EditText) paramsActivity.findViewById(R.id.input)).setText("closed");
                paramsActivity.findViewById(R.id.doneButton).performClick();
                // Pressing done finishes the parameters screen, which is what sends the edited
                // values.
                SignIn.await(paramsActivity::isFinishing);
            }
            // The edited value, not the resolved value in the stored row, is what reaches the
            // record.
            SignIn.await(() -> "closed".equals(Records.text(server.records().get("incident", incident), "state")));
            SignIn.await(() -> outbox(root).getAdapter().getItemCount() == 0);
        }
    }

    /** Taps the Settings tab, its offline row, then the offline settings' outbox button. */
    private static void openOutbox(TabsActivity activity) throws Exception {
        // Walks the same Settings tab and offline row as openOfflineSettings, then waits for the
        // outbox button.
        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigation);
        ((BottomNavigationMenuView) navigation.getChildAt(0)).getChildAt(1).performClick();
        SignIn.await(() -> activity.findViewById(R.id.offline_info) != null && activity.findViewById(R.id.offline_info).isShown());
        ((View) activity.findViewById(R.id.offline_info).getParent()).performClick();
        SignIn.await(() -> activity.findViewById(R.id.outboxButton) != null && activity.findViewById(R.id.outboxButton).isShown());
        activity.findViewById(R.id.outboxButton).performClick();
    }

    /**
     * A write-back kept in the outbox as the app keeps one while offline (WriteBackOutboxItem,
     * NOT_SYNCED, in the write-back database OfflineWriteBackActionsDatabase, schema 4): the action
     * with the record's sys_id and the new state in its submitted form and its form's values.
     */
    static void keptWriteBack(String actionId, String recordId, String state) {
        keptWriteBack(actionId, recordId, state, "NOT_SYNCED");
    }

    /** The same in the given sync state (SYNC_ERROR: as a sync the instance refused leaves it). */
    private static void keptWriteBack(String actionId, String recordId, String state, String syncState) {
        // The write-back database file is named offline-wb-db in the app's database directory.
        File path = RuntimeEnvironment.getApplication().getDatabasePath("offline-wb-db");
        // The directory may not exist before the app has opened any database, and opening the file
        // would then fail.
        path.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(path, null);
        try {
            // CREATE TABLE IF NOT EXISTS lets the helper run again on a file an earlier call
            // created.
            db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineWriteBackActions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `writeBackAction` TEXT, `actionId` TEXT, `createdOn` INTEGER, `description` TEXT, `state` TEXT, `sourceName` TEXT, `paramValueList` TEXT, `redirection` TEXT, `parameterMetaData` TEXT)");
            // Room reads its identity hash from room_master_table and the schema version from
            // user_version; both are written here so the app opens the file as an existing
            // version-4 database rather than creating one.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7b2e4d6f8a0c1e3f5a7b9c1d3e5f7a9b')");
            db.setVersion(4);
            ContentValues row = new ContentValues();
            // The JSON is built by string concatenation, so the ids and state are inserted
            // unescaped and must contain no quotes or backslashes.
            row.put("writeBackAction", "{\"ActionId\":\"" + actionId + "\",\"Context\":{\"RecordId\":\"" + recordId + "\"},\"SubmittedForm\":{\"Fields\":["
                    + "{\"Id\":\"sys_id\",\"Type\":\"Text\",\"Value\":[\"" + recordId + "\"]},"
                    + "{\"Id\":\"state\",\"Type\":\"Text\",\"Value\":[\"" + state + "\"]}]}}");
            row.put("actionId", actionId);
            // createdOn holds epoch milliseconds.
            row.put("createdOn", System.currentTimeMillis());
            row.put("state", syncState);
            row.put("sourceName", "Resolve");
            // The same sys_id and state values, in the app's own serialized parameter format
            // through its converter and Gson instance.
            row.put("paramValueList", ParamValueConverter.stringFromParamValueList(ParcelGson.GSON,
                    Arrays.asList(new StringParamValue("sys_id", recordId), new StringParamValue("state", state))));
            // insertOrThrow throws if the insert fails instead of returning -1.
            db.insertOrThrow("OfflineWriteBackActions", null, row);
        } finally {
            db.close();
        }
    }

    /**
     * An attachment the instance refused, as the app keeps it in the outbox (UrlOutboxItem,
     * SYNC_ERROR, in the offline database offline-db), written through the app's own database.
     */
    private static void failedAttachment() {
        // allowMainThreadQueries is needed because the test writes on the main thread, where Room
        // would otherwise throw.
        OfflineDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), OfflineDatabase.class, "offline-db")
                .allowMainThreadQueries().build();
        try {
            // The SYNC_ERROR status is what makes the outbox show Delete for this item.
            db.offlineDao().insertAttachmentItem(new UrlOutboxItem(1, "https://example.com/photo.jpg", null, new Date(),
                    "Attachment", "photo.jpg", SyncStatus.SYNC_ERROR, "The upload failed"));
        } finally {
            // Closing the database lets the app open its own instance of it after sign-in.
            db.close();
        }
    }

    /** The shown outbox list, or null. */
    public static RecyclerView outbox(View view) {
        // Depth-first search that returns the first shown RecyclerView backed by an OutboxAdapter;
        // lists that are hidden or use another adapter are passed over.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof OutboxAdapter && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = outbox(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing matches, for example before the outbox has been laid out.
        return null;
    }
}
