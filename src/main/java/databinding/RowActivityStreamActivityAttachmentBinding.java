/*
 * Data binding for an attachment row of an activity stream, mapping the root LinearLayout plus the
 * participant frame and download view the superclass holds. setActivity stores the model and marks
 * bit 1 dirty, but executeBindings only clears the flags, so the model is not pushed into any view
 * here. setVariable accepts no id, so the activity has to be supplied through setActivity.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.databinding.RowAttachmentBinding;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel;

/**
 * Maps the views of row_activity_stream_activity_attachment by id.
 */
public class RowActivityStreamActivityAttachmentBinding extends RowAttachmentBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root; participant and attachment fill slots 1 and 2, cast to FrameLayout and
    // DownloadFileView in the private constructor.
    sViewsWithIds.put(R.id.participant, 1);
    sViewsWithIds.put(R.id.attachment, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public RowActivityStreamActivityAttachmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private RowActivityStreamActivityAttachmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The same bit setActivity raises, so a full invalidation and a new activity look identical
      // to hasPendingBindings.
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
    // No id is recognised, so setting activity through the generic variable path always reports
    // false.
    return false;
  }

  @Override
  public void setActivity(@Nullable AttachmentActivityModel activity) {
    this.mActivity = activity;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    // No property change is notified here; only a rebind is scheduled.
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
