/*
 * Binds the search-list layout. mapBindings collects the root FrameLayout and three child views by
 * id into slots 0–3, and the constructor hands slots 1–3 to the ParamSearchListBinding base. One
 * variable, viewModel, is tracked as a bit in mDirtyFlags: its setter sets the bit and asks for a
 * rebind. executeBindings only clears the flags and writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.ParamSearchListBinding;

/**
 * Maps the views of fragment_param_input_search_list by id.
 */
public class ParamInputSearchListBinding extends ParamSearchListBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers must match the casts in the private constructor: doneButton is slot 1, list
    // slot 2 and searchView slot 3, leaving slot 0 for the root view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.doneButton, 1);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.list, 2);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.searchView, 3);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  // 0x1L: viewModel, 0x2L: invalidateAll
  private long mDirtyFlags = -1L;

  public ParamInputSearchListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 4 sizes the bindings array: the root plus the three ids registered in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ParamInputSearchListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView) bindings[3]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag once mapBindings has placed the root in slot 0; setRootTag then stores
    // this binding on the root so it can be looked up from that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flags are read and written under the binding's own lock because a setter may run while a
    // scheduled rebind is reading them.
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
    // Returns false for any variable id this layout does not declare; a value of the wrong type
    // fails the cast with ClassCastException.
    if (res.BR.viewModel == variableId) {
      setViewModel((app.paramlist.ParamSearchViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable app.paramlist.ParamSearchViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // ORs in bit 0x1 without touching other bits, so pending bits build up until executeBindings
      // resets them to 0.
      mDirtyFlags |= 0x1L;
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
      mDirtyFlags = 0;
    }
  }
}
