/*
 * Declares, as an abstract base, the views and bindable variables of the
 * item_parameter_choice_paging layout. The concrete binding for that layout supplies the five
 * views through the constructor and implements every setter. The getters here only return the
 * protected fields it stores. The static inflate and bind methods go through ViewDataBinding with
 * the default DataBindingComponent, so callers receive the library-created subclass typed as this
 * class.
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
 * Binding of layout item_parameter_choice_paging: the choices of an input alone on its page, with All/Selected filters and an image grid.
 */
public abstract class MultiChoiceInputBinding extends ViewDataBinding {
    @NonNull
    public final app.choice.SelectionFilterButton allFilter;

    @NonNull
    public final app.choice.SelectionFilterButton selectedFilter;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView allRecycler;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView selectedRecycler;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView imageRecycler;

    @Bindable
    @Nullable
    protected com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input;

    @Bindable
    @Nullable
    protected app.di.ParameterEditorView parameterEditor;

    @Bindable
    @Nullable
    protected app.theme.ThemeColors2 chipColors;

    @Bindable
    @Nullable
    protected app.choice.ChoiceListener choiceListener;

    /**
     * allSelected, selectedCount and selectableEnabled are boxed types. An unset value comes back
     * from its getter as null, not false or 0, so callers must check before unboxing.
     */
    @Bindable
    @Nullable
    protected Boolean allSelected;

    @Bindable
    @Nullable
    protected Integer selectedCount;

    @Bindable
    @Nullable
    protected Boolean selectableEnabled;

    protected MultiChoiceInputBinding(Object _bindingComponent, View _root, int _localFieldCount, app.choice.SelectionFilterButton allFilter, app.choice.SelectionFilterButton selectedFilter, androidx.recyclerview.widget.RecyclerView allRecycler, androidx.recyclerview.widget.RecyclerView selectedRecycler, androidx.recyclerview.widget.RecyclerView imageRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allFilter = allFilter;
        this.selectedFilter = selectedFilter;
        this.allRecycler = allRecycler;
        this.selectedRecycler = selectedRecycler;
        this.imageRecycler = imageRecycler;
    }

    /**
     * Declared abstract here, so getInput reflects only what the implementing subclass has stored
     * in input.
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

    public abstract void setChipColors(@Nullable app.theme.ThemeColors2 chipColors);

    @Nullable
    public app.theme.ThemeColors2 getChipColors() {
        return chipColors;
    }

    public abstract void setChoiceListener(@Nullable app.choice.ChoiceListener choiceListener);

    @Nullable
    public app.choice.ChoiceListener getChoiceListener() {
        return choiceListener;
    }

    public abstract void setAllSelected(@Nullable Boolean allSelected);

    @Nullable
    public Boolean getAllSelected() {
        return allSelected;
    }

    public abstract void setSelectedCount(@Nullable Integer selectedCount);

    @Nullable
    public Integer getSelectedCount() {
        return selectedCount;
    }

    public abstract void setSelectableEnabled(@Nullable Boolean selectableEnabled);

    @Nullable
    public Boolean getSelectableEnabled() {
        return selectableEnabled;
    }

    @NonNull
    public static MultiChoiceInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // inflateInternal inflates item_parameter_choice_paging and returns its binding. The type
        // argument fixes the result type, so no cast is needed.
        return ViewDataBinding.<MultiChoiceInputBinding>inflateInternal(inflater, R.layout.item_parameter_choice_paging, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MultiChoiceInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so layout params declared on the layout's root are not applied. The
        // view is also not attached anywhere.
        return ViewDataBinding.<MultiChoiceInputBinding>inflateInternal(inflater, R.layout.item_parameter_choice_paging, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static MultiChoiceInputBinding bind(@NonNull View view) {
        // Finds the binding for a view that is already inflated. The cast assumes the view came
        // from item_parameter_choice_paging.
        return (MultiChoiceInputBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_parameter_choice_paging);
    }
}
