/*
 * Turns an Input into a value, either against one floor selector item or, through
 * resolveWithErrors, against a list of point of interest items.
 */
package app.custommap3;

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

import indoormap.floorselector.IndoorMapReservationFloorSelectorItem;

import pe.PointOfInterestItem;

import java.util.List;

public interface InputResolver {
    Object resolveValue(Input input, IndoorMapReservationFloorSelectorItem floorItem);

    Object resolveWithErrors(Input input, List<PointOfInterestItem> list);
}
