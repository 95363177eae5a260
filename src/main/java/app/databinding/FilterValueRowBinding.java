/*
 * Binds one row of the filter value list: a FrameLayout root and a checkbox at slot 1. The backend
 * sort flag, the selected flag and the provider are only stored in the base class fields. Each
 * setter sets the one dirty bit and requests a rebind, and executeBindings only clears the bit, so
 * none of them sets the checkbox state here.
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
 * Maps the views of row_filter_value by id.
 */
public class FilterValueRowBinding extends RowFilterValueBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.checkBox, 1);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FilterValueRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root at 0 and checkBox at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FilterValueRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the layout tag that mapBindings read from the root. setRootTag then stores this
    // binding on the root view so it can be looked up from the view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Dirty from the start, so the first frame runs a binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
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
    // There are no included bindings, so only the local flag decides.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setBackendSort(@Nullable Boolean backendSort) {
    // Null is accepted and stored as is, like the other two variables.
    this.mBackendSort = backendSort;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    // requestRebind schedules the pass rather than running it, so several setter calls in a row
    // lead to one executeBindings.
    requestRebind();
  }

  @Override
  public void setSelectedValue(@Nullable Boolean selectedValue) {
    this.mSelectedValue = selectedValue;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  public void setProvider(@Nullable ThemeColors2 provider) {
    this.mProvider = provider;
    synchronized(this) {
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
    synchronized(this) {
      // Only resets the flag. None of the stored variables is pushed to a view.
      mDirtyFlags = 0;
    }
  }
}
