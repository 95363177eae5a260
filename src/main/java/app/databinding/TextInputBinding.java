/*
 * Holds the single EditText of the string parameter layout and six nullable bindable variables:
 * the parameter Input model, the parameter editor view, three Boolean flags and a maximum length.
 * Each variable has an abstract setter for a subclass and a getter that returns the stored field;
 * the field names have no m prefix. The inflate and bind methods call inflateInternal or bind
 * directly with item_parameter_string and the default binding component. No overload takes a
 * component.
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
 * Binding of layout item_parameter_string: a text input, inline or as a block.
 */
public abstract class TextInputBinding extends ViewDataBinding {
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.EditText textInput;

    @Bindable
    @Nullable
    protected com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input;

    @Bindable
    @Nullable
    protected app.di.ParameterEditorView parameterEditor;

    /**
     * The boxed Booleans and the Integer below may be null, so readers must check for null before
     * unboxing them or a NullPointerException results.
     */
    @Bindable
    @Nullable
    protected Boolean blockLayout;

    @Bindable
    @Nullable
    protected Boolean inlineEditable;

    @Bindable
    @Nullable
    protected Integer maxLength;

    @Bindable
    @Nullable
    protected Boolean initial;

    /**
     * Only textInput is a view; the six variables start null and are set through the setters.
     */
    protected TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zennetec.sdk.mam.ui.views.EditText textInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textInput = textInput;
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

    public abstract void setBlockLayout(@Nullable Boolean blockLayout);

    @Nullable
    public Boolean getBlockLayout() {
        return blockLayout;
    }

    public abstract void setInlineEditable(@Nullable Boolean inlineEditable);

    @Nullable
    public Boolean getInlineEditable() {
        return inlineEditable;
    }

    public abstract void setMaxLength(@Nullable Integer maxLength);

    @Nullable
    public Integer getMaxLength() {
        return maxLength;
    }

    public abstract void setInitial(@Nullable Boolean initial);

    @Nullable
    public Boolean getInitial() {
        return initial;
    }

    @NonNull
    public static TextInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<TextInputBinding>inflateInternal(inflater, R.layout.item_parameter_string, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TextInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null root and attachToRoot false.
        return ViewDataBinding.<TextInputBinding>inflateInternal(inflater, R.layout.item_parameter_string, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static TextInputBinding bind(@NonNull View view) {
        // Resolves the binding for item_parameter_string on an already inflated view and casts it.
        return (TextInputBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_parameter_string);
    }
}
