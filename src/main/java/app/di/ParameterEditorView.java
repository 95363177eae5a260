/*
 * Callbacks an editor uses to render a parameter screen: header texts, label, data source and
 * hint, plus per-input calls that mark, set or remove a given Input.
 */
package app.di;

import app.parameter.InputAdapterItem;

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

public interface ParameterEditorView {

    void showTitle(String title);

    void showSubtitle(String subtitle);

    void showLabel(String label);

    void showDataSource(InputAdapterItem dataSource);

    void showHint(String hint);

    void setInputRequired(Input input, boolean bool);

    void setInputValue(Input input, Object value);

    void removeInput(Input input);
}
