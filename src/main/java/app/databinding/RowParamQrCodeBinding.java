/*
 * Binds a QR-code parameter row: mapBindings fills five slots with the root and four id-tagged
 * children. The clear button, empty hint, input field and scan button are cast and passed to the
 * bindings.RowParamQrCodeBinding base in slot order. Two variables exist, param on bit 0x1 and
 * mode on bit 0x2; each setter stores its value, sets its bit, notifies observers and queues a
 * rebind. executeBindings only clears the flags, so no view is filled from these variables here.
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
 * Maps the views of row_param_qr_code by id; the param is kept for the params list, which fills the views.
 */
public class RowParamQrCodeBinding extends bindings.RowParamQrCodeBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clear_button, 1);
    sViewsWithIds.put(R.id.empty_hint, 2);
    sViewsWithIds.put(R.id.qr_input, 3);
    // Slot numbers follow the order the constructor reads: 1 clear button, 2 empty hint, 3 input,
    // 4 scan button; slot 0 is the root.
    sViewsWithIds.put(R.id.scan_button, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public RowParamQrCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private RowParamQrCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type in the layout, or construction fails with
    // ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.EditText) bindings[3]
        , (android.widget.ImageView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is invalidate all, above the param and mode bits.
      mDirtyFlags = 0x4L;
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
    if (BR.param == variableId) {
      setParam((com.zennetec.mobilesky.ui.params.Param) variable);
    }
    else if (BR.mode == variableId) {
      setMode((com.zennetec.mobilesky.ui.params.MultiEntryMode) variable);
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
    notifyPropertyChanged(BR.param);
    super.requestRebind();
  }

  @Override
  public void setMode(@Nullable com.zennetec.mobilesky.ui.params.MultiEntryMode mode) {
    this.mode = mode;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.mode);
    super.requestRebind();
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
