// Stand-in for the native side of MapLibre's OfflineManager (com.mapbox.mapboxsdk.offline), whose
// library is built for devices only. Clearing the ambient cache removes the library's cache
// database (mbgl-offline.db in its resources cache path) and reports success on the main thread,
// as the library does. Used with MapLibreFileSourceStandIn by the tests of the map settings.
package server;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.mapbox.mapboxsdk.storage.FileSource;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = OfflineManager.class, isInAndroidSdk = false)
public class MapLibreOfflineStandIn {

    private Context context;

    @Implementation
    protected void __constructor__(Context context) {
        this.context = context.getApplicationContext();
    }

    @Implementation
    protected void clearAmbientCache(OfflineManager.FileSourceCallback callback) {
        File database = new File(FileSource.getResourcesCachePath(context), "mbgl-offline.db");
        boolean cleared = !database.exists() || database.delete();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cleared) {
                callback.onSuccess();
            } else {
                callback.onError("Could not delete " + database);
            }
        });
    }

    @Implementation
    protected void finalize() {
    }
}
