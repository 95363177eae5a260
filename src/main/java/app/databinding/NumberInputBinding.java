/*
 * Abstract binding for item_parameter_number, holding a text input layout, two number edit texts
 * and two bindable variables: the parameter input and the editor view. The getters return the
 * protected fields, which only the subclass setters write. Both inflate forms call inflateInternal
 * with the layout id and the default component. bind looks up the binding for a view already
 * inflated from the same layout.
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
 * Binding of layout item_parameter_number: a number input as a box or a line, with its range message.
 */
public abstract class NumberInputBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout inputLayout;

    @NonNull
    public final com.zennetec.sdk.mam.ui.views.EditText editInputNumberBox;

    @NonNull
    public final com.zennetec.sdk.mam.ui.views.EditText editInputNumberLine;

    /**
     * The parameter input shown by this row; null until setInput stores one.
     */
    @Bindable
    @Nullable
    protected com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input;

    /**
     * The editor view this row works with; null until setParameterEditor is called.
     */
    @Bindable
    @Nullable
    protected app.di.ParameterEditorView parameterEditor;

    /**
     * Both edit texts are kept, one for the box style and one for the line style; both must be
     * passed in this order because they share a type.
     */
    protected NumberInputBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textfield.TextInputLayout inputLayout, com.zennetec.sdk.mam.ui.views.EditText editInputNumberBox, com.zennetec.sdk.mam.ui.views.EditText editInputNumberLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputLayout = inputLayout;
        this.editInputNumberBox = editInputNumberBox;
        this.editInputNumberLine = editInputNumberLine;
    }

    public abstract void setInput(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input);

    @Nullable
    public com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input getInput() {
        return input;
    }

    public abstract void setParameterEditor(@Nullable app.di.ParameterEditorView parameterEditor);

    @Nullable
    public app.di.ParameterEditorView getParameterEditor() {
        return parameterEditor;
    }

    @NonNull
    public static NumberInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters; with true, the inflated
        // view is also added to root.
        return ViewDataBinding.<NumberInputBinding>inflateInternal(inflater, R.layout.item_parameter_number, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NumberInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the view gets no layout parameters
        // from a container.
        return ViewDataBinding.<NumberInputBinding>inflateInternal(inflater, R.layout.item_parameter_number, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static NumberInputBinding bind(@NonNull View view) {
        // The cast holds only when the view's layout is item_parameter_number, the id passed here.
        return (NumberInputBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_parameter_number);
    }
}
