/*
 * Binds one outbox row layout. The constructor maps the root LinearLayout and four id-tagged views
 * into slots and wraps the delete and resolve button views in their own row-button bindings.
 * Setters for item and renderer store the value, set a dirty bit under the binding's lock, notify
 * property listeners and schedule a rebind. invalidateAll, hasPendingBindings and executeBindings
 * act on this row's flags first, then on whichever button bindings exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.theme.ThemeColors2;
import com.zennetec.sdk.offline.OutboxItem;

/**
 * Maps the views of row_outbox_action by id.
 */
public class OutboxActionRowBinding extends RowOutboxActionBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to its slot in the array that mapBindings builds. Slot 0 is the root, so the
    // ids start at 1, and the constructor's casts must use the same numbers.
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.actions, 1);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.dateText, 2);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.deleteAction, 3);
    sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.resolveAction, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // 0x1L: item, 0x2L: renderer, 0x4L: invalidateAll
  private long mDirtyFlags = -1L;

  public OutboxActionRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: index 0 for the root plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private OutboxActionRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // If the delete or resolve view is missing, its slot is null, so the matching button binding
    // is null and every later use checks for that.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (TextView) bindings[2]
        , bindings[3] != null ? new app.databinding.RowOutboxActionButtonBindingImpl(bindingComponent, (View) bindings[3]) : null
        , bindings[4] != null ? new app.databinding.RowOutboxActionButtonBindingImpl(bindingComponent, (View) bindings[4]) : null
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    if (this.deleteAction != null) {
      setContainedBinding(this.deleteAction);
    }
    if (this.resolveAction != null) {
      setContainedBinding(this.resolveAction);
    }
    setRootTag(root);
    // Replaces the initial -1 (all bits set) with the invalidate-all bit alone and schedules the
    // first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs. Bit 0x4 stands for everything, so any pending item or
      // renderer bits need not be kept.
      mDirtyFlags = 0x4L;
    }
    if (deleteAction != null) {
      deleteAction.invalidateAll();
    }
    if (resolveAction != null) {
      resolveAction.invalidateAll();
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
    // True if this row or either existing button binding still has work; a row with clean flags
    // but a dirty button still reports pending.
    if (deleteAction != null && deleteAction.hasPendingBindings()) {
      return true;
    }
    if (resolveAction != null && resolveAction.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Returns false for an unknown id so the caller can tell nothing was applied. A value of the
    // wrong type fails the cast with ClassCastException, while null passes through.
    if (res.BR.item == variableId) {
      setItem((OutboxItem) variable);
    }
    else if (res.BR.renderer == variableId) {
      setRenderer((ThemeColors2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable OutboxItem item) {
    this.item = item;
    synchronized(this) {
      // Example: setItem then setRenderer leaves 0x1 | 0x2 = 0x3 until executeBindings clears it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(res.BR.item);
    super.requestRebind();
  }

  @Override
  public void setRenderer(@Nullable ThemeColors2 renderer) {
    this.renderer = renderer;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(res.BR.renderer);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared under the lock before the child bindings run, so a setter called during
      // this pass sets a fresh bit for the next pass.
      mDirtyFlags = 0;
    }
    if (deleteAction != null) {
      // executeBindingsOn runs the button binding's pending pass now, inside this one.
      executeBindingsOn(deleteAction);
    }
    if (resolveAction != null) {
      executeBindingsOn(resolveAction);
    }
  }
}
