/*
 * A concrete binding for fragment_indoor_map_edit_start_location with no variables and no observed
 * fields, so its only state is a dirty-flag word. The public constructor maps the layout's views,
 * keeps the root FrameLayout, and calls invalidateAll, which marks the binding dirty and requests
 * a rebind. executeBindings then clears the flag, with nothing else to update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Maps the views of fragment_indoor_map_edit_start_location by id.
 * No code reads a view of this layout, so only its root is mapped.
 */
public class FragmentIndoorMapEditStartLocationBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  /**
   * Starts at -1, all bits set, so the binding counts as pending from construction. invalidateAll
   * narrows it to the single bit 0x1, and executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1L;

  public FragmentIndoorMapEditStartLocationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns an array with one slot, holding the root view at index 0. The include
    // and id tables are null, so no other view gets a slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private FragmentIndoorMapEditStartLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the layout tag on the root view; setRootTag then stores this binding on the root so
    // later bind calls can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Flag access is synchronized on this binding, so hasPendingBindings and executeBindings see a
    // consistent value across threads.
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
    // There are no layout variables, so every id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is tracked, so a change never causes a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only the flag needs clearing, since there are no expressions to evaluate.
      mDirtyFlags = 0;
    }
  }
}
