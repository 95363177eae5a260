/*
 * Binds a map screen's views to a MapViewModel and four plain variables, and turns LiveData values
 * and variable changes into view visibility, clickability, colours and text. Each input owns one
 * bit in dirtyFlags. The LiveData change handlers and the setters set their bit and request a
 * rebind. executeBindings then takes and clears the bits under the object lock, recomputes only
 * the values whose masks meet those bits, and writes only the affected views. The two included
 * bindings, toolbarBinding and filterBarBinding, are invalidated, given the lifecycle owner and
 * executed along with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.zennetec.mobilesky.ui.documents.templates.map.MapViewModel;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.bindings.BindingAdapters;
import app.livedata.LiveDataHolder;
import app.theme.ThemeColors2;
import input.BindingAdapters;

/**
 * Bit layout of dirtyFlags: 0x1 to 0x2000 belong to observation slots 0 to 13, then 0x4000 is
 * clusterItem, 0x8000 hasFilters, 0x10000 mapLoading, 0x20000 viewModel and 0x40000 sheetExpanded.
 * 0x80000 is the full-invalidation bit, and every mask in executeBindings contains it. Bits from
 * 0x100000 upward are set only on the local copy inside executeBindings, to steer its later steps.
 */
public class MapScreenBinding extends MapScreenBindingBase {

    /**
     * Included layouts: the view at slot 1 hosts toolbar_simple, whose binding lands in slot 22,
     * and the view at slot 20 hosts layout_new_update_message in slot 23. The size 46 must equal
     * the slot count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    /**
     * View ids with no bound expression are mapped to slots 24 to 45, so that mapBindings stores
     * them where the constructor's casts expect them.
     */
    private static final SparseIntArray VIEW_INDEX_MAP;

    /**
     * Pending-change bits, read and written only inside synchronized(this); any nonzero value
     * means executeBindings still has work to do.
     */
    private long dirtyFlags;

    /**
     * Slots 16 and 20 are not passed to the base constructor, so this class keeps its own
     * references to them.
     */
    private final TextView subtitleView;
    private final FrameLayout rootContainer;

    static {
        INCLUDED_LAYOUTS =
                new ViewDataBinding.IncludedLayouts(46);
        INCLUDED_LAYOUTS.setIncludes(1, new String[]{"toolbar_simple"}, new int[]{22}, new int[]{
                R.layout.toolbar_simple});
        INCLUDED_LAYOUTS.setIncludes(20, new String[]{"layout_new_update_message"}, new int[]{23}, new int[]{
                R.layout.layout_new_update_message});
        VIEW_INDEX_MAP = new SparseIntArray();
        VIEW_INDEX_MAP.put(R.id.bannerMessageView, 24);
        VIEW_INDEX_MAP.put(R.id.server_filter_view, 25);
        VIEW_INDEX_MAP.put(R.id.bar_status, 26);
        VIEW_INDEX_MAP.put(R.id.data_container, 27);
        VIEW_INDEX_MAP.put(R.id.rv_header_group, 28);
        VIEW_INDEX_MAP.put(R.id.my_location_button, 29);
        VIEW_INDEX_MAP.put(R.id.google_logo_container_main, 30);
        VIEW_INDEX_MAP.put(R.id.horizontalListBottomSheetContainer, 31);
        VIEW_INDEX_MAP.put(R.id.bottom_sheet, 32);
        VIEW_INDEX_MAP.put(R.id.bottom_sheet_linear_layout, 33);
        VIEW_INDEX_MAP.put(R.id.divider_image_view, 34);
        VIEW_INDEX_MAP.put(R.id.mapEmptyStateItemViewContainer, 35);
        VIEW_INDEX_MAP.put(R.id.cluster_list_bottom_sheet_main_container, 36);
        VIEW_INDEX_MAP.put(R.id.cluster_list_bottom_sheet_container, 37);
        VIEW_INDEX_MAP.put(R.id.google_logo_container, 38);
        VIEW_INDEX_MAP.put(R.id.cluster_list_bottom_sheet_divider, 39);
        VIEW_INDEX_MAP.put(R.id.title_view, 40);
        VIEW_INDEX_MAP.put(R.id.cluster_list_bottom_sheet_title, 41);
        VIEW_INDEX_MAP.put(R.id.clear, 42);
        VIEW_INDEX_MAP.put(R.id.rv_cluster_list, 43);
        VIEW_INDEX_MAP.put(R.id.constraintLayout, 44);
        VIEW_INDEX_MAP.put(R.id.filters_layout, 45);
    }

    /**
     * mapBindings walks the inflated view tree once. It fills a 46-slot array from the view tags,
     * the included layouts and VIEW_INDEX_MAP, and the private constructor then casts each slot to
     * its view type.
     */
    public MapScreenBinding(DataBindingComponent Component, View view) {
        this(Component, view, mapBindings(Component, view, 46, INCLUDED_LAYOUTS, VIEW_INDEX_MAP));
    }

    private MapScreenBinding(DataBindingComponent Component, View view, Object[] objs) {
        // The 14 is the number of observation slots and matches cases 0 to 13 in onFieldChange.
        // Each cast must agree with the slot numbers in the static block, or construction fails
        // with a ClassCastException.
        super(Component, view, 14
                , (TextView) objs[17]
                , (BannerMessageView) objs[24]
                , (TextView) objs[26]
                , (ProgressView) objs[9]
                , (CardView) objs[32]
                , (LinearLayout) objs[33]
                , (TextView) objs[2]
                , (AppCompatImageButton) objs[42]
                , (ConstraintLayout) objs[37]
                , (ImageView) objs[39]
                , (CoordinatorLayout) objs[36]
                , (TextView) objs[41]
                , (ConstraintLayout) objs[44]
                , (ConstraintLayout) objs[1]
                , (ConstraintLayout) objs[27]
                , (LinearLayout) objs[15]
                , (ImageView) objs[34]
                , (DrawerLayout) objs[0]
                , (ConstraintLayout) objs[10]
                , (FrameLayout) objs[45]
                , (LinearLayout) objs[18]
                , (FrameLayout) objs[38]
                , (FrameLayout) objs[30]
                , (TabLayout) objs[3]
                , (ConstraintLayout) objs[31]
                , (FrameLayout) objs[21]
                , (FrameLayout) objs[13]
                , (FrameLayout) objs[14]
                , (AppCompatButton) objs[19]
                , (CoordinatorLayout) objs[4]
                , (FrameLayout) objs[35]
                , (AppCompatButton) objs[6]
                , (AppCompatImageButton) objs[29]
                , (FilterBarView) objs[23]
                , (AppCompatImageButton) objs[5]
                , (RecyclerView) objs[7]
                , (RecyclerView) objs[43]
                , (RecyclerView) objs[28]
                , (RecyclerView) objs[12]
                , (LinearLayout) objs[25]
                , (SwipeRefreshLayout) objs[11]
                , (LinearLayoutCompat) objs[40]
                , (ToolbarSimpleBinding) objs[22]
                , (TextView) objs[8]
        );
        // This all-ones value is replaced by the single full-invalidation bit when invalidateAll
        // runs at the end of the constructor.
        this.dirtyFlags = -1L;
        // Clears the marker tags that mapBindings used to find the bound views; they are no longer
        // needed once the views sit in fields.
        this.actionButton.setTag(null);
        this.filterContainer.setTag(null);
        this.titleText.setTag(null);
        this.dividerView.setTag(null);
        this.emptyStateView.setTag(null);
        this.sheetContainer.setTag(null);
        this.toggleButton.setTag(null);
        this.clusterListView.setTag(null);
        this.tabLayout.setTag(null);
        this.statusView.setTag(null);
        this.indicatorView.setTag(null);
        this.backButton.setTag(null);
        this.startButton.setTag(null);
        this.menuButton.setTag(null);
        this.endButton.setTag(null);

        this.subtitleView = (TextView) objs[16];
        this.subtitleView.setTag(null);
        this.rootContainer = (FrameLayout) objs[20];
        this.rootContainer.setTag(null);

        // Registers the included binding as a child of this one, so it shares this binding's
        // lifecycle handling.
        setContainedBinding(this.filterBarBinding);

        this.listButton.setTag(null);
        this.emptyStateButton.setTag(null);
        this.filterButton.setTag(null);
        this.swipeRefresh.setTag(null);

        setContainedBinding(this.toolbarBinding);

        this.descriptionView.setTag(null);
        // Tags the root view with this binding, so the binding can be retrieved from the view
        // later.
        setRootTag(view);
        // Sets only 0x80000 and requests a rebind, so the first executeBindings pass computes and
        // writes every view.
        invalidateAll();
    }

    /**
     * Handler for slot 2, marking bit 0x4. Only field id 0, which means the whole observed object
     * changed, marks the bit. Any other id returns false and leaves the views untouched. Every
     * handler below follows this same shape with a different bit. A true result tells the base
     * binding to schedule a rebind.
     */
    private boolean onSheetStateChanged(FilterBarView filterBarView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handler for slot 11, marking bit 0x800.
     */
    private boolean onListStateChanged(ToolbarSimpleBinding bindingListState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handler for slot 10, marking 0x400. executeBindings registers the view model's getSubtitle()
     * LiveData in this slot, and that value feeds the subtitle and description text.
     */
    private boolean onSubtitleChanged(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handler for slot 9, marking 0x200. Slot 9 observes the view model's refreshing LiveData,
     * which drives swipeRefresh's spinner.
     */
    private boolean onClusterListChanged(LiveDataHolder liveDataHolder, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handler for slot 1, marking 0x2. Slot 1 observes getListExpanded(), which affects the
     * description, the filter container, the list and filter buttons, and the indicator.
     */
    private boolean onMapStateChanged(LiveDataHolder liveDataHolder, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handler for slot 4, marking 0x10. Slot 4 observes getSubtitleFixed(), which chooses which
     * subtitle source is shown.
     */
    private boolean onDataChanged(LiveDataHolder liveDataHolder, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handler for slot 3, marking 0x8. Slot 3 observes getClusterListVisible().
     */
    private boolean onLoadingChanged(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handler for slot 8, marking 0x100. Slot 8 observes getStatusVisible().
     */
    private boolean onSelectionChanged(LiveDataHolder liveDataHolder, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handler for slot 13, marking 0x2000. Slot 13 observes getIndicatorHidden().
     */
    private boolean onEmptyStateChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handler for slot 6, marking 0x40. Slot 6 observes getListButtonVisible().
     */
    private boolean onRefreshChanged(LiveDataHolder liveDataHolder, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handler for slot 7, marking 0x80. Slot 7 observes getRefreshEnabled().
     */
    private boolean onFilteredChanged(MediatorLiveData<Boolean> mediatorLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handler for slot 5, marking 0x20. Slot 5 observes getUpdateMessage(), which is forwarded to
     * filterBarBinding.
     */
    private boolean onTitleChanged(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handler for slot 12, marking 0x1000. Slot 12 observes getActionsEnabled(). Bit 0x1000 is
     * also part of mask 0xb1000, so a change here recolours the start button as well as the end
     * button.
     */
    private boolean onVisibilityChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handler for slot 0, marking 0x1. Slot 0 observes getBackVisible().
     */
    private boolean onEnabledChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSheetExpanded(Boolean expanded) {
        this.sheetExpanded = expanded;
        synchronized (this) {
            this.dirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setHasFilters(Boolean hasFilters) {
        this.hasFilters = hasFilters;
        synchronized (this) {
            this.dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setMapLoading(Boolean mapLoading) {
        this.mapLoading = mapLoading;
        synchronized (this) {
            this.dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    public void setClusterItem(ThemeColors2 clusterItem) {
        this.clusterItem = clusterItem;
        synchronized (this) {
            this.dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j10;
        // Takes a snapshot of the bits and clears them under the lock. A handler that fires while
        // the pass runs sets fresh bits and requests another pass, so no change is lost.
        synchronized (this) {
            j10 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ThemeColors2 themeColors2 = this.clusterItem;
        Boolean hasFilters = this.hasFilters;
        Boolean mapLoadingBool = this.mapLoading;
        MapViewModel mapViewModel = this.viewModel;
        Boolean sheetExpandedBool = this.sheetExpanded;

        // When clusterItem is null the colour is 0. Its only consumer, the theming block further
        // down, is guarded by the same mask 0x84000.
        int theColor;
        if ((j10 & 0x84000L) != 0L && themeColors2 != null) {
            theColor = themeColors2.getPrimaryColor();
        } else {
            theColor = 0;
        }
        boolean isHasFilters;
        if ((j10 & 0x88000L) != 0L) {
            isHasFilters = ViewDataBinding.safeUnbox(hasFilters);
        } else {
            isHasFilters = false;
        }
        boolean isMapLoading;
        // Local bit 0x100000000 means not loading. It later forces a fresh read of actionsEnabled,
        // which a mapLoading-only change would otherwise leave at false.
        if ((j10 & 0xb1000L) != 0L) {
            isMapLoading = ViewDataBinding.safeUnbox(mapLoadingBool);
            if ((j10 &
                    0xb1000L) != 0L) {
                if (isMapLoading) {
                    j10 |= 0x200000000L;
                } else {
                    j10 |= 0x100000000L;
                }
            }
        } else {
            isMapLoading = false;
        }

        String updateMessage;
        Boolean actionsEnabledValue;
        boolean actionsDisabled;
        boolean indicatorAllowed;
        boolean subtitleFixed;
        LiveData<Boolean> actionsEnabledLive;
        Boolean backVisibleValue;
        boolean refreshEnabled;
        boolean clusterState;
        boolean emptyStateVisible;
        boolean isRefreshing;
        Boolean listExpandedValue;
        boolean listExpanded;
        LiveData<Boolean> backVisibleLive;
        boolean listButtonVisible;
        boolean toggleVisible;
        LiveData listExpandedLive;
        int endButtonColor;
        boolean statusVisible;
        boolean actionsEnabled;
        boolean backVisible;
        boolean descriptionVisible;
        boolean listCollapsed;
        // 0xe37fb is the union of every view-model LiveData mask below. If none of those bits is
        // dirty, the else branch sets all derived values to defaults, and the matching view writes
        // are skipped by their own masks.
        if ((j10 & 0xe37fbL) != 0L) {
            if ((j10 & 0xa0001L) != 0L) {
                if (mapViewModel != null) {
                    backVisibleLive = mapViewModel.getBackVisible();
                } else {
                    backVisibleLive = null;
                }
                // Moves slot 0's observer to this LiveData, or removes it when the LiveData is
                // null. This repeats on every pass so that a replaced viewModel is observed
                // instead of the old one.
                updateLiveDataRegistration(0, backVisibleLive);
                if (backVisibleLive != null) {
                    backVisibleValue = backVisibleLive.getValue();
                } else {
                    backVisibleValue = null;
                }
                backVisible = ViewDataBinding.safeUnbox(backVisibleValue);
                // Both values start as the inverse of backVisible. Because null unboxes to false,
                // a missing value leaves emptyStateView shown and backButton hidden.
                descriptionVisible = !backVisible;
                emptyStateVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(descriptionVisible));
            } else {
                backVisible = false;
                descriptionVisible = false;
                emptyStateVisible = false;
                backVisibleLive = null;
                backVisibleValue = null;
            }
            // Mask 0xe0003 includes sheetExpanded, because the description and filterContainer
            // depend on listExpanded as well as on the sheet state.
            long listDirty = j10 & 0xe0003L;
            if (listDirty != 0L) {
                if (mapViewModel != null) {
                    listExpandedLive = mapViewModel.getListExpanded();
                } else {
                    listExpandedLive = null;
                }
                updateLiveDataRegistration(1, listExpandedLive);
                if (listExpandedLive != null) {
                    listExpandedValue = (Boolean) listExpandedLive.getValue();
                } else {
                    listExpandedValue = null;
                }
                listExpanded = ViewDataBinding.safeUnbox(listExpandedValue);
                if (listDirty != 0L) {
                    if (listExpanded) {
                        // When the list is expanded, local bit 0x800000000 is set, which later
                        // triggers a re-read of backVisible for the description.
                        j10 |= 0x800000000L;
                    } else {
                        j10 |= 0x400000000L;
                    }
                }
                if ((j10 & 0xa0002L) != 0L) {
                    // listCollapsed is the inverse of listExpanded. It makes listButton clickable
                    // and filterButton visible.
                    listCollapsed = ViewDataBinding.safeUnbox(Boolean.valueOf(!listExpanded));
                } else {
                    listCollapsed = false;
                }
            } else {
                listCollapsed = false;
                listExpanded = false;
                listExpandedLive = null;
                listExpandedValue = null;
            }
            if ((j10 & 0xa0008L) != 0L) {
                LiveData clusterLive;
                if (mapViewModel != null) {
                    clusterLive = mapViewModel.getClusterListVisible();
                } else {
                    clusterLive = null;
                }
                updateLiveDataRegistration(3, clusterLive);
                clusterState = ViewDataBinding.safeUnbox(clusterLive != null ? (Boolean) clusterLive.getValue() : null);
            } else {
                clusterState = false;
            }
            // A fixed subtitle sets local bits 0x200000 and 0x800000, so only the default subtitle
            // is fetched. Otherwise bits 0x100000 and 0x400000 are set, so hasCustomSubtitle and
            // the subtitle LiveData are read instead.
            long subtitleDirty = j10 & 0xa0410L;
            if (subtitleDirty != 0L) {
                LiveData subtitleFixedLive;
                if (mapViewModel != null) {
                    subtitleFixedLive = mapViewModel.getSubtitleFixed();
                } else {
                    subtitleFixedLive = null;
                }
                updateLiveDataRegistration(4, subtitleFixedLive);
                subtitleFixed = ViewDataBinding.safeUnbox(
                        subtitleFixedLive != null ? (Boolean) subtitleFixedLive.getValue() : null);
                if (subtitleDirty != 0L) {
                    if (subtitleFixed) {
                        j10 |= 0x200000L | 0x800000L;
                    } else {
                        j10 |= 0x100000L | 0x400000L;
                    }
                }
            } else {
                subtitleFixed = false;
            }
            if ((j10 & 0xa0020L) != 0L) {
                LiveData<String> messageLive;
                if (mapViewModel != null) {
                    messageLive = mapViewModel.getUpdateMessage();
                } else {
                    messageLive = null;
                }
                updateLiveDataRegistration(5, messageLive);
                if (messageLive != null) {
                    updateMessage = messageLive.getValue();
                } else {
                    updateMessage = null;
                }
            } else {
                updateMessage = null;
            }
            if ((j10 & 0xa0040L) != 0L) {
                LiveData listButtonLive;
                if (mapViewModel != null) {
                    listButtonLive = mapViewModel.getListButtonVisible();
                } else {
                    listButtonLive = null;
                }
                updateLiveDataRegistration(6, listButtonLive);
                listButtonVisible = ViewDataBinding.safeUnbox(
                        listButtonLive != null ? (Boolean) listButtonLive.getValue() : null);
            } else {
                listButtonVisible = false;
            }
            if ((j10 & 0xa0080L) != 0L) {
                LiveData refreshEnabledLive;
                if (mapViewModel != null) {
                    refreshEnabledLive = mapViewModel.getRefreshEnabled();
                } else {
                    refreshEnabledLive = null;
                }
                updateLiveDataRegistration(7, refreshEnabledLive);
                refreshEnabled = ViewDataBinding.safeUnbox(
                        refreshEnabledLive != null ? (Boolean) refreshEnabledLive.getValue() : null);
            } else {
                refreshEnabled = false;
            }
            if ((j10 & 0xa0100L) != 0L) {
                LiveData statusLive;
                if (mapViewModel != null) {
                    statusLive = mapViewModel.getStatusVisible();
                } else {
                    statusLive = null;
                }
                updateLiveDataRegistration(8, statusLive);
                statusVisible = ViewDataBinding.safeUnbox(statusLive != null ? (Boolean) statusLive.getValue() : null);
            } else {
                statusVisible = false;
            }
            if ((j10 & 0xa0200L) != 0L) {
                LiveData refreshingLive;
                if (mapViewModel != null) {
                    refreshingLive = mapViewModel.refreshing;
                } else {
                    refreshingLive = null;
                }
                updateLiveDataRegistration(9, refreshingLive);
                isRefreshing = ViewDataBinding.safeUnbox(
                        refreshingLive != null ? (Boolean) refreshingLive.getValue() : null);
            } else {
                isRefreshing = false;
            }
            long actionsDirty = j10 & 0xa1000L;
            if (actionsDirty != 0L) {
                if (mapViewModel != null) {
                    actionsEnabledLive = mapViewModel.getActionsEnabled();
                } else {
                    actionsEnabledLive = null;
                }
                updateLiveDataRegistration(12, actionsEnabledLive);
                if (actionsEnabledLive != null) {
                    actionsEnabledValue = actionsEnabledLive.getValue();
                } else {
                    actionsEnabledValue = null;
                }
                actionsEnabled = ViewDataBinding.safeUnbox(actionsEnabledValue);
                if (actionsDirty != 0L) {
                    j10 |= actionsEnabled ? 0x80000000L : 0x40000000L;
                }
                // The end button colour is primary_text_color when actions are enabled and
                // primary_text_color_disable otherwise; the enabled colour comes from a different
                // R class.
                if (actionsEnabled) {
                    endButtonColor = ViewDataBinding.getColorFromResource(this.endButton,
                            com.zennetec.nowchat.R.color.primary_text_color);
                } else {
                    endButtonColor = ViewDataBinding.getColorFromResource(this.endButton,
                            R.color.primary_text_color_disable);
                }
                actionsDisabled = !actionsEnabled;
                // toggleButton is shown exactly when actions are not enabled, and a null value
                // counts as not enabled.
                toggleVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(actionsDisabled));
            } else {
                endButtonColor = 0;
                actionsDisabled = false;
                actionsEnabledLive = null;
                actionsEnabledValue = null;
                toggleVisible = false;
                actionsEnabled = false;
            }
            long indicatorDirty = j10 & 0xa2002L;
            if (indicatorDirty != 0L) {
                LiveData<Boolean> indicatorHiddenLive;
                if (mapViewModel != null) {
                    indicatorHiddenLive = mapViewModel.getIndicatorHidden();
                } else {
                    indicatorHiddenLive = null;
                }
                updateLiveDataRegistration(13, indicatorHiddenLive);
                // indicatorAllowed is the inverse of indicatorHidden, so a null value allows the
                // indicator. When allowed, local bit 0x2000000000 is set so that listExpanded is
                // read again later.
                indicatorAllowed = !ViewDataBinding.safeUnbox(
                        indicatorHiddenLive != null ? indicatorHiddenLive.getValue() : null);
                if (indicatorDirty != 0L) {
                    if (indicatorAllowed) {
                        j10 |= 0x2000000000L;
                    } else {
                        j10 |= 0x1000000000L;
                    }
                }
            } else {
                indicatorAllowed = false;
            }
        } else {
            subtitleFixed = false;
            indicatorAllowed = false;
            endButtonColor = 0;
            statusVisible = false;
            emptyStateVisible = false;
            clusterState = false;
            toggleVisible = false;
            refreshEnabled = false;
            listExpandedLive = null;
            listExpandedValue = null;
            isRefreshing = false;
            actionsEnabledLive = null;
            backVisibleLive = null;
            backVisibleValue = null;
            backVisible = false;
            descriptionVisible = false;
            listButtonVisible = false;
            listExpanded = false;
            updateMessage = null;
            actionsEnabledValue = null;
            actionsEnabled = false;
            actionsDisabled = false;
            listCollapsed = false;
        }

        boolean isSheetExpanded;
        boolean emptyStateButtonVisible;
        if ((j10 & 0xc0000L) != 0L) {
            isSheetExpanded = ViewDataBinding.safeUnbox(sheetExpandedBool);
            // emptyStateButton is shown when the sheet is not expanded; a null sheetExpanded
            // counts as collapsed, so the button is shown.
            emptyStateButtonVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(!isSheetExpanded));
        } else {
            isSheetExpanded = false;
            emptyStateButtonVisible = false;
        }
        boolean useDefaultSubtitle;
        String defaultSubtitle;
        LiveData<String> subtitleLive;
        String subtitleValue;
        // Second stage, driven only by local bits set above plus the viewModel reference.
        if ((j10 & 0x2100d00000L) != 0L) {
            if ((j10 & 0x100000L) != 0L) {
                // Runs only when the subtitle is not fixed. The default subtitle is used when the
                // view model reports no custom subtitle.
                useDefaultSubtitle = !(mapViewModel != null ? mapViewModel.hasCustomSubtitle() : false);
            } else {
                useDefaultSubtitle = false;
            }
            // A slot-13-only change (0x2000 is not in 0xe0003) leaves listExpanded at its false
            // default. The indicator needs the real value, so it is read again here.
            if ((j10 & 0x2000000000L) != 0L) {
                LiveData listLive = mapViewModel != null ? mapViewModel.getListExpanded() : listExpandedLive;
                updateLiveDataRegistration(1, listLive);
                listExpanded = ViewDataBinding.safeUnbox(
                        listLive != null ? (Boolean) listLive.getValue() : listExpandedValue);
                if ((j10 & 0xe0003L) != 0L) {
                    if (listExpanded) {
                        j10 |= 0x800000000L;
                    } else {
                        j10 |= 0x400000000L;
                    }
                }
            }
            if ((j10 & 0x800000L) != 0L && mapViewModel != null) {
                defaultSubtitle = mapViewModel.getDefaultSubtitle();
            } else {
                defaultSubtitle = null;
            }
            if ((j10 & 0x400000L) != 0L) {
                if (mapViewModel != null) {
                    subtitleLive = mapViewModel.getSubtitle();
                } else {
                    subtitleLive = null;
                }
                updateLiveDataRegistration(10, subtitleLive);
                if (subtitleLive != null) {
                    subtitleValue = subtitleLive.getValue();
                } else {
                    subtitleValue = null;
                }
            } else {
                subtitleLive = null;
                subtitleValue = null;
            }
            if ((j10 & 0x100000000L) != 0L) {
                // A mapLoading-only change (0x10000 is not in 0xa1000) left actionsDisabled at
                // false. When not loading, the start button colour still depends on
                // actionsEnabled, so it is read again here.
                LiveData<Boolean> enabledLive = mapViewModel != null ? mapViewModel.getActionsEnabled() : actionsEnabledLive;
                updateLiveDataRegistration(12, enabledLive);
                actionsEnabled = ViewDataBinding.safeUnbox(
                        enabledLive != null ? enabledLive.getValue() : actionsEnabledValue);
                if ((j10 & 0xa1000L) != 0L) {
                    j10 |= actionsEnabled ? 0x80000000L : 0x40000000L;
                }
                actionsDisabled = !actionsEnabled;
            }
        } else {
            subtitleValue = null;
            subtitleLive = null;
            defaultSubtitle = null;
            useDefaultSubtitle = false;
        }
        String descriptionText;
        // When the subtitle is fixed, both texts use the default subtitle. When it is not fixed,
        // descriptionView shows the LiveData subtitle and subtitleView shows the default only if
        // there is no custom subtitle. Example: not fixed and hasCustomSubtitle false gives
        // subtitleView the default and descriptionView the LiveData value.
        if ((j10 & 0xa0410L) != 0L) {
            if (subtitleFixed) {
                useDefaultSubtitle = true;
            }
            if (subtitleFixed) {
                descriptionText = defaultSubtitle;
            } else {
                descriptionText = subtitleValue;
            }
            if ((j10 & 0xa0010L) != 0L) {
                // Local bit 0x2000000 lets canShowAction decide the action button. Bits 0x20000000
                // and 0x10000000 pick which subtitle source to fetch below.
                j10 |= useDefaultSubtitle ? 0x2000000L : 0x1000000L;
            }
            if ((j10 & 0xa0410L) != 0L) {
                j10 |= useDefaultSubtitle ? 0x20000000L : 0x10000000L;
            }
        } else {
            descriptionText = null;
            useDefaultSubtitle = false;
        }
        int startButtonColor;
        if ((j10 & 0xb1000L) != 0L) {
            // Loading forces the disabled colour. Example: mapLoading true with actionsEnabled
            // true gives the start button primary_text_color_disable, while its clickability, set
            // further down, follows actionsEnabled alone.
            if (isMapLoading) {
                actionsDisabled = true;
            }
            if ((j10 & 0xb1000L) != 0L) {
                if (actionsDisabled) {
                    j10 |= 0x8000000000L;
                } else {
                    j10 |= 0x4000000000L;
                }
            }
            if (actionsDisabled) {
                startButtonColor = ViewDataBinding.getColorFromResource(this.startButton, R.color.primary_text_color_disable);
            } else {
                startButtonColor = ViewDataBinding.getColorFromResource(this.startButton, com.zennetec.nowchat.R.color.primary_text_color);
            }
        } else {
            startButtonColor = 0;
        }

        // The indicator is visible only when it is allowed and the list is expanded. Example:
        // indicatorHidden false and listExpanded true gives visible.
        boolean indicatorVisible = ((j10 & 0xa2002L) != 0L && indicatorAllowed) ? listExpanded : false;
        // For an expanded list, a slot-1 or sheetExpanded-only change left backVisible at false,
        // but the description depends on it. It is read again here.
        if ((j10 & 0x800000000L) != 0L) {
            LiveData<Boolean> backLive = mapViewModel != null ? mapViewModel.getBackVisible() : backVisibleLive;
            updateLiveDataRegistration(0, backLive);
            backVisible = ViewDataBinding.safeUnbox(backLive != null ? backLive.getValue() : backVisibleValue);
            descriptionVisible = !backVisible;
        }
        // Fetches whichever subtitle source useDefaultSubtitle selected, so subtitleText below has
        // a value on either branch.
        if ((j10 & 0x20000000L) != 0L && mapViewModel != null) {
            defaultSubtitle = mapViewModel.getDefaultSubtitle();
        }
        if ((j10 & 0x10000000L) != 0L) {
            LiveData<String> subtitleSource = mapViewModel != null ? mapViewModel.getSubtitle() : subtitleLive;
            updateLiveDataRegistration(10, subtitleSource);
            if (subtitleSource != null) {
                subtitleValue = subtitleSource.getValue();
            }
        }
        // The action button is shown only when the default subtitle is in use and canShowAction
        // returns true. The decision is made only under mask 0xa0010; otherwise the value is
        // false.
        boolean actionButtonVisible = ((j10 & 0x2000000L) != 0L && mapViewModel != null) ? mapViewModel.canShowAction() : false;
        if ((j10 & 0xa0010L) == 0L || !useDefaultSubtitle) {
            actionButtonVisible = false;
        }
        String subtitleText;
        if ((j10 & 0xa0410L) != 0L) {
            subtitleText = useDefaultSubtitle ? defaultSubtitle : subtitleValue;
        } else {
            subtitleText = null;
        }
        boolean descriptionHidden;
        if ((j10 & 0xe0003L) != 0L) {
            // The description is visible only when backVisible is false and the list is expanded.
            // Example: back hidden and list collapsed hides it. A hidden description sets local
            // bit 0x8000000, which forces a re-read of sheetExpanded.
            if (!listExpanded) {
                descriptionVisible = false;
            }
            descriptionHidden = !descriptionVisible;
            if ((j10 & 0xe0003L) != 0L) {
                if (descriptionHidden) {
                    j10 |= 0x8000000L;
                } else {
                    j10 |= 0x4000000L;
                }
            }
        } else {
            descriptionVisible = false;
            descriptionHidden = false;
        }
        if ((j10 & 0x8000000L) != 0L) {
            isSheetExpanded = ViewDataBinding.safeUnbox(sheetExpandedBool);
        }
        long filterDirty = j10 & 0xe0003L;
        boolean filterContainerVisible;
        if (filterDirty != 0L) {
            // filterContainer appears only while the description is hidden and the sheet is
            // expanded. Example: backVisible true with the sheet expanded shows it.
            filterContainerVisible = !descriptionHidden ? false : isSheetExpanded;
        } else {
            filterContainerVisible = false;
        }

        // View writes. Each write is guarded by the same mask that guarded the computation of its
        // value, so a default value is never pushed to a view whose inputs did not change.
        if ((j10 & 0xa0010L) != 0L) {
            BindingAdapters.bindIsVisible(this.actionButton, actionButtonVisible);
        }
        if ((j10 & 0x84000L) != 0L) {
            // setBackgroundTintList exists only from API 21, so older devices keep their
            // background and get only the text colours.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.actionButton.setBackgroundTintList(Converters.convertColorToColorStateList(theColor));
            }
            this.actionButton.setTextColor(theColor);
            this.titleText.setTextColor(theColor);
            BindingAdapters.bindTabTheme(this.tabLayout, themeColors2);
            this.toolbarBinding.setThemeColors(themeColors2);
        }
        if (filterDirty != 0L) {
            BindingAdapters.bindIsVisible(this.filterContainer, filterContainerVisible);
        }
        if ((j10 & 0xa0001L) != 0L) {
            BindingAdapters.bindIsVisible(this.emptyStateView, emptyStateVisible);
            BindingAdapters.bindIsVisible(this.backButton, backVisible);
        }
        if ((j10 & 0xa1000L) != 0L) {
            BindingAdapters.bindIsVisible(this.toggleButton, toggleVisible);
            this.startButton.setClickable(actionsEnabled);
            this.endButton.setClickable(actionsEnabled);
            this.endButton.setTextColor(endButtonColor);
            BindingAdapters.bindButtonDrawableColor(this.endButton, endButtonColor);
        }
        if ((j10 & 0xa0008L) != 0L) {
            BindingAdapters.bindIsVisible(this.clusterListView, clusterState);
        }
        if ((j10 & 0xa0100L) != 0L) {
            BindingAdapters.bindIsVisible(this.statusView, statusVisible);
        }
        if ((j10 & 0xa2002L) != 0L) {
            BindingAdapters.bindIsVisible(this.indicatorView, indicatorVisible);
        }
        if ((j10 & 0xb1000L) != 0L) {
            this.startButton.setTextColor(startButtonColor);
            BindingAdapters.bindButtonDrawableColor(this.startButton, startButtonColor);
        }
        if ((j10 & 0x88000L) != 0L) {
            BindingAdapters.bindIsVisible(this.menuButton, isHasFilters);
        }
        // Both texts come from the same subtitle inputs, so they are always set together.
        if ((j10 & 0xa0410L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
            TextViewBindingAdapter.setText(this.descriptionView, descriptionText);
        }
        if ((j10 & 0xa0020L) != 0L) {
            this.filterBarBinding.setMessage(updateMessage);
        }
        if ((j10 & 0xa0040L) != 0L) {
            BindingAdapters.bindIsVisible(this.listButton, listButtonVisible);
        }
        if ((j10 & 0xa0002L) != 0L) {
            this.listButton.setClickable(listCollapsed);
            BindingAdapters.bindIsVisible(this.filterButton, listCollapsed);
        }
        if ((j10 & 0xc0000L) != 0L) {
            BindingAdapters.bindIsVisible(this.emptyStateButton, emptyStateButtonVisible);
        }
        if ((j10 & 0xa0200L) != 0L) {
            this.swipeRefresh.setRefreshing(isRefreshing);
        }
        if ((j10 & 0xa0080L) != 0L) {
            BindingAdapters.bindRefreshEnabled(this.swipeRefresh, refreshEnabled);
        }
        if ((j10 & 0xa0003L) != 0L) {
            BindingAdapters.bindIsVisible(this.descriptionView, descriptionVisible);
        }
        // The included bindings run after this pass has handed them their theme colours and
        // message, so they render those values in the same frame.
        executeBindingsOn(this.toolbarBinding);
        executeBindingsOn(this.filterBarBinding);
    }

    @Override
    public void setViewModel(MapViewModel mapViewModel) {
        this.viewModel = mapViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (this.filterBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces any pending bits with 0x80000 instead of adding to them. That bit alone satisfies
     * every mask, so the next pass rebuilds everything.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x80000L;
        }
        this.toolbarBinding.invalidateAll();
        this.filterBarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Routes a change in observation slot index to the handler that marks that slot's bit. An
     * unknown index returns false, and no rebind follows.
     */
    protected boolean onFieldChange(int index, Object fieldHandler, int inFieldId) {
        switch (index) {
            default:
                return false;
            case 0:
                return onEnabledChanged((LiveData<Boolean>) fieldHandler, inFieldId);
            case 1:
                return onMapStateChanged((LiveDataHolder) fieldHandler, inFieldId);

            case 2:
                return onSheetStateChanged((FilterBarView) fieldHandler, inFieldId);
            case 3:
                return onLoadingChanged((MutableLiveData<Boolean>) fieldHandler, inFieldId);
            case 4:
                return onDataChanged((LiveDataHolder) fieldHandler, inFieldId);
            case 5:
                return onTitleChanged((LiveData<String>) fieldHandler, inFieldId);
            case 6:
                return onRefreshChanged((LiveDataHolder) fieldHandler, inFieldId);
            case 7:
                return onFilteredChanged((MediatorLiveData<Boolean>) fieldHandler, inFieldId);
            case 8:
                return onSelectionChanged((LiveDataHolder) fieldHandler, inFieldId);
            case 9:
                return onClusterListChanged((LiveDataHolder) fieldHandler, inFieldId);
            case 10:
                return onSubtitleChanged((LiveData<String>) fieldHandler, inFieldId);
            case 11:
                return onListStateChanged((ToolbarSimpleBinding) fieldHandler, inFieldId);
            case 12:
                return onVisibilityChanged((LiveData<Boolean>) fieldHandler, inFieldId);
            case 13:
                return onEmptyStateChanged((LiveData<Boolean>) fieldHandler, inFieldId);
        }

    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.toolbarBinding.setLifecycleOwner(owner);
        this.filterBarBinding.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object val) {
        boolean success = true;
        if (133 == variableId) {
            setClusterItem((ThemeColors2) val);
        } else if (55 == variableId) {
            setHasFilters((Boolean) val);
        } else if (88 == variableId) {
            setMapLoading((Boolean) val);
        } else if (143 == variableId) {
            setViewModel((MapViewModel) val);
        } else if (44 != variableId) {
            success = false;
        } else {
            setSheetExpanded((Boolean) val);
        }
        return success;
    }
}
