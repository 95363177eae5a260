/*
 * Binds a param row whose root is a LinearLayout holding one TextView. setParam stores the param,
 * sets dirty bit 0x1 and requests a rebind. invalidateAll, which the constructor calls once, sets
 * bit 0x2. When the binding framework later runs executeBindings, that method takes and clears the
 * flags under the lock, then writes the param's visualization title into the label if either bit
 * was set and a param is present.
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
 * Maps the views of row_param_text by id; the label shows the param's title (a tap opens the text's
 * editor).
 */
public class RowParamTextBinding extends bindings.RowParamTextBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The label lands at index 1 of the array that mapBindings fills, and the root takes index 0.
    // That is why the constructor asks for 2 slots.
    sViewsWithIds.put(R.id.label, 1);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.TextView label;

  /**
   * Every bit starts set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll narrows the flags to 0x2.
   */
  private long mDirtyFlags = -1L;

  public RowParamTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private RowParamTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.label = (android.widget.TextView) bindings[1];
    setRootTag(root);
    // Calling this last means the views are already assigned when the first rebind runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flags are only read or written under this lock, so a setter on another thread cannot
    // lose its bit between the read and the reset in executeBindings.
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
    // Only the param variable is accepted and any other id returns false. A value that is not a
    // Param throws ClassCastException at the cast.
    if (BR.param == variableId) {
      setParam((com.zennetec.mobilesky.ui.params.Param) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setParam(@Nullable com.zennetec.mobilesky.ui.params.Param param) {
    this.param = param;
    synchronized(this) {
      // The bit is ORed in rather than assigned, so a pending invalidate-all bit survives until
      // the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.param);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The flags are copied and zeroed in one locked step, so a setter that runs during the view
    // writes sets a fresh bit and triggers another pass instead of being erased.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Mask 0x3 covers both the param bit and the invalidate-all bit. For example, a fresh binding
    // given a param holds 0x2|0x1 = 0x3 and the title is written. A null param leaves the label's
    // earlier text untouched.
    if ((dirtyFlags & 0x3L) != 0 && param != null) {
      this.label.setText(param.getParamField().getVisualization().getTitle());
    }
  }
}
