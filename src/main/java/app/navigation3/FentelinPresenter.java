package app.navigation3;

import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel;

import app.indoor.IndoorMap;
import app.map.Coordinate;
import app.mvi.StateHolder;
import indoormap.map.FentelinRepository;
import indoormap.fentelin3.MapEvent;

import kotlinx.coroutines.flow.s_2;

import sp.o0_2;

public interface FentelinPresenter extends StateHolder<MapEvent.DirectionState, RouteEvent> {
    IndoorMapTemplateModel.FentelinTemplateModel getFentelinTemplate();
    FentelinRepository fentelinRepository();
    /**
     * Returns nothing. Scope, repository and template are passed in, even though the interface
     * also has getters for the latter two.
     */
    void startFentelin(
            o0_2 scope,
            FentelinRepository repository,
            s_2<MapEvent.ViewEffect> effects,
            IndoorMapTemplateModel.FentelinTemplateModel fentelinTemplateModel,
            Coordinate coordinate,
            IndoorMap.BuildingLocation destination
    );
}
