/*
 * Binds the landscape signature layout with the same slot plan as ParamInputSignatureBinding, so
 * both fill the same FragmentParamInputSignatureBinding fields. The root LinearLayout sits in slot
 * 0 and the save button, signature view and toolbar view in slots 1–3. The toolbar view gets its
 * own nested binding. presenter and viewModel set bits 0x1 and 0x2 in mDirtyFlags. invalidateAll,
 * hasPendingBindings and executeBindings also act on the nested toolbar binding, and
 * executeBindings does nothing else but clear the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.ToolbarLayoutBinding;
import databinding.FragmentParamInputSignatureBinding;

/**
 * Maps the views of fragment_param_input_signature (layout-land) by id.
 */
public class ParamInputSignatureLandscapeBinding extends FragmentParamInputSignatureBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // These ids and slots must stay identical to the portrait binding's, since both hand the same
    // views to the shared base constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.saveButton, 1);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.signatureView, 2);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.toolbarLayout, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // 0x1L: presenter, 0x2L: viewModel, 0x4L: invalidateAll
  private long mDirtyFlags = -1L;

  public ParamInputSignatureLandscapeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ParamInputSignatureLandscapeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 becomes a ToolbarLayoutBindingImpl only when mapBindings found that view; otherwise
    // toolbarLayout is null.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (com.zennetec.mobilesky.ui.params.input.image.SignatureView) bindings[2]
        , bindings[3] != null ? new app.databinding.ToolbarLayoutBindingImpl(bindingComponent, (View) bindings[3]) : null
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared after mapping, and setRootTag then attaches this binding to the
    // root view.
    this.mboundView0.setTag(null);
    if (this.toolbarLayout != null) {
      // Makes the toolbar binding a child of this one, which executeBindings drives through
      // executeBindingsOn.
      setContainedBinding(this.toolbarLayout);
    }
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites rather than ORs, so a full invalidation replaces any single-variable bits. The
      // nested toolbar is invalidated as well.
      mDirtyFlags = 0x4L;
    }
    if (toolbarLayout != null) {
      toolbarLayout.invalidateAll();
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
    // Reports pending work when the nested toolbar has any, even when this binding's own flags are
    // 0.
    if (toolbarLayout != null && toolbarLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // An id other than presenter or viewModel returns false. A value of the wrong type fails its
    // cast.
    if (res.BR.presenter == variableId) {
      setPresenter((app.theme.ThemeColors2) variable);
    }
    else if (res.BR.viewModel == variableId) {
      setViewModel((ui.SignatureViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPresenter(@Nullable app.theme.ThemeColors2 presenter) {
    this.presenter = presenter;
    synchronized(this) {
      // Each setter stores its field first, then sets its bit under the lock, then notifies
      // observers and requests a rebind.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(res.BR.presenter);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable ui.SignatureViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(res.BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing comes before the nested toolbar run, so bits set during that run survive to the
      // next pass.
      mDirtyFlags = 0;
    }
    if (toolbarLayout != null) {
      executeBindingsOn(toolbarLayout);
    }
  }
}
