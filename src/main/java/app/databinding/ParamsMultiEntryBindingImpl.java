/*
 * Maps a multi-entry layout into eight views and nested bindings, building a toolbar binding and
 * two footer button bindings from the views it finds. Three variables each set their own dirty bit
 * and request a rebind. invalidateAll, hasPendingBindings and executeBindings each act on this
 * binding and then on every nested binding that exists. executeBindings writes nothing to this
 * class's views from the variables; it only clears the flags and runs the nested bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Maps the views of fragment_params_multi_entry by id.
 */
public class ParamsMultiEntryBindingImpl extends ParamsMultiEntryBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1, the title, is not listed here because it is found by its binding tag; the ids listed
    // fill slots 2 to 8.
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.toolbarLayout, 2);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.recyclerView, 3);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.cameraContainer, 4);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.scanButton, 5);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.clearButton, 6);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.nextSection, 7);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.reviewSection, 8);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // 0x1L: displayMode, 0x2L: viewModel, 0x4L: themeColors, 0x8L: invalidateAll
  private long mDirtyFlags = -1L;

  public ParamsMultiEntryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root, the tagged title and the seven ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ParamsMultiEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , bindings[2] != null ? new app.databinding.ToolbarLayoutBindingImpl(bindingComponent, (View) bindings[2]) : null
        , (android.widget.TextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.view.View) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.view.View) bindings[6]
        , bindings[7] != null ? new app.databinding.FooterButtonBinding(bindingComponent, (View) bindings[7]) : null
        , bindings[8] != null ? new app.databinding.FooterButtonBinding(bindingComponent, (View) bindings[8]) : null
        );
    // Slot 0 must be a LinearLayout, or this cast throws.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The title was found by its tag, so that tag is cleared after mapping.
    this.title.setTag(null);
    // Each nested binding that exists is registered as contained, so its rebind requests go
    // through this binding.
    if (this.toolbarLayout != null) {
      setContainedBinding(this.toolbarLayout);
    }
    if (this.nextSection != null) {
      setContainedBinding(this.nextSection);
    }
    if (this.reviewSection != null) {
      setContainedBinding(this.reviewSection);
    }
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only the invalidate bit, then invalidates each nested binding so that all of them
      // rebind.
      mDirtyFlags = 0x8L;
    }
    if (toolbarLayout != null) {
      toolbarLayout.invalidateAll();
    }
    if (nextSection != null) {
      nextSection.invalidateAll();
    }
    if (reviewSection != null) {
      reviewSection.invalidateAll();
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Pending if this binding has any flag set or any nested binding still has work.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbarLayout != null && toolbarLayout.hasPendingBindings()) {
      return true;
    }
    if (nextSection != null && nextSection.hasPendingBindings()) {
      return true;
    }
    if (reviewSection != null && reviewSection.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids from res.BR pick the setter, and the casts throw if a value of the wrong type is passed
    // for a known id.
    if (res.BR.displayMode == variableId) {
      setDisplayMode((com.zennetec.mobilesky.ui.params.MultiEntryMode) variable);
    }
    else if (res.BR.viewModel == variableId) {
      setViewModel((com.zennetec.mobilesky.ui.params.ParamsMultiEntryFragmentViewModel) variable);
    }
    else if (res.BR.themeColors == variableId) {
      setThemeColors((app.theme.ThemeColors2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDisplayMode(@Nullable com.zennetec.mobilesky.ui.params.MultiEntryMode displayMode) {
    this.displayMode = displayMode;
    synchronized(this) {
      // Bit 0x1 records the mode change, but executeBindings clears it without reading the mode.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(res.BR.displayMode);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable com.zennetec.mobilesky.ui.params.ParamsMultiEntryFragmentViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(res.BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setThemeColors(@Nullable app.theme.ThemeColors2 themeColors) {
    this.themeColors = themeColors;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // executeBindingsOn runs each nested binding's pending work now, in the order toolbar, next
    // section, review section.
    if (toolbarLayout != null) {
      executeBindingsOn(toolbarLayout);
    }
    if (nextSection != null) {
      executeBindingsOn(nextSection);
    }
    if (reviewSection != null) {
      executeBindingsOn(reviewSection);
    }
  }
}
