/*
 * Binds the multi-select reference list row to the row, checkbox and container fields its
 * superclass holds, and tracks one themeColors variable. The public constructor has mapBindings
 * fill a three-slot array using the ids registered in the static block, and the private
 * constructor casts those slots into the superclass fields and marks the binding dirty. Setting
 * themeColors stores it and sets dirty bit 0x1, while invalidateAll sets 0x2. executeBindings only
 * clears the flags, so no view is changed from the theme here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.databinding.MultiSelectItemBinding;
import com.zennetec.requestor.mam.intune.R;
import res.BR;

/**
 * Maps the views of parameter_multi_select_reference_list_item by id.
 * The root is the row.
 */
public class ParameterMultiSelectReferenceListItemBinding extends MultiSelectItemBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root; checkbox and sgvContainer map to slots 1 and 2, which the private
    // constructor casts to CheckBox and FrameLayout in that order.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.checkbox, 1);
    sViewsWithIds.put(R.id.sgvContainer, 2);
  }

  private long mDirtyFlags = -1L;

  public ParameterMultiSelectReferenceListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ParameterMultiSelectReferenceListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.CheckBox) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        );
    this.row.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so a pending 0x1 from setThemeColors is replaced; any non-zero
      // value still makes hasPendingBindings report true.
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
    // Any id other than themeColors is rejected with false so the caller knows the variable was
    // not taken.
    if (BR.themeColors == variableId) {
      setThemeColors((app.theme.ThemeColors) variable);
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
    // Observers of themeColors are notified before the rebind is requested.
    notifyPropertyChanged(BR.themeColors);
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
