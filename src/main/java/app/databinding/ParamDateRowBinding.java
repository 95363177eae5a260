/*
 * Binds the date parameter row. The constructor maps the root LinearLayout, the date icon and the
 * date text into slots and passes the icon and text to the RowParamDateBinding base. Only param
 * can be set: its setter marks bit 0x1, notifies listeners and schedules a rebind. Each rebind
 * clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import bindings.RowParamDateBinding;

/**
 * Maps the views of row_param_date by id.
 */
public class ParamDateRowBinding extends RowParamDateBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers match the casts in the constructor: 1 is the ImageView and 2 the TextView.
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.date_icon, 1);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.date_text, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // 0x1L: param, 0x2L: invalidateAll
  private long mDirtyFlags = -1L;

  public ParamDateRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root plus the two ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ParamDateRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the invalidate-all bit, and assigning it overwrites any pending param bit.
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
    // Only the param id is accepted. Any other id returns false, and a non-Param value fails the
    // cast.
    if (res.BR.param == variableId) {
      setParam((com.zennetec.mobilesky.ui.params.Param) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setParam(@Nullable com.zennetec.mobilesky.ui.params.Param param) {
    this.param = param;
    synchronized(this) {
      // Example: setParam on a clean binding turns the flags from 0 to 0x1, so hasPendingBindings
      // reports true until the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(res.BR.param);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears both bits at once; there are no included bindings to run.
      mDirtyFlags = 0;
    }
  }
}
