/*
 * Callback contract for reporting reference list choices. One method takes a single selection and
 * the other takes a list of selections.
 */
package app.inject;

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection;

import java.util.List;

public interface ReferenceListSelectionListener {
    void setSelection(ReferenceListSelection selection);
    void setSelections(List<ReferenceListSelection> selections);
}
