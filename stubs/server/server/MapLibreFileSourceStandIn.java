// Stand-in for the native side of MapLibre's FileSource (com.mapbox.mapboxsdk.storage), whose
// library (libmapbox-gl) is built for devices only: the file source is made without its native
// peer, so Mapbox.getInstance and OfflineManager.getInstance run under Robolectric. Its paths
// (getResourcesCachePath) are the library's own Java code. The nested ConnectivityListener does the
// same for the library's network listener, which Mapbox.getInstance starts, and TileServerOptions
// for its tile server settings (kept by the file source; no tiles are loaded here). Used with MapLibreOfflineStandIn by
// the tests of the map settings (@Config shadows).
package server;

import com.mapbox.mapboxsdk.storage.FileSource;
import com.mapbox.mapboxsdk.util.DefaultStyle;
import com.mapbox.mapboxsdk.util.TileServerOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = FileSource.class, isInAndroidSdk = false)
public class MapLibreFileSourceStandIn {

    private boolean activated;

    @Implementation
    protected void initialize(String apiKey, String cachePath, TileServerOptions options) {
    }

    @Implementation
    protected void setTileServerOptions(TileServerOptions options) {
    }

    @Implementation
    protected void setApiKey(String apiKey) {
    }

    @Implementation
    protected boolean isActivated() {
        return activated;
    }

    @Implementation
    protected void activate() {
        activated = true;
    }

    @Implementation
    protected void deactivate() {
        activated = false;
    }

    @Implementation
    protected void finalize() {
    }

    @Implements(className = "com.mapbox.mapboxsdk.net.NativeConnectivityListener", isInAndroidSdk = false)
    public static class ConnectivityListener {

        @Implementation
        protected void initialize() {
        }

        @Implementation
        protected void nativeOnConnectivityStateChanged(boolean connected) {
        }

        @Implementation
        protected void finalize() {
        }
    }

    @Implements(value = TileServerOptions.class, isInAndroidSdk = false)
    public static class TileServer {

        @Implementation
        protected static TileServerOptions mapboxConfiguration() {
            return new TileServerOptions(null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, false, null, new DefaultStyle[0]);
        }
    }
}
