/*
 * Builds the header binding by mapping the FrameLayout root and the headerTitle view, then handing
 * the title to the abstract parent. There are no variables, and executeBindings only clears the
 * single dirty bit, so the title's text is left to whatever code holds the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zennetec.requestor.mam.intune.R;

/**
 * Maps the views of row_sgv_header by id.
 */
public class RowSgvHeaderBindingImpl extends RowSgvHeaderBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // headerTitle takes index 1 and the root takes 0, which gives the count of 2 used by
    // mapBindings.
    sViewsWithIds.put(R.id.headerTitle, 1);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  public RowSgvHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The mapped array is built first and then passed to the private constructor, which does the
    // casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private RowSgvHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The only flag, 0x1, means invalidate-all.
      mDirtyFlags = 0x1L;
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
    // Every id is rejected because the header declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is written to headerTitle here, and the pass only resets the flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
