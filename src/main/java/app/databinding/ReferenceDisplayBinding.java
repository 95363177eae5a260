/*
 * Abstract binding for item_parameter_custom_map_modal_opener holding one text view and three
 * variables: the input, the editor view and the offline mode manager. Callers get an instance from
 * inflate or bind, all of which use the default component and that layout id, then set the
 * variables. The setters are abstract, so the subclass stores the values and schedules the rebind
 * that fills valueText. No overload takes an explicit component.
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
 * Binding of layout item_parameter_custom_map_modal_opener: a custom map input opening the map, showing the chosen location.
 */
public abstract class ReferenceDisplayBinding extends ViewDataBinding {
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView valueText;

    @Bindable
    @Nullable
    protected com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input;

    @Bindable
    @Nullable
    protected app.di.ParameterEditorView editorView;

    @Bindable
    @Nullable
    protected app.core2.OfflineModeManager offlineModeManager;

    /**
     * Only valueText is passed in; the local field count goes unchanged to ViewDataBinding.
     */
    protected ReferenceDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zennetec.sdk.mam.ui.views.TextView valueText) {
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

    public abstract void setOfflineModeManager(@Nullable app.core2.OfflineModeManager offlineModeManager);

    @Nullable
    public app.core2.OfflineModeManager getOfflineModeManager() {
        return offlineModeManager;
    }

    @NonNull
    public static ReferenceDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Calls inflateInternal directly with the default DataBindingComponent, which is null
        // unless the app installed one.
        return ViewDataBinding.<ReferenceDisplayBinding>inflateInternal(inflater, R.layout.item_parameter_custom_map_modal_opener, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReferenceDisplayBinding inflate(@NonNull LayoutInflater inflater) {
        // The view is created without a parent and left detached, so the caller attaches
        // getRoot().
        return ViewDataBinding.<ReferenceDisplayBinding>inflateInternal(inflater, R.layout.item_parameter_custom_map_modal_opener, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ReferenceDisplayBinding bind(@NonNull View view) {
        // Meant for a view already inflated from this layout; the library resolves the binding
        // from the layout id.
        return (ReferenceDisplayBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_parameter_custom_map_modal_opener);
    }
}
