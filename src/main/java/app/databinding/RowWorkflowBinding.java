/*
 * Binds a workflow step row and exposes its four views, the top line, icon, bottom line and label,
 * as public fields for callers to fill directly. The constructor maps five view slots, stores the
 * views, tags the root with this binding and marks it dirty with bit 1. executeBindings only
 * clears that bit, since the class declares no variables. The static inflate and bind methods
 * create or attach the binding for the row_workflow layout using the default binding component.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.mobilesky.ui.core.views.IconView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * One workflow step: its icon between the lines to the previous and next steps, and its label.
 */
public class RowWorkflowBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.topLine, 1);
    sViewsWithIds.put(R.id.icon, 2);
    sViewsWithIds.put(R.id.bottomLine, 3);
    sViewsWithIds.put(R.id.label, 4);
  }

  @NonNull
  public final View topLine;

  @NonNull
  public final IconView icon;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView label;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public RowWorkflowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at 0, then topLine, icon, bottomLine and label at 1 to 4, as listed in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private RowWorkflowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.topLine = (View) bindings[1];
    this.icon = (IconView) bindings[2];
    this.bottomLine = (View) bindings[3];
    this.label = (TextView) bindings[4];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
      return mDirtyFlags != 0;
    }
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

  @NonNull
  public static RowWorkflowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the view
    // to a parent itself.
    return ViewDataBinding.<RowWorkflowBinding>inflateInternal(inflater, R.layout.row_workflow, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowWorkflowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is inflated without a parent's layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  public static RowWorkflowBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from row_workflow, since the lookup is keyed by that
    // layout id.
    return (RowWorkflowBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_workflow);
  }
}
