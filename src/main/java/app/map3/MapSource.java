package app.map3;

import android.graphics.Bitmap;

import app.indoormap.domain.DirectionMode;
import app.indoormap.domain.DrareVel;
import app.indoormap.domain.MapCamera;
import app.indoormap.domain.MapCoordinate;
import app.indoormap.domain.MapDirection;
import app.indoormap.domain.MapItem;
import app.indoormap.domain.MapMarker;
import app.indoormap.domain.MapNode;
import app.indoormap.domain.MapPlaceStyle;
import app.indoormap.domain.MapSegment;
import app.indoormap.domain.Polygon2;

import app.map.annotation.MarkerOptions2;

import mapevents.CameraPosition2;
import mapevents.CameraState;
import mapevents.Drag;
import mapevents.LoadState;
import mapevents.Selection;
import mapevents.Tap;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import java.util.List;
import java.util.Map;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Methods that take a continuation return Object, so callers get back a plain Object rather than a
 * typed result.
 */
public interface MapSource {
    public void addLayer(MapMarker marker);
    public MapMarker createLayer(MapCoordinate location, MarkerOptions2 options);
    /**
     * The amount is a double; ZoomDefaults supplies 1.0 when the caller leaves it out.
     */
    public void zoomIn(double amount);
    public void zoomOut(double amount);
    public CameraPosition2 screenToPosition(float x, float y);
    public void setStyle(String style);
    public void setFeatures(Map<String, MapPlaceStyle> styles);
    public void setFeature(String featureId, MapPlaceStyle mapPlaceStyle);
    public void removeImage(String imageId);
    public void addImage(Bitmap bitmap, String imageId);
    public Object loadSection(MapNode.MapCampus mapCampus, Continuation<? super Result<MapCamera>> continuation);
    public Object loadZone(MapNode.MapBuilding mapBuilding, Continuation<? super Result<MapCamera>> continuation);
    public Object selectFloor(MapNode.MapFloor mapFloor, Continuation<? super Unit> continuation);
    public Object search(MapNode.MapCampus mapCampus, MapItem start, MapItem end, DirectionMode directionMode, Continuation<? super Result<MapDirection>> continuation);
    public Object fetchRoute(String id, Continuation<? super Result<MapCamera>> continuation);
    public Object saveRoute(MapCamera mapCamera, Continuation<? super Unit> continuation);
    public MapCamera toRoute(MapNode.MapPlace mapPlace);
    public void setFilters(List<String> filters);
    public MapNode.MapCampus getCurrentSection();
    public MapNode.MapBuilding getCurrentZone();
    public List<MapNode.MapFloor> getFloors();
    public List<DrareVel> getPolylines();
    public List<DirectionMode> getPaths();
    public List<Polygon2> getLayers();
    public MapNode.MapBuilding findZone(String id);
    public Flow<CameraPosition2> getCameraPositionFlow();
    public Flow<Tap> getTapEvents();
    public Flow<Selection> getSelectionEvents();
    public Flow<Drag> getDragEvents();
    public StateFlow<LoadState> getLoadStateFlow();
    public Object runQuery(MapSegment mapSegment);
    public MapNode.MapFloor getFloor();
    public SharedFlow<CameraState> getCameraState();

    public static final class ZoomDefaults {
        /**
         * Calls zoomIn with the given amount, or with 1.0 when bit 0 of mask is set to mark the
         * amount as omitted.
         */
        public static void zoomIn$default(MapSource mapSource, double amount, int mask, Object superMarker) {
            // A non-null superMarker always throws, so this helper cannot stand in for a super
            // call.
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: zoomIn");
            }
            // Only bit 0 is checked; any other mask bits are ignored.
            if ((mask & 1) != 0) {
                amount = 1.0d;
            }
            mapSource.zoomIn(amount);
        }

        /**
         * Same rules as zoomIn$default: bit 0 of mask selects 1.0, and a non-null superMarker
         * throws.
         */
        public static void zoomOut$default(MapSource mapSource, double amount, int mask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: zoomOut");
            }
            if ((mask & 1) != 0) {
                amount = 1.0d;
            }
            mapSource.zoomOut(amount);
        }
    }
}
