package app.indoormap.fentelin;

import app.map.StartLocation;

import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel;

import java.util.List;

import navigation.direction.DirectionMode;
import navigation.direction.DirectionStep;

public interface FentelinRouteProvider {
  Overview.RouteOverview getRouteOverview(
      IndoorMapTemplateModel.FentelinTemplateModel model,
      List<DirectionStep> directions,
      DirectionMode mode,
      double distMeters,
      StartLocation startLocation);

  Overview.DestinationOverview getDestinationOverview(
      IndoorMapTemplateModel.FentelinTemplateModel model);
}
