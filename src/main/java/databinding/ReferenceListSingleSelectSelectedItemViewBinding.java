/*
 * Writes a header string into the layout's root TextView. setHeaderText stores the string, sets
 * dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings copies
 * and clears the flags under the lock and then writes the stored text to the view when either bit
 * was set. The string can also arrive through setVariable with the headerText id.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.databinding.SelectedReferenceItemBinding;
import res.BR;

/**
 * Maps the views of reference_list_single_select_selected_item_view by id.
 * The root shows the header text.
 */
public class ReferenceListSingleSelectSelectedItemViewBinding extends SelectedReferenceItemBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * The root view itself; it is the only view this binding writes to.
   */
  @NonNull
  private final com.zennetec.sdk.mam.ui.views.TextView mboundView0;

  private long mDirtyFlags = -1L;

  public ReferenceListSingleSelectSelectedItemViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ReferenceListSingleSelectSelectedItemViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (com.zennetec.sdk.mam.ui.views.TextView) bindings[0];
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
    // Returns false for any id other than headerText so the caller knows the value was not taken.
    boolean variableSet = true;
    if (BR.headerText == variableId) {
      setHeaderText((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHeaderText(@Nullable String HeaderText) {
    // The field is written before the flag is set, so the rebind that follows reads the new text.
    this.mHeaderText = HeaderText;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.headerText);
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
      // Snapshot and reset happen together under the lock, so a setter call during binding raises
      // a fresh bit instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String headerText = mHeaderText;
    // Mask 0x3 covers both bits: after invalidateAll the flags are 0x2 and after setHeaderText
    // they include 0x1, so either makes the test pass; a null headerText is passed on unchanged.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView0, headerText);
    }
  }
}
