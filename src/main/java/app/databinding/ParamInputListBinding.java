/*
 * Binds the parameter input list fragment layout. The constructor maps the root ConstraintLayout
 * and nine id-tagged views, from the content layout to the toolbar, into ten slots and passes all
 * ten to ParamsListBinding. Two variables can be set, searchViewModel and filterViewModel. Each
 * setter stores its value, sets its dirty bit, notifies listeners and schedules a rebind, and each
 * pass clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.paramlist.ParamListViewModel;
import app.theme.ThemeColors2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Maps the views of fragment_param_input_list by id.
 */
public class ParamInputListBinding extends ParamsListBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the order in which the constructor passes the views: 1 is the content
    // layout through 9 the toolbar.
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.contentLayout, 1);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.divider, 2);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.recyclerView, 3);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.headerText, 4);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.searchView, 5);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.selectAllCheckBox, 6);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.addButton, 7);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.showingResultsText, 8);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.toolbar, 9);
  }

  // 0x1L: searchViewModel, 0x2L: filterViewModel, 0x4L: invalidateAll
  private long mDirtyFlags = -1L;

  public ParamInputListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root plus nine ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ParamInputListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (ConstraintLayout) bindings[1]
        , (View) bindings[2]
        , (RecyclerView) bindings[3]
        , (TextView) bindings[4]
        , (ParamsSearchView) bindings[5]
        , (CheckBox) bindings[6]
        , (FloatingActionButton) bindings[7]
        , (TextView) bindings[8]
        , (Toolbar) bindings[9]
        );
    // Only the root had a binding tag to clear; the other nine views were found by id.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 follows the two variable bits and replaces them when assigned.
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
    // searchViewModel takes a ThemeColors2 and filterViewModel a ParamListViewModel; any other id
    // returns false.
    if (res.BR.searchViewModel == variableId) {
      setSearchViewModel((ThemeColors2) variable);
    }
    else if (res.BR.filterViewModel == variableId) {
      setFilterViewModel((ParamListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSearchViewModel(@Nullable ThemeColors2 searchViewModel) {
    this.searchViewModel = searchViewModel;
    synchronized(this) {
      // Example: setting both variables leaves 0x1 | 0x2 = 0x3 until the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(res.BR.searchViewModel);
    super.requestRebind();
  }

  @Override
  public void setFilterViewModel(@Nullable ParamListViewModel filterViewModel) {
    // The value is kept in the base's resultsViewModel field, while the change is announced under
    // BR.filterViewModel.
    this.resultsViewModel = filterViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(res.BR.filterViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears all three bits; with no included bindings, nothing else runs.
      mDirtyFlags = 0;
    }
  }
}
