/*
 * Concrete binding for item_header_failed_upload. Its constructor finds the LinearLayout root and
 * the headerHolder text view in one tree walk and hands the text view to the base class. It then
 * schedules a pass that only clears the dirty flags, as the layout declares no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zennetec.requestor.mam.intune.R;

/**
 * Maps the views of item_header_failed_upload by id.
 */
public class ItemHeaderFailedUploadBindingImpl extends ItemHeaderFailedUploadBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // headerHolder goes to slot 1 of the two-slot array built by mapBindings; slot 0 is the root.
    sViewsWithIds.put(R.id.headerHolder, 1);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ItemHeaderFailedUploadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemHeaderFailedUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observed-field slots are reserved, and bindings[1] must be the library TextView type or
    // the cast throws.
    super(bindingComponent, root, 0
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass; it makes hasPendingBindings return false.
      mDirtyFlags = 0;
    }
  }
}
