/*
 * Binds the environment edit screen, which has no variables. It maps the root, the header and the
 * container by id, then hands the container and a header binding built from the header's view to
 * the EditEnvironmentBinding constructor. A single dirty bit only records whether a pass is due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zennetec.requestor.mam.intune.R;

/**
 * Binds activity_environment_edit. It has no variables; the header is bound as a plain view
 * binding of its root.
 */
public class ActivityEnvironmentEditBinding extends EditEnvironmentBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_layout, 1);
    sViewsWithIds.put(R.id.container, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public ActivityEnvironmentEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: root at 0, header at 1, container at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityEnvironmentEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The header is bound from its own view and is not registered as a child binding, so
    // invalidateAll and hasPendingBindings here never reach it.
    super(bindingComponent, root, 0,
        (FrameLayout) bindings[2],
        HeaderBackBinding.bind((View) bindings[1]));
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables: every id is reported as not set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There are no expressions to evaluate, so a pass only clears the bit.
      mDirtyFlags = 0;
    }
  }
}
