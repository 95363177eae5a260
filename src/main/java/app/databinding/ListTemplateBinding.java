/*
 * Binds the list template screen: eleven views found by id, among them an included toolbar title
 * layout and an included error-retry layout, plus one TextView in slot 12 found by its binding
 * tag. The view model's loading state, empty message and empty flag are observed as LiveData in
 * local field slots 0, 1 and 2. A change to any of them sets a dirty bit, and the base class
 * schedules a rebind. executeBindings() rereads all three on every pass, whatever bits were set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.documents.list.ListTemplateViewModel;
import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;

/**
 * Maps the views of fragment_list_template by id; the pull-to-refresh spinner shows the view
 * model's loading state, and the text above the rows its empty message while its empty flag is set.
 */
public class ListTemplateBinding extends FragmentListTemplateBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbarLayout, 1);
    sViewsWithIds.put(R.id.subtitle, 2);
    sViewsWithIds.put(R.id.tabLayout, 3);
    sViewsWithIds.put(R.id.swipeRefresh, 4);
    sViewsWithIds.put(R.id.headerRecycler, 5);
    sViewsWithIds.put(R.id.listRecycler, 6);
    sViewsWithIds.put(R.id.actionContainer, 7);
    sViewsWithIds.put(R.id.footerContainer, 8);
    sViewsWithIds.put(R.id.secondaryButton, 9);
    sViewsWithIds.put(R.id.fab, 10);
    sViewsWithIds.put(R.id.errorLayout, 11);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView12;

  private long mDirtyFlags = -1L;

  public ListTemplateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 slots: 0 the root, 1 to 11 the views with ids listed above, and 12 the message TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ListTemplateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local field slots are reserved, one for each observed LiveData.
    super(bindingComponent, root, 3
        , bindings[1] != null ? app.databinding.LayoutToolbarTitleBinding.bind((View) bindings[1]) : null
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
        , (com.google.android.material.tabs.TabLayout) bindings[3]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.Button) bindings[9]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
        , bindings[11] != null ? app.databinding.LayoutErrorRetryBinding.bind((View) bindings[11]) : null
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView12 = (android.widget.TextView) bindings[12];
    this.mboundView12.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Since executeBindings() ignores which bits are set, any nonzero value here only keeps
      // hasPendingBindings() true until the next pass.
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
    return false;
  }

  @Override
  public void setViewModel(@Nullable ListTemplateViewModel viewModel) {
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0: the view model's loading state; 1: its empty message; 2: its empty flag.
    if (localFieldId <= 2) {
      synchronized(this) {
        mDirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    ListTemplateViewModel viewModel = mViewModel;
    LiveData<Boolean> loading = viewModel != null ? viewModel.loadingState : null;
    // Registering each LiveData on every pass moves observation to the current view model's
    // LiveData. With a null view model, null is registered and the slot stops observing.
    updateLiveDataRegistration(0, loading);
    // safeUnbox turns a null value into false, so with no loading value the spinner is not shown.
    swipeRefresh.setRefreshing(ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null));
    LiveData<String> emptyMessage = viewModel != null ? viewModel.getEmptyMessage() : null;
    updateLiveDataRegistration(1, emptyMessage);
    LiveData<Boolean> empty = viewModel != null ? viewModel.getEmptyFlagState() : null;
    updateLiveDataRegistration(2, empty);
    String message = emptyMessage != null ? emptyMessage.getValue() : null;
    mboundView12.setText(message);
    // The text shows only when a message exists and the empty flag is true. Message "x" with the
    // flag false, or with the flag null, gives GONE.
    mboundView12.setVisibility(message != null && ViewDataBinding.safeUnbox(empty != null ? empty.getValue() : null) ? View.VISIBLE : View.GONE);
  }
}
