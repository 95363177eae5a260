/*
 * Binds the multiselect screen. It maps the six views by id and stores uiState and viewModel. On
 * each pass it turns three observable booleans of the ui state into the visibility and enabled
 * state of the select-all and clear buttons, and paints the toolbar with the brand color. Setters
 * and observable changes only set dirty bits and request a rebind; executeBindings snapshots the
 * bits and recomputes only the groups whose bits are set.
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
 * Maps the views of activity_multiselect by id. The ui state's observable flags show the select-all
 * and clear buttons for a multiple choice and enable them; the viewModel colors the toolbar.
 * Dirty bits: 0x1 uiState, 0x2 viewModel, 0x4..0x10 the three flags, 0x20 full invalidation.
 */
public class ActivityMultiselectBindingImpl extends ActivityMultiselectBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.titleText, 2);
    sViewsWithIds.put(R.id.headerText, 3);
    sViewsWithIds.put(R.id.selectAllButton, 4);
    sViewsWithIds.put(R.id.clearButton, 5);
    // Slot indexes must match the constructor's casts, which follow the base constructor's
    // parameter order rather than this list.
    sViewsWithIds.put(R.id.recyclerView, 6);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ActivityMultiselectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root and the six mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityMultiselectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local fields, one for each observable boolean registered in executeBindings.
    super(bindingComponent, root, 3
        , (android.widget.Button) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.Button) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 alone triggers both the button group (mask 0x3d) and the toolbar group (mask 0x22) in
      // executeBindings.
      mDirtyFlags = 0x20L;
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
    if (BR.uiState == variableId) {
      setUiState((com.zennetec.mobilesky.ui.core.activity.MultiselectActivity.ObservableState) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((app.theme.ThemeColors2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUiState(@Nullable com.zennetec.mobilesky.ui.core.activity.MultiselectActivity.ObservableState uiState) {
    this.uiState = uiState;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.uiState);
    // Bit 0x1 makes the next pass re-read all three flags and move the registrations to the new
    // state's observables.
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable app.theme.ThemeColors2 viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local fields 0, 1 and 2 are multiSelect, hasSelection and empty, as registered in
    // executeBindings. Each maps to bit 1 << (id + 2), so empty (2) sets 0x10.
    switch (localFieldId) {
      case 0:
      case 1:
      case 2:
        // Only a whole-object change is handled; ObservableBoolean reports a set through this id,
        // and any other field id leaves the bits alone.
        if (fieldId == BR._all) {
          synchronized(this) {
            mDirtyFlags |= 0x1L << (localFieldId + 2);
          }
          return true;
        }
        return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock; a change arriving mid-pass sets new bits and schedules
      // another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.zennetec.mobilesky.ui.core.activity.MultiselectActivity.ObservableState uiStateValue = uiState;
    app.theme.ThemeColors2 viewModelValue = viewModel;
    boolean multiSelect = false;
    boolean hasSelection = false;
    boolean empty = false;
    // 0x3d is 0x20|0x10|0x8|0x4|0x1: a full invalidation, any of the three flags, or a new
    // uiState. A viewModel change alone skips this block.
    if ((dirtyFlags & 0x3dL) != 0) {
      androidx.databinding.ObservableBoolean uiStateMultiSelect = uiStateValue != null ? uiStateValue.multiSelect : null;
      androidx.databinding.ObservableBoolean uiStateHasSelection = uiStateValue != null ? uiStateValue.hasSelection : null;
      androidx.databinding.ObservableBoolean uiStateEmpty = uiStateValue != null ? uiStateValue.empty : null;
      // Registering null drops the old listener in that slot, so a replaced or removed ui state
      // stops triggering rebinds.
      updateRegistration(0, uiStateMultiSelect);
      updateRegistration(1, uiStateHasSelection);
      updateRegistration(2, uiStateEmpty);
      // A missing state or flag reads as false. With uiState null, both buttons are gone, clear is
      // disabled and select all is enabled, since empty is false.
      multiSelect = uiStateMultiSelect != null && uiStateMultiSelect.get();
      hasSelection = uiStateHasSelection != null && uiStateHasSelection.get();
      empty = uiStateEmpty != null && uiStateEmpty.get();
      // Select all and clear belong to a multiple choice only; clear needs a checked value and
      // select all a value to check.
      this.selectAllButton.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
      this.clearButton.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
      this.clearButton.setEnabled(hasSelection);
      this.selectAllButton.setEnabled(!empty);
    }
    // Without colors the toolbar keeps the color of the layout.
    if ((dirtyFlags & 0x22L) != 0 && viewModelValue != null) {
      // 0x22 is a new viewModel or a full invalidation; changes to the ui state flags never
      // repaint the toolbar.
      this.toolbar.setBackgroundColor(viewModelValue.getBrand());
    }
  }
}
