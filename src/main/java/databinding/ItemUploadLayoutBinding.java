/*
 * Binds an upload row: a LinearLayout root plus seven views found by id and handed to the parent
 * binding, and an UploadFile item. setItem stores the item in the parent's mItem, sets dirty bit 1
 * and requests a rebind. executeBindings only resets that flag. hasPendingBindings is true from
 * construction until the first rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.util.UploadFile;
import com.zennetec.requestor.mam.intune.R;

/**
 * Maps the views of item_upload_layout by id.
 */
public class ItemUploadLayoutBinding extends app.databinding.ItemUploadLayoutBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id maps to an index in the bindings array; mapBindings puts the view with that id in
    // that slot, and the constructor casts it from there. Slot 0 is kept for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.subTitle, 3);
    sViewsWithIds.put(R.id.statusText, 4);
    sViewsWithIds.put(R.id.progressBar, 5);
    sViewsWithIds.put(R.id.upBusinessErrors, 6);
    sViewsWithIds.put(R.id.statusProgressBar, 7);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ItemUploadLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the root plus the seven ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ItemUploadLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type in the layout; a mismatch throws ClassCastException while
    // the binding is built.
    super(bindingComponent, root, 0
        , (com.zennetec.sdk.ui.views.NowImageView) bindings[1]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
        , (android.widget.ProgressBar) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.ProgressBar) bindings[7]
        );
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
  public void setItem(@Nullable UploadFile item) {
    this.mItem = item;
    synchronized(this) {
      // OR-ing keeps any bit already set; with only bit 1 in use, this has the same effect as
      // setting it.
      mDirtyFlags |= 1L;
    }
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
