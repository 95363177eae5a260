/*
 * Concrete binding for fragment_filter_reference_list, a root LinearLayout that includes a
 * toolbar_reference_list layout with its own binding. The constructor maps 5 slots: the root at 0,
 * the included toolbar binding at 1, and the apply button, RecyclerView and select-all CheckBox at
 * 2 to 4. Dirty bits are 0x1 for listCallbacks, 0x2 for viewModel and 0x4 for invalidateAll.
 * Invalidation, pending checks, the lifecycle owner and binding passes are all forwarded to the
 * toolbar binding, so the parent and the included layout stay in step. executeBindings writes
 * nothing to its own views and runs the toolbar's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.zennetec.requestor.mam.intune.R;
import res.BR;

/**
 * Maps the views of fragment_filter_reference_list by id.
 */
public class FilterReferenceListBinding extends FragmentFilterReferenceListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // IncludedLayouts is sized to the 5 binding slots. The include inside view 0 named
    // toolbar_reference_list goes to slot 1 and is inflated from R.layout.toolbar_reference_list.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0
        , new String[]{"toolbar_reference_list"}
        , new int[]{1}
        , new int[]{R.layout.toolbar_reference_list});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.applyButton, 2);
    sViewsWithIds.put(R.id.recyclerView, 3);
    sViewsWithIds.put(R.id.selectAllCheckbox, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FilterReferenceListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FilterReferenceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.CheckBox) bindings[4]
        , (app.databinding.ToolbarReferenceListBinding) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registering the toolbar as a contained binding links it to this parent binding.
    setContainedBinding(this.toolbarLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    // The toolbar is invalidated too, so a full refresh of this screen also rebinds the included
    // layout.
    toolbarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the toolbar counts as pending for this binding even when this binding's own
    // bits are clear.
    if (toolbarLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.listCallbacks == variableId) {
      // The value for BR.listCallbacks must be a ThemeColors2 and the value for BR.viewModel a
      // ReferenceListViewModel, or the cast throws ClassCastException. Other ids return false.
      setListCallbacks((app.theme.ThemeColors2) variable);
    } else if (BR.viewModel == variableId) {
      setViewModel((app.paramlist.ReferenceListViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListCallbacks(@Nullable app.theme.ThemeColors2 listCallbacks) {
    this.listCallbacks = listCallbacks;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setViewModel(@Nullable app.paramlist.ReferenceListViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The same owner is passed to the toolbar so that the included layout observes under the same
    // lifecycle.
    toolbarLayout.setLifecycleOwner(lifecycleOwner);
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
    // The bits are cleared without touching this layout's views. The included toolbar's pending
    // bindings then run in the same pass.
    executeBindingsOn(toolbarLayout);
  }
}
