/*
 * Maps the environments screen's root, its content container and its progress bar by id, and
 * exposes the last two as public fields. With no variables or observables, a binding pass only
 * clears the single dirty bit that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;

/**
 * Maps the views of activity_environments by id.
 */
public class ActivityEnvironmentsBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.environments_container, 1);
    // The index given to each id is its slot in the array mapBindings returns; the constructor
    // casts slots 1 and 2 to these two fields.
    sViewsWithIds.put(R.id.environments_progress, 2);
  }

  @NonNull
  public final android.widget.FrameLayout environmentsContainer;

  @NonNull
  public final android.widget.ProgressBar environmentsProgress;

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  /**
   * Starts as all bits set; the constructor's invalidateAll replaces it with 0x1.
   */
  private long mDirtyFlags = -1L;

  public ActivityEnvironmentsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityEnvironmentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.environmentsContainer = (android.widget.FrameLayout) bindings[1];
    this.environmentsProgress = (android.widget.ProgressBar) bindings[2];
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tag the mapper read on the root before setRootTag records this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // No variables are declared, so every id returns false.
    return false;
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
