/*
 * Fills VideoCardBinding's fields from the inflated video card layout and keeps only a pending
 * flag. mapBindings returns a five-slot array: slot 0, the outermost layout, goes to a private
 * field, and slots 1 to 4 go to the parent. executeBindings has nothing to apply.
 */
package ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.data2.IdRes;

public class VideoCardBindingImpl extends VideoCardBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * videoFrame goes to slot 1, video to 2, subtitle to 3 and title to 4. The parent constructor
   * takes them as title, video, subtitle, frame, so the call below passes the slots in a different
   * order.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(IdRes.videoFrame, 1);
    sViewsWithIds.put(IdRes.video, 2);
    sViewsWithIds.put(IdRes.subtitle, 3);
    sViewsWithIds.put(IdRes.title, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public VideoCardBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private VideoCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
        , (com.zennetec.sdk.ui.videoplayer.SuperVideoView) bindings[2]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
        , (com.zennetec.sdk.ui.videoplayer.SixteenByNineFrameLayout) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding pending so the library runs one executeBindings pass, which only clears
    // the flag.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
