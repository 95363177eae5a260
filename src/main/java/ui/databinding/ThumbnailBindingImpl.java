/*
 * Fills ThumbnailBinding's fields from the inflated thumbnail layout and keeps a pending-binding
 * flag, with nothing to bind. mapBindings fills eight slots. Slot 0 is the outermost layout, kept
 * here privately, and slots 1 to 7 come from the id table and go to the parent in the order its
 * constructor takes them.
 */
package ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.data2.IdRes;

public class ThumbnailBindingImpl extends ThumbnailBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Seven ids fill slots 1 to 7: label becomes the title field at 7, and imageFrame becomes
   * videoFrame at 2.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(IdRes.actions, 1);
    sViewsWithIds.put(IdRes.imageFrame, 2);
    sViewsWithIds.put(IdRes.image, 3);
    sViewsWithIds.put(IdRes.badge, 4);
    sViewsWithIds.put(IdRes.footer, 5);
    sViewsWithIds.put(IdRes.icon, 6);
    sViewsWithIds.put(IdRes.label, 7);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ThumbnailBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ThumbnailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts must match the layout; a view of another type in a slot fails here with
    // ClassCastException.
    super(bindingComponent, root, 0
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[7]
        , (com.zennetec.sdk.ui.videoplayer.SixteenByNineFrameLayout) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (com.zennetec.sdk.ui.views.NowImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves bit 1 pending, so hasPendingBindings reports true until the first executeBindings.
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
   * Ignores both arguments; the result is true for any id.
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
