/*
 * Data binding for radio_item, whose root view is itself a RadioButton and which declares no
 * variables. The constructor receives a one-slot array from mapBindings, keeps slot 0 as the
 * button and invalidates. Because setVariable always returns false and executeBindings only clears
 * the dirty flags, a rebind never changes the button.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Maps the views of radio_item by id.
 */
public class RadioItemBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.RadioButton mboundView0;

  /**
   * Starts as all ones so a binding is pending from construction; invalidateAll then narrows it to
   * 0x1.
   */
  private long mDirtyFlags = -1L;

  public RadioItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private RadioItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.RadioButton) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any non-zero value keeps hasPendingBindings true until executeBindings clears it.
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

  @NonNull
  public static RadioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Only the three-argument inflate is offered; pass null and false for a button that is not
    // attached to a parent.
    return ViewDataBinding.<RadioItemBinding>inflateInternal(inflater, com.zennetec.requestor.mam.intune.R.layout.radio_item,
        root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
