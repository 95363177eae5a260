/*
 * Fills SuperVideoBinding's video field from a two-slot binding array and tracks a pending flag,
 * with nothing to bind. Slot 0 is the outermost layout, kept privately, and slot 1 is the view
 * whose id is videoPlayer.
 */
package ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.data2.IdRes;

public class SuperVideoLayoutBinding extends SuperVideoBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Only videoPlayer is looked up by id; it lands in slot 1 and becomes the video field.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(IdRes.videoPlayer, 1);
  }

  // views
  @NonNull
  private final ConstraintLayout constraintLayout;

  private long mDirtyFlags = -1L;

  public SuperVideoLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));

  }

  private SuperVideoLayoutBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
    super(bindingComponent, root, 0, (com.zennetec.sdk.ui.videoplayer.SuperVideoView) bindings[1]
        );
    this.constraintLayout = (ConstraintLayout) bindings[0];
    this.constraintLayout.setTag(null);
    setRootTag(root);
    // Sets one pending bit so the first rebind pass runs; executeBindings below just clears it.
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

  /**
   * Ignores both arguments and returns true for any id.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
