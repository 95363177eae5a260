/*
 * Binds fragment_activity_stream, exposing its RecyclerView and floating action button as public
 * fields for the screen code to fill and wire. The static block maps the two view ids to slots 1
 * and 2, and slot 0 is the FrameLayout root. The binding declares no variables and observes no
 * fields. Its dirty flag therefore only records whether a pass is scheduled, and the pass itself
 * does nothing else.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;

/**
 * Maps the views of fragment_activity_stream by id: the list of activities and the quick-action button.
 */
public class FragmentActivityStreamBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These slot numbers must match the casts in the private constructor: slot 1 is the
    // RecyclerView and slot 2 is the button.
    sViewsWithIds.put(R.id.activityStreamList, 1);
    sViewsWithIds.put(R.id.quickActionButton, 2);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView activityStreamList;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton quickActionButton;


  private long mDirtyFlags = -1L;

  public FragmentActivityStreamBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root plus the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentActivityStreamBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Only the root's tag is cleared; the two views are located through their ids.
    this.mboundView0.setTag(null);
    // Read straight from the slot array; a layout lacking this id would leave the slot null, and
    // these final fields would then be null.
    this.activityStreamList = (androidx.recyclerview.widget.RecyclerView) bindings[1];
    this.quickActionButton = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Single bit; it is set here and cleared in executeBindings.
      mDirtyFlags = 0x1L;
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
    // No variables exist, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing to apply; clearing the flag ends the pending state.
      mDirtyFlags = 0;
    }
  }
}
