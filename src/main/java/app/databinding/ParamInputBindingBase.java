/*
 * Abstract binding for the inline reference list parameter layout. It fixes the eight views it
 * exposes at construction and keeps fifteen nullable bindable variables. Each variable has a
 * getter here and an abstract setter that the concrete binding implements to mark the value dirty.
 * The static inflate and bind methods create or attach a binding for
 * item_parameter_inline_reference_list through the default binding component, so callers work
 * against this type rather than the subclass.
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
 * Binding of layout item_parameter_inline_reference_list: a reference list shown inline on its page, with All/Selected filters, search and the selected value.
 */
public abstract class ParamInputBindingBase extends ViewDataBinding {
    /**
     * Views are public and final: set once from the constructor and never replaced.
     */
    @NonNull
    public final app.choice.SelectionFilterButton allFilter;

    @NonNull
    public final app.choice.SelectionFilterButton selectedFilter;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView allReferenceListRecycler;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView selectedReferenceListRecycler;

    @NonNull
    public final android.view.View gradient;

    @NonNull
    public final android.widget.ProgressBar progressView;

    /**
     * ParamsSearchView and SelectedValueView are the app's own view types, passed in already cast
     * by the concrete binding.
     */
    @NonNull
    public final com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView searchView;

    @NonNull
    public final app.parameter.SelectedValueView selectedValueView;

    /**
     * Variables are protected so the subclass setters can write them; reads from outside go
     * through the getters.
     */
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
    protected app.inject.ReferenceListSelectionListener referenceListActionHandler;

    /**
     * Flags are boxed Booleans, so null means not set. Unboxing a null getter result, for example
     * in an if test, throws NullPointerException.
     */
    @Bindable
    @Nullable
    protected Boolean allSelected;

    @Bindable
    @Nullable
    protected Boolean editable;

    @Bindable
    @Nullable
    protected Boolean multiSelect;

    @Bindable
    @Nullable
    protected Boolean isError;

    @Bindable
    @Nullable
    protected Boolean isLoadingComplete;

    @Bindable
    @Nullable
    protected Boolean pageVisible;

    @Bindable
    @Nullable
    protected Boolean searchActive;

    @Bindable
    @Nullable
    protected Boolean searchEnabled;

    /**
     * selectedCount is likewise boxed and may be null.
     */
    @Bindable
    @Nullable
    protected Integer selectedCount;

    @Bindable
    @Nullable
    protected Boolean empty;

    @Bindable
    @Nullable
    protected Boolean loaded;

    /**
     * Each view argument is stored as given. The concrete binding supplies them from its mapped
     * slots, and _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ParamInputBindingBase(Object _bindingComponent, View _root, int _localFieldCount, app.choice.SelectionFilterButton allFilter, app.choice.SelectionFilterButton selectedFilter, androidx.recyclerview.widget.RecyclerView allReferenceListRecycler, androidx.recyclerview.widget.RecyclerView selectedReferenceListRecycler, android.view.View gradient, android.widget.ProgressBar progressView, com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView searchView, app.parameter.SelectedValueView selectedValueView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allFilter = allFilter;
        this.selectedFilter = selectedFilter;
        this.allReferenceListRecycler = allReferenceListRecycler;
        this.selectedReferenceListRecycler = selectedReferenceListRecycler;
        this.gradient = gradient;
        this.progressView = progressView;
        this.searchView = searchView;
        this.selectedValueView = selectedValueView;
    }

    /**
     * Setters are abstract so that each one can also record its own dirty bit in the subclass.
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

    public abstract void setReferenceListActionHandler(@Nullable app.inject.ReferenceListSelectionListener referenceListActionHandler);

    @Nullable
    public app.inject.ReferenceListSelectionListener getReferenceListActionHandler() {
        return referenceListActionHandler;
    }

    public abstract void setAllSelected(@Nullable Boolean allSelected);

    @Nullable
    public Boolean getAllSelected() {
        return allSelected;
    }

    public abstract void setEditable(@Nullable Boolean editable);

    @Nullable
    public Boolean getEditable() {
        return editable;
    }

    public abstract void setMultiSelect(@Nullable Boolean multiSelect);

    @Nullable
    public Boolean getMultiSelect() {
        return multiSelect;
    }

    public abstract void setIsError(@Nullable Boolean isError);

    @Nullable
    public Boolean getIsError() {
        return isError;
    }

    public abstract void setIsLoadingComplete(@Nullable Boolean isLoadingComplete);

    @Nullable
    public Boolean getIsLoadingComplete() {
        return isLoadingComplete;
    }

    public abstract void setPageVisible(@Nullable Boolean pageVisible);

    @Nullable
    public Boolean getPageVisible() {
        return pageVisible;
    }

    public abstract void setSearchActive(@Nullable Boolean searchActive);

    @Nullable
    public Boolean getSearchActive() {
        return searchActive;
    }

    public abstract void setSearchEnabled(@Nullable Boolean searchEnabled);

    @Nullable
    public Boolean getSearchEnabled() {
        return searchEnabled;
    }

    public abstract void setSelectedCount(@Nullable Integer selectedCount);

    @Nullable
    public Integer getSelectedCount() {
        return selectedCount;
    }

    public abstract void setEmpty(@Nullable Boolean empty);

    @Nullable
    public Boolean getEmpty() {
        return empty;
    }

    public abstract void setLoaded(@Nullable Boolean loaded);

    @Nullable
    public Boolean getLoaded() {
        return loaded;
    }

    @NonNull
    public static ParamInputBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates the layout into root, attaching it only when attachToRoot is true. The binding
        // created for this layout is returned, typed as the base.
        return ViewDataBinding.<ParamInputBindingBase>inflateInternal(inflater, R.layout.item_parameter_inline_reference_list, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ParamInputBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Same as above with no parent: the root view is left unattached, and its layout params
        // are not resolved against a container.
        return ViewDataBinding.<ParamInputBindingBase>inflateInternal(inflater, R.layout.item_parameter_inline_reference_list, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ParamInputBindingBase bind(@NonNull View view) {
        // The view must be the root of an inflated item_parameter_inline_reference_list layout.
        return (ParamInputBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_parameter_inline_reference_list);
    }
}
