/*
 * Builds a new storage component on each call to storage(), so a value seen through a second
 * component shows it was kept in storage and not just held by one object. The tests write a
 * preference, run SQL batches and read rows back from the rowData array of queryJson, count change
 * listener calls, and ask the file store for a document from a file that was never written.
 */
package app.storage;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import app.lifecycle.TimedBackgroundComponent;
import app.logging.NoOpCrashLogger;

import com.zennetec.mobilesky.SkyNowApp;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.atomic.AtomicInteger;

import server.SignIn;

/**
 * The SDK's storage graph as SdkManager builds it: its preference store (Room over the SQLCipher
 * support factory) and its SQL database (the SQLCipher open helper) open, keep and read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class EncryptedStorageTest {

    /**
     * Every call builds a new graph from the same context, name and files directory, so separate
     * calls reach the same stored data.
     */
    private static StorageComponent storage(Context context) {
        return DaggerStorage.builder()
            .setContext(context)
            .setNetworkConfig(TimedBackgroundComponent.builder().build())
            .setName("installation-id")
            .setCipher(new NoOpCrashLogger())
            .setFile(context.getFilesDir())
            .build();
    }

    @Test
    public void databasesOpenAndKeepWhatIsWritten() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // commit writes synchronously, so the value is stored before the next line's new component
        // reads it back.
        storage(context).getEntityRepository().getPreferences("instance").edit().putString("url", "http://127.0.0.1").commit();
        assertEquals("http://127.0.0.1", storage(context).getEntityRepository().getPreferences("instance").getString("url", null));

        QueryRunner sql = storage(context).getRepository();
        sql.execute(new String[] {"CREATE TABLE t (name TEXT)", "INSERT INTO t VALUES ('a')"});
        JSONArray rows = sql.queryJson("SELECT name FROM t").getJSONArray("rowData");
        assertEquals("a", rows.getJSONObject(0).getString("name"));
    }

    @Test
    public void aMillisecondTimestampIsReadBackWhole() throws Exception {
        QueryRunner sql = storage(ApplicationProvider.getApplicationContext()).getRepository();
        sql.execute(new String[] {"CREATE TABLE times (at INTEGER)", "INSERT INTO times VALUES (1700000000000)"});
        JSONArray rows = sql.queryJson("SELECT at FROM times").getJSONArray("rowData");
        // 1700000000000 is far above the int maximum of 2147483647, so only a long read keeps the
        // millisecond value whole.
        assertEquals(1700000000000L, rows.getJSONObject(0).getLong("at"));
    }

    @Test
    public void twoListenersHearAChangeOnceEach() throws Exception {
        SharedPreferences prefs = storage(ApplicationProvider.getApplicationContext()).getEntityRepository().getPreferences("instance");
        AtomicInteger first = new AtomicInteger();
        AtomicInteger second = new AtomicInteger();
        prefs.registerOnSharedPreferenceChangeListener((p, key) -> first.incrementAndGet());
        prefs.registerOnSharedPreferenceChangeListener((p, key) -> second.incrementAndGet());
        prefs.edit().putString("url", "http://127.0.0.1").commit();
        SignIn.await(() -> first.get() > 0 && second.get() > 0);
        // After both listeners have fired once, this pause gives any duplicate call time to arrive
        // before each count must be exactly one.
        Thread.sleep(500);
        assertEquals(1, first.get());
        assertEquals(1, second.get());
    }

    @Test
    public void aMissingFileIsNotStoredAsIfWritten() {
        Context context = ApplicationProvider.getApplicationContext();
        // photo.jpg is never created in the cache directory; test() subscribes, and the stream
        // must end with FileNotFoundException.
        storage(context).getFileStore().createDocument(new File(context.getCacheDir(), "photo.jpg"))
            .test().assertError(FileNotFoundException.class);
    }
}
