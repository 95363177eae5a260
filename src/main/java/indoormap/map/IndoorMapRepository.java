package indoormap.map;

import android.graphics.Bitmap;

import app.map.Coordinate;
import app.map.LocationType;
import app.map.PlaceStyle;
import app.map.annotation.MarkerOptions2;
import app.map2.PinImage;
import app.mode.NavigationMode;
import app.quadatec.NavigationState;
import app.geometry.CartesianScreenCoordinate;

import mapdata.IndoorMap;

import map.click.MapClickEvent;

import navigation.direction.DirectionMode;
import navigation.direction.DirectionOverview;
import navigation.direction.DirectionSegment;

import sp.o0_2;

import zo.m_2;
import zo.n_2;
import zo.v_2;

import java.util.List;
import java.util.Map;

/**
 * Every non-stream method returns Object, so callers must cast the result. Where a continuation is
 * taken, it is always the last parameter.
 */
public interface IndoorMapRepository {

    Object updateValue(String str, String str2, double value, cp.d<? super n_2<v_2>> continuation);

    Object updateValues(String str, List<Double> values, cp.d<? super n_2<v_2>> continuation);

    Object loadMapData(cp.d<? super n_2<v_2>> continuation);

    Object getMapState();

    Object clearCache();

    Object refreshMaps(cp.d<? super n_2<v_2>> continuation);

    Object fetchFloor(cp.d<? super n_2<IndoorMap.BuildingLocation>> continuation);

    Object fetchFloorList(cp.d<? super n_2<? extends List<IndoorMap.BuildingLocation>>> continuation);

    /**
     * observeEvents, getState and observeNavigation return their stream directly. streamPositions
     * instead returns Object and takes a continuation.
     */
    kotlinx.coroutines.flow.e<MapClickEvent> observeEvents();

    kotlinx.coroutines.flow.e<NavigationState.Initial> getState();

    Object saveSettings(o0_2 coroutineScope, cp.d<? super n_2<v_2>> continuation);

    Object selectMap(String str, cp.d<? super n_2<v_2>> continuation);

    kotlinx.coroutines.flow.e<NavigationMode> observeNavigation();

    Object loadAllRooms(cp.d<? super n_2<? extends List<DirectionMode>>> continuation);

    Object submitRoute(DirectionSegment directionSegment, cp.d<? super n_2<v_2>> continuation);

    /**
     * prefetchMaps, clearCache, updateAnnotation and findRoomById take no continuation.
     */
    Object prefetchMaps(List<String> list);

    Object removeMap(String str, cp.d<? super n_2<v_2>> continuation);

    Object loadRoomDetails(String str, cp.d<? super n_2<? extends Coordinate>> continuation);

    /**
     * The parameter is an array of a generic type, so Java callers cannot create it with type
     * arguments and must use an unchecked creation.
     */
    Object uploadBitmaps(
            m_2<Bitmap, String>[] pairs,
            cp.d<? super n_2<v_2>> continuation
    );

    Object updateAnnotation(CartesianScreenCoordinate latLong);

    /**
     * Unlike the other streams, this one is obtained through a continuation and has to be cast by
     * the caller.
     */
    Object streamPositions(cp.d<? super kotlinx.coroutines.flow.e<IndoorMap.BuildingLocation>> continuation);

    Object renameMap(
            String str,
            PlaceStyle place,
            cp.d<? super n_2<v_2>> continuation
    );

    Object saveRouteOptions(Coordinate coordinate, cp.d<? super n_2<v_2>> continuation);

    Object fetchLocalSettings(cp.d<? super n_2<IndoorMap.Building>> continuation);

    Object updateFloorOverrides(Map<String, PlaceStyle> map, cp.d<? super n_2<v_2>> continuation);

    Object computeRoute(
            LocationType locationType,
            Coordinate coordinate,
            PinImage pinImage,
            MarkerOptions2 markerOptions2,
            cp.d<? super n_2<IndoorMap.Marker>> continuation
    );

    Object deleteMap(String str, cp.d<? super n_2<v_2>> continuation);

    /**
     * The campus comes first and the continuation last. The result type differs from the other
     * methods here.
     */
    Object startNavigation(
            IndoorMap.Campus campus,
            String str,
            Coordinate coordinate,
            DirectionMode directionMode,
            cp.d<? super n_2<DirectionOverview>> continuation
    );

    Object findRoomById(String str);

}
