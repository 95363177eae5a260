/*
 * Binds a layout holding a timeline view and a RecyclerView under a LinearLayout root, passing the
 * two child views to the base binding. Four typed setters store a transaction detail wrapper and
 * three int colors in base fields, and each sets its own dirty bit and requests a rebind.
 * executeBindings clears the flags without writing to any view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zennetec.requestor.mam.intune.R;

/**
 * Maps the views of fragment_debug_drawer_transaction_detail by id; the variables are kept for the screen.
 */
public class FragmentDebugDrawerTransactionDetailBinding extends app.databinding.FragmentDebugDrawerTransactionDetailBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.timeline, 1);
    sViewsWithIds.put(R.id.recyclerView, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Every bit starts set, so a pass is reported pending until the first bind.
   */
  private long mDirtyFlags = -1L;

  public FragmentDebugDrawerTransactionDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root, the timeline and the recyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentDebugDrawerTransactionDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zennetec.mobilesky.ui.core.views.TimelineView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Each setter owns one bit: wrapper 0x1, networkColor 0x2, serverColor 0x4, webColor 0x8.
   * Calling several setters before the next frame ORs their bits into one pending pass.
   */
  @Override
  public void setTransactionDetailWrapper(@Nullable app.debugdrawer2.TransactionDetailWrapper transactionDetailWrapper) {
    this.transactionDetailWrapper = transactionDetailWrapper;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setNetworkColor(int networkColor) {
    this.networkColor = networkColor;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setServerColor(int serverColor) {
    this.serverColor = serverColor;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    requestRebind();
  }

  @Override
  public void setWebColor(int webColor) {
    this.webColor = webColor;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    requestRebind();
  }

  /**
   * Full invalidation uses its own bit, 0x10, and overwrites any setter bits already pending;
   * hasPendingBindings still sees a nonzero value.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x10L;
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
    // Returns false for every id, so the four values can be set only through the typed setters
    // above.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears every bit, 0x10 included, in one step.
      mDirtyFlags = 0;
    }
  }
}
