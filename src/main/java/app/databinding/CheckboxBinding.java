/*
 * Declares the binding for item_parameter_boolean, with a check box and a switch as public view
 * fields. It also has four nullable bindable variables: the input, the parameter editor, the theme
 * colours and the checked state. Each variable has an abstract setter and a getter that returns
 * the stored field, so storing a value and scheduling any rebind is left to the subclass. Both
 * inflate overloads and bind use the default component directly.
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
 * Binding of layout item_parameter_boolean: a boolean input as a check box or a switch.
 */
public abstract class CheckboxBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox checkBox;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat toggleSwitch;

    /**
     * Null until setInput is called; getInput returns exactly what was stored.
     */
    @Bindable
    @Nullable
    protected com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input;

    /**
     * Kept as a variable so the layout can reach the editor; null when none has been set.
     */
    @Bindable
    @Nullable
    protected app.di.ParameterEditorView parameterEditor;

    @Bindable
    @Nullable
    protected app.theme.ThemeColors2 themeColors;

    /**
     * Boxed, so it can be null as well as true or false; getIsChecked returns it unchanged, with
     * no default.
     */
    @Bindable
    @Nullable
    protected Boolean isChecked;

    protected CheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatCheckBox checkBox, androidx.appcompat.widget.SwitchCompat toggleSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.toggleSwitch = toggleSwitch;
    }

    /**
     * The abstract setters let the subclass decide how a change is stored and when the views
     * rebind.
     */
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

    public abstract void setThemeColors(@Nullable app.theme.ThemeColors2 themeColors);

    @Nullable
    public app.theme.ThemeColors2 getThemeColors() {
        return themeColors;
    }

    public abstract void setIsChecked(@Nullable Boolean isChecked);

    @Nullable
    public Boolean getIsChecked() {
        return isChecked;
    }

    @NonNull
    public static CheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // No overload accepts a component here, unlike the other layout bindings in this package;
        // every path uses the default one.
        return ViewDataBinding.<CheckboxBinding>inflateInternal(inflater, R.layout.item_parameter_boolean, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CheckboxBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller adds the inflated view itself.
        return ViewDataBinding.<CheckboxBinding>inflateInternal(inflater, R.layout.item_parameter_boolean, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static CheckboxBinding bind(@NonNull View view) {
        // Returns the binding for a view already inflated from item_parameter_boolean, using the
        // default component.
        return (CheckboxBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_parameter_boolean);
    }
}
