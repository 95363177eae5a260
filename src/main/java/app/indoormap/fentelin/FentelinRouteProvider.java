/*
 * Contract for building two kinds of indoor-map overview from a Fentelin template model. A route
 * overview also takes the direction steps, a direction mode, a travel time and a start location. A
 * destination overview needs the model alone.
 */
package app.indoormap.fentelin;

import app.map.StartLocation;

import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel;

import java.util.List;

import navigation.direction.DirectionMode;
import navigation.direction.DirectionStep;

public interface FentelinRouteProvider {
  IndoorMapOverview.RouteOverview createRouteOverview(
      IndoorMapTemplateModel.FentelinTemplateModel model,
      List<DirectionStep> directions,
      DirectionMode mode,
      double travelTime,
      StartLocation startLocation);

  IndoorMapOverview.DestinationOverview createDestinationOverview(
      IndoorMapTemplateModel.FentelinTemplateModel model);
}
