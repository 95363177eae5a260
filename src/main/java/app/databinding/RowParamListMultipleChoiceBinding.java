/*
 * Binds a multiple-choice list row: mapBindings fills a two-slot array with the ConstraintLayout
 * root and the check box, and both go to the MultiChoiceBinding base. Two variables are tracked,
 * selectedItem on bit 0x1 and colorHolder on bit 0x2, with 0x4 meaning invalidate all. Each setter
 * stores its value, sets its bit, notifies observers and queues a rebind. executeBindings then
 * writes the selected item's title into the check box.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zennetec.requestor.mam.intune.R;
import databinding.MultiChoiceBinding;
import res.BR;

/**
 * Maps the views of row_param_list_multiple_choice by id; the check box shows the title of the
 * selected item.
 */
public class RowParamListMultipleChoiceBinding extends MultiChoiceBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.checkbox, 1);
  }

  private long mDirtyFlags = -1L;

  public RowParamListMultipleChoiceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private RowParamListMultipleChoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // container is the root from slot 0, set by the base from the array.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Routes a variable id to its typed setter; unknown ids return false, and a value of the wrong
    // type fails the cast.
    if (BR.selectedItem == variableId) {
      setSelectedItem((com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem) variable);
    }
    else if (BR.colorHolder == variableId) {
      setColorHolder((app.theme.ThemeColors2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSelectedItem(@Nullable com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem selectedItem) {
    this.selectedItem = selectedItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.selectedItem);
    super.requestRebind();
  }

  @Override
  public void setColorHolder(@Nullable app.theme.ThemeColors2 colorHolder) {
    this.colorHolder = colorHolder;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.colorHolder);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String selectedItemTitle = null;
    com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem selectedItem = this.selectedItem;

    // Mask 0x5 is selectedItem plus invalidate-all, leaving out colorHolder: after only
    // setColorHolder the flags are 0x2, 0x2 & 0x5 is 0, and the check box text is not touched.
    if ((dirtyFlags & 0x5L) != 0) {
      // A null selectedItem leaves the title null, which empties the check box text.
      if (selectedItem != null) {
        // read selectedItem.title
        selectedItemTitle = selectedItem.getTitle();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.checkbox, selectedItemTitle);
    }
  }
}
