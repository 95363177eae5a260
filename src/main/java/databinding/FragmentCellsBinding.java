/*
 * Fills the title, list and container views that the app.databinding.FragmentCellsBinding parent
 * declares, taking them from the inflated layout. The only variable is the report view model.
 * setViewModel stores it in the parent's mViewModel, sets the single dirty bit and requests a
 * rebind. executeBindings writes no view and only clears that bit.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.attachments.ReportViewModel;
import com.zennetec.requestor.mam.intune.R;

/**
 * Maps the views of fragment_cells by id.
 */
public class FragmentCellsBinding extends app.databinding.FragmentCellsBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleView, 1);
    sViewsWithIds.put(R.id.recyclerView, 2);
    // Values 1 to 3 are array slots and must match the argument order of the super call below.
    // Slot 0 is the root, hence 4 slots.
    sViewsWithIds.put(R.id.container, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentCellsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentCellsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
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
    // Returns false for every id, so the view model has to be passed through setViewModel, not
    // setVariable.
    return false;
  }

  @Override
  public void setViewModel(@Nullable ReportViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // The OR keeps any invalidation that is still pending; both use bit 1.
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
      mDirtyFlags = 0;
    }
  }
}
