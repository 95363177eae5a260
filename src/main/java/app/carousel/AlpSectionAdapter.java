/*
 * Feeds a RecyclerView of homepage sections. setSections diffs and stores the section models, and
 * getItemViewType maps each model to one of the view-type constants. onCreateViewHolder builds the
 * holder for that type, and onBindViewHolder casts holder and model back and binds them. The
 * chosen type also depends on shared state: the loadingOverride flag, the offline state from
 * OfflineModeManager and, for charts, whether the device is a tablet. Offline changes and
 * headerVisible changes both trigger a full rebind. Holders that implement RecyclerContainer get a
 * scroll listener when created and their scroll position restored on every bind, through a
 * ScrollStateCache that the host saves and restores with a Bundle.
 */
package app.carousel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.ChartAccessibilityPrefs;
import com.zennetec.mobilesky.utils.VideoThumbnailLoader;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.rest.models.clp.chart.ReportType;
import com.zennetec.sdk.rest.models.clp.sections.AlpCardSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpCarouselSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpMediaSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpNavigationSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.ChartsSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.SectionOrientation;

import java.util.ArrayList;
import java.util.List;

import app.actions2.ActionListener;
import app.actions2.QuickActionsDialogFragment;
import app.actions2.RecyclerContainer;
import app.actions2.ScrollStateCache;
import app.analytics.trace.TraceEvent;
import app.core2.OfflineModeManager;
import app.debugdrawer2.PerformanceTraceDispatcher;
import app.navigation.NavigationSectionViewHolder;
import app.theme.ThemeColors2;
import app.ui.diff.ItemDiffCallback;
import input.InputUtils;

/**
 * Adapter class for ALP section items.
 */
public class AlpSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // ALP Section Item View Types
    private static final int TYPE_CARD_SECTION = 1;
    /**
     * View-type values returned by getItemViewType and switched on when creating and binding
     * holders; each must be unique, and any value that onCreateViewHolder does not handle makes it
     * throw IllegalArgumentException.
     */
    private static final int TYPE_ITEM_SECTION_VERTICAL = 4;
    private static final int TYPE_ITEM_SECTION_HORIZONTAL = 5;
    private static final int TYPE_LOADING_SECTION = 6;
    private static final int TYPE_MEDIA_SECTION = 7;
    private static final int TYPE_CHART_SECTION = 8;
    private static final int TYPE_CHART_SECTION_GRID = 9;
    private static final int TYPE_CHART_CARD_SECTION = 10;
    private static final int TYPE_CAROUSEL_SLICE_SECTION = 11;
    private static final int TYPE_CAROUSEL_HERO_SECTION = 12;
    private static final int TYPE_NAVIGATION_SECTION_ICON_HORIZONTAL = 16;
    private static final int TYPE_NAVIGATION_SECTION_ICON_VERTICAL = 17;
    private static final int TYPE_NAVIGATION_SECTION_ICON_GRID = 18;
    private static final int TYPE_NAVIGATION_SECTION_IMAGE_HORIZONTAL = 19;
    private static final int TYPE_NAVIGATION_SECTION_IMAGE_VERTICAL = 20;
    private static final int TYPE_NAVIGATION_SECTION_IMAGE_GRID = 21;
    private static final int TYPE_NAVIGATION_SECTION_BASIC_HORIZONTAL = 22;
    private static final int TYPE_NAVIGATION_SECTION_BASIC_VERTICAL = 23;
    private static final int TYPE_NAVIGATION_SECTION_BASIC_GRID = 24;

    private final VideoThumbnailLoader navigator;
    /**
     * Adapter-owned list whose contents setSections replaces in place, so the caller's list object
     * itself is not kept.
     */
    private final List<AlpSectionModel> sections = new ArrayList<>();
    private final String sectionKey;
    private final OfflineModeManager homepageState;
    /**
     * Created here rather than passed in, so its scroll positions last only as long as this
     * adapter unless saveState and restoreState carry them through a Bundle.
     */
    private final ScrollStateCache savedStateHelper;
    private final ThemeColors2 imageLoader;
    private final Context context;
    private final PerformanceTraceDispatcher eventBus;
    private final LifecycleOwner lifecycleOwner;
    private final LiveData<Boolean> loadingState;
    private ActionListener sectionListener;
    private QuickActionsDialogFragment.ButtonsListener itemClickListener;
    private final DocumentRepository documentRepository;
    private final ChartAccessibilityPrefs dataFormatter;
    private final AnalyticsTracker analyticsTracker;
    /**
     * Used inverted when binding: holders receive offline && !headerVisible as their disabled
     * flag.
     */
    private boolean headerVisible;
    /**
     * When true, sections whose models report loading get their real holder instead of the
     * shimmer; setting it does not notify the adapter, so it only takes effect the next time
     * getItemViewType runs.
     */
    private boolean loadingOverride;

    public AlpSectionAdapter(
        String sectionKey,
        OfflineModeManager homepageState,
        VideoThumbnailLoader navigator,
        ThemeColors2 imageLoader,
        Context context,
        PerformanceTraceDispatcher eventBus,
        AnalyticsTracker analyticsTracker,
        ChartAccessibilityPrefs dataFormatter,
        DocumentRepository documentRepository,
        LifecycleOwner lifecycleOwner,
        LiveData<Boolean> loadingState) {
        this.savedStateHelper = new ScrollStateCache();
        this.sectionKey = sectionKey;
        this.homepageState = homepageState;
        this.navigator = navigator;
        this.imageLoader = imageLoader;
        this.context = context;
        this.eventBus = eventBus;
        this.analyticsTracker = analyticsTracker;
        this.dataFormatter = dataFormatter;
        this.documentRepository = documentRepository;
        this.lifecycleOwner = lifecycleOwner;
        this.loadingState = loadingState;

        // Every emitted offline value triggers notifyDataSetChanged, because both chart view types
        // and the flags passed to holders read isOffline(); the observer is bound to
        // lifecycleOwner and stops with it.
        homepageState
            .observeOfflineState()
            .observe(lifecycleOwner,
                isOffline -> this.onLoadingChanged(isOffline));
    }

    /**
     * Tablet time-series charts always use the grid; otherwise a horizontal orientation gives the
     * row-style card holder, and the remaining time-series, bar and pie charts use the grid while
     * other report types use the single-column list. Example: a Bar chart with horizontal
     * orientation on a phone returns TYPE_CHART_CARD_SECTION, while the same chart in vertical
     * orientation returns TYPE_CHART_SECTION_GRID.
     */
    private int chartViewType(ChartsSectionModel section) {
        if (InputUtils.isTablet(context) && section.getChartReportType() == ReportType.TimeSeries) {
            return TYPE_CHART_SECTION_GRID;
        } else if (section.getOrientation() == ChartsSectionModel.Orientation.HORIZONTAL) {
            return TYPE_CHART_CARD_SECTION;
        }

        switch (section.getChartReportType()) {
            case TimeSeries:
            case Bar:
            case Pie:
                return TYPE_CHART_SECTION_GRID;
            default:
                return TYPE_CHART_SECTION;
        }
    }

    /**
     * The value is not used; any change simply rebinds every row so that offline-dependent types
     * and flags are recomputed.
     */
    private void onLoadingChanged(Boolean isLoading) {
        notifyDataSetChanged();
    }

    /**
     * Returns 13, 14 or 15 depending on the section at the given position and the one after it.
     */
    public int getSpanSize(int position) {
        // NO_POSITION and out-of-range positions return 13 before the list is read.
        if (position == RecyclerView.NO_POSITION || position >= sections.size()) {
            return 13;
        }

        AlpSectionModel alpSectionModel = sections.get(position);

        // A carousel with more than one item, or whose display type is over, returns 13 at once; a
        // single-item carousel continues to the checks below.
        if (isCarouselItem(position)) {
            AlpCarouselSectionModel section = (AlpCarouselSectionModel) alpSectionModel;

            if (section.getItems().size() > 1
                || section.isDisplayTypeOver()) {
                return 13;
            }
        }

        // Looks at the following section. At the last position, position + 1 equals
        // sections.size(), which isCarouselItem passes on to getItemViewType; that yields
        // NO_POSITION and so false.
        if (isCarouselItem(position + 1))
            return 14;

        // Example: a media section with hidden additional data returns 13 and one with the data
        // shown returns 15, unless the next section is a carousel, in which case 14 has already
        // been returned.
        if (alpSectionModel instanceof AlpMediaSectionModel) {
            AlpMediaSectionModel mediaSectionModel = (AlpMediaSectionModel) alpSectionModel;

            if (mediaSectionModel.isAdditionalDataHidden()) {
                return 13;
            }
        }

        return 15;
    }

    public boolean isCarouselItem(int position) {
        // Positions up to and including sections.size() pass this guard; getItemViewType then maps
        // out-of-range ones to NO_POSITION, which matches neither carousel type.
        if (position > sections.size()) {
            return false;
        }

        int viewType = this.getItemViewType(position);
        return viewType == AlpSectionAdapter.TYPE_CAROUSEL_HERO_SECTION
            || viewType == AlpSectionAdapter.TYPE_CAROUSEL_SLICE_SECTION;
    }

    /**
     * Delegates to the scroll cache so that nested list positions can be carried across
     * re-creation through the Bundle.
     */
    public void saveState(Bundle outState) {
        savedStateHelper.saveState(outState);
    }

    public void restoreState(Bundle inState) {
        savedStateHelper.restoreState(inState);
    }


    @Override
    public int getItemCount() {
        // Both shimmer-gone traces are completed each time RecyclerView asks for the count,
        // including when the list is empty.
        eventBus.completeTrace(TraceEvent.AppLaunchToShimmerGone.INSTANCE);
        eventBus.completeTrace(TraceEvent.UserLoginToShimmerGone.INSTANCE);
        return sections.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions map to NO_POSITION, so getSpanSize and isCarouselItem can probe
        // one past the end without an index error.
        if (position == RecyclerView.NO_POSITION || position >= sections.size()) {
            return RecyclerView.NO_POSITION;
        }
        AlpSectionModel sectionModel = sections.get(position);

        switch (sectionModel.getType()) {
            case CARD:
                return TYPE_CARD_SECTION;

            // Navigation and icon sections pick one of nine holder types: first by orientation
            // (horizontal), then by tiles (grid), else vertical, each crossed with the icon, image
            // or basic display type.
            case NAVIGATION:
            case ICON:
                AlpNavigationSectionModel navigationSectionModel = (AlpNavigationSectionModel) sectionModel;

                if (navigationSectionModel.getOrientation() == SectionOrientation.HORIZONTAL) {
                    switch (navigationSectionModel.getDisplayType()) {
                        case ICON:
                            return TYPE_NAVIGATION_SECTION_ICON_HORIZONTAL;
                        case IMAGE:
                            return TYPE_NAVIGATION_SECTION_IMAGE_HORIZONTAL;
                        case BASIC:
                            return TYPE_NAVIGATION_SECTION_BASIC_HORIZONTAL;
                    }
                } else if (navigationSectionModel.isTiles()) {
                    switch (navigationSectionModel.getDisplayType()) {
                        case ICON:
                            return TYPE_NAVIGATION_SECTION_ICON_GRID;
                        case IMAGE:
                            return TYPE_NAVIGATION_SECTION_IMAGE_GRID;
                        case BASIC:
                            return TYPE_NAVIGATION_SECTION_BASIC_GRID;
                    }
                } else {
                    switch (navigationSectionModel.getDisplayType()) {
                        case ICON:
                            return TYPE_NAVIGATION_SECTION_ICON_VERTICAL;
                        case IMAGE:
                            return TYPE_NAVIGATION_SECTION_IMAGE_VERTICAL;
                        case BASIC:
                            return TYPE_NAVIGATION_SECTION_BASIC_VERTICAL;
                    }
                }
                // Other display types fall through to the item section handling
            case ITEM:
                AlpItemSectionModel itemModel = (AlpItemSectionModel) sectionModel;

                // A loading item section shows the shimmer unless loadingOverride is set.
                if (itemModel.isLoading() && !loadingOverride) {
                    return TYPE_LOADING_SECTION;
                }

                if (itemModel.getOrientation() == SectionOrientation.VERTICAL) {
                    return TYPE_ITEM_SECTION_VERTICAL;
                } else {
                    return TYPE_ITEM_SECTION_HORIZONTAL;
                }
            // Content sections become carousels: a big section height picks the hero type and
            // anything else the slice type, which are the two types isCarouselItem tests for.
            case CONTENT:
                AlpCarouselSectionModel section = (AlpCarouselSectionModel) sectionModel;
                if (section.isLoading() && !loadingOverride)
                    return TYPE_LOADING_SECTION;
                if (section.isSectionHeightBig())
                    return TYPE_CAROUSEL_HERO_SECTION;
                return TYPE_CAROUSEL_SLICE_SECTION;
            case MEDIA:
                return TYPE_MEDIA_SECTION;
            case CHART:
                // Charts show the shimmer only while online; offline, a loading chart goes
                // straight to its chart holder, which is one reason offline changes rebind
                // everything.
                if (sectionModel.isLoading() && !homepageState.isOffline() && !loadingOverride) {
                    return TYPE_LOADING_SECTION;
                } else {
                    ChartsSectionModel chartsSectionModel = (ChartsSectionModel) sectionModel;

                    return chartViewType(chartsSectionModel);
                }
        }
        // Unmatched types return NO_POSITION, which onCreateViewHolder rejects with
        // IllegalArgumentException.
        return RecyclerView.NO_POSITION;
    }

    /**
     * Listeners are read only when holders are created, so they must be set before the first
     * layout; holders that already exist keep the listener they were given.
     */
    public void setListener(ActionListener listener) {
        this.sectionListener = listener;
    }

    public void setHeaderVisible(boolean headerVisible) {
        // Returns early when the value is unchanged, since every real change forces
        // notifyDataSetChanged.
        if (headerVisible == this.headerVisible) {
            return;
        }
        this.headerVisible = headerVisible;
        notifyDataSetChanged();
    }

    public void setLoadingOverride(boolean loadingOverride) {
        this.loadingOverride = loadingOverride;
    }

    public void setItemClickListener(QuickActionsDialogFragment.ButtonsListener listener) {
        this.itemClickListener = listener;
    }

    public void setSections(List<AlpSectionModel> sections) {
        // The diff is computed against the old contents before they are replaced and dispatched
        // only afterwards, so the rebinds RecyclerView runs already see the new list.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ItemDiffCallback(this.sections, sections));
        this.sections.clear();
        this.sections.addAll(sections);
        result.dispatchUpdatesTo(this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AlpSectionModel model = sections.get(position);
        // This local is the disabled flag passed to holders: true only when offline and the header
        // is not visible. Example: offline with headerVisible false gives true, while online
        // always gives false.
        boolean headerVisible = homepageState.isOffline() && !this.headerVisible;

        // Each case casts the holder and model to the pair that getItemViewType and
        // onCreateViewHolder produced for that type.
        switch (getItemViewType(position)) {
            case TYPE_CARD_SECTION:
                ((AlpCardSectionViewHolder) holder).bind((AlpCardSectionModel) model, headerVisible);
                break;
            case TYPE_ITEM_SECTION_VERTICAL:
            case TYPE_ITEM_SECTION_HORIZONTAL:
                ((ItemSectionViewHolder) holder)
                    .bind((AlpItemSectionModel) model, headerVisible, homepageState.isOffline(), null);
                break;
            case TYPE_LOADING_SECTION:
                ((LoadingSectionViewHolder) holder).startShimmer();
                break;
            case TYPE_CAROUSEL_HERO_SECTION:
            case TYPE_CAROUSEL_SLICE_SECTION:
                ((AlpCarouselViewHolder) holder).bindSection((AlpCarouselSectionModel) model);
                break;
            case TYPE_MEDIA_SECTION:
                ((MediaSectionViewHolder) holder).bind((AlpMediaSectionModel) model, headerVisible, homepageState.isOffline());
                break;
            case TYPE_CHART_SECTION_GRID:
            case TYPE_CHART_SECTION:
                ((ChartGridSectionViewHolder) holder).bind((ChartsSectionModel) model);
                break;
            case TYPE_CHART_CARD_SECTION:
                ((ChartRowSectionViewHolder) holder).bind((ChartsSectionModel) model);
                break;
            case TYPE_NAVIGATION_SECTION_ICON_HORIZONTAL:
            case TYPE_NAVIGATION_SECTION_ICON_VERTICAL:
            case TYPE_NAVIGATION_SECTION_ICON_GRID:
            case TYPE_NAVIGATION_SECTION_IMAGE_HORIZONTAL:
            case TYPE_NAVIGATION_SECTION_IMAGE_VERTICAL:
            case TYPE_NAVIGATION_SECTION_IMAGE_GRID:
            case TYPE_NAVIGATION_SECTION_BASIC_HORIZONTAL:
            case TYPE_NAVIGATION_SECTION_BASIC_VERTICAL:
            case TYPE_NAVIGATION_SECTION_BASIC_GRID:
                ((NavigationSectionViewHolder) holder).bind((AlpNavigationSectionModel) model, headerVisible);
            default:
                break;
        }
        // Restoring after bind lets the nested list, now holding the new items, return to its
        // cached scroll offset.
        if (holder instanceof RecyclerContainer) {
            savedStateHelper.restoreScrollPosition((RecyclerContainer) holder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            // Card sections and navigation sections both inflate row_homepage_section.
            case TYPE_CARD_SECTION:
                holder = new AlpCardSectionViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.row_homepage_section,
                        parent,
                        false),
                    sectionListener,
                    homepageState,
                    lifecycleOwner,
                    imageLoader);
                break;
            case TYPE_ITEM_SECTION_VERTICAL:
            case TYPE_ITEM_SECTION_HORIZONTAL:
                // One holder class serves both item orientations. The orientation is fixed at
                // creation from the view type, which is why each orientation needs its own view
                // type.
                holder = new ItemSectionViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.row_alp_list_section,
                        parent,
                        false),
                    viewType == TYPE_ITEM_SECTION_VERTICAL
                        ? SectionOrientation.VERTICAL
                        : SectionOrientation.HORIZONTAL,
                    sectionListener,
                    itemClickListener,
                    imageLoader,
                    eventBus,
                    homepageState,
                    lifecycleOwner);
                break;
            case TYPE_LOADING_SECTION:
                holder = new LoadingSectionViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.row_alp_list_section_loading,
                        parent,
                        false));
                break;
            case TYPE_CAROUSEL_SLICE_SECTION:
            case TYPE_CAROUSEL_HERO_SECTION:
                holder = new AlpCarouselViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.row_alp_carousel_section,
                        parent,
                        false),
                    sectionListener,
                    sectionKey,
                    eventBus,
                    analyticsTracker,
                    lifecycleOwner,
                    loadingState);
                break;
            case TYPE_MEDIA_SECTION:
                holder = new MediaSectionViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.row_alp_list_media_section,
                        parent,
                        false),
                    sectionListener,
                    imageLoader);
                break;
            // Both chart-list types use ChartGridSectionViewHolder with the same layout; only
            // isGrid differs, and false here gives a vertical list with dividers.
            case TYPE_CHART_SECTION:
                holder = new ChartGridSectionViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.row_alp_list_chart_section,
                        parent,
                        false),
                    false,
                    sectionListener,
                    documentRepository,
                    dataFormatter,
                    eventBus
                );
                break;
            // true selects the grid layout manager.
            case TYPE_CHART_SECTION_GRID:
                holder = new ChartGridSectionViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.row_alp_list_chart_section,
                        parent,
                        false),
                    true,
                    sectionListener,
                    documentRepository,
                    dataFormatter,
                    eventBus
                );
                break;
            case TYPE_CHART_CARD_SECTION:
                holder = new ChartRowSectionViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.row_alp_list_chart_section,
                        parent,
                        false),
                    sectionListener,
                    documentRepository,
                    dataFormatter,
                    eventBus
                );
                break;
            case TYPE_NAVIGATION_SECTION_ICON_HORIZONTAL:
            case TYPE_NAVIGATION_SECTION_ICON_VERTICAL:
            case TYPE_NAVIGATION_SECTION_ICON_GRID:
            case TYPE_NAVIGATION_SECTION_IMAGE_HORIZONTAL:
            case TYPE_NAVIGATION_SECTION_IMAGE_VERTICAL:
            case TYPE_NAVIGATION_SECTION_IMAGE_GRID:
            case TYPE_NAVIGATION_SECTION_BASIC_HORIZONTAL:
            case TYPE_NAVIGATION_SECTION_BASIC_VERTICAL:
            case TYPE_NAVIGATION_SECTION_BASIC_GRID:
                holder = new NavigationSectionViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.row_homepage_section,
                        parent,
                        false),
                    sectionListener,
                    homepageState,
                    navigator,
                    lifecycleOwner);
                break;
            default:
                throw new IllegalArgumentException("Unknown viewType received.");
        }
        // Attached once per holder at creation, so the cache records scroll changes of the nested
        // list for the holder's whole life.
        if (holder instanceof RecyclerContainer) {
            savedStateHelper.attachScrollListener((RecyclerContainer) holder);
        }
        return holder;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // The shimmer repeats without end, so it is ended when a loading row leaves the window;
        // the next bind starts a new one.
        if (holder.getItemViewType() == TYPE_LOADING_SECTION) {
            ((LoadingSectionViewHolder) holder).stopAnimation();
        }
    }
}
