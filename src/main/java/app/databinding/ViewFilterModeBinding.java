/*
 * Binds view_filter_mode and passes its two image buttons, intersectionButton and unionButton, to
 * the base binding. It has no variables, so a rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zennetec.requestor.mam.intune.R;
import databinding.FilterModeSwitcherBinding;

/**
 * Maps the views of view_filter_mode by id.
 */
public class ViewFilterModeBinding extends FilterModeSwitcherBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.intersectionButton, 1);
    // Slots 1 and 2 hold the two buttons and slot 0 the root, which is why the slot count below is
    // 3.
    sViewsWithIds.put(R.id.unionButton, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ViewFilterModeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  /** The layout inflated into a parent: its first root view is the switch. */
  public ViewFilterModeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // Only the first root is bound and any further roots are ignored. An empty array throws
    // ArrayIndexOutOfBoundsException.
    this(bindingComponent, roots[0]);
  }

  private ViewFilterModeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The buttons are cast from their slots in the order the base constructor takes them:
    // intersection first, then union.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[1]
        , (android.widget.ImageButton) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 is the only flag, and it stays set until executeBindings clears it.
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
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
