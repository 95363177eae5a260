/*
 * Binds the geolocation settings screen. It maps the root, toolbar, enable switch, permission
 * button and the tracking-duration row and spinner by id. These go to the
 * GeolocationSettingsBinding constructor, with the toolbar wrapped in a ToolbarLayoutBindingImpl
 * registered as a child. invalidateAll sets bit 0x2 and invalidates the toolbar, setThemeColors
 * stores the colors and sets 0x1, and executeBindings clears the bits and flushes the toolbar
 * binding.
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
 * Maps the views of activity_geolocation_settings by id; the included toolbar_layout, which the
 * mapper does not know, is bound by ToolbarLayoutBindingImpl.
 */
public class ActivityGeolocationSettingsBinding extends GeolocationSettingsBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbarLayout, 1);
    sViewsWithIds.put(R.id.enabledSwitch, 2);
    sViewsWithIds.put(R.id.permissionButton, 3);
    sViewsWithIds.put(R.id.trackingDurationLayout, 4);
    // Slots 1 to 5 are cast in this order in the constructor; changing an index here means
    // changing its cast there.
    sViewsWithIds.put(R.id.trackingDurationSpinner, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ActivityGeolocationSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityGeolocationSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , new ToolbarLayoutBindingImpl(bindingComponent, (View) bindings[1])
        , (androidx.appcompat.widget.SwitchCompat) bindings[2]
        , (android.widget.Button) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.Spinner) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Makes the toolbar binding a child, so its rebind requests go through this binding.
    setContainedBinding(this.toolbarLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    // The toolbar binding is invalidated too, because executeBindingsOn flushes it only when it
    // has pending bindings.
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
    // Pending toolbar bindings count as pending here, because executeBindings flushes them.
    if (toolbarLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only themeColors is accepted; any other id returns false and changes nothing.
    if (BR.themeColors == variableId) {
      setThemeColors((app.theme.ThemeColors2) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setThemeColors(@Nullable app.theme.ThemeColors2 themeColors) {
    this.themeColors = themeColors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The toolbar binding follows the same lifecycle owner.
    toolbarLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The bits are cleared under the lock, so a change made during the pass sets them again and
      // schedules another pass.
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbarLayout);
  }
}
