/*
 * Data binding for a field-changes row of an activity stream, mapping the root LinearLayout plus
 * the participant frame and the container layout the superclass holds. setActivity stores a
 * FieldChangesActivityModel, raises dirty bit 1 and requests a rebind. executeBindings only clears
 * the flags, so filling the container from the model does not happen here, and setVariable accepts
 * no id.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.databinding.RowFieldChangesBinding;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.FieldChangesActivityModel;

/**
 * Maps the views of row_activity_stream_activity_field_changes by id.
 */
public class RowActivityStreamActivityFieldChangesBinding extends RowFieldChangesBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.participant, 1);
    // participant and container fill slots 1 and 2, cast to FrameLayout and LinearLayout; slot 0
    // is the root.
    sViewsWithIds.put(R.id.container, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public RowActivityStreamActivityFieldChangesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private RowActivityStreamActivityFieldChangesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit covers both invalidation and a new activity.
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
    // Always false: the activity is not reachable through a variable id.
    return false;
  }

  @Override
  public void setActivity(@Nullable FieldChangesActivityModel activity) {
    this.mActivity = activity;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    // Only a rebind is requested; no property change is notified.
    requestRebind();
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
