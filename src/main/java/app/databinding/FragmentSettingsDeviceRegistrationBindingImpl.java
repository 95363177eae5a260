/*
 * Turns fragment_settings_device_registration's views into the base class's fields. mapBindings
 * fills slot 0 with the root and slot 1 with the included toolbar's root, and that view is wrapped
 * in a ToolbarSimpleBindingImpl. Changes to themeColors set a dirty bit and schedule a rebind.
 * executeBindings then applies the color and runs the toolbar's own pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner all forward to the contained toolbar
 * binding so that the two bindings stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import com.zennetec.requestor.mam.intune.R;
import res.BR;

/**
 * Maps the views of fragment_settings_device_registration by id; the included toolbar_simple is
 * bound by ToolbarSimpleBindingImpl and takes the theme's status bar color.
 */
public class FragmentSettingsDeviceRegistrationBindingImpl extends FragmentSettingsDeviceRegistrationBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 matches the count of 2 passed to mapBindings and the bindings[1] read in the
    // constructor, so all three must change together.
    sViewsWithIds.put(R.id.toolbarLayout, 1);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Bit 0x1 means themeColors changed and bit 0x2 means a full rebind was requested. The initial
   * -1L is overwritten by invalidateAll in the constructor.
   */
  private long mDirtyFlags = -1L;

  public FragmentSettingsDeviceRegistrationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FragmentSettingsDeviceRegistrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , new ToolbarSimpleBindingImpl(bindingComponent, (View) bindings[1])
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers the toolbar as contained in this binding, so the two bindings are handled together
    // rather than separately.
    setContainedBinding(this.toolbarLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    // Invalidates the toolbar too, so a full rebind also reapplies the toolbar's own bindings.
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
    // Reports pending work when either this binding or the toolbar still has bindings to apply.
    if (toolbarLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.themeColors == variableId) {
      // The cast throws ClassCastException if the value for BR.themeColors is not ThemeColors. Any
      // other id returns false with no change.
      setThemeColors((app.theme.ThemeColors) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setThemeColors(@Nullable app.theme.ThemeColors themeColors) {
    this.themeColors = themeColors;
    synchronized(this) {
      // Sets only the theme bit. Setting the same value again still schedules a pass, because
      // nothing compares old and new.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.themeColors);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so the toolbar's bindings follow the same lifecycle as this one.
    toolbarLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes a snapshot and clears the flags under the lock, so a setThemeColors during the pass
      // sets a fresh bit and schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.theme.ThemeColors themeColorsValue = themeColors;
    // Without colors the toolbar keeps the color of the layout.
    if ((dirtyFlags & 0x3L) != 0 && themeColorsValue != null) {
      this.toolbarLayout.toolbar.setBackgroundColor(themeColorsValue.statusBarColor());
    }
    // Runs after the color is set, so the toolbar's own pending bindings apply in the same pass.
    executeBindingsOn(toolbarLayout);
  }
}
