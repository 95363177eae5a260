/*
 * Shows a predefined environment's name and URL in a row whose views the parent binding holds.
 * setVariable dispatches by BR id to setViewModel or setParams. Each setter stores its value, sets
 * its dirty bit, notifies observers of the property and requests a rebind. executeBindings takes
 * and clears the bits under the lock and rewrites both texts only when params changed or
 * everything was invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.theme.ThemeColors;
import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Maps the views of item_environment_predefined by id.
 */
public class ItemEnvironmentPredefinedBinding extends EnvironmentItemBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Ids fill slots 1 to 5. Slot 0 is the root, passed to the parent as its root layout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.status_view, 1);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.icon_view, 2);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.divider_view, 3);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.title_view, 4);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.subtitle_view, 5);
  }

  // 0x1L: viewModel, 0x2L: params, 0x4L: invalidateAll
  private long mDirtyFlags = -1L;

  public ItemEnvironmentPredefinedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemEnvironmentPredefinedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (ImageView) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (View) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        );
    // Clears the root's tag. setRootTag then records this binding on the root for later lookup.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only the invalidation bit, which executeBindings handles the same way as a params
      // change.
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
    // Checks the view model id first, then params. Each match casts the value, so a value of the
    // wrong type throws ClassCastException.
    if (res.BR.viewModel == variableId) {
      setViewModel((ThemeColors) variable);
    }
    else if (res.BR.params == variableId) {
      setParams((EnvironmentModel) variable);
    }
    else {
      // An unknown id leaves both fields unchanged and reports false to the caller.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ThemeColors viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers are notified at once, but the texts change only on the next executeBindings.
    notifyPropertyChanged(res.BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setParams(@Nullable EnvironmentModel params) {
    this.mParams = params;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(res.BR.params);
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
      // Takes a snapshot and resets under the lock, so a setter that runs after this re-marks its
      // bit for a new pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    EnvironmentModel params = this.mParams;
    // 0x6 is params or full invalidation. A view model change alone gives 0x1 & 0x6 = 0 and writes
    // nothing.
    if ((dirtyFlags & 0x6L) != 0) {
      // With null params, both texts are set to null.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, params != null ? params.getName() : null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, params != null ? params.getUrl() : null);
    }
  }
}
