/*
 * Binds a list screen that embeds an included header layout above a recycler view and passes the
 * theme view model down to it. The header binding is registered as a contained binding and as
 * local observed field 0, so its changes set flag 0x1. `setViewModel` sets 0x2, and
 * `invalidateAll` sets 0x4 and invalidates the header too. `executeBindings` forwards the view
 * model to the header when it changed or on full invalidation, then runs the header's own pending
 * bindings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;

public class SelectedPoiListBinding extends ListBinding {
  /**
   * The include table has three slots, matching the bindings array size; the header goes at index
   * 1, nested under root index 0.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sIncludes.setIncludes(0, 
      new String[] {"include_reservation_selected_poi_header"},
      new int[] {1},
      new int[] {R.layout.include_reservation_selected_poi_header});
    sViewsWithIds.put(R.id.rv_selected_poi, 2);
  }
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public SelectedPoiListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private SelectedPoiListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 lets the base class observe the included header as field 0.
    super(bindingComponent, root, 1
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      , (app.databinding.RouteStepBindingBase) bindings[1]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers the header as a child binding so the framework manages it with this one.
    setContainedBinding(this.stateView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // The included header is invalidated too, so a full rebind reaches its views as well.
    stateView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the header counts as pending work here, even when this binding's own flags
    // are clear.
    if (stateView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (133 == variableId) {
      setViewModel((ThemeColors2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(ThemeColors2 ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(133);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The header gets the same lifecycle owner, so any lifecycle-aware data it observes follows
    // this screen.
    stateView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onHeaderChanged((app.databinding.RouteStepBindingBase) object, fieldId);
    }
    return false;
  }
  private boolean onHeaderChanged(app.databinding.RouteStepBindingBase Header, int fieldId) {
    switch (fieldId) {
      // Only field id 0, a change to the header as a whole, marks it dirty; specific property
      // changes return false and trigger nothing.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ThemeColors2 viewModel = this.viewModel;
    // 0x6 is either a new view model (0x2) or a full invalidation (0x4); a header-only change
    // (0x1) skips this and keeps the model the header already has.
    if ((dirtyFlags & 0x6L) != 0) {
        this.stateView.setViewModel(viewModel);
    }
    // Runs every time, so the header's own pending changes are applied during this pass rather
    // than waiting for a separate one.
    executeBindingsOn(stateView);
  }
  /**
   * -1L has every bit set, so the header, the view model and the null flag all start dirty.
   */
  private  long mDirtyFlags = -1L;
  /* flag mapping
      flag 0 (0x1L): header
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
