// Stand-in for the renderer of MapLibre's map view (com.mapbox.mapboxsdk.maps.MapView), whose
// native side (libmapbox-gl: the OpenGL surface, the style, its sources and layers, the camera) is
// built for devices only. As Robolectric shadows: the map view makes no drawing surface and no
// native map; its native map is an in-memory one that keeps what the app sets on it, and the
// library's own Java (MapboxMap, Style, Transform, Projection, UiSettings) runs on it unchanged.
// - A style set by JSON or URI "loads" on the main looper: the map reports that it started loading,
//   that the style finished loading (MapboxMap's style callback and the view's style listeners
//   fire), that the map finished loading and became idle. A style JSON that doesn't parse fails
//   to load, as the renderer reports it. No remote style, tile or glyph is fetched.
// - Sources, layers and style images are kept in order (a new style drops them); a layer added
//   above or below a layer that isn't there goes on top, as the renderer does; a second layer or
//   source under one id is refused; a source that a layer uses is not removed. Layers keep their
//   source, filter, zoom range and layout/paint properties (unset line properties read back as the
//   renderer's defaults); GeoJSON sources keep their features.
// - The camera (centre, zoom within the map's range, bearing, tilt, padding) is kept; each move
//   reports the camera's will-change/is-changing/did-change on the main looper, so the library's
//   camera listeners and animation callbacks run. Screen points and coordinates map through Web
//   Mercator (512 logical pixels a tile, north up, no tilt); a geometry's camera fits its bounds
//   into the view less the padding.
// - A rendered-features query at a screen point answers, top layer first, the features of the
//   named layers' GeoJSON sources drawn there: fill layers' polygons that hold the point, symbol
//   layers' points and line layers' vertices within 12 logical pixels, kept to the layer's filter
//   and zoom range (filters of all/any/!/==/!=/has/get/geometry-type/literal; another operator
//   passes every feature).
// Used by the indoor map's tests, with MapLibreFileSourceStandIn (listed in their @Config shadows:
// this class and its nested Source*, GeoJson, Raster*, Layer*, Symbol, Line, Fill classes).
package server;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mapbox.geojson.CoordinateContainer;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.GeometryCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMapOptions;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.CannotAddLayerException;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.CannotAddSourceException;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.RasterSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.mapbox.turf.TurfJoins;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

@Implements(value = MapView.class, isInAndroidSdk = false)
public class MapLibreMapStandIn extends ShadowViewGroup {

    /** The map of the map view made last. */
    private static MapState last;

    @RealObject
    private MapView view;

    /** No drawing surface: an empty view, the in-memory native map, and the map made as a surface's arrival makes it. */
    @Implementation
    protected void initialiseDrawingSurface(MapboxMapOptions options) {
        View surface = new View(view.getContext());
        view.addView(surface, 0);
        MapState map = new MapState(view);
        last = map;
        ReflectionHelpers.setField(view, "renderView", surface);
        ReflectionHelpers.setField(view, "nativeMapView", map.nativeMap);
        ReflectionHelpers.callInstanceMethod(view, "onSurfaceCreated");
    }

    /** The map of the map view made last, or null. */
    public static MapState map() {
        return last;
    }

    /** The in-memory native map behind a map view. */
    public static final class MapState implements InvocationHandler {
        private static final double TILE = 512;
        private final MapView view;
        private final Object receiver;
        final Object nativeMap;
        private final Handler main = new Handler(Looper.getMainLooper());
        private CameraPosition camera = new CameraPosition.Builder()
                .target(new LatLng(0, 0)).zoom(0).tilt(0).bearing(0).padding(new double[4]).build();
        private double minZoom = 0;
        private double maxZoom = 25.5;
        private double minPitch = 0;
        private double maxPitch = 60;
        private String styleUri = "";
        private String styleJson = "";
        private boolean loaded;
        private boolean destroyed;
        private final Map<String, Source> sources = new LinkedHashMap<>();
        private final List<Layer> layers = new ArrayList<>();
        private final Map<String, Object> images = new LinkedHashMap<>();

        MapState(MapView view) {
            this.view = view;
            this.receiver = ReflectionHelpers.getField(view, "mapChangeReceiver");
            try {
                Class<?> type = Class.forName("com.mapbox.mapboxsdk.maps.NativeMap", false, MapView.class.getClassLoader());
                this.nativeMap = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The style JSON set last ("" when a URI was set). */
        public synchronized String styleJson() {
            return styleJson;
        }

        /** Whether the style set last has loaded. */
        public synchronized boolean isStyleLoaded() {
            return loaded;
        }

        /** The ids of the style's layers, bottom first. */
        public synchronized List<String> layerIds() {
            List<String> ids = new ArrayList<>();
            for (Layer layer : layers) {
                ids.add(layerOf(layer).id);
            }
            return ids;
        }

        /** The ids of the style's sources, in the order they were added. */
        public synchronized List<String> sourceIds() {
            return new ArrayList<>(sources.keySet());
        }

        /** A layer's layout or paint property as the app set it, or null. */
        public synchronized Object property(String layerId, String name) {
            Layer layer = findLayer(layerId);
            return layer == null ? null : layerOf(layer).property(name);
        }

        /** The features a GeoJSON source holds now (empty for another source or none). */
        public synchronized List<Feature> features(String sourceId) {
            Source source = sources.get(sourceId);
            if (source == null || !(Shadow.extract(source) instanceof GeoJson)) {
                return Collections.emptyList();
            }
            return ((GeoJson) Shadow.extract(source)).features();
        }

        /** The names of the style's images. */
        public synchronized List<String> imageNames() {
            return new ArrayList<>(images.keySet());
        }

        public synchronized CameraPosition camera() {
            return camera;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            synchronized (this) {
                switch (method.getName()) {
                    case "isDestroyed": return destroyed;
                    case "destroy": destroyed = true; return null;
                    case "getPixelRatio": return view.getPixelRatio();
                    // camera
                    case "getCameraPosition": return camera;
                    case "getLatLng": return camera.target;
                    case "getZoom": return camera.zoom;
                    case "getBearing": return camera.bearing;
                    case "getPitch": return camera.tilt;
                    case "getContentPadding": return camera.padding == null ? new double[4] : camera.padding.clone();
                    case "setContentPadding": move(null, -1, -1, -1, (double[]) args[0], false); return null;
                    case "jumpTo":
                        move((LatLng) args[0], (Double) args[1], (Double) args[2], (Double) args[3], (double[]) args[4], false);
                        return null;
                    // Duration and easing are ignored. The camera takes its new position at once
                    // and reports a single will-change/is-changing/did-change, whereas the real
                    // renderer animates the camera over the given duration.
                    case "easeTo":
                    case "flyTo":
                        move((LatLng) args[0], (Double) args[1], (Double) args[3], (Double) args[2], (double[]) args[4], true);
                        return null;
                    case "setLatLng": move((LatLng) args[0], -1, -1, -1, null, true); return null;
                    case "setZoom": move(null, (Double) args[0], -1, -1, null, true); return null;
                    case "setPitch": move(null, -1, (Double) args[0], -1, null, true); return null;
                    case "setBearing": move(null, -1, -1, (Double) args[0], null, true); return null;
                    case "resetNorth": move(null, -1, -1, 0, null, true); return null;
                    case "moveBy": {
                        PointF centre = pixel(camera.target);
                        centre.offset(-((Double) args[0]).floatValue(), -((Double) args[1]).floatValue());
                        move(latLng(centre), -1, -1, -1, null, true);
                        return null;
                    }
                    case "setMinZoom": minZoom = (Double) args[0]; return null;
                    case "getMinZoom": return minZoom;
                    case "setMaxZoom": maxZoom = (Double) args[0]; return null;
                    case "getMaxZoom": return maxZoom;
                    case "setMinPitch": minPitch = (Double) args[0]; return null;
                    case "getMinPitch": return minPitch;
                    case "setMaxPitch": maxPitch = (Double) args[0]; return null;
                    case "getMaxPitch": return maxPitch;
                    // Bearing and tilt are only copied into the answer. The bounds are fitted
                    // north-up and flat, whereas the real renderer fits them as they would appear
                    // under that bearing and tilt.
                    case "getCameraForGeometry": {
                        List<Point> points = new ArrayList<>();
                        points((Geometry) args[0], points);
                        return cameraFor(points, (int[]) args[1], (Double) args[2], (Double) args[3]);
                    }
                    case "getCameraForLatLngBounds": {
                        LatLngBounds bounds = (LatLngBounds) args[0];
                        List<Point> points = new ArrayList<>();
                        points.add(Point.fromLngLat(bounds.getLonWest(), bounds.getLatSouth()));
                        points.add(Point.fromLngLat(bounds.getLonEast(), bounds.getLatNorth()));
                        return cameraFor(points, (int[]) args[1], (Double) args[2], (Double) args[3]);
                    }
                    // projection
                    case "pixelForLatLng": return pixel((LatLng) args[0]);
                    case "latLngForPixel": return latLng((PointF) args[0]);
                    case "pixelsForLatLngs": {
                        double[] in = (double[]) args[0];
                        double[] out = (double[]) args[1];
                        for (int i = 0; i + 1 < in.length; i += 2) {
                            PointF p = pixel(new LatLng(in[i], in[i + 1]));
                            out[i] = p.x;
                            out[i + 1] = p.y;
                        }
                        return null;
                    }
                    case "latLngsForPixels": {
                        double[] in = (double[]) args[0];
                        double[] out = (double[]) args[1];
                        for (int i = 0; i + 1 < in.length; i += 2) {
                            LatLng l = latLng(new PointF((float) in[i], (float) in[i + 1]));
                            out[i] = l.getLatitude();
                            out[i + 1] = l.getLongitude();
                        }
                        return null;
                    }
                    case "getMetersPerPixelAtLatitude":
                        return 40075016.686 * Math.cos(Math.toRadians((Double) args[0])) / worldSize() / view.getPixelRatio();
                    // style
                    case "setStyleUri": loadStyle((String) args[0], ""); return null;
                    case "setStyleJson": loadStyle("", (String) args[0]); return null;
                    case "getStyleUri": return styleUri;
                    case "getStyleJson": return styleJson;
                    case "isFullyLoaded": return loaded;
                    case "addSource": {
                        Source source = (Source) args[0];
                        String id = sourceOf(source).id;
                        if (sources.containsKey(id)) {
                            throw new CannotAddSourceException("Source " + id + " already exists");
                        }
                        sources.put(id, source);
                        return null;
                    }
                    case "getSources": return new ArrayList<>(sources.values());
                    case "getSource": return sources.get((String) args[0]);
                    case "removeSource": {
                        String id = args[0] instanceof String ? (String) args[0] : sourceOf((Source) args[0]).id;
                        if (!sources.containsKey(id)) {
                            return false;
                        }
                        for (Layer layer : layers) {
                            if (id.equals(layerOf(layer).sourceId)) {
                                return false;
                            }
                        }
                        sources.remove(id);
                        return true;
                    }
                    case "addLayer": addLayer((Layer) args[0], layers.size()); return null;
                    case "addLayerBelow": {
                        int at = indexOf((String) args[1]);
                        addLayer((Layer) args[0], at < 0 ? layers.size() : at);
                        return null;
                    }
                    case "addLayerAbove": {
                        int at = indexOf((String) args[1]);
                        addLayer((Layer) args[0], at < 0 ? layers.size() : at + 1);
                        return null;
                    }
                    case "addLayerAt": {
                        int at = (Integer) args[1];
                        if (at < 0 || at > layers.size()) {
                            throw new CannotAddLayerException("Invalid index " + at);
                        }
                        addLayer((Layer) args[0], at);
                        return null;
                    }
                    case "getLayers": return new ArrayList<>(layers);
                    case "getLayer": return findLayer((String) args[0]);
                    case "removeLayer": {
                        int at = indexOf(args[0] instanceof String ? (String) args[0] : layerOf((Layer) args[0]).id);
                        if (at < 0) {
                            return false;
                        }
                        layers.remove(at);
                        return true;
                    }
                    case "removeLayerAt": {
                        int at = (Integer) args[0];
                        if (at < 0 || at >= layers.size()) {
                            return false;
                        }
                        layers.remove(at);
                        return true;
                    }
                    case "addImages":
                        for (Object image : (Object[]) args[0]) {
                            images.put(ReflectionHelpers.getField(image, "name"), image);
                        }
                        return null;
                    case "getImage": return bitmap(images.get((String) args[0]));
                    case "removeImage": images.remove((String) args[0]); return null;
                    case "queryRenderedFeatures":
                        if (args[0] instanceof PointF) {
                            return featuresAt((PointF) args[0], (String[]) args[1], (Expression) args[2]);
                        }
                        // A query by screen box, rather than by point, falls through to the
                        // defaults and finds no feature. The real renderer answers the features
                        // drawn inside the box.
                        return standard(proxy, method, args);
                    // Any other native call gets an empty, zero, false or null default from
                    // standard, not the renderer's answer.
                    default: return standard(proxy, method, args);
                }
            }
        }

        private void addLayer(Layer layer, int at) {
            String id = layerOf(layer).id;
            if (indexOf(id) >= 0) {
                throw new CannotAddLayerException("Layer " + id + " already exists");
            }
            layers.add(at, layer);
        }

        private int indexOf(String id) {
            for (int i = 0; i < layers.size(); i++) {
                if (layerOf(layers.get(i)).id.equals(id)) {
                    return i;
                }
            }
            return -1;
        }

        private Layer findLayer(String id) {
            int at = indexOf(id);
            return at < 0 ? null : layers.get(at);
        }

        private void loadStyle(String uri, String json) {
            styleUri = uri == null ? "" : uri;
            styleJson = json == null ? "" : json;
            loaded = false;
            sources.clear();
            layers.clear();
            images.clear();
            String failure = null;
            // Only the JSON syntax is checked. The sources and layers the style JSON declares are
            // never added, so the style starts empty, whereas the real renderer builds them from
            // the JSON.
            if (!styleJson.isEmpty()) {
                try {
                    JsonParser.parseString(styleJson).getAsJsonObject();
                } catch (RuntimeException e) {
                    failure = "Failed to parse style: " + e.getMessage();
                }
            }
            String error = failure;
            main.post(() -> {
                if (destroyed) {
                    return;
                }
                call("onWillStartLoadingMap");
                if (error != null) {
                    call("onDidFailLoadingMap", error);
                    return;
                }
                synchronized (this) {
                    loaded = true;
                }
                call("onDidFinishLoadingStyle");
                call("onDidFinishLoadingMap");
                call("onDidFinishRenderingMap", true);
                call("onDidBecomeIdle");
            });
        }

        /** Moves the camera; -1 (or null) keeps a value. */
        private void move(LatLng target, double zoom, double pitch, double bearing, double[] padding, boolean animated) {
            CameraPosition.Builder next = new CameraPosition.Builder(camera);
            if (target != null && !Double.isNaN(target.getLatitude()) && !Double.isNaN(target.getLongitude())) {
                next.target(new LatLng(target.getLatitude(), target.getLongitude()));
            }
            if (zoom != -1 && !Double.isNaN(zoom)) {
                next.zoom(Math.max(minZoom, Math.min(maxZoom, zoom)));
            }
            if (pitch != -1 && !Double.isNaN(pitch)) {
                next.tilt(Math.max(minPitch, Math.min(maxPitch, pitch)));
            }
            if (bearing != -1 && !Double.isNaN(bearing)) {
                next.bearing(bearing);
            }
            if (padding != null) {
                next.padding(padding.clone());
            }
            camera = next.build();
            main.post(() -> {
                if (destroyed) {
                    return;
                }
                call("onCameraWillChange", animated);
                call("onCameraIsChanging");
                call("onCameraDidChange", animated);
            });
        }

        private CameraPosition cameraFor(List<Point> points, int[] padding, double bearing, double tilt) {
            if (points.isEmpty()) {
                return null;
            }
            double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
            for (Point p : points) {
                double x = mercatorX(p.longitude());
                double y = mercatorY(p.latitude());
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
            }
            float ratio = view.getPixelRatio();
            double width = (viewWidth() - (padding == null ? 0 : padding[0] + padding[2])) / ratio;
            double height = (viewHeight() - (padding == null ? 0 : padding[1] + padding[3])) / ratio;
            double zoom = maxZoom;
            if (maxX - minX > 0 || maxY - minY > 0) {
                double scale = Math.min(maxX - minX > 0 ? width / (TILE * (maxX - minX)) : Double.MAX_VALUE,
                        maxY - minY > 0 ? height / (TILE * (maxY - minY)) : Double.MAX_VALUE);
                zoom = Math.log(Math.max(scale, Double.MIN_VALUE)) / Math.log(2);
            }
            zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
            LatLng centre = new LatLng(latitude((minY + maxY) / 2), longitude((minX + maxX) / 2));
            return new CameraPosition.Builder().target(centre).zoom(zoom).bearing(bearing).tilt(tilt)
                    .padding(camera.padding == null ? new double[4] : camera.padding.clone()).build();
        }

        private List<Feature> featuresAt(PointF point, String[] layerIds, Expression filter) {
            List<String> wanted = layerIds == null || layerIds.length == 0 ? null : java.util.Arrays.asList(layerIds);
            LatLng at = latLng(point);
            Object[] query = filter == null ? null : filter.toArray();
            List<Feature> found = new ArrayList<>();
            for (int i = layers.size() - 1; i >= 0; i--) {
                Layer layer = layers.get(i);
                Layers state = layerOf(layer);
                if (wanted != null && !wanted.contains(state.id)) {
                    continue;
                }
                if ("none".equals(state.layout.get("visibility"))
                        || camera.zoom < state.minZoom || camera.zoom >= state.maxZoom) {
                    continue;
                }
                Source source = state.sourceId == null ? null : sources.get(state.sourceId);
                if (source == null || !(Shadow.extract(source) instanceof GeoJson)) {
                    continue;
                }
                for (Feature feature : ((GeoJson) Shadow.extract(source)).features()) {
                    if (feature.geometry() != null && matches(state.filter, feature) && matches(query, feature)
                            && drawnAt(layer, feature.geometry(), at, point)) {
                        found.add(feature);
                    }
                }
            }
            return found;
        }

        private boolean drawnAt(Layer layer, Geometry geometry, LatLng at, PointF point) {
            Point where = Point.fromLngLat(at.getLongitude(), at.getLatitude());
            if (layer instanceof FillLayer) {
                if (geometry instanceof Polygon) {
                    return TurfJoins.inside(where, (Polygon) geometry);
                }
                if (geometry instanceof MultiPolygon) {
                    return TurfJoins.inside(where, (MultiPolygon) geometry);
                }
                return false;
            }
            boolean symbol = layer instanceof SymbolLayer
                    && (geometry instanceof Point || geometry.type().equals("MultiPoint"));
            boolean line = layer instanceof LineLayer
                    && (geometry instanceof LineString || geometry instanceof MultiLineString
                    || geometry instanceof Polygon || geometry instanceof MultiPolygon);
            if (!symbol && !line) {
                return false;
            }
            List<Point> points = new ArrayList<>();
            points(geometry, points);
            float reach = 12 * view.getPixelRatio();
            for (Point p : points) {
                PointF drawn = pixel(new LatLng(p.latitude(), p.longitude()));
                if (Math.hypot(drawn.x - point.x, drawn.y - point.y) <= reach) {
                    return true;
                }
            }
            return false;
        }

        private Bitmap bitmap(Object image) {
            if (image == null) {
                return null;
            }
            int width = ReflectionHelpers.getField(image, "width");
            int height = ReflectionHelpers.getField(image, "height");
            byte[] buffer = ReflectionHelpers.getField(image, "buffer");
            Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
            if (buffer != null && buffer.length >= bitmap.getByteCount()) {
                bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(buffer));
            }
            return bitmap;
        }

        private double worldSize() {
            return TILE * Math.pow(2, camera.zoom);
        }

        private float viewWidth() {
            return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
        }

        private float viewHeight() {
            return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
        }

        /** A coordinate's screen point (physical pixels). */
        private PointF pixel(LatLng latLng) {
            float ratio = view.getPixelRatio();
            double dx = (mercatorX(latLng.getLongitude()) - mercatorX(camera.target.getLongitude())) * worldSize();
            double dy = (mercatorY(latLng.getLatitude()) - mercatorY(camera.target.getLatitude())) * worldSize();
            return new PointF((float) (viewWidth() / 2 + dx * ratio), (float) (viewHeight() / 2 + dy * ratio));
        }

        /** A screen point's coordinate. */
        private LatLng latLng(PointF point) {
            float ratio = view.getPixelRatio();
            double x = mercatorX(camera.target.getLongitude()) + (point.x - viewWidth() / 2) / ratio / worldSize();
            double y = mercatorY(camera.target.getLatitude()) + (point.y - viewHeight() / 2) / ratio / worldSize();
            return new LatLng(latitude(y), longitude(x));
        }

        private void call(String name, Object... args) {
            Class<?>[] types = new Class<?>[args.length];
            for (int i = 0; i < args.length; i++) {
                types[i] = args[i] instanceof Boolean ? boolean.class : args[i].getClass();
            }
            try {
                Method method = receiver.getClass().getDeclaredMethod(name, types);
                method.setAccessible(true);
                method.invoke(receiver, args);
            } catch (java.lang.reflect.InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new IllegalStateException(cause);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude)));
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2;
    }

    static double longitude(double x) {
        return x * 360 - 180;
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    /** Every point of a geometry. */
    static void points(Geometry geometry, List<Point> out) {
        if (geometry instanceof Point) {
            out.add((Point) geometry);
        } else if (geometry instanceof GeometryCollection) {
            for (Geometry part : ((GeometryCollection) geometry).geometries()) {
                points(part, out);
            }
        } else if (geometry instanceof CoordinateContainer) {
            flatten(((CoordinateContainer<?>) geometry).coordinates(), out);
        }
    }

    private static void flatten(Object coordinates, List<Point> out) {
        if (coordinates instanceof Point) {
            out.add((Point) coordinates);
        } else if (coordinates instanceof List) {
            for (Object part : (List<?>) coordinates) {
                flatten(part, out);
            }
        }
    }

    /** Whether a feature passes a filter (an expression in array form; null passes all). */
    static boolean matches(Object[] filter, Feature feature) {
        return filter == null || truthy(evaluate(filter, feature));
    }

    private static Object evaluate(Object expression, Feature feature) {
        if (expression instanceof JsonElement) {
            return plain((JsonElement) expression);
        }
        if (!(expression instanceof Object[]) || ((Object[]) expression).length == 0) {
            return expression;
        }
        Object[] e = (Object[]) expression;
        switch (String.valueOf(e[0])) {
            case "all":
                for (int i = 1; i < e.length; i++) {
                    if (!truthy(evaluate(e[i], feature))) {
                        return false;
                    }
                }
                return true;
            case "any":
                for (int i = 1; i < e.length; i++) {
                    if (truthy(evaluate(e[i], feature))) {
                        return true;
                    }
                }
                return false;
            case "!": return !truthy(evaluate(e[1], feature));
            case "==": return same(evaluate(e[1], feature), evaluate(e[2], feature));
            case "!=": return !same(evaluate(e[1], feature), evaluate(e[2], feature));
            case "has": {
                JsonObject properties = feature.properties();
                return properties != null && properties.has(String.valueOf(evaluate(e[1], feature)));
            }
            case "get": {
                JsonObject properties = feature.properties();
                String key = String.valueOf(evaluate(e[1], feature));
                return properties == null || !properties.has(key) ? null : plain(properties.get(key));
            }
            case "geometry-type": {
                String type = feature.geometry().type();
                return type.startsWith("Multi") ? type.substring(5) : type;
            }
            case "literal": return e[1];
            default: return true;
        }
    }

    private static Object plain(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            if (primitive.isNumber()) {
                return primitive.getAsDouble();
            }
            return primitive.getAsString();
        }
        return element.toString();
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    private static boolean truthy(Object value) {
        return value instanceof Boolean ? (Boolean) value : value != null;
    }

    /** Object's methods and the defaults of what the map doesn't keep: nothing, zero, false, empty. */
    private static Object standard(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "hashCode": if (method.getParameterCount() == 0) return System.identityHashCode(proxy); break;
            case "equals": if (method.getParameterCount() == 1) return proxy == args[0]; break;
            case "toString": if (method.getParameterCount() == 0) return "stand-in native map"; break;
            default: break;
        }
        Class<?> type = method.getReturnType();
        if (type == void.class) return null;
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type.isArray()) return Array.newInstance(type.getComponentType(), 0);
        if (type == List.class) return new ArrayList<>();
        return null;
    }

    static Sources sourceOf(Source source) {
        return (Sources) Shadow.extract(source);
    }

    static Layers layerOf(Layer layer) {
        return (Layers) Shadow.extract(layer);
    }

    /** A source's native peer: its id and attribution. */
    @Implements(value = Source.class, isInAndroidSdk = false)
    public static class Sources {
        String id;
        /** A source of the app's has no attribution: the renderer answers "". */
        String attribution = "";

        @Implementation
        protected String nativeGetId() {
            return id;
        }

        @Implementation
        protected String nativeGetAttribution() {
            return attribution;
        }
    }

    /** A GeoJSON source's native peer: the features set on it. */
    @Implements(value = GeoJsonSource.class, isInAndroidSdk = false)
    public static class GeoJson extends Sources {
        private volatile List<Feature> features = new ArrayList<>();
        private String url;

        synchronized List<Feature> features() {
            return new ArrayList<>(features);
        }

        @Implementation
        protected void initialize(String id, Object options) {
            this.id = id;
        }

        @Implementation
        protected void nativeSetUrl(String url) {
            // The URL is only stored. Nothing is fetched and the features set earlier stay in
            // place, whereas the real source loads its GeoJSON from that URL.
            this.url = url;
        }

        @Implementation
        protected String nativeGetUrl() {
            return url;
        }

        @Implementation
        protected void nativeSetGeoJsonString(String json) {
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            String type = object.has("type") ? object.get("type").getAsString() : "";
            if (type.equals("FeatureCollection")) {
                nativeSetFeatureCollection(FeatureCollection.fromJson(json));
            } else if (type.equals("Feature")) {
                nativeSetFeature(Feature.fromJson(json));
            } else {
                JsonObject feature = new JsonObject();
                feature.addProperty("type", "Feature");
                feature.add("geometry", object);
                nativeSetFeature(Feature.fromJson(feature.toString()));
            }
        }

        @Implementation
        protected synchronized void nativeSetFeatureCollection(FeatureCollection collection) {
            features = collection == null || collection.features() == null
                    ? new ArrayList<>() : new ArrayList<>(collection.features());
        }

        @Implementation
        protected synchronized void nativeSetFeature(Feature feature) {
            features = new ArrayList<>(Collections.singletonList(feature));
        }

        @Implementation
        protected synchronized void nativeSetGeometry(Geometry geometry) {
            features = new ArrayList<>(Collections.singletonList(Feature.fromGeometry(geometry)));
        }

        /**
         * Every feature set on the source is searched, whatever part of the map it lies in. The
         * real renderer searches only the tiles it has loaded, and it can answer a feature once
         * per tile.
         */
        @Implementation
        protected Feature[] querySourceFeatures(Object[] filter) {
            List<Feature> kept = new ArrayList<>();
            for (Feature feature : features()) {
                if (matches(filter, feature)) {
                    kept.add(feature);
                }
            }
            return kept.toArray(new Feature[0]);
        }

        @Implementation
        protected void finalize() {
        }
    }

    /** A raster source's native peer: its id. */
    @Implements(value = RasterSource.class, isInAndroidSdk = false)
    public static class Raster extends Sources {
        @Implementation
        protected void initialize(String id, Object tileSet, int tileSize) {
            this.id = id;
        }

        @Implementation
        protected void finalize() {
        }
    }

    /** A layer's native peer: its id, source, filter, zoom range and properties. */
    @Implements(value = Layer.class, isInAndroidSdk = false)
    public static class Layers {
        String id;
        String sourceId;
        String sourceLayer = "";
        Object[] filter;
        float minZoom = 0;
        float maxZoom = 24;
        final Map<String, Object> layout = new LinkedHashMap<>();
        final Map<String, Object> paint = new LinkedHashMap<>();

        Object property(String name) {
            return layout.containsKey(name) ? layout.get(name) : paint.get(name);
        }

        Object property(String name, Object fallback) {
            Object value = property(name);
            return value == null ? fallback : value;
        }

        @Implementation
        protected String nativeGetId() {
            return id;
        }

        @Implementation
        protected String nativeGetSourceId() {
            return sourceId;
        }

        @Implementation
        protected Object nativeGetVisibility() {
            return property("visibility", "visible");
        }

        @Implementation
        protected void nativeSetLayoutProperty(String name, Object value) {
            layout.put(name, value);
        }

        @Implementation
        protected void nativeSetPaintProperty(String name, Object value) {
            paint.put(name, value);
        }

        @Implementation
        protected void nativeSetFilter(Object[] filter) {
            this.filter = filter;
        }

        @Implementation
        protected JsonElement nativeGetFilter() {
            return filter == null ? null : new Gson().toJsonTree(filter);
        }

        @Implementation
        protected void nativeSetSourceLayer(String sourceLayer) {
            this.sourceLayer = sourceLayer;
        }

        @Implementation
        protected String nativeGetSourceLayer() {
            return sourceLayer;
        }

        @Implementation
        protected float nativeGetMinZoom() {
            return minZoom;
        }

        @Implementation
        protected float nativeGetMaxZoom() {
            return maxZoom;
        }

        @Implementation
        protected void nativeSetMinZoom(float zoom) {
            minZoom = zoom;
        }

        @Implementation
        protected void nativeSetMaxZoom(float zoom) {
            maxZoom = zoom;
        }

        @Implementation
        protected void finalize() {
        }
    }

    @Implements(value = SymbolLayer.class, isInAndroidSdk = false)
    public static class Symbol extends Layers {
        @Implementation
        protected void initialize(String id, String sourceId) {
            this.id = id;
            this.sourceId = sourceId;
        }

        @Implementation
        protected void finalize() {
        }
    }

    /** A line layer's peer; its properties read back with the renderer's defaults. */
    @Implements(value = LineLayer.class, isInAndroidSdk = false)
    public static class Line extends Layers {
        @Implementation
        protected void initialize(String id, String sourceId) {
            this.id = id;
            this.sourceId = sourceId;
        }

        @Implementation
        protected Object nativeGetLineWidth() {
            return property("line-width", 1f);
        }

        @Implementation
        protected Object nativeGetLineColor() {
            return property("line-color", "rgba(0, 0, 0, 1)");
        }

        @Implementation
        protected Object nativeGetLineBlur() {
            return property("line-blur", 0f);
        }

        @Implementation
        protected Object nativeGetLineOpacity() {
            return property("line-opacity", 1f);
        }

        @Implementation
        protected Object nativeGetLineCap() {
            return property("line-cap", "butt");
        }

        @Implementation
        protected Object nativeGetLineJoin() {
            return property("line-join", "miter");
        }

        @Implementation
        protected void finalize() {
        }
    }

    @Implements(value = FillLayer.class, isInAndroidSdk = false)
    public static class Fill extends Layers {
        @Implementation
        protected void initialize(String id, String sourceId) {
            this.id = id;
            this.sourceId = sourceId;
        }

        @Implementation
        protected void finalize() {
        }
    }

    @Implements(value = RasterLayer.class, isInAndroidSdk = false)
    public static class RasterLayers extends Layers {
        @Implementation
        protected void initialize(String id, String sourceId) {
            this.id = id;
            this.sourceId = sourceId;
        }

        @Implementation
        protected void finalize() {
        }
    }
}
