/*
 * Binds the attachment modal layout, whose root LinearLayout holds an included
 * toolbar_parameter_modal layout and an attachment RecyclerView. mapBindings uses sIncludes to
 * create the toolbar's binding in slot 1 and sViewsWithIds to find the list in slot 2. One
 * variable, themeColors, sets bit 0x1 in mDirtyFlags. The nested toolbar binding is invalidated,
 * checked for pending work and executed alongside this one. executeBindings itself only clears the
 * flags.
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
import app.databinding.ToolbarParameterModalBinding;
import databinding.AttachmentModalBinding;

/**
 * Maps the views of fragment_parameter_attachment_modal by id.
 */
public class ParameterAttachmentModalBinding extends AttachmentModalBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Size 3 covers slots 0–2. The include is declared on slot 0, the root, and its binding lands
    // in slot 1, which the constructor casts to ToolbarParameterModalBinding.
    sIncludes = new IncludedLayouts(3);
    sIncludes.setIncludes(0,
        new String[] {"toolbar_parameter_modal"},
        new int[] {1},
        new int[] {com.zennetec.requestor.mam.intune.R.layout.toolbar_parameter_modal});
    sViewsWithIds = new SparseIntArray();
    // attachmentList takes slot 2, right after the included toolbar's slot 1.
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.attachmentList, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // 0x1L: themeColors, 0x2L: invalidateAll
  private long mDirtyFlags = -1L;

  public ParameterAttachmentModalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 3 must match the IncludedLayouts size and the highest slot used, which is 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ParameterAttachmentModalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ToolbarParameterModalBinding) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The included toolbar's binding is registered as a child only when mapBindings produced one.
    if (this.toolbar != null) {
      setContainedBinding(this.toolbar);
    }
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2L also drops a pending 0x1 bit. The toolbar is invalidated separately because it keeps
      // its own flags.
      mDirtyFlags = 0x2L;
    }
    if (toolbar != null) {
      toolbar.invalidateAll();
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
    // Pending work in the included toolbar makes this binding report pending too.
    if (toolbar != null && toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // themeColors is the only variable id accepted here; every other id returns false.
    if (res.BR.themeColors == variableId) {
      setThemeColors((app.theme.ThemeColors) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setThemeColors(@Nullable app.theme.ThemeColors themeColors) {
    this.themeColors = themeColors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(res.BR.themeColors);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears the flags first, then runs the toolbar's bindings through executeBindingsOn.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    if (toolbar != null) {
      executeBindingsOn(toolbar);
    }
  }
}
