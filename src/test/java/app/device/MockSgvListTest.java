/*
 * Checks the SGV mock loader that SdkMockFactory makes from a new AppModule2. After signing in,
 * the test observes the loader's LiveData until it holds two items, sorts them by file name, and
 * checks each item's parsed root view and cells.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ActivityScenario;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.sdk.mock.MockSgvItem;
import com.zennetec.sdk.mock.MockSgvLoader;
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.data2.SdkManager;
import app.di6.AppModule2;
import app.di6.SdkMockFactory;
import server.InstanceServer;
import server.SignIn;

/**
 * The debug drawer's SGV mocks: the loader the app module makes lists each file of
 * assets/mocks/sgv, parsed with the SDK's item-view reader (its cells and root view).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class MockSgvListTest {

    /**
     * Created before the test and stopped after it.
     */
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
    public void theMockLoaderListsEachMockItemView() throws Exception {
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            // The loader is made while signed in, from the application and the SdkManager
            // singleton, outside any screen.
            MockSgvLoader loader = SdkMockFactory.provideSdkMock(new AppModule2(), RuntimeEnvironment.getApplication(), SdkManager.getInstance());
            AtomicReference<List<MockSgvItem>> shown = new AtomicReference<>();
            // observeForever needs no lifecycle owner; each emitted list replaces the held one,
            // and the wait reads the latest.
            loader.getItemsLiveData().observeForever(shown::set);
            SignIn.await(() -> shown.get() != null && shown.get().size() == 2);
            // Sorted on a copy, so the list the LiveData holds stays as it was emitted.
            List<MockSgvItem> items = new ArrayList<>(shown.get());
            // Sorting by file name fixes the order the assertions expect, whatever order the files
            // were listed in.
            items.sort((a, b) -> a.getFileName().compareTo(b.getFileName()));
            assertEquals("text_rows.json", items.get(0).getFileName());
            assertEquals("title_and_detail.json", items.get(1).getFileName());
            for (MockSgvItem item : items) {
                // The cast means a file whose root view is of another model type fails with a
                // ClassCastException rather than an assertion.
                assertTrue(((LinearLayoutSGVModel) item.getRootView()).hasChildren());
                // Every mock file is expected to give exactly three cells, the first of which has
                // a title.
                assertEquals(3, item.getCells().size());
                assertNotNull(item.getCells().get(0).getTitle());
            }
        }
    }
}
