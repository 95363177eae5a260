/*
 * Declares the bound view and variables of the item_parameter_date layout for a generated
 * implementation: one date TextView plus the input, editorView and themeColors variables. The
 * setters are abstract, so storing a value and requesting a rebind is left to the subclass, while
 * the getters just return the protected fields. The static inflate and bind methods create the
 * binding against the default DataBindingComponent.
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
 * Binding of layout item_parameter_date: a date or date-time input showing its formatted value.
 */
public abstract class ParameterDateBinding extends ViewDataBinding {
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView dateText;

    @Bindable
    @Nullable
    protected com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input;

    @Bindable
    @Nullable
    protected app.di.ParameterEditorView editorView;

    @Bindable
    @Nullable
    protected app.theme.ThemeColors2 themeColors;

    /**
     * Only stores the view. _localFieldCount is passed on to ViewDataBinding for any observable
     * fields the subclass tracks.
     */
    protected ParameterDateBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zennetec.sdk.mam.ui.views.TextView dateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateText = dateText;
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

    public abstract void setThemeColors(@Nullable app.theme.ThemeColors2 themeColors);

    @Nullable
    public app.theme.ThemeColors2 getThemeColors() {
        return themeColors;
    }

    @NonNull
    public static ParameterDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Passes root and attachToRoot through to the inflater. With attachToRoot false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ParameterDateBinding>inflateInternal(inflater, R.layout.item_parameter_date, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ParameterDateBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach, so the caller must add the
        // returned root view to a parent itself.
        return ViewDataBinding.<ParameterDateBinding>inflateInternal(inflater, R.layout.item_parameter_date, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ParameterDateBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default component, and casts the result
        // to this type.
        return (ParameterDateBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_parameter_date);
    }
}
