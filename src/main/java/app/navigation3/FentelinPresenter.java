package app.navigation3;

import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel;

import indoormap.IndoorMap;
import app.map.Coordinate;
import app.mvi.StateHolder;
import indoormap.map.FentelinRepository;
import indoormap.fentelin3.MapEvent;

import kotlinx.coroutines.flow.MutableSharedFlow;

import kotlinx.coroutines.CoroutineScope;

public interface FentelinPresenter extends StateHolder<MapEvent.DirectionState, RouteEvent> {
    IndoorMapTemplateModel.FentelinTemplateModel getFentelinTemplate();
    FentelinRepository fentelinRepository();
    /**
     * Returns nothing. Scope, repository and template are passed in, even though the interface
     * also has getters for the latter two.
     */
    void startFentelin(
            CoroutineScope scope,
            FentelinRepository repository,
            MutableSharedFlow<MapEvent.ViewEffect> effects,
            IndoorMapTemplateModel.FentelinTemplateModel fentelinTemplateModel,
            Coordinate coordinate,
            IndoorMap.BuildingLocation destination
    );
}
