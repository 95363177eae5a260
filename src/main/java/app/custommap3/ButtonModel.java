/*
 * Describes a button by its id, inputs, parameter data and redirection, and turns a single Input
 * into a value through evaluateInput.
 */
package app.custommap3;

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.List;

public interface ButtonModel {
    Object evaluateInput(Input input);

    String getButtonId();

    List<Input> getInputs();

    ParameterData getParameterData();

    Redirection getRedirection();
}
