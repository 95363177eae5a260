/*
 * Maps a form Input together with a ButtonModel to an untyped result, which callers must cast.
 */
package indoormap.reservation;

import app.custommap3.ButtonModel;

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

public interface ParamInputMapper {
  Object mapInput(final Input input, final ButtonModel buttonInput);
}
