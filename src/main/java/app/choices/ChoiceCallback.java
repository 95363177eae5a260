/*
 * Callback that receives the list of choices once they are loaded.
 */
package app.choices;

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice;

import java.util.List;

public interface ChoiceCallback {
    void onChoicesLoaded(List<Choice> choices);
}
