/*
 * Holds the done button, results list and search view of a param search screen, plus the
 * ParamSearchViewModel bound to them. Subclasses implement setViewModel and the binding itself.
 * getViewModel returns the protected field, which is null until assigned.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The search list of a param: the search view, the results and the done button.
 */
public abstract class ParamSearchListBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton doneButton;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;

    @NonNull
    public final com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView searchView;

    @Bindable
    @Nullable
    protected app.paramlist.ParamSearchViewModel viewModel;

    /**
     * The three views are passed in the order done button, list, search view, and kept as final
     * fields.
     */
    protected ParamSearchListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.floatingactionbutton.FloatingActionButton doneButton, androidx.recyclerview.widget.RecyclerView list, com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView searchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doneButton = doneButton;
        this.list = list;
        this.searchView = searchView;
    }

    /**
     * Abstract, so how a new view model reaches the views depends on the subclass.
     */
    public abstract void setViewModel(@Nullable app.paramlist.ParamSearchViewModel viewModel);

    @Nullable
    public app.paramlist.ParamSearchViewModel getViewModel() {
        return viewModel;
    }
}
