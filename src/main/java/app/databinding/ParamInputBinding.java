/*
 * Binds the inline reference list parameter layout. The constructor finds nine views by their
 * binding tags, hands eight of them to ParamInputBindingBase and keeps the root LinearLayout. Each
 * of the fifteen variables, from input and parameterEditor to empty and loaded, has a setter that
 * stores the value, sets its own bit in mDirtyFlags under the lock, notifies property listeners
 * and schedules a rebind. setVariable routes a variable id to the matching setter, and
 * executeBindings clears all flags in one step.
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

/**
 * Maps the views of item_parameter_inline_reference_list by id.
 */
public class ParamInputBinding extends ParamInputBindingBase {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * With no id table, every mapped view is found through its binding tag instead.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // 0x1L: input, 0x2L: parameterEditor, 0x4L: chipColors, 0x8L: referenceListActionHandler, 0x10L: allSelected, 0x20L: editable, 0x40L: multiSelect, 0x80L: isError, 0x100L: isLoadingComplete, 0x200L: pageVisible, 0x400L: searchActive, 0x800L: searchEnabled, 0x1000L: selectedCount, 0x2000L: empty, 0x4000L: loaded, 0x8000L: invalidateAll
  private long mDirtyFlags = -1L;

  public ParamInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root at 0 and the eight tagged views at 1 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ParamInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order. Slot 1 is searchView, 2
    // selectedValueView, 3 and 4 the filters, 5 progressView, 6 and 7 the recyclers, and 8
    // gradient.
    super(bindingComponent, root, 0
        , (app.choice.SelectionFilterButton) bindings[3]
        , (app.choice.SelectionFilterButton) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.view.View) bindings[8]
        , (android.widget.ProgressBar) bindings[5]
        , (com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView) bindings[1]
        , (app.parameter.SelectedValueView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing each tag after mapping removes the binding markers that mapBindings used to find
    // the root and the eight views below.
    this.mboundView0.setTag(null);
    this.allFilter.setTag(null);
    this.selectedFilter.setTag(null);
    this.allReferenceListRecycler.setTag(null);
    this.selectedReferenceListRecycler.setTag(null);
    this.gradient.setTag(null);
    this.progressView.setTag(null);
    this.searchView.setTag(null);
    this.selectedValueView.setTag(null);
    setRootTag(root);
    // Sets only 0x8000 and schedules the first pass, replacing the all-bits -1 start value.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8000 is the bit after the fifteen variable bits 0x1 to 0x4000. Assigning it drops any
      // variable bits already set, since it covers them all.
      mDirtyFlags = 0x8000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, whether a variable bit or invalidate-all, means a pass is still due.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids are tested in the same order as the flag bits. The first match wins, and an unknown id
    // returns false.
    if (res.BR.input == variableId) {
      setInput((com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input) variable);
    }
    else if (res.BR.parameterEditor == variableId) {
      setParameterEditor((app.di.ParameterEditorView) variable);
    }
    else if (res.BR.chipColors == variableId) {
      setChipColors((app.theme.ThemeColors2) variable);
    }
    else if (res.BR.referenceListActionHandler == variableId) {
      setReferenceListActionHandler((app.inject.ReferenceListSelectionListener) variable);
    }
    else if (res.BR.allSelected == variableId) {
      // Boolean variables must be boxed Booleans or null; an Integer here fails the cast.
      setAllSelected((Boolean) variable);
    }
    else if (res.BR.editable == variableId) {
      setEditable((Boolean) variable);
    }
    else if (res.BR.multiSelect == variableId) {
      setMultiSelect((Boolean) variable);
    }
    else if (res.BR.isError == variableId) {
      setIsError((Boolean) variable);
    }
    else if (res.BR.isLoadingComplete == variableId) {
      setIsLoadingComplete((Boolean) variable);
    }
    else if (res.BR.pageVisible == variableId) {
      setPageVisible((Boolean) variable);
    }
    else if (res.BR.searchActive == variableId) {
      setSearchActive((Boolean) variable);
    }
    else if (res.BR.searchEnabled == variableId) {
      setSearchEnabled((Boolean) variable);
    }
    else if (res.BR.selectedCount == variableId) {
      // selectedCount is the only Integer variable, so passing a Boolean for it throws
      // ClassCastException.
      setSelectedCount((Integer) variable);
    }
    else if (res.BR.empty == variableId) {
      setEmpty((Boolean) variable);
    }
    else if (res.BR.loaded == variableId) {
      setLoaded((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setInput(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input) {
    this.input = input;
    synchronized(this) {
      // Example: setInput then setEditable(true) gives 0x1 | 0x20 = 0x21, and a later
      // setSelectedCount adds 0x1000 for 0x1021.
      mDirtyFlags |= 0x1L;
    }
    // Listeners on this binding hear the change at once, before the scheduled pass runs.
    notifyPropertyChanged(res.BR.input);
    super.requestRebind();
  }

  @Override
  public void setParameterEditor(@Nullable app.di.ParameterEditorView parameterEditor) {
    this.parameterEditor = parameterEditor;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(res.BR.parameterEditor);
    super.requestRebind();
  }

  @Override
  public void setChipColors(@Nullable app.theme.ThemeColors2 chipColors) {
    this.chipColors = chipColors;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(res.BR.chipColors);
    super.requestRebind();
  }

  @Override
  public void setReferenceListActionHandler(@Nullable app.inject.ReferenceListSelectionListener referenceListActionHandler) {
    this.referenceListActionHandler = referenceListActionHandler;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(res.BR.referenceListActionHandler);
    super.requestRebind();
  }

  @Override
  public void setAllSelected(@Nullable Boolean allSelected) {
    // A null Boolean is stored as is; the base getters return it with no default.
    this.allSelected = allSelected;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(res.BR.allSelected);
    super.requestRebind();
  }

  @Override
  public void setEditable(@Nullable Boolean editable) {
    this.editable = editable;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(res.BR.editable);
    super.requestRebind();
  }

  @Override
  public void setMultiSelect(@Nullable Boolean multiSelect) {
    this.multiSelect = multiSelect;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(res.BR.multiSelect);
    super.requestRebind();
  }

  @Override
  public void setIsError(@Nullable Boolean isError) {
    this.isError = isError;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(res.BR.isError);
    super.requestRebind();
  }

  @Override
  public void setIsLoadingComplete(@Nullable Boolean isLoadingComplete) {
    this.isLoadingComplete = isLoadingComplete;
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(res.BR.isLoadingComplete);
    super.requestRebind();
  }

  @Override
  public void setPageVisible(@Nullable Boolean pageVisible) {
    this.pageVisible = pageVisible;
    synchronized(this) {
      mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(res.BR.pageVisible);
    super.requestRebind();
  }

  @Override
  public void setSearchActive(@Nullable Boolean searchActive) {
    this.searchActive = searchActive;
    synchronized(this) {
      mDirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(res.BR.searchActive);
    super.requestRebind();
  }

  @Override
  public void setSearchEnabled(@Nullable Boolean searchEnabled) {
    this.searchEnabled = searchEnabled;
    synchronized(this) {
      mDirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(res.BR.searchEnabled);
    super.requestRebind();
  }

  @Override
  public void setSelectedCount(@Nullable Integer selectedCount) {
    // The count is stored boxed, so null and zero are distinct values here.
    this.selectedCount = selectedCount;
    synchronized(this) {
      mDirtyFlags |= 0x1000L;
    }
    notifyPropertyChanged(res.BR.selectedCount);
    super.requestRebind();
  }

  @Override
  public void setEmpty(@Nullable Boolean empty) {
    this.empty = empty;
    synchronized(this) {
      mDirtyFlags |= 0x2000L;
    }
    notifyPropertyChanged(res.BR.empty);
    super.requestRebind();
  }

  @Override
  public void setLoaded(@Nullable Boolean loaded) {
    this.loaded = loaded;
    synchronized(this) {
      mDirtyFlags |= 0x4000L;
    }
    notifyPropertyChanged(res.BR.loaded);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable field is registered and no field change is ever
    // handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // All sixteen bits clear together under the lock. hasPendingBindings then returns false
      // until a setter or invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
