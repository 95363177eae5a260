/*
 * Maps the views of row_boolean_filter into array slots and passes slots 1 to 5 to the base
 * constructor, keeping the LinearLayout root from slot 0. setThemeColors stores the colours, sets
 * dirty bit 1 and requests a rebind. executeBindings only clears the flags, so the stored colours
 * are never applied to the radio buttons or title by this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;

/**
 * Maps the views of row_boolean_filter by id.
 */
public class BooleanFilterRowBindingImpl extends BooleanFilterRowBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 5 hold title, group and the any, yes and no buttons in that order; slot 0 is the
    // root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.radioGroup1, 2);
    sViewsWithIds.put(R.id.radioAny, 3);
    sViewsWithIds.put(R.id.radioYes, 4);
    sViewsWithIds.put(R.id.radioNo, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts fully set so the binding is pending; the constructor narrows it to bit 1 through
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public BooleanFilterRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private BooleanFilterRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must match the layout's view types; a mismatch throws ClassCastException while the
    // binding is being built.
    super(bindingComponent, root, 0
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
        , (android.widget.RadioGroup) bindings[2]
        , (android.widget.RadioButton) bindings[3]
        , (android.widget.RadioButton) bindings[4]
        , (android.widget.RadioButton) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's own tag before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets the flags to bit 1 exactly and requests a rebind.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True after construction, setThemeColors or invalidateAll, until executeBindings resets the
      // flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every id is refused, so theme colours set by id are dropped; setThemeColors is the only way
    // to store them.
    return false;
  }

  @Override
  public void setThemeColors(@Nullable ThemeColors2 themeColors) {
    this.mThemeColors = themeColors;
    synchronized(this) {
      // Bit 1 is the only flag this class uses, so this is the same state invalidateAll produces.
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resets every pending bit; no view is touched.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
