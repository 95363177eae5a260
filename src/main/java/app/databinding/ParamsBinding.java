/*
 * Maps a params layout whose root is a LinearLayout and wraps its toolbar view in a nested
 * binding. Two variables, theme colours and a view model, each set a dirty bit and request a
 * rebind. executeBindings clears the bits and only runs the toolbar's bindings, so neither
 * variable writes to a view of this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Maps the views of fragment_params by id.
 */
public class ParamsBinding extends FragmentParamsBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to its slot in the bindings array; slot 0 is the root, so doneButton is 1 and
    // toolbarLayout is 4.
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.doneButton, 1);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.qrCameraView, 2);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.recyclerView, 3);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.toolbarLayout, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // 0x1L: themeColors, 0x2L: viewModel, 0x4L: invalidateAll
  private long mDirtyFlags = -1L;

  public ParamsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ParamsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[4] is wrapped in a ToolbarLayoutBindingImpl only when the toolbar view was found,
    // and is null otherwise.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , bindings[4] != null ? new app.databinding.ToolbarLayoutBindingImpl(bindingComponent, (View) bindings[4]) : null
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers the toolbar as a contained binding, so its rebind requests go through this
    // binding.
    if (this.toolbarLayout != null) {
      setContainedBinding(this.toolbarLayout);
    }
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only the invalidate bit, then invalidates the toolbar too so its views are rebound as
      // well.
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
    // The toolbar's pending bindings count as pending here, even when this binding's own flags are
    // clear.
    if (toolbarLayout != null && toolbarLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Variable ids come from res.BR; an id that matches neither variable makes the method return
    // false.
    if (res.BR.themeColors == variableId) {
      setThemeColors((app.theme.ThemeColors2) variable);
    }
    else if (res.BR.viewModel == variableId) {
      setViewModel((com.zennetec.mobilesky.ui.params.ParamsFormViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setThemeColors(@Nullable app.theme.ThemeColors2 themeColors) {
    // Stores the colours in the inherited field and sets bit 0x1, although executeBindings never
    // reads that bit.
    this.themeColors = themeColors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(res.BR.themeColors);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable com.zennetec.mobilesky.ui.params.ParamsFormViewModel viewModel) {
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
      mDirtyFlags = 0;
    }
    if (toolbarLayout != null) {
      executeBindingsOn(toolbarLayout);
    }
  }
}
