/*
 * Gives typed access to the choice modal layout: six views, six bindable variables and static
 * factories that inflate or bind fragment_parameter_choice_modal. A caller inflates or binds it,
 * then pushes state through the abstract setters, which a subclass implements; the getters only
 * return the stored fields. The toolbar is itself a binding of an included layout rather than a
 * plain view.
 */
package databinding;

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
 * The choice modal: its toolbar, the All and Selected filter buttons and the lists of all, selected and image choices.
 */
public abstract class ChoiceBinding extends ViewDataBinding {
    @NonNull
    public final app.choice.SelectionFilterButton allButton;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView allList;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView imageList;

    @NonNull
    public final app.choice.SelectionFilterButton selectedButton;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView selectedList;

    @NonNull
    public final app.databinding.ToolbarParameterBinding toolbar;

    /**
     * Boxed, so besides true and false it can hold null, which the getter returns until a value is
     * stored.
     */
    @Bindable
    @Nullable
    protected java.lang.Boolean allSelected;

    @Bindable
    @Nullable
    protected app.choice.HighlightColors highlight;

    @Bindable
    @Nullable
    protected com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input;

    /**
     * Primitive, so it starts as false and can never be null, unlike the other five variables.
     */
    @Bindable
    protected boolean multiSelect;

    @Bindable
    @Nullable
    protected java.lang.Integer selectedCount;

    @Bindable
    @Nullable
    protected app.theme.ThemeColors themeColors;

    protected ChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, app.choice.SelectionFilterButton allButton, androidx.recyclerview.widget.RecyclerView allList, androidx.recyclerview.widget.RecyclerView imageList, app.choice.SelectionFilterButton selectedButton, androidx.recyclerview.widget.RecyclerView selectedList, app.databinding.ToolbarParameterBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allButton = allButton;
        this.allList = allList;
        this.imageList = imageList;
        this.selectedButton = selectedButton;
        this.selectedList = selectedList;
        this.toolbar = toolbar;
    }

    /**
     * Only declared here; whether the field is stored and the views change is up to the
     * implementing subclass.
     */
    public abstract void setAllSelected(@Nullable java.lang.Boolean allSelected);

    @Nullable
    public java.lang.Boolean getAllSelected() {
        return allSelected;
    }

    public abstract void setHighlight(@Nullable app.choice.HighlightColors highlight);

    @Nullable
    public app.choice.HighlightColors getHighlight() {
        return highlight;
    }

    public abstract void setInput(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input);

    @Nullable
    public com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input getInput() {
        return input;
    }

    public abstract void setMultiSelect(boolean multiSelect);

    public boolean getMultiSelect() {
        return multiSelect;
    }

    public abstract void setSelectedCount(@Nullable java.lang.Integer selectedCount);

    @Nullable
    public java.lang.Integer getSelectedCount() {
        return selectedCount;
    }

    public abstract void setThemeColors(@Nullable app.theme.ThemeColors themeColors);

    @Nullable
    public app.theme.ThemeColors getThemeColors() {
        return themeColors;
    }

    /**
     * Inflates under the given parent; with attachToRoot false the parent only supplies layout
     * parameters, as LayoutInflater defines, and the caller adds the root view itself.
     */
    @NonNull
    public static ChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ChoiceBinding>inflateInternal(inflater, R.layout.fragment_parameter_choice_modal, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Shorthand for a detached inflation with no parent, so the root gets no layout parameters
     * from a container.
     */
    @NonNull
    public static ChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ChoiceBinding>inflateInternal(inflater, R.layout.fragment_parameter_choice_modal, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Reuses a view already inflated from fragment_parameter_choice_modal; the result is cast to
     * ChoiceBinding, so a view from another layout is not a valid argument.
     */
    public static ChoiceBinding bind(@NonNull View view) {
        return (ChoiceBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_parameter_choice_modal);
    }
}
