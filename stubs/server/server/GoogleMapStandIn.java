// Stand-in for the map renderer of Google Play services (play-services-maps): the library's map
// is drawn by a remote module of the device's Play services app, which the test JVM lacks. As
// Robolectric shadows: the map fragment's lifecycle helper shows an empty view and makes no remote
// map, and getMapAsync hands the callback a GoogleMap on an in-memory map that keeps what the app
// sets on it - its markers (position, title, snippet, icon, shown or removed), the camera target, whether
// the my-location layer is on, the marker click listener - and answers a projection whose visible
// region is the whole world; its camera keeps zoom 10 (a city's scale). The camera update and bitmap descriptor factories are set to wrap
// their arguments. Used by the map template's test (listed in its @Config shadows).
package server;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.internal.maps.zzk;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = SupportMapFragment.class, isInAndroidSdk = false)
public class GoogleMapStandIn {

    /** The map last handed to the app. */
    private static MapState last;

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (p, m, args) -> wrap(args)));
        BitmapDescriptorFactory.zza(proxy(zzk.class, (p, m, args) -> wrap(args)));
        MapState map = new MapState();
        last = map;
        GoogleMap googleMap = new GoogleMap(proxy(IGoogleMapDelegate.class, map));
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(googleMap));
    }

    /** The map last handed to the app, or null. */
    public static MapState map() {
        return last;
    }

    /** The map fragment's lifecycle helper: no remote map, an empty view. */
    @Implements(value = DeferredLifecycleHelper.class, isInAndroidSdk = false)
    public static class Lifecycle {

        @Implementation
        protected View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Implementation
        protected void onCreate(android.os.Bundle savedInstanceState) {
        }

        @Implementation
        protected void onInflate(android.app.Activity activity, android.os.Bundle attrs, android.os.Bundle savedInstanceState) {
        }

        @Implementation
        protected void onStart() {
        }

        @Implementation
        protected void onResume() {
        }

        @Implementation
        protected void onPause() {
        }

        @Implementation
        protected void onStop() {
        }

        @Implementation
        protected void onDestroyView() {
        }

        @Implementation
        protected void onDestroy() {
        }

        @Implementation
        protected void onSaveInstanceState(android.os.Bundle outState) {
        }

        @Implementation
        protected void onLowMemory() {
        }
    }

    /** A marker the app added: what it set on it. */
    public static final class MarkerState implements InvocationHandler {
        public volatile LatLng position;
        public volatile String title;
        public volatile String snippet;
        public volatile boolean visible;
        public volatile boolean removed;
        /** What the icon's bitmap descriptor was made of (the bitmap of BitmapDescriptorFactory.fromBitmap). */
        public volatile Object icon;
        private volatile IObjectWrapper tag;
        final zzaj delegate;

        MarkerState(MarkerOptions options) {
            position = options.getPosition();
            title = options.getTitle();
            snippet = options.getSnippet();
            visible = options.isVisible();
            icon = options.getIcon() == null ? null : ObjectWrapper.unwrap(options.getIcon().zza());
            delegate = proxy(zzaj.class, this);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            switch (method.getName()) {
                case "zzj": return position;
                case "zzw": position = (LatLng) args[0]; return null;
                case "zzm": return title;
                case "zzA": title = (String) args[0]; return null;
                case "zzl": return snippet;
                case "zzy": snippet = (String) args[0]; return null;
                case "zzk": return "m" + System.identityHashCode(this);
                case "zzi": return tag;
                case "zzz": tag = (IObjectWrapper) args[0]; return null;
                case "zzt": icon = args[0] == null ? null : ObjectWrapper.unwrap((IObjectWrapper) args[0]); return null;
                case "zzI": return visible;
                case "zzB": visible = (Boolean) args[0]; return null;
                case "zzo": removed = true; return null;
                case "zzg": return System.identityHashCode(this);
                case "zzE": return args[0] == proxy;
                default: return standard(proxy, method, args);
            }
        }
    }

    /** The in-memory map behind the GoogleMap. */
    public static final class MapState implements InvocationHandler {
        private final List<MarkerState> markers = new ArrayList<>();
        private volatile CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10f, 0f, 0f);
        private volatile boolean myLocationEnabled;
        private volatile Object markerClickListener;

        /** The markers on the map now (added, not removed nor cleared, shown). */
        public synchronized List<MarkerState> markers() {
            List<MarkerState> shown = new ArrayList<>();
            for (MarkerState marker : markers) {
                if (!marker.removed && marker.visible) {
                    shown.add(marker);
                }
            }
            return shown;
        }

        public boolean isMyLocationEnabled() {
            return myLocationEnabled;
        }

        public LatLng cameraTarget() {
            return camera.target;
        }

        /** Taps the marker, as a user's tap reaches the app's marker click listener. */
        public void tap(MarkerState marker) throws Exception {
            for (Class<?> c = markerClickListener.getClass(); c != null; c = c.getSuperclass()) {
                for (Class<?> type : c.getInterfaces()) {
                    for (Method method : type.getMethods()) {
                        if (method.getParameterCount() == 1 && method.getParameterTypes()[0] == zzaj.class
                                && method.getReturnType() == boolean.class) {
                            method.invoke(markerClickListener, marker.delegate);
                            return;
                        }
                    }
                }
            }
            throw new IllegalStateException("no marker click listener");
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            switch (method.getName()) {
                case "addMarker": {
                    MarkerState marker = new MarkerState((MarkerOptions) args[0]);
                    synchronized (this) {
                        markers.add(marker);
                    }
                    return marker.delegate;
                }
                case "clear":
                    synchronized (this) {
                        for (MarkerState marker : markers) {
                            marker.removed = true;
                        }
                    }
                    return null;
                case "getCameraPosition": return camera;
                case "moveCamera":
                case "animateCamera":
                case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback": {
                    Object update = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                    if (update instanceof LatLng) {
                        camera = new CameraPosition((LatLng) update, camera.zoom, 0f, 0f);
                    } else if (update instanceof LatLngBounds) {
                        camera = new CameraPosition(((LatLngBounds) update).getCenter(), camera.zoom, 0f, 0f);
                    } else if (update instanceof CameraPosition) {
                        camera = (CameraPosition) update;
                    }
                    return null;
                }
                case "setMyLocationEnabled": myLocationEnabled = (Boolean) args[0]; return null;
                case "isMyLocationEnabled": return myLocationEnabled;
                case "setOnMarkerClickListener": markerClickListener = args[0]; return null;
                case "getProjection": return proxy(IProjectionDelegate.class, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getVisibleRegion": {
                            LatLng sw = new LatLng(-85, -179.9);
                            LatLng ne = new LatLng(85, 179.9);
                            return new VisibleRegion(sw, new LatLng(-85, 179.9), new LatLng(85, -179.9), ne, new LatLngBounds(sw, ne));
                        }
                        case "toScreenLocation":
                        case "toScreenLocationWithAltitude": return ObjectWrapper.wrap(new Point(0, 0));
                        case "fromScreenLocation": return camera.target;
                        default: return standard(p, m, a);
                    }
                });
                default: return standard(proxy, method, args);
            }
        }
    }

    /** Wraps the first argument (a camera update or a bitmap descriptor keeps what it was made of). */
    private static IObjectWrapper wrap(Object[] args) {
        return ObjectWrapper.wrap(args == null || args.length == 0 ? new Object() : args[0]);
    }

    /** Object's methods and defaults: nothing for void, zero or false, an inert proxy for an interface. */
    private static Object standard(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "hashCode": if (method.getParameterCount() == 0) return System.identityHashCode(proxy); break;
            case "equals": if (method.getParameterCount() == 1) return proxy == args[0]; break;
            case "toString": if (method.getParameterCount() == 0) return "stand-in " + method.getDeclaringClass().getSimpleName(); break;
            case "asBinder": return null;
            default: break;
        }
        Class<?> type = method.getReturnType();
        if (type == void.class) return null;
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type.isInterface()) return proxy(type, GoogleMapStandIn::standard);
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }
}
