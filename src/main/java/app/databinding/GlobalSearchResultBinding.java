/*
 * Declares one result group row: a nested header binding, the RecyclerView for the group's items,
 * and two bindable variables, a nullable title and nullable theme colors. Subclasses implement the
 * setters and decide how the values reach the views. The getters return the last stored values, or
 * null before any set.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.theme.ThemeColors2;

/**
 * Base of row_global_search_results: a result group with its header and the list of its items.
 */
public abstract class GlobalSearchResultBinding extends ViewDataBinding {
    /**
     * A binding rather than a view, because the header is an included layout with its own
     * bindings.
     */
    @NonNull
    public final RowGlobalSearchResultsHeaderBinding header;

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    @Nullable
    protected String title;

    @Bindable
    @Nullable
    protected ThemeColors2 themeColors;

    protected GlobalSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount, RowGlobalSearchResultsHeaderBinding header, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setThemeColors(@Nullable ThemeColors2 themeColors);

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public ThemeColors2 getThemeColors() {
        return themeColors;
    }
}
