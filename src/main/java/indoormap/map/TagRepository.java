package indoormap.map;

import java.util.List;

import app.mode.NavigationMode;
import app.reservation.ReservationData;

import mapdata.IndoorMap;
import mapdata.ReservableItem;
import mapdata.ReservableItemResponse;

import indoormap.reservation.ScreenDimensions;

import map.click.MapClickEvent;

import sp.o0_2;

import zo.n_2;
import zo.v_2;

/**
 * All non-stream methods return Object and must be cast by callers. Where a continuation is taken,
 * it is always the last parameter.
 */
public interface TagRepository {
    Object loadSettings(cp.d<? super n_2<v_2>> continuation);

    Object getPreferences();

    Object resetSettings();

    Object syncSettings(cp.d<? super n_2<v_2>> continuation);

    Object fetchTags(cp.d<? super n_2<IndoorMap.BuildingLocation>> continuation);

    Object fetchAllTags(cp.d<? super n_2<? extends List<IndoorMap.BuildingLocation>>> continuation
    );

    kotlinx.coroutines.flow.e<MapClickEvent> observeTagChanges();

    Object saveDisplayMode(o0_2 coroutineScope, cp.d<? super n_2<v_2>> continuation);

    Object removeTag(String str, cp.d<? super n_2<v_2>> continuation);

    kotlinx.coroutines.flow.e<NavigationMode> observeTagState();

    /**
     * The boolean parameter is named z and is passed through as the enabled flag.
     */
    Object setTagEnabled(String tagId, boolean z, ScreenDimensions screenDimensions, cp.d<? super n_2<v_2>> continuation);

    Object renameTag(String str, cp.d<? super n_2<v_2>> continuation);

    Object archiveTag(String str, cp.d<? super n_2<v_2>> continuation);

    Object assignTags(ReservationData reservationData, List<ReservableItem> list, cp.d<? super n_2<v_2>> continuation);

    Object fetchTagStatus(ReservationData reservationData, cp.d<? super n_2<ReservableItemResponse>> continuation);

    /**
     * addTag, updateTag and deleteTag name their continuation callback. findTag takes none.
     */
    Object addTag(String name, cp.d<? super n_2<v_2>> callback);

    Object updateTag(String tagId, cp.d<? super n_2<v_2>> callback);

    Object findTag(String tagId);

    Object deleteTag(String tagId, cp.d<? super n_2<v_2>> callback);

}
