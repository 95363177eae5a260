/*
 * Holds the header, folder grid, empty-state text and included toolbar binding of
 * fragment_folders, plus a FoldersViewModel and a ThemeColors2 dispatcher as nullable layout
 * variables. Both setters are abstract, and there are no getters or factories, so only a subclass
 * reads the stored values back.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.theme.ThemeColors2;
import ui.folders.FoldersViewModel;

/**
 * Base of fragment_folders: a header, the grid of folders and reports, the text shown when the
 * application has no folders, and the toolbar.
 */
public abstract class FragmentFoldersBinding extends ViewDataBinding {
    @NonNull
    public final TextView header;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final ToolbarSimpleBinding toolbarLayout;

    @Bindable
    @Nullable
    protected FoldersViewModel viewModel;

    /**
     * Nullable like viewModel; nothing in this class assigns either field.
     */
    @Bindable
    @Nullable
    protected ThemeColors2 dispatcher;

    /**
     * toolbarLayout comes before emptyView here, unlike the field order, so a subclass must pass
     * the arguments in this parameter order.
     */
    protected FragmentFoldersBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView header, RecyclerView recyclerView, ToolbarSimpleBinding toolbarLayout, TextView emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.toolbarLayout = toolbarLayout;
    }

    public abstract void setViewModel(@Nullable FoldersViewModel viewModel);

    public abstract void setDispatcher(@Nullable ThemeColors2 dispatcher);
}
