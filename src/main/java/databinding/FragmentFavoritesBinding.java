/*
 * Binds the favorites screen: it pulls the sort label, empty state, swipe-refresh layout and list
 * out of the inflated layout, and holds a theme-colors and a view-model variable. Setters mark a
 * dirty bit under the lock, announce the change and schedule a rebind. executeBindings only clears
 * the mask and writes to no view, so these variables are just stored on the binding for others to
 * read.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.databinding.FavoritesBinding;
import com.zennetec.requestor.mam.intune.R;
import res.BR;

/**
 * Maps the views of fragment_favorites by id.
 */
public class FragmentFavoritesBinding extends FavoritesBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Index order is tvSortType 1, emptyState 2, swipeRefresh 3, recyclerView 4; the constructor's
    // casts depend on it.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvSortType, 1);
    sViewsWithIds.put(R.id.emptyState, 2);
    sViewsWithIds.put(R.id.swipeRefresh, 3);
    sViewsWithIds.put(R.id.recyclerView, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentFavoritesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root LinearLayout in slot 0 plus the four mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentFavoritesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.view.View) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 marks a full invalidation; 0x1 and 0x2 are theme colors and view model.
      mDirtyFlags = 0x4L;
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
    boolean variableSet = true;
    // Ids come from BR, so this and the setters' notifyPropertyChanged calls use the same numbers.
    if (BR.themeColors == variableId) {
      setThemeColors((app.theme.ThemeColors) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((app.injection.FavoritesViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setThemeColors(@Nullable app.theme.ThemeColors ThemeColors) {
    this.themeColors = ThemeColors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.themeColors);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable app.injection.FavoritesViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view depends on the variables, so the dirty bits are discarded without being read.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
