/*
 * Binding for cell_checklist, which extends ViewDataBinding directly and exposes one LinearLayout
 * found by id to hold the checklist rows. It has no variables and binds nothing: executeBindings
 * only clears the dirty flag, so rows are added to itemsContainer by the caller. Static inflate
 * and bind methods build instances with the default binding component.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;

/**
 * Checklist cell: one row per checklist item.
 */
public class CellChecklistBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The container takes slot 1; the outer LinearLayout root is slot 0.
    sViewsWithIds.put(R.id.itemsContainer, 1);
  }

  @NonNull
  public final LinearLayout itemsContainer;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts at -1, and any nonzero value counts as a pending bind.
   */
  private long mDirtyFlags = -1L;

  public CellChecklistBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 slots: the root plus itemsContainer.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private CellChecklistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields; no observable is tracked, which matches onFieldChange returning
    // false.
    super(bindingComponent, root, 0);
    this.itemsContainer = (LinearLayout) bindings[1];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a pass, so the binding is pending right after construction.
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, since the layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is all this pass does; the rows in itemsContainer are left untouched.
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static CellChecklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates cell_checklist, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<CellChecklistBinding>inflateInternal(inflater, R.layout.cell_checklist, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CellChecklistBinding bind(@NonNull View view) {
    // The cast relies on the view coming from cell_checklist, whose id is passed to bind.
    return (CellChecklistBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_checklist);
  }
}
