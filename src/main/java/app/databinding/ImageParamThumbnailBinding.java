/*
 * Binds image_param_thumbnail for the superclass ImageParamItemBinding, which lives in another
 * package. One tree walk gathers the root FrameLayout and two views with ids, an ImageView and an
 * ImageButton, and passes them up. There are no variables, so the binding only tracks one dirty
 * bit, from construction until the first executeBindings.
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
import databinding.ImageParamItemBinding;

/**
 * Maps the views of image_param_thumbnail by id.
 */
public class ImageParamThumbnailBinding extends ImageParamItemBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The indices 1 and 2 here decide the bindings[1] and bindings[2] casts in the private
    // constructor, so changing one means changing the other.
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.imageView, 1);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.actionButton, 2);
  }

  private long mDirtyFlags = -1L;

  public ImageParamThumbnailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root plus the two ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ImageParamThumbnailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageButton) bindings[2]
        );
    // The root arrives in the superclass as imageContainer, so its inflation tag is cleared
    // through that field.
    this.imageContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
}
