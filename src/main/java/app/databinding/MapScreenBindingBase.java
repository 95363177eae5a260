/*
 * Declares the map screen's views that callers reach, each a final field set once by the
 * constructor, and five bindable variables: the view model, the theme, and the empty, map-mode and
 * offline flags. MapScreenBindingImpl looks the views up in its bindings array and passes them by
 * position. The constructor's parameter order is therefore the contract between the two classes:
 * swapping two arguments of the same type would bind the wrong view without any error. The error
 * include is the only view the constructor finds itself. The setters are abstract; the impl stores
 * each value, marks a dirty bit and requests a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.documents.templates.map.MapViewModel;
import com.zennetec.requestor.mam.intune.R;

import app.theme.ThemeColors2;

/**
 * The views and variables of the map screen's layout (fragment_map_template), bound by
 * MapScreenBinding. The constructor takes the views in the order the impl passes them.
 */
public abstract class MapScreenBindingBase extends ViewDataBinding {
  /**
   * Slot 17 of the impl's bindings array, one of the views found by binding tag.
   */
  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView categoryText;

  /**
   * Found by its own id at slot 24. The impl shows it while mIsOffline is true and sets it GONE
   * otherwise.
   */
  @NonNull
  public final com.zennetec.mobilesky.ui.offline.BannerMessageView bannerMessageView;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView barStatus;

  /**
   * Slot 9 of the impl's bindings array.
   */
  @NonNull
  public final com.zennetec.nowviews.ProgressView mapLoadingView;

  /**
   * Looked up under the id bottom_sheet at slot 42, not under an id matching this field's name.
   */
  @NonNull
  public final androidx.cardview.widget.CardView listSheet;

  @NonNull
  public final android.widget.LinearLayout bottomSheetLinearLayout;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView subtitleText;

  /**
   * Looked up under the id clear.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageButton clusterCloseButton;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clusterListBottomSheetContainer;

  @NonNull
  public final android.widget.ImageView clusterListBottomSheetDivider;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout clusterListBottomSheetMainContainer;

  /**
   * Looked up under the id cluster_list_bottom_sheet_title.
   */
  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView clusterTitle;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

  /**
   * Slot 1. The toolbar_simple include sits inside this view, and its binding becomes
   * toolbarLayout.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout toolbarContainer;

  /**
   * Looked up under the id data_container.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentContainer;

  @NonNull
  public final android.widget.LinearLayout categoryButton;

  @NonNull
  public final android.widget.ImageView dividerImageView;

  /**
   * Slot 0, the layout's root view, whose tag is handled by setRootTag rather than cleared.
   */
  @NonNull
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mapContainer;

  @NonNull
  public final android.widget.FrameLayout filtersLayout;

  @NonNull
  public final android.widget.LinearLayout categoryContainer;

  @NonNull
  public final android.widget.FrameLayout listWatermarkContainer;

  @NonNull
  public final android.widget.FrameLayout watermarkContainer;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  /**
   * Looked up under the id horizontalListBottomSheetContainer.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cardSheet;

  @NonNull
  public final android.widget.FrameLayout sheetMask;

  @NonNull
  public final android.widget.FrameLayout cardContainer;

  /**
   * Slot 14. Set VISIBLE when mIsEmpty is true and GONE otherwise, on each pass that carries the
   * empty bit or a full invalidation.
   */
  @NonNull
  public final android.widget.FrameLayout emptyStateContainer;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton showListButton;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout snackbarAnchor;

  @NonNull
  public final android.widget.FrameLayout mapEmptyStateItemViewContainer;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton showMapButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageButton myLocationButton;

  @NonNull
  public final UpdateMessageBinding updateMessage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageButton overviewButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView cardRecyclerView;

  /**
   * Looked up under the id rv_cluster_list.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView clusterRecyclerView;

  /**
   * Looked up under the id rv_header_group.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView tabsRecyclerView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listRecyclerView;

  /**
   * Looked up under the id server_filter_view.
   */
  @NonNull
  public final android.widget.LinearLayout filterContainer;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat titleView;

  /**
   * The binding of the toolbar_simple include from slot 22. The impl invalidates it, checks it for
   * pending work, binds it and gives it the lifecycle owner together with this binding.
   */
  @NonNull
  public final ToolbarSimpleBinding toolbarLayout;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView filterIndicator;

  /**
   * The included error layout with its retry button; found by id, as the impl does not pass it.
   */
  @NonNull
  public final LayoutErrorRetryBinding errorLayout;

  /**
   * Set through setViewModel, or through setVariable with BR.viewModel. Null until then.
   */
  @Bindable
  @Nullable
  protected MapViewModel mViewModel;

  /**
   * Set through setTheme, or through setVariable with BR.theme. Null until then.
   */
  @Bindable
  @Nullable
  protected ThemeColors2 mTheme;

  /**
   * False until setIsEmpty runs. The impl's binding pass reads it to show or hide
   * emptyStateContainer.
   */
  @Bindable
  protected boolean mIsEmpty;

  @Bindable
  protected boolean mIsMapMode;

  /**
   * False until setIsOffline runs. The impl's binding pass reads it to show or hide
   * bannerMessageView.
   */
  @Bindable
  protected boolean mIsOffline;

  /**
   * Stores every view exactly as given. _localFieldCount tells ViewDataBinding how many observable
   * fields to track; the impl passes 0.
   */
  protected MapScreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.zennetec.sdk.mam.ui.views.TextView categoryText, com.zennetec.mobilesky.ui.offline.BannerMessageView bannerMessageView, com.zennetec.sdk.mam.ui.views.TextView barStatus, com.zennetec.nowviews.ProgressView mapLoadingView, androidx.cardview.widget.CardView listSheet, android.widget.LinearLayout bottomSheetLinearLayout, com.zennetec.sdk.mam.ui.views.TextView subtitleText, androidx.appcompat.widget.AppCompatImageButton clusterCloseButton, androidx.constraintlayout.widget.ConstraintLayout clusterListBottomSheetContainer, android.widget.ImageView clusterListBottomSheetDivider, androidx.coordinatorlayout.widget.CoordinatorLayout clusterListBottomSheetMainContainer, com.zennetec.sdk.mam.ui.views.TextView clusterTitle, androidx.constraintlayout.widget.ConstraintLayout constraintLayout, androidx.constraintlayout.widget.ConstraintLayout toolbarContainer, androidx.constraintlayout.widget.ConstraintLayout contentContainer, android.widget.LinearLayout categoryButton, android.widget.ImageView dividerImageView, androidx.drawerlayout.widget.DrawerLayout drawerLayout, androidx.constraintlayout.widget.ConstraintLayout mapContainer, android.widget.FrameLayout filtersLayout, android.widget.LinearLayout categoryContainer, android.widget.FrameLayout listWatermarkContainer, android.widget.FrameLayout watermarkContainer, com.google.android.material.tabs.TabLayout tabLayout, androidx.constraintlayout.widget.ConstraintLayout cardSheet, android.widget.FrameLayout sheetMask, android.widget.FrameLayout cardContainer, android.widget.FrameLayout emptyStateContainer, androidx.appcompat.widget.AppCompatButton showListButton, androidx.coordinatorlayout.widget.CoordinatorLayout snackbarAnchor, android.widget.FrameLayout mapEmptyStateItemViewContainer, androidx.appcompat.widget.AppCompatButton showMapButton, androidx.appcompat.widget.AppCompatImageButton myLocationButton, UpdateMessageBinding updateMessage, androidx.appcompat.widget.AppCompatImageButton overviewButton, androidx.recyclerview.widget.RecyclerView cardRecyclerView, androidx.recyclerview.widget.RecyclerView clusterRecyclerView, androidx.recyclerview.widget.RecyclerView tabsRecyclerView, androidx.recyclerview.widget.RecyclerView listRecyclerView, android.widget.LinearLayout filterContainer, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, androidx.appcompat.widget.LinearLayoutCompat titleView, ToolbarSimpleBinding toolbarLayout, com.zennetec.sdk.mam.ui.views.TextView filterIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryText = categoryText;
    this.bannerMessageView = bannerMessageView;
    this.barStatus = barStatus;
    this.mapLoadingView = mapLoadingView;
    this.listSheet = listSheet;
    this.bottomSheetLinearLayout = bottomSheetLinearLayout;
    this.subtitleText = subtitleText;
    this.clusterCloseButton = clusterCloseButton;
    this.clusterListBottomSheetContainer = clusterListBottomSheetContainer;
    this.clusterListBottomSheetDivider = clusterListBottomSheetDivider;
    this.clusterListBottomSheetMainContainer = clusterListBottomSheetMainContainer;
    this.clusterTitle = clusterTitle;
    this.constraintLayout = constraintLayout;
    this.toolbarContainer = toolbarContainer;
    this.contentContainer = contentContainer;
    this.categoryButton = categoryButton;
    this.dividerImageView = dividerImageView;
    this.drawerLayout = drawerLayout;
    this.mapContainer = mapContainer;
    this.filtersLayout = filtersLayout;
    this.categoryContainer = categoryContainer;
    this.listWatermarkContainer = listWatermarkContainer;
    this.watermarkContainer = watermarkContainer;
    this.tabLayout = tabLayout;
    this.cardSheet = cardSheet;
    this.sheetMask = sheetMask;
    this.cardContainer = cardContainer;
    this.emptyStateContainer = emptyStateContainer;
    this.showListButton = showListButton;
    this.snackbarAnchor = snackbarAnchor;
    this.mapEmptyStateItemViewContainer = mapEmptyStateItemViewContainer;
    this.showMapButton = showMapButton;
    this.myLocationButton = myLocationButton;
    this.updateMessage = updateMessage;
    this.overviewButton = overviewButton;
    this.cardRecyclerView = cardRecyclerView;
    this.clusterRecyclerView = clusterRecyclerView;
    this.tabsRecyclerView = tabsRecyclerView;
    this.listRecyclerView = listRecyclerView;
    this.filterContainer = filterContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleView = titleView;
    this.toolbarLayout = toolbarLayout;
    this.filterIndicator = filterIndicator;
    // Runs after the positional views are stored. It searches the whole tree under _root for the
    // first view with id errorLayout, because no bindings slot carries this include.
    this.errorLayout = LayoutErrorRetryBinding.bind(_root.findViewById(R.id.errorLayout));
  }

  /**
   * The impl stores the model, sets dirty bit 0x1 and notifies BR.viewModel before requesting a
   * rebind.
   */
  public abstract void setViewModel(@Nullable MapViewModel viewModel);

  /**
   * The impl stores the theme, sets dirty bit 0x2 and notifies BR.theme before requesting a
   * rebind.
   */
  public abstract void setTheme(@Nullable ThemeColors2 theme);

  /**
   * setVariable cannot reach this flag, so callers must call this setter directly. In the impl it
   * sets dirty bit 0x4, which drives emptyStateContainer.
   */
  public abstract void setIsEmpty(boolean isEmpty);

  public abstract void setIsMapMode(boolean isMapMode);

  /**
   * Like setIsEmpty, reachable only by a direct call. In the impl it sets dirty bit 0x10, which
   * drives bannerMessageView.
   */
  public abstract void setIsOffline(boolean isOffline);
}
