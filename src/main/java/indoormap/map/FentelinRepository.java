package indoormap.map;

import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel;

import app.map.Coordinate;
import app.map.StartLocation;
import app.quadatec.NavigationState;

import indoormap.IndoorMap;

import navigation.direction.DirectionMode;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * All non-stream methods return Object, so callers must cast. Where a continuation is taken, it is
 * always the last parameter.
 */
public interface FentelinRepository {
    Object loadFentelin(Continuation<? super Result<Unit>> continuation);

    Object getFentelinConfig();

    Object resetFentelin();

    Object syncFentelin(Continuation<? super Result<Unit>> continuation);

    Object fetchRoutes(Continuation<? super Result<IndoorMap.Building>> continuation);

    Object sendRouteUpdate(
            StartLocation startLocation,
            String str,
            Continuation<? super Result<Unit>> continuation
    );

    Object fetchDestinations(Continuation<? super Result<DirectionMode>> continuation);

    Object saveDestination(DirectionMode directionMode, Continuation<? super Result<Unit>> continuation);

    Object clearRoute(Continuation<? super Result<Unit>> continuation);

    Object cancelRoute(Continuation<? super Result<Unit>> continuation);

    Object listDestinations(Continuation<? super Result<? extends List<DirectionMode>>> continuation);

    Object fetchRouteSummary(Continuation<? super Result<IndoorMap.BuildingLocation>> continuation);

    /**
     * The only method that returns its stream type directly.
     */
    Flow<NavigationState.Active.Navigating> observeRouteEvents();

    /**
     * The coroutine scope comes first and the continuation last, with the template model between
     * them.
     */
    Object computeFentelinRoute(
            CoroutineScope coroutineScope,
            IndoorMapTemplateModel.FentelinTemplateModel fentelinTemplateModel,
            Continuation<? super Result<? extends Pair<? extends Coordinate, IndoorMap.BuildingLocation>>> continuation
    );
}
