/*
 * Exposes the root of a debug history layout, a RecyclerView, as the typed field
 * debugTraceHistoryList. Since the root is the list itself, mapping needs one slot, and the public
 * field is also the root whose tag is cleared. The rest only tracks a pending-rebind flag, which
 * construction and invalidation set to 1 and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;

/**
 * Maps the views of activity_debug_drawer_history by id.
 */
public class ActivityDebugDrawerHistoryBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView debugTraceHistoryList;

  private long mDirtyFlags = -1L;

  public ActivityDebugDrawerHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ActivityDebugDrawerHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Slot 0 is the root, so this cast throws ClassCastException if the layout's top view is not a
    // RecyclerView.
    this.debugTraceHistoryList = (androidx.recyclerview.widget.RecyclerView) bindings[0];
    this.debugTraceHistoryList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // No variable exists, so the answer is false for every id.
    return false;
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
