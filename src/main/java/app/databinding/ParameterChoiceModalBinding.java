/*
 * Binds the choice modal layout: a root LinearLayout with two filter buttons, three RecyclerViews
 * and an included toolbar_parameter layout, laid out by mapBindings into slots 0–6. Six bindable
 * variables each own one bit in mDirtyFlags, from 0x1 for allSelected to 0x20 for themeColors, and
 * 0x40 marks a full invalidation. Each setter stores its value in the ChoiceBinding field, ORs in
 * its bit, notifies observers and asks for a rebind. executeBindings clears all bits and runs the
 * nested toolbar binding, so no variable is written to a view in this class.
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
import databinding.ChoiceBinding;

/**
 * Maps the views of fragment_parameter_choice_modal by id.
 */
public class ParameterChoiceModalBinding extends ChoiceBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Seven slots: the root at 0, five views found by id at 1–5, and the included toolbar's
    // binding at 6, all matching the constructor's casts.
    sIncludes = new IncludedLayouts(7);
    sIncludes.setIncludes(0,
        new String[] {"toolbar_parameter"},
        new int[] {6},
        new int[] {com.zennetec.requestor.mam.intune.R.layout.toolbar_parameter});
    // Slot order follows the constructor's arguments: allButton 1, allList 2, imageList 3,
    // selectedButton 4, selectedList 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.allButton, 1);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.allList, 2);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.imageList, 3);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.selectedButton, 4);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.selectedList, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // 0x1L: allSelected, 0x2L: highlight, 0x4L: input, 0x8L: multiSelect, 0x10L: selectedCount, 0x20L: themeColors, 0x40L: invalidateAll
  private long mDirtyFlags = -1L;

  public ParameterChoiceModalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ParameterChoiceModalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The two SelectionFilterButton casts read slots 1 and 4, and the three RecyclerView casts
    // read slots 2, 3 and 5. Reordering the ids would break these casts.
    super(bindingComponent, root, 0
        , (app.choice.SelectionFilterButton) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (app.choice.SelectionFilterButton) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (app.databinding.ToolbarParameterBinding) bindings[6]
        );
    // Slot 0 is the root itself. Its tag is cleared once it is mapped, and setRootTag then stores
    // this binding on the root.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    if (this.toolbar != null) {
      setContainedBinding(this.toolbar);
    }
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Setting exactly 0x40 replaces any single-variable bits with the full-invalidation bit. The
      // toolbar is then invalidated on its own.
      mDirtyFlags = 0x40L;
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
    // A pending included toolbar counts as pending for this binding as well.
    if (toolbar != null && toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Dispatches by BR id through six branches, and an unknown id returns false. For multiSelect
    // the value is unboxed to boolean, so passing null there throws NullPointerException.
    if (res.BR.allSelected == variableId) {
      setAllSelected((java.lang.Boolean) variable);
    }
    else if (res.BR.highlight == variableId) {
      setHighlight((app.choice.HighlightColors) variable);
    }
    else if (res.BR.input == variableId) {
      setInput((com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input) variable);
    }
    else if (res.BR.multiSelect == variableId) {
      setMultiSelect((boolean) variable);
    }
    else if (res.BR.selectedCount == variableId) {
      setSelectedCount((java.lang.Integer) variable);
    }
    else if (res.BR.themeColors == variableId) {
      setThemeColors((app.theme.ThemeColors) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAllSelected(@Nullable java.lang.Boolean allSelected) {
    this.allSelected = allSelected;
    // Only this setter's bit, 0x1, is added, so other pending bits stay set.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(res.BR.allSelected);
    super.requestRebind();
  }

  @Override
  public void setHighlight(@Nullable app.choice.HighlightColors highlight) {
    this.highlight = highlight;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(res.BR.highlight);
    super.requestRebind();
  }

  @Override
  public void setInput(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input) {
    this.input = input;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(res.BR.input);
    super.requestRebind();
  }

  @Override
  public void setMultiSelect(@Nullable boolean multiSelect) {
    this.multiSelect = multiSelect;
    synchronized(this) {
      // multiSelect owns bit 0x8. Setting it to the same value still marks it dirty and requests a
      // rebind.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(res.BR.multiSelect);
    super.requestRebind();
  }

  @Override
  public void setSelectedCount(@Nullable java.lang.Integer selectedCount) {
    this.selectedCount = selectedCount;
    synchronized(this) {
      // selectedCount owns bit 0x10. A null count is stored as is.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(res.BR.selectedCount);
    super.requestRebind();
  }

  @Override
  public void setThemeColors(@Nullable app.theme.ThemeColors themeColors) {
    this.themeColors = themeColors;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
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
    // Resetting to 0 clears all six variable bits and the 0x40 bit at once, before the toolbar's
    // bindings run.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    if (toolbar != null) {
      executeBindingsOn(toolbar);
    }
  }
}
