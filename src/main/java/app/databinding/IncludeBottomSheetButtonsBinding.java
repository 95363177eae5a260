/*
 * Binds the bottom sheet's button row: the four MaterialButtons found by id go to the parent
 * binding, and one variable, buttonState, can be set directly or by id through setVariable. Both
 * paths store the value, set bit 0x1, notify observers of the property and schedule a rebind;
 * executeBindings only clears the flags, so no view is updated from the value here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.theme.ThemeColors2;
import com.google.android.material.button.MaterialButton;

/**
 * Maps the views of include_bottom_sheet_buttons by id.
 */
public class IncludeBottomSheetButtonsBinding extends BottomSheetButtonsBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.primaryButton, 1);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.secondaryButton, 2);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.tertiaryButton, 3);
    // Index 4 is the last slot, which is why mapBindings below is asked for 5 entries: the root at
    // 0 plus these four.
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.closeButton, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // 0x1L: buttonState, 0x2L: invalidateAll
  private long mDirtyFlags = -1L;

  public IncludeBottomSheetButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private IncludeBottomSheetButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[1]
        , (MaterialButton) bindings[2]
        , (MaterialButton) bindings[3]
        , (MaterialButton) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (res.BR.buttonState == variableId) {
      // The cast throws ClassCastException if a value of another type is passed under this id.
      setButtonState((ThemeColors2) variable);
    }
    else {
      // Returning false tells the caller this binding has no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setButtonState(@Nullable ThemeColors2 buttonState) {
    this.mButtonState = buttonState;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners on this binding are notified before the rebind is queued; e.g. from 0x2 after
    // construction, the flags become 0x3 and drop to 0 once executeBindings runs.
    notifyPropertyChanged(res.BR.buttonState);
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
