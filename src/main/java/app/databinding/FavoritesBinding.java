/*
 * Abstract binding for the favorites screen. Its four views are the sort label, the
 * SwipeRefreshLayout, the RecyclerView inside it and the empty-state view. It also has two
 * bindable variables, the theme colors and the FavoritesViewModel. The constructor takes the views
 * that a concrete subclass has located. The protected fields are written by that subclass's
 * setters, and the getters hand them back, returning null until they are set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.injection.FavoritesViewModel;
import app.theme.ThemeColors;

/**
 * The favorites screen (layout fragment_favorites): the sort label, the pull-to-refresh list and
 * the empty state.
 */
public abstract class FavoritesBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvSortType;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View emptyState;

    @Bindable
    @Nullable
    protected ThemeColors themeColors;

    @Bindable
    @Nullable
    protected FavoritesViewModel viewModel;

    protected FavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvSortType, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView, View emptyState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSortType = tvSortType;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.emptyState = emptyState;
    }

    /**
     * The setters are abstract because storing the value and marking the binding dirty belong to
     * the generated subclass.
     */
    public abstract void setThemeColors(@Nullable ThemeColors themeColors);

    public abstract void setViewModel(@Nullable FavoritesViewModel viewModel);

    @Nullable
    public ThemeColors getThemeColors() {
        return themeColors;
    }

    @Nullable
    public FavoritesViewModel getViewModel() {
        return viewModel;
    }
}
