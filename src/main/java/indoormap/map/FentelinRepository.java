package indoormap.map;

import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel;

import app.map.Coordinate;
import app.map.StartLocation;
import app.quadatec.NavigationState;

import mapdata.IndoorMap;

import navigation.direction.DirectionMode;

import java.util.List;

import sp.o0_2;

import zo.m_2;
import zo.n_2;
import zo.v_2;

/**
 * All non-stream methods return Object, so callers must cast. Where a continuation is taken, it is
 * always the last parameter.
 */
public interface FentelinRepository {
    Object loadFentelin(cp.d<? super n_2<v_2>> continuation);

    Object getFentelinConfig();

    Object resetFentelin();

    Object syncFentelin(cp.d<? super n_2<v_2>> continuation);

    Object fetchRoutes(cp.d<? super n_2<IndoorMap.Building>> continuation);

    Object sendRouteUpdate(
            StartLocation startLocation,
            String str,
            cp.d<? super n_2<v_2>> continuation
    );

    Object fetchDestinations(cp.d<? super n_2<DirectionMode>> continuation);

    Object saveDestination(DirectionMode directionMode, cp.d<? super n_2<v_2>> continuation);

    Object clearRoute(cp.d<? super n_2<v_2>> continuation);

    Object cancelRoute(cp.d<? super n_2<v_2>> continuation);

    Object listDestinations(cp.d<? super n_2<? extends List<DirectionMode>>> continuation);

    Object fetchRouteSummary(cp.d<? super n_2<IndoorMap.BuildingLocation>> continuation);

    /**
     * The only method that returns its stream type directly.
     */
    kotlinx.coroutines.flow.e<NavigationState.Active.Navigating> observeRouteEvents();

    /**
     * The coroutine scope comes first and the continuation last, with the template model between
     * them.
     */
    Object computeFentelinRoute(
            o0_2 coroutineScope,
            IndoorMapTemplateModel.FentelinTemplateModel fentelinTemplateModel,
            cp.d<? super n_2<? extends m_2<? extends Coordinate, IndoorMap.BuildingLocation>>> continuation
    );
}
