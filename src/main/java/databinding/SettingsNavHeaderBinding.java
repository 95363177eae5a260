/*
 * Binds a header whose only mapped view is its LinearLayout root. Its one variable, a ThemeColors2
 * view model, is set through setViewModel or by BR id through setVariable. Bit 0x1 marks a view
 * model change and bit 0x2 a full invalidation. executeBindings clears both without reading them.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.databinding.NavHeaderBinding;
import res.BR;

/**
 * Maps the views of settings_nav_header by id.
 */
public class SettingsNavHeaderBinding extends NavHeaderBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * Null because no child is looked up by id, so mapBindings fills only slot 0 with the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public SettingsNavHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private SettingsNavHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A full invalidation uses its own bit, 0x2, separate from the 0x1 that setViewModel sets.
      mDirtyFlags = 0x2L;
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
    // Only BR.viewModel is accepted. The cast throws ClassCastException for an object of another
    // type, while null passes and clears the view model. Any other id returns false, telling the
    // caller the variable was not set.
    if (BR.viewModel == variableId) {
      setViewModel((app.theme.ThemeColors2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable app.theme.ThemeColors2 ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells property listeners that viewModel changed before the rebind is queued.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
