/*
 * The concrete subclass resolves the views and passes them in through the constructor; they are
 * kept as public final fields, so callers use them without lookups. Two bindable variables feed
 * the subclass's bindings: searchViewModel, typed as ThemeColors2, and resultsViewModel. Both
 * setters are abstract and there are no getters, so the stored values are read only by subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.globalsearch.GlobalSearchResultsViewModel;
import app.theme.ThemeColors2;
import com.google.android.material.chip.ChipGroup;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of fragment_global_search_results: source chips, the typo suggestion, grouped and plain result lists, progress and empty state.
 */
public abstract class GlobalSearchResultsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final HorizontalScrollView sourcesScroll;

    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout footerLayout;

    /**
     * Grouped and non-grouped results use separate RecyclerViews, and which one is shown is not
     * decided in this class.
     */
    @NonNull
    public final RecyclerView groupedResultsView;

    @NonNull
    public final TextView emptyStateView;

    @NonNull
    public final RecyclerView nonGroupedResultsView;

    @NonNull
    public final ProgressView progressView;

    @NonNull
    public final TextView showingResultsTextView;

    @NonNull
    public final TextView originalQueryText;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView showingResultsPrefixTextView;

    @NonNull
    public final ConstraintLayout typoSuggestionContainer;

    /**
     * Typed as ThemeColors2, so setSearchViewModel accepts only theme colors and any other type
     * fails to compile.
     */
    @Bindable
    @Nullable
    protected ThemeColors2 searchViewModel;

    @Bindable
    @Nullable
    protected GlobalSearchResultsViewModel resultsViewModel;

    /**
     * Passes _localFieldCount to the base class, which sizes its table of observed fields from it.
     * The thirteen views are only stored.
     */
    protected GlobalSearchResultsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ChipGroup chipGroup, HorizontalScrollView sourcesScroll, View divider, FrameLayout footerLayout, RecyclerView groupedResultsView, TextView emptyStateView, RecyclerView nonGroupedResultsView, ProgressView progressView, TextView showingResultsTextView, TextView originalQueryText, TextView titleTextView, TextView showingResultsPrefixTextView, ConstraintLayout typoSuggestionContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipGroup = chipGroup;
        this.sourcesScroll = sourcesScroll;
        this.divider = divider;
        this.footerLayout = footerLayout;
        this.groupedResultsView = groupedResultsView;
        this.emptyStateView = emptyStateView;
        this.nonGroupedResultsView = nonGroupedResultsView;
        this.progressView = progressView;
        this.showingResultsTextView = showingResultsTextView;
        this.originalQueryText = originalQueryText;
        this.titleTextView = titleTextView;
        this.showingResultsPrefixTextView = showingResultsPrefixTextView;
        this.typoSuggestionContainer = typoSuggestionContainer;
    }

    public abstract void setSearchViewModel(@Nullable ThemeColors2 searchViewModel);

    /**
     * Abstract, so the subclass decides how the value is stored and when it is applied to the
     * views.
     */
    public abstract void setResultsViewModel(@Nullable GlobalSearchResultsViewModel resultsViewModel);
}
