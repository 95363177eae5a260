/*
 * Binding for cell_attachment, which extends ViewDataBinding directly and exposes a recycler view
 * and an empty-message text view found by id. It has no variables: setVariable accepts none, and
 * executeBindings only clears the dirty flag. Filling the list and choosing what is visible are
 * therefore left to the caller. Instances come from the static inflate or bind methods, which use
 * the default binding component.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Attachments cell: the attachment list, or a message when there are none.
 */
public class CellAttachmentBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 and 2; the LinearLayout root takes slot 0.
    sViewsWithIds.put(R.id.recyclerView, 1);
    sViewsWithIds.put(R.id.emptyView, 2);
  }

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Holds -1 until the constructor's invalidateAll sets it to 1. Any nonzero value means a bind is
   * pending.
   */
  private long mDirtyFlags = -1L;

  public CellAttachmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: the root, recyclerView and emptyView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private CellAttachmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields, so no observable is tracked; onFieldChange returns false for every
    // change.
    super(bindingComponent, root, 0);
    this.recyclerView = (RecyclerView) bindings[1];
    this.emptyView = (TextView) bindings[2];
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
      // Reads the flag under the same lock that guards every write to it.
      return mDirtyFlags != 0;
    }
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

  @NonNull
  public static CellAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Always uses the default component; no overload here accepts another one.
    return ViewDataBinding.<CellAttachmentBinding>inflateInternal(inflater, R.layout.cell_attachment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static CellAttachmentBinding bind(@NonNull View view) {
    // The cast relies on the view having been inflated from cell_attachment.
    return (CellAttachmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_attachment);
  }
}
