/*
 * Concrete binding for fragment_offline_settings: it maps the root, eleven id views and an
 * included toolbar binding, then keeps three switches in step with LiveData from the
 * CacheViewModel. The setters set dirty bits and request a rebind. executeBindings takes the bits
 * and clears them. Each switch whose own LiveData bit, the view-model bit or the full-invalidation
 * bit is set then gets its LiveData again, re-registers it in its slot and updates its checked
 * state. The toolbar follows this binding's lifecycle owner, invalidation, pending state and
 * execution.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import com.zennetec.requestor.mam.intune.R;

/**
 * Maps the views of fragment_offline_settings by id. The switches show the view model's stored
 * states: offline mode (offlineModeLive), auto update (backgroundDownloadLive) and the offline
 * download switch (settingLive). Dirty bits: 0x1, 0x2, 0x4 those LiveData slots 0-2, 0x8 view
 * model, 0x10 theme colors, 0x20 full invalidation.
 */
public class OfflineSettingsBinding extends FragmentOfflineSettingsBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Thirteen slots; the include of toolbar_simple sits inside the view at index 0, the root, and
    // its binding goes to slot 12.
    sIncludes = new IncludedLayouts(13);
    sIncludes.setIncludes(0, new String[] {"toolbar_simple"}, new int[] {12}, new int[] {R.layout.toolbar_simple});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.offlineModeRow, 1);
    sViewsWithIds.put(R.id.offlineModeSwitch, 2);
    sViewsWithIds.put(R.id.autoUpdateRow, 3);
    sViewsWithIds.put(R.id.autoUpdateSwitch, 4);
    sViewsWithIds.put(R.id.offlineDownloadSwitch, 5);
    sViewsWithIds.put(R.id.cacheInfoText, 6);
    sViewsWithIds.put(R.id.requestDownloadButton, 7);
    sViewsWithIds.put(R.id.updateCacheButton, 8);
    sViewsWithIds.put(R.id.clearCacheButton, 9);
    sViewsWithIds.put(R.id.performClearCacheButton, 10);
    sViewsWithIds.put(R.id.outboxButton, 11);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public OfflineSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirteen slots: root at 0, the id views at 1 to 11, the toolbar binding at 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private OfflineSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local fields give the LiveData slots 0, 1 and 2 used by updateLiveDataRegistration and
    // onFieldChange.
    super(bindingComponent, root, 3
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.appcompat.widget.SwitchCompat) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.appcompat.widget.SwitchCompat) bindings[4]
        , (androidx.appcompat.widget.SwitchCompat) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.Button) bindings[7]
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[9]
        , (android.widget.Button) bindings[10]
        , (android.widget.Button) bindings[11]
        , (ToolbarSimpleBinding) bindings[12]
        );
    // Registers the included toolbar binding as a child of this one.
    setContainedBinding(this.includedToolbar);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable app.offline4.CacheViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    requestRebind();
  }

  @Override
  public void setThemeColors(@Nullable app.theme.ThemeColors themeColors) {
    this.themeColors = themeColors;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The toolbar gets the same lifecycle owner, so its own LiveData follows this screen's
    // lifecycle.
    includedToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 appears in all three masks in executeBindings, so a full invalidation rebinds every
      // switch; the toolbar is invalidated too.
      mDirtyFlags = 0x20L;
    }
    includedToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending bindings in the toolbar count as pending here, even when this binding's flags are
    // zero.
    if (includedToolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, so the variables can only be set through the typed setters.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only the three LiveData slots are tracked; for example, a change in slot 1 sets 1L << 1 =
    // 0x2, which only the 0x2A mask matches, so only autoUpdateSwitch rebinds.
    if (localFieldId >= 0 && localFieldId < 3) {
      synchronized(this) {
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The flags are read and cleared under the lock, so a setter call during the pass sets bits
    // for the next pass instead of losing them.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.offline4.CacheViewModel viewModel = this.viewModel;
    // 0x29 is 0x20, 0x8 and 0x1; after setViewModel only 0x8 is set, and all three masks contain
    // it, so all three switches take LiveData from the new model.
    if ((dirtyFlags & 0x29L) != 0) {
      LiveData<Boolean> offlineMode = viewModel != null ? viewModel.getOfflineModeLive() : null;
      // Moves the observer in slot 0 from any earlier LiveData to this one, so a replaced view
      // model's LiveData no longer triggers this switch.
      updateLiveDataRegistration(0, offlineMode);
      // safeUnbox turns null into false, so with no view model or no value yet the switch shows
      // unchecked.
      this.offlineModeSwitch.setChecked(safeUnbox(offlineMode != null ? offlineMode.getValue() : null));
    }
    if ((dirtyFlags & 0x2AL) != 0) {
      LiveData<Boolean> backgroundDownload = viewModel != null ? viewModel.getBackgroundDownloadLive() : null;
      updateLiveDataRegistration(1, backgroundDownload);
      this.autoUpdateSwitch.setChecked(safeUnbox(backgroundDownload != null ? backgroundDownload.getValue() : null));
    }
    if ((dirtyFlags & 0x2CL) != 0) {
      LiveData<Boolean> setting = viewModel != null ? viewModel.getSettingLive() : null;
      updateLiveDataRegistration(2, setting);
      this.offlineDownloadSwitch.setChecked(safeUnbox(setting != null ? setting.getValue() : null));
    }
    // Runs the toolbar's pending bindings after this binding's own.
    executeBindingsOn(includedToolbar);
  }
}
