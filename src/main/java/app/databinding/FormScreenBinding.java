/*
 * Maps the eight views of fragment_form_screen (toolbar, header, segment views, tabs, swipe
 * refresh and view pager). It applies three of its six variables to them. Every setter sets the
 * same single dirty bit and requests a rebind, so any setter call leads to the same full pass.
 * executeBindings clears the bit and sets the tab and segment list visibility and the refresh
 * state from the stored flags. The view model, the theme colors and the offline flag are stored
 * but not read here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.documents.form.DocumentFormViewModel;
import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;

/**
 * Maps the views of fragment_form_screen by id.
 */
public class FormScreenBinding extends FragmentFormScreenBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 8 follow the base constructor's argument order, and slot 0 is the root.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.headerContainer, 2);
    sViewsWithIds.put(R.id.headerDivider, 3);
    sViewsWithIds.put(R.id.segmentContainer, 4);
    sViewsWithIds.put(R.id.segmentList, 5);
    sViewsWithIds.put(R.id.tabLayout, 6);
    sViewsWithIds.put(R.id.swipeRefresh, 7);
    sViewsWithIds.put(R.id.viewPager, 8);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FormScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 9 is the root plus the eight ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FormScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No local fields are watched, so the views change only after a setter call or invalidateAll.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.view.View) bindings[3]
        , (android.widget.FrameLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (com.google.android.material.tabs.TabLayout) bindings[6]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
        , (androidx.viewpager.widget.ViewPager) bindings[8]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit covers all three view updates, so they always run together.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every BR id. The variables are set only through the typed setters below.
    return false;
  }

  @Override
  public void setViewModel(@Nullable DocumentFormViewModel viewModel) {
    // Stored for the base class's getter. No view reads it in this binding.
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  public void setThemeColors(@Nullable ThemeColors2 themeColors) {
    this.mThemeColors = themeColors;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  public void setTabsVisible(@Nullable Boolean tabsVisible) {
    // Any later pass applies the newest value. Calling this twice before a frame yields one pass
    // with the last value.
    this.mTabsVisible = tabsVisible;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  public void setLoading(@Nullable Boolean loading) {
    this.mLoading = loading;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  public void setSegmentVisible(@Nullable Boolean segmentVisible) {
    this.mSegmentVisible = segmentVisible;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  public void setModifiedOffline(@Nullable Boolean modifiedOffline) {
    // Stored only, since executeBindings does not read it.
    this.mModifiedOffline = modifiedOffline;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flag is cleared before the views are updated, so a setter running meanwhile schedules
      // another pass.
      mDirtyFlags = 0;
    }
    // Boolean.TRUE.equals treats null as false, so null or FALSE sets the tabs to GONE and they
    // take no space.
    tabLayout.setVisibility(Boolean.TRUE.equals(mTabsVisible) ? View.VISIBLE : View.GONE);
    // The segment list follows the same rule: only TRUE shows it.
    segmentList.setVisibility(Boolean.TRUE.equals(mSegmentVisible) ? View.VISIBLE : View.GONE);
    // For example, setLoading(true) sets the bit and the next pass calls setRefreshing(true). A
    // later setLoading(null) gives setRefreshing(false) and stops the indicator.
    swipeRefresh.setRefreshing(Boolean.TRUE.equals(mLoading));
  }
}
