/*
 * Binds an inline text param row whose root is a LinearLayout over an input, a label, a
 * placeholder label and an underline. The four child views are handed to the superclass, and this
 * class keeps only the root. setParam marks bit 0x1 and invalidateAll marks bit 0x2.
 * executeBindings clears both bits and, if either was set and a param exists, copies the param's
 * visualization title into the label. It does not write the input, the placeholder label or the
 * underline.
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
 * Maps the views of row_param_text_inline by id; the label shows the param's title (the params list
 * shows it when the input is focused or filled, and the title as the input's hint otherwise) and
 * fills the other views.
 */
public class RowParamTextInlineBinding extends bindings.RowParamTextInlineBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.input, 1);
    sViewsWithIds.put(R.id.label, 2);
    sViewsWithIds.put(R.id.placeholder_label, 3);
    // Indexes 1 to 4 here must match the array positions that the constructor casts and passes to
    // the superclass. Index 0 is the root, which gives the count of 5.
    sViewsWithIds.put(R.id.underline, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Every bit starts set, so a pending rebind is reported until the first executeBindings pass
   * clears the flags.
   */
  private long mDirtyFlags = -1L;

  public RowParamTextInlineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private RowParamTextInlineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable fields are watched, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag once it has been mapped, before setRootTag stores this binding on the
    // root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Returns false for any id other than param, so a caller can tell the variable was not taken.
    // A value of the wrong type fails at the cast.
    if (BR.param == variableId) {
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
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of the param property before the rebind is requested, and the view update
    // itself happens later in executeBindings.
    notifyPropertyChanged(BR.param);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Either dirty bit passes the 0x3 mask. If the param is null nothing is written, and the label
    // keeps whatever text it showed before.
    if ((dirtyFlags & 0x3L) != 0 && param != null) {
      this.label.setText(param.getParamField().getVisualization().getTitle());
    }
  }
}
