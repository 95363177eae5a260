/*
 * Abstract binding for item_parameter_modal_ranking, holding the value text and two bindable
 * variables: the parameter input and the editor view. The getters return the protected fields,
 * which only the subclass setters write. Both inflate forms call inflateInternal with the layout
 * id and the default component. bind looks up the binding for a view already inflated from that
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;

/**
 * Binding of layout item_parameter_modal_ranking: a ranking input opening the ranking modal, showing the ranked labels.
 */
public abstract class OrderedChoiceBinding extends ViewDataBinding {
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView valueText;

    /**
     * The ranking parameter shown by this row; null until setInput stores one.
     */
    @Bindable
    @Nullable
    protected com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input;

    /**
     * The editor view this row works with; null until setEditorView is called.
     */
    @Bindable
    @Nullable
    protected app.di.ParameterEditorView editorView;

    /**
     * The first three arguments go unchanged to ViewDataBinding; valueText is the only view this
     * base keeps.
     */
    protected OrderedChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zennetec.sdk.mam.ui.views.TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.valueText = valueText;
    }

    public abstract void setInput(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input);

    @Nullable
    public com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input getInput() {
        return input;
    }

    public abstract void setEditorView(@Nullable app.di.ParameterEditorView editorView);

    @Nullable
    public app.di.ParameterEditorView getEditorView() {
        return editorView;
    }

    @NonNull
    public static OrderedChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters; with true, the inflated
        // view is also added to root.
        return ViewDataBinding.<OrderedChoiceBinding>inflateInternal(inflater, R.layout.item_parameter_modal_ranking, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderedChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the view gets no layout parameters
        // from a container.
        return ViewDataBinding.<OrderedChoiceBinding>inflateInternal(inflater, R.layout.item_parameter_modal_ranking, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static OrderedChoiceBinding bind(@NonNull View view) {
        // The cast holds only when the view's layout is item_parameter_modal_ranking, the id
        // passed here.
        return (OrderedChoiceBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_parameter_modal_ranking);
    }
}
