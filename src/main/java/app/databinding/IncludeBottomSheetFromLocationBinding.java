/*
 * Binds the from-and-to location panel of a bottom sheet. Unlike the other bindings here, the root
 * ConstraintLayout itself is passed to the parent as editContainer, together with nine child
 * views: labels, values, a divider and an edit button. One variable, themeColors, is tracked with
 * bit 0x1 and a full invalidate uses 0x2; as elsewhere, executeBindings only clears these bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.theme.ThemeColors2;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Maps the views of include_bottom_sheet_from_location by id.
 */
public class IncludeBottomSheetFromLocationBinding extends FromContainerBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.fromLabel, 1);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.fromValue, 2);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.fromName, 3);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.fromBuilding, 4);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.viewBuildingFloorDivider, 5);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.fromStartingFloor, 6);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.toLabel, 7);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.toValue, 8);
    // Nine ids at indices 1 to 9; with the root at 0, mapBindings needs 10 slots.
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.editLocationImageButton, 9);
  }

  // 0x1L: themeColors, 0x2L: invalidateAll
  private long mDirtyFlags = -1L;

  public IncludeBottomSheetFromLocationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private IncludeBottomSheetFromLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (View) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (ImageButton) bindings[9]
        );
    // Clears the root's tag through the parent field, since this class keeps no separate root
    // field.
    this.editContainer.setTag(null);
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
    if (res.BR.themeColors == variableId) {
      // A value that is not a ThemeColors2 under this id throws ClassCastException; any other id
      // returns false and changes nothing.
      setThemeColors((ThemeColors2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setThemeColors(@Nullable ThemeColors2 themeColors) {
    this.mThemeColors = themeColors;
    synchronized(this) {
      // ORs bit 0x1 into the flags; e.g. 0x2 after construction becomes 0x3.
      mDirtyFlags |= 0x1L;
    }
    // Observers of themeColors are notified before the rebind is queued.
    notifyPropertyChanged(res.BR.themeColors);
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
