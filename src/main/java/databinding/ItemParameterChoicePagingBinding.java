/*
 * Binds the paging choice list: it holds the two filter buttons and the all, selected and image
 * lists, plus seven variables. Each setter stores its value, sets its own bit (0x1 through 0x40)
 * under the lock, announces the change and schedules a rebind. setVariable sends each BR id to the
 * matching setter. executeBindings only clears the mask and sets no view, so the variables serve
 * whoever reads them from the binding.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.databinding.MultiChoiceInputBinding;
import res.BR;

/**
 * Maps the views of item_parameter_choice_paging by id.
 */
public class ItemParameterChoicePagingBinding extends MultiChoiceInputBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ItemParameterChoicePagingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five tagged views; there is no id map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemParameterChoicePagingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (app.choice.SelectionFilterButton) bindings[1]
        , (app.choice.SelectionFilterButton) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears each view's binding tag after mapBindings has used it.
    this.allFilter.setTag(null);
    this.selectedFilter.setTag(null);
    this.allRecycler.setTag(null);
    this.selectedRecycler.setTag(null);
    this.imageRecycler.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x80 is the bit above the seven variable bits and marks a full invalidation.
      mDirtyFlags = 0x80L;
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
    // Each branch casts to the setter's type; a value of the wrong type throws ClassCastException,
    // and an unknown id returns false.
    if (BR.input == variableId) {
      setInput((com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input) variable);
    }
    else if (BR.parameterEditor == variableId) {
      setParameterEditor((app.di.ParameterEditorView) variable);
    }
    else if (BR.chipColors == variableId) {
      setChipColors((app.theme.ThemeColors2) variable);
    }
    else if (BR.choiceListener == variableId) {
      setChoiceListener((app.choice.ChoiceListener) variable);
    }
    else if (BR.allSelected == variableId) {
      // Boolean and Integer are boxed, so null is a valid value for these three.
      setAllSelected((Boolean) variable);
    }
    else if (BR.selectedCount == variableId) {
      setSelectedCount((Integer) variable);
    }
    else if (BR.selectableEnabled == variableId) {
      setSelectableEnabled((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setInput(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input Input) {
    this.input = Input;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.input);
    super.requestRebind();
  }

  @Override
  public void setParameterEditor(@Nullable app.di.ParameterEditorView ParameterEditor) {
    this.parameterEditor = ParameterEditor;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.parameterEditor);
    super.requestRebind();
  }

  @Override
  public void setChipColors(@Nullable app.theme.ThemeColors2 ChipColors) {
    this.chipColors = ChipColors;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.chipColors);
    super.requestRebind();
  }

  @Override
  public void setChoiceListener(@Nullable app.choice.ChoiceListener ChoiceListener) {
    this.choiceListener = ChoiceListener;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.choiceListener);
    super.requestRebind();
  }

  @Override
  public void setAllSelected(@Nullable Boolean AllSelected) {
    this.allSelected = AllSelected;
    synchronized(this) {
      // Bits add up: setAllSelected then setSelectedCount gives 0x10 | 0x20 = 0x30, and
      // hasPendingBindings stays true until executeBindings runs.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.allSelected);
    super.requestRebind();
  }

  @Override
  public void setSelectedCount(@Nullable Integer SelectedCount) {
    this.selectedCount = SelectedCount;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.selectedCount);
    super.requestRebind();
  }

  @Override
  public void setSelectableEnabled(@Nullable Boolean SelectableEnabled) {
    this.selectableEnabled = SelectableEnabled;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.selectableEnabled);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The mask is reset to 0 whatever bits were set, so after any rebind hasPendingBindings
      // returns false until a setter runs again.
      mDirtyFlags = 0;
    }
  }
}
