/*
 * Wires the filter value list screen's views into its base binding and passes rebinding on to the
 * embedded toolbar binding. The constructor maps the layout's tagged views into an array and wraps
 * the toolbar slot in a FilterValueToolbarBindingImpl when that slot is present. It then registers
 * the toolbar as a contained binding. Setting the provider or the view model only sets the single
 * dirty bit and requests a rebind. executeBindings clears that bit and runs the toolbar's pending
 * bindings, so no view here changes from these variables. The dirty flag is read and written under
 * the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.filter.ui.FilterValuesViewModel;
import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;

/**
 * Maps the views of fragment_filter_value_list by id.
 */
public class FilterValueListBinding extends FragmentFilterValueListBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each view takes a slot in the bindings array. Slot 0 is the root, so these ids fill slots 1
    // to 3 and the array needs 4 slots.
    sViewsWithIds.put(R.id.recyclerView, 1);
    sViewsWithIds.put(R.id.applyButton, 2);
    sViewsWithIds.put(R.id.toolbarLayout, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FilterValueListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 4 passed to mapBindings is the root plus the three ids above. A smaller size would
    // leave no slot for a view the constructor casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FilterValueListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable is watched, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.Button) bindings[2]
        , bindings[3] != null ? new app.databinding.FilterValueToolbarBindingImpl(bindingComponent, (View) bindings[3]) : null
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The toolbar slot is null when the inflated view has no toolbarLayout id. That is why
    // invalidateAll, hasPendingBindings and executeBindings check for null too.
    if (this.toolbarLayout != null) {
      setContainedBinding(this.toolbarLayout);
    }
    setRootTag(root);
    // Starts dirty so the first scheduled pass runs executeBindings, and the toolbar is
    // invalidated with it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit stands for all work, so it is assigned rather than OR'd.
      mDirtyFlags = 1L;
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
    // Pending work in the toolbar counts even when this binding's own flag is already clear.
    if (toolbarLayout != null && toolbarLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returning false reports every BR id as unhandled, so the variables can only be set through
    // the typed setters.
    return false;
  }

  @Override
  public void setProvider(@Nullable ThemeColors2 provider) {
    this.mProvider = provider;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  public void setViewModel(@Nullable FilterValuesViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag under the lock before the work means a setter that runs during the pass
      // sets the bit again and schedules another pass.
      mDirtyFlags = 0;
    }
    if (toolbarLayout != null) {
      executeBindingsOn(toolbarLayout);
    }
  }
}
