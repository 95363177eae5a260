/*
 * Exposes the apply button, list, select-all check box and included toolbar binding of a reference
 * list filter, with two nullable layout variables. There is no inflate or bind factory, so an
 * instance comes only through a subclass constructor. Both setters are abstract, and both getters
 * read protected fields that stay null until a subclass writes them.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * A reference list filter: its toolbar, the select-all check box, the list and the apply button.
 */
public abstract class FragmentFilterReferenceListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button applyButton;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.CheckBox selectAllCheckbox;

    /**
     * The toolbar is an included layout, held as its own binding.
     */
    @NonNull
    public final ToolbarReferenceListBinding toolbarLayout;

    /**
     * Declared with the ThemeColors2 type; the setter and getter use that same type.
     */
    @Bindable
    @Nullable
    protected app.theme.ThemeColors2 listCallbacks;

    @Bindable
    @Nullable
    protected app.paramlist.ReferenceListViewModel viewModel;

    /**
     * The super call must come first as Java requires; each view argument is then stored
     * unchanged.
     */
    protected FragmentFilterReferenceListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button applyButton, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.CheckBox selectAllCheckbox, ToolbarReferenceListBinding toolbarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyButton = applyButton;
        this.recyclerView = recyclerView;
        this.selectAllCheckbox = selectAllCheckbox;
        this.toolbarLayout = toolbarLayout;
    }

    public abstract void setListCallbacks(@Nullable app.theme.ThemeColors2 listCallbacks);

    @Nullable
    public app.theme.ThemeColors2 getListCallbacks() {
        return listCallbacks;
    }

    public abstract void setViewModel(@Nullable app.paramlist.ReferenceListViewModel viewModel);

    @Nullable
    public app.paramlist.ReferenceListViewModel getViewModel() {
        return viewModel;
    }
}
