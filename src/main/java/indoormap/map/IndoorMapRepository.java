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

import kotlinx.coroutines.CoroutineScope;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;

import java.util.List;
import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Every non-stream method returns Object, so callers must cast the result. Where a continuation is
 * taken, it is always the last parameter.
 */
public interface IndoorMapRepository {

    Object updateValue(String str, String str2, double value, Continuation<? super Result<Unit>> continuation);

    Object updateValues(String str, List<Double> values, Continuation<? super Result<Unit>> continuation);

    Object loadMapData(Continuation<? super Result<Unit>> continuation);

    Object getMapState();

    Object clearCache();

    Object refreshMaps(Continuation<? super Result<Unit>> continuation);

    Object fetchFloor(Continuation<? super Result<IndoorMap.BuildingLocation>> continuation);

    Object fetchFloorList(Continuation<? super Result<? extends List<IndoorMap.BuildingLocation>>> continuation);

    /**
     * observeEvents, getState and observeNavigation return their stream directly. streamPositions
     * instead returns Object and takes a continuation.
     */
    Flow<MapClickEvent> observeEvents();

    Flow<NavigationState.Initial> getState();

    Object saveSettings(CoroutineScope coroutineScope, Continuation<? super Result<Unit>> continuation);

    Object selectMap(String str, Continuation<? super Result<Unit>> continuation);

    Flow<NavigationMode> observeNavigation();

    Object loadAllRooms(Continuation<? super Result<? extends List<DirectionMode>>> continuation);

    Object submitRoute(DirectionSegment directionSegment, Continuation<? super Result<Unit>> continuation);

    /**
     * prefetchMaps, clearCache, updateAnnotation and findRoomById take no continuation.
     */
    Object prefetchMaps(List<String> list);

    Object removeMap(String str, Continuation<? super Result<Unit>> continuation);

    Object loadRoomDetails(String str, Continuation<? super Result<? extends Coordinate>> continuation);

    /**
     * The parameter is an array of a generic type, so Java callers cannot create it with type
     * arguments and must use an unchecked creation.
     */
    Object uploadBitmaps(
            Pair<Bitmap, String>[] pairs,
            Continuation<? super Result<Unit>> continuation
    );

    Object updateAnnotation(CartesianScreenCoordinate latLong);

    /**
     * Unlike the other streams, this one is obtained through a continuation and has to be cast by
     * the caller.
     */
    Object streamPositions(Continuation<? super Flow<IndoorMap.BuildingLocation>> continuation);

    Object renameMap(
            String str,
            PlaceStyle place,
            Continuation<? super Result<Unit>> continuation
    );

    Object saveRouteOptions(Coordinate coordinate, Continuation<? super Result<Unit>> continuation);

    Object fetchLocalSettings(Continuation<? super Result<IndoorMap.Building>> continuation);

    Object updateFloorOverrides(Map<String, PlaceStyle> map, Continuation<? super Result<Unit>> continuation);

    Object computeRoute(
            LocationType locationType,
            Coordinate coordinate,
            PinImage pinImage,
            MarkerOptions2 markerOptions2,
            Continuation<? super Result<IndoorMap.Marker>> continuation
    );

    Object deleteMap(String str, Continuation<? super Result<Unit>> continuation);

    /**
     * The campus comes first and the continuation last. The result type differs from the other
     * methods here.
     */
    Object startNavigation(
            IndoorMap.Campus campus,
            String str,
            Coordinate coordinate,
            DirectionMode directionMode,
            Continuation<? super Result<DirectionOverview>> continuation
    );

    Object findRoomById(String str);

}
