/*
 * Fills ListItemBinding's fields from the inflated list item layout and keeps dirty-flag
 * bookkeeping, with nothing to bind. mapBindings fills a seven-slot array. Slot 0, the outermost
 * layout, goes straight to the parent's public rootLayout field, and slots 1 to 6 come from the id
 * table.
 */
package ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.data2.IdRes;

public class ListItemBindingImpl extends ListItemBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Ids map to slots 1 to 6: label goes to slot 6 and becomes the title field, videoFrame goes to
   * 2 and video to 3.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(IdRes.actions, 1);
    sViewsWithIds.put(IdRes.videoFrame, 2);
    sViewsWithIds.put(IdRes.video, 3);
    sViewsWithIds.put(IdRes.footer, 4);
    sViewsWithIds.put(IdRes.icon, 5);
    sViewsWithIds.put(IdRes.label, 6);
  }

  private long mDirtyFlags = -1L;

  public ListItemBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ListItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (com.zennetec.sdk.ui.videoplayer.SuperVideoView) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.zennetec.sdk.ui.videoplayer.SixteenByNineFrameLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        );
    // Acts on the parent's field, since slot 0 was passed up instead of being kept here.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Nothing is bound, so a rebind only clears the pending flag.
   */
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
