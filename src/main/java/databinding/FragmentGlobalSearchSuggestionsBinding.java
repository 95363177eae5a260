/*
 * Base binding that holds the suggestion list and the swipe-refresh layout around it; subclasses
 * supply both views through the constructor.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Base of fragment_global_search_suggestions: the suggestion list inside a swipe-refresh layout.
 */
public abstract class FragmentGlobalSearchSuggestionsBinding extends ViewDataBinding {
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final RecyclerView suggestionsList;

    /**
     * _localFieldCount is passed on to ViewDataBinding as the number of observable fields a
     * subclass tracks.
     */
    protected FragmentGlobalSearchSuggestionsBinding(Object _bindingComponent, View _root, int _localFieldCount, SwipeRefreshLayout swipeRefreshLayout, RecyclerView suggestionsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.suggestionsList = suggestionsList;
    }
}
