/*
 * Concrete binding for enable_notifications_switch that themes the switch from its ThemeColors2
 * view model. A long of dirty bits records what changed: 0x1 for a new viewModel and 0x2 for a
 * full invalidation. Setters and invalidateAll set bits and request a rebind. executeBindings then
 * takes and clears the bits under the lock and calls BindingAdapters.bindSwitchTheme if any bit
 * was set and a view model is present. For example, construction leaves 0x2, and a later
 * setViewModel makes it 0x3. Both bits fall inside the 0x3 mask, so a non-null view model is
 * applied once.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zennetec.requestor.mam.intune.R;
import res.BR;

/**
 * Maps the views of enable_notifications_switch by id; the viewModel's colors theme the switch.
 */
public class EnableNotificationsSwitchBindingImpl extends EnableNotificationsSwitchBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The switch takes slot 1 of the bindings array. Slot 0 holds the root LinearLayout, so
    // mapBindings is sized for 2 views.
    sViewsWithIds.put(R.id.notifications_enabled_switch, 1);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts as all bits set so that the binding reports pending work even before the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public EnableNotificationsSwitchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private EnableNotificationsSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.SwitchCompat) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // This clears the view's tag, and setRootTag then links the root view to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, so any earlier bits are replaced by the single invalidation
      // bit. That bit still passes the 0x3 test in executeBindings.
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
    // setVariable returns false for any id other than BR.viewModel. The cast throws
    // ClassCastException if the value is not a ThemeColors2.
    if (BR.viewModel == variableId) {
      setViewModel((app.theme.ThemeColors2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable app.theme.ThemeColors2 viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Bits are copied and cleared under the lock, so a setter that runs during binding sets new
      // bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.theme.ThemeColors2 viewModelValue = viewModel;
    // A null view model skips the adapter, so the switch keeps its previous theme.
    if ((dirtyFlags & 0x3L) != 0 && viewModelValue != null) {
      ui.bindings.BindingAdapters.bindSwitchTheme(this.notificationsEnabledSwitch, viewModelValue);
    }
  }
}
