/*
 * Binds view_preview_video, hands the download button and the preview frame to the base binding,
 * and stores the VideoPreviewState it is given. The state is kept in mState and announced with
 * notifyPropertyChanged. executeBindings writes nothing to the views, so setting the state only
 * schedules a rebind that clears the flags.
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
 * Maps the views of view_preview_video by id; the state is kept for the preview view, which
 * drives the button.
 */
public class ViewPreviewVideoBinding extends databinding.ViewPreviewVideoBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.downloadButton, 1);
    // Slot 1 is downloadButton and slot 2 is framePreview, matching the casts passed to super.
    sViewsWithIds.put(R.id.framePreview, 2);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ViewPreviewVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ViewPreviewVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zennetec.mobilesky.ui.core.views.DownloadProgressButton) bindings[1]
        , (android.widget.ImageView) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the invalidate bit and 0x1 the state bit, and executeBindings clears both together.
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
    // Only BR.state is accepted, and the cast throws ClassCastException if the value is not a
    // VideoPreviewState.
    if (BR.state == variableId) {
      setState((com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewView.VideoPreviewState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setState(@Nullable com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewView.VideoPreviewState state) {
    this.mState = state;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of this binding learn of the new state even though no view of this layout reads
    // it.
    notifyPropertyChanged(BR.state);
    super.requestRebind();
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
