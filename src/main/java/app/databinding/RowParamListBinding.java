/*
 * Binds a parameter list row: mapBindings fills three slots, the root, the label and the divider.
 * setParam stores the value, marks bit 0x1 and queues a rebind. executeBindings then snapshots and
 * clears the flags and, when param or a full invalidation is pending, walks from param through
 * paramField and visualization to the title with null checks and writes the result into the label.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zennetec.requestor.mam.intune.R;
import res.BR;

/**
 * Maps the views of row_param_list by id; the label shows the title of the param's field.
 */
public class RowParamListBinding extends bindings.RowParamListBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.label, 1);
    sViewsWithIds.put(R.id.divider, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Kept in this class, since the base constructor receives no views.
   */
  @NonNull
  private final android.widget.TextView label;

  private long mDirtyFlags = -1L;

  public RowParamListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private RowParamListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.label = (android.widget.TextView) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 marks everything stale; it sits above the param bit 0x1.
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock means a setParam that arrives during this
      // pass sets a fresh bit and gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String paramParamFieldVisualizationTitle = null;
    com.zennetec.mobilesky.ui.params.Param param = this.param;

    // 0x3 covers the param bit and the invalidate-all bit: after setParam the flags are 0x1, and
    // 0x1 & 0x3 is nonzero, so the label is rewritten; with flags at 0 the label is left alone.
    if ((dirtyFlags & 0x3L) != 0) {
      if (param != null && param.getParamField() != null
          && param.getParamField().getVisualization() != null) {
        // read param.paramField.visualization.title
        paramParamFieldVisualizationTitle = param.getParamField().getVisualization().getTitle();
      }
      // If param, its field or the visualization is null, the title stays null, which leaves the
      // label empty.
      TextViewBindingAdapter.setText(this.label, paramParamFieldVisualizationTitle);
    }
  }
}
