package indoormap.map;

import java.util.List;

import app.mode.NavigationMode;
import app.reservation.ReservationData;

import mapdata.IndoorMap;
import mapdata.ReservableItem;
import mapdata.ReservableItemResponse;

import indoormap.reservation.ScreenDimensions;

import map.click.MapClickEvent;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * All non-stream methods return Object and must be cast by callers. Where a continuation is taken,
 * it is always the last parameter.
 */
public interface TagRepository {
    Object loadSettings(Continuation<? super Result<Unit>> continuation);

    Object getPreferences();

    Object resetSettings();

    Object syncSettings(Continuation<? super Result<Unit>> continuation);

    Object fetchTags(Continuation<? super Result<IndoorMap.BuildingLocation>> continuation);

    Object fetchAllTags(Continuation<? super Result<? extends List<IndoorMap.BuildingLocation>>> continuation
    );

    Flow<MapClickEvent> observeTagChanges();

    Object saveDisplayMode(CoroutineScope coroutineScope, Continuation<? super Result<Unit>> continuation);

    Object removeTag(String str, Continuation<? super Result<Unit>> continuation);

    Flow<NavigationMode> observeTagState();

    /**
     * The boolean parameter is named z and is passed through as the enabled flag.
     */
    Object setTagEnabled(String tagId, boolean z, ScreenDimensions screenDimensions, Continuation<? super Result<Unit>> continuation);

    Object renameTag(String str, Continuation<? super Result<Unit>> continuation);

    Object archiveTag(String str, Continuation<? super Result<Unit>> continuation);

    Object assignTags(ReservationData reservationData, List<ReservableItem> list, Continuation<? super Result<Unit>> continuation);

    Object fetchTagStatus(ReservationData reservationData, Continuation<? super Result<ReservableItemResponse>> continuation);

    /**
     * addTag, updateTag and deleteTag name their continuation callback. findTag takes none.
     */
    Object addTag(String name, Continuation<? super Result<Unit>> callback);

    Object updateTag(String tagId, Continuation<? super Result<Unit>> callback);

    Object findTag(String tagId);

    Object deleteTag(String tagId, Continuation<? super Result<Unit>> callback);

}
