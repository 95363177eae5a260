/*
 * Builds the binding for an outbox action-button row whose root view is the button itself.
 * mapBindings returns a one-slot array holding only the root, which becomes the button field. The
 * layout declares no variables, so each binding pass just clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Maps the views of row_outbox_action_button by id.
 * The mapper has no entry for row_outbox_action_button, so row_outbox_action creates this
 * binding for each button it includes.
 */
public class RowOutboxActionButtonBindingImpl extends RowOutboxActionButtonBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * No id-tagged child views exist; the only view mapped is the root in slot 0.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * All bits are set at construction, so hasPendingBindings is true until the first pass runs.
   */
  private long mDirtyFlags = -1L;

  public RowOutboxActionButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private RowOutboxActionButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[0]
        );
    // Clears the tag the data binding layout placed on the root for mapping, now that the button
    // has been found.
    this.button.setTag(null);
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
