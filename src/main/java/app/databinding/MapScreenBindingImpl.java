/*
 * Fills the base's view fields from a 46-slot array that mapBindings builds from the layout tree,
 * then tracks pending work in a bit mask. Each setter stores its value, ORs in its own bit and
 * requests a rebind. executeBindings takes a copy of the mask and clears it under the same lock,
 * then updates only the views whose bits are set. The toolbar include is treated as part of this
 * binding: invalidation, pending checks, the lifecycle owner and binding passes are all passed on
 * to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import com.zennetec.mobilesky.ui.documents.templates.map.MapViewModel;
import com.zennetec.requestor.mam.intune.R;
import app.theme.ThemeColors2;
import res.BR;

/**
 * Maps the views of fragment_map_template as MapScreenBinding's tables do (its views by tag and
 * id, the toolbar include at slot 22, the new-update message include at slot 23); MapScreenBinding
 * itself names other views and variables than MapScreenBindingBase holds. The new-update message's
 * binding (SimpleTextBinding) doesn't extend UpdateMessageBinding, and nothing reads it, so the
 * base's updateMessage stays empty. The empty state and the offline banner follow isEmpty and
 * isOffline.
 */
public class MapScreenBindingImpl extends MapScreenBindingBase {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 46 slots, the same count given to mapBindings: 0 to 21 for tagged views, 22 and 23 for the
    // two includes, and 24 to 45 for views found by id.
    sIncludes = new IncludedLayouts(46);
    // The include inside slot 1's view, toolbarContainer, is bound into slot 22, which the
    // constructor passes as toolbarLayout.
    sIncludes.setIncludes(1, new String[] {"toolbar_simple"}, new int[] {22}, new int[] {R.layout.toolbar_simple});
    // The include inside slot 20's view lands in slot 23. The constructor passes neither slot to a
    // field.
    sIncludes.setIncludes(20, new String[] {"layout_new_update_message"}, new int[] {23}, new int[] {R.layout.layout_new_update_message});
    // Each id maps to the slot the view found under it will occupy. Example: R.id.clear goes to
    // slot 42, which the constructor passes as clusterCloseButton.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bannerMessageView, 24);
    sViewsWithIds.put(R.id.server_filter_view, 25);
    sViewsWithIds.put(R.id.bar_status, 26);
    sViewsWithIds.put(R.id.data_container, 27);
    sViewsWithIds.put(R.id.rv_header_group, 28);
    sViewsWithIds.put(R.id.my_location_button, 29);
    sViewsWithIds.put(R.id.google_logo_container_main, 30);
    sViewsWithIds.put(R.id.horizontalListBottomSheetContainer, 31);
    sViewsWithIds.put(R.id.bottom_sheet, 32);
    sViewsWithIds.put(R.id.bottom_sheet_linear_layout, 33);
    sViewsWithIds.put(R.id.divider_image_view, 34);
    sViewsWithIds.put(R.id.mapEmptyStateItemViewContainer, 35);
    sViewsWithIds.put(R.id.cluster_list_bottom_sheet_main_container, 36);
    sViewsWithIds.put(R.id.cluster_list_bottom_sheet_container, 37);
    sViewsWithIds.put(R.id.google_logo_container, 38);
    sViewsWithIds.put(R.id.cluster_list_bottom_sheet_divider, 39);
    sViewsWithIds.put(R.id.title_view, 40);
    sViewsWithIds.put(R.id.cluster_list_bottom_sheet_title, 41);
    sViewsWithIds.put(R.id.clear, 42);
    sViewsWithIds.put(R.id.rv_cluster_list, 43);
    sViewsWithIds.put(R.id.constraintLayout, 44);
    sViewsWithIds.put(R.id.filters_layout, 45);
  }

  /**
   * -1L sets every bit, so a check made before the constructor's invalidateAll sees pending work.
   * invalidateAll then narrows the mask to 0x20.
   */
  private long mDirtyFlags = -1L;

  public MapScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
  }

  private MapScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base constructor's parameter order, so each slot index here decides
    // which field a view lands in. _localFieldCount is 0 because no observable field is watched,
    // which matches onFieldChange returning false.
    super(bindingComponent, root, 0
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[17]
        , (com.zennetec.mobilesky.ui.offline.BannerMessageView) bindings[24]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[26]
        , (com.zennetec.nowviews.ProgressView) bindings[9]
        , (androidx.cardview.widget.CardView) bindings[32]
        , (android.widget.LinearLayout) bindings[33]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[42]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
        , (android.widget.ImageView) bindings[39]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[36]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[41]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.ImageView) bindings[34]
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.widget.FrameLayout) bindings[45]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.FrameLayout) bindings[38]
        , (android.widget.FrameLayout) bindings[30]
        , (com.google.android.material.tabs.TabLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
        , (android.widget.FrameLayout) bindings[21]
        , (android.widget.FrameLayout) bindings[13]
        , (android.widget.FrameLayout) bindings[14]
        , (androidx.appcompat.widget.AppCompatButton) bindings[19]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]
        , (android.widget.FrameLayout) bindings[35]
        , (androidx.appcompat.widget.AppCompatButton) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[29]
        , null
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[43]
        , (androidx.recyclerview.widget.RecyclerView) bindings[28]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (android.widget.LinearLayout) bindings[25]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[11]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[40]
        , (ToolbarSimpleBinding) bindings[22]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[8]
        );
    // Slots 1 to 21 hold the views found by their binding tags, and clearing those tags frees them
    // once the lookup is done. The loop skips slot 0, the root, whose tag setRootTag handles. The
    // instanceof test also passes over empty slots.
    for (int i = 1; i < 22; i++) {
      if (bindings[i] instanceof View) {
        ((View) bindings[i]).setTag(null);
      }
    }
    // Registers the include as a child binding so that it is tied to this binding's rebinds.
    setContainedBinding(this.toolbarLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 is the full-refresh bit. Both view updates in executeBindings test a mask that
      // contains it, so a full invalidation reapplies the empty and offline visibility.
      mDirtyFlags = 0x20L;
    }
    // The include is invalidated as well, because this mask does not cover its state.
    toolbarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Even when this mask is clear, pending work may still sit in the toolbar include.
    return toolbarLayout.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the view model and the theme are settable by BR id. The three flags have no branch
    // here, and any other id returns false, which tells the caller it was not handled.
    if (BR.viewModel == variableId) {
      setViewModel((MapViewModel) variable);
    }
    else if (BR.theme == variableId) {
      setTheme((ThemeColors2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MapViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Setting the bit under the lock keeps it from being lost if executeBindings is clearing the
      // mask at the same time.
      mDirtyFlags |= 0x1L;
    }
    // Lets listeners on this binding learn of the change. The three flag setters below skip this
    // step.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setTheme(@Nullable ThemeColors2 theme) {
    this.mTheme = theme;
    synchronized(this) {
      // Bit 0x2, set under the same lock as the other bits so a concurrent pass does not erase it.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.theme);
    super.requestRebind();
  }

  @Override
  public void setIsEmpty(boolean isEmpty) {
    this.mIsEmpty = isEmpty;
    synchronized(this) {
      // Bit 0x4 falls inside the 0x24 mask, so the next pass updates emptyStateContainer.
      mDirtyFlags |= 0x4L;
    }
    super.requestRebind();
  }

  @Override
  public void setIsMapMode(boolean isMapMode) {
    this.mIsMapMode = isMapMode;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    super.requestRebind();
  }

  @Override
  public void setIsOffline(boolean isOffline) {
    this.mIsOffline = isOffline;
    synchronized(this) {
      // Bit 0x10 falls inside the 0x30 mask, which drives bannerMessageView.
      mDirtyFlags |= 0x10L;
    }
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on so the include follows the same lifecycle owner as this binding.
    toolbarLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because this binding was built with zero local fields and so watches nothing.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Copy and clear under the lock, so a setter running during this pass adds its bit to the next
    // pass instead of having it wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x24 combines the empty bit 0x4 with the full-refresh bit 0x20. Example: after only
    // setIsEmpty(true) the mask is 0x4; 0x4 & 0x24 = 0x4, so the container turns VISIBLE, while
    // 0x4 & 0x30 = 0 leaves the banner untouched.
    if ((dirtyFlags & 0x24L) != 0) {
      this.emptyStateContainer.setVisibility(mIsEmpty ? View.VISIBLE : View.GONE);
    }
    // 0x30 combines the offline bit 0x10 with 0x20. Example: after only setIsOffline(false), 0x10
    // & 0x30 is non-zero, so the banner becomes GONE.
    if ((dirtyFlags & 0x30L) != 0) {
      this.bannerMessageView.setVisibility(mIsOffline ? View.VISIBLE : View.GONE);
    }
    // Called on every pass whatever the mask holds, which gives the toolbar include its own chance
    // to bind.
    executeBindingsOn(toolbarLayout);
  }
}
