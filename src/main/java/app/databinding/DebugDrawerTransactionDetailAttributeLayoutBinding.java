/*
 * Keeps an attribute row's name and value text views in step with two string variables. setName
 * and setValue, called directly or through setVariable, store the string, set their bit under the
 * instance lock and schedule a rebind. executeBindings takes and clears the mask and rewrites a
 * view only when its own bit or the full-invalidation bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zennetec.requestor.mam.intune.R;
import res.BR;

/**
 * Binds debug_drawer_transaction_detail_attribute_layout: an attribute's name and value go to its
 * two text views. Dirty bits: 0x1 name, 0x2 value, 0x4 full invalidation.
 */
public class DebugDrawerTransactionDetailAttributeLayoutBinding extends DebugDrawerAttributeBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView1;

  @NonNull
  private final android.widget.TextView mboundView2;

  private long mDirtyFlags = -1L;

  public DebugDrawerTransactionDetailAttributeLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps three slots: the root and the two text views. They are found through their binding
    // tags, since no id table is given.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DebugDrawerTransactionDetailAttributeLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only the full-invalidation bit. The masks in executeBindings treat it as if both
      // variables had changed.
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
    // Values are cast to String, so any other type throws ClassCastException. An id that matches
    // neither name nor value returns false.
    if (BR.name == variableId) {
      setName((String) variable);
    } else if (BR.value == variableId) {
      setValue((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setName(@Nullable String name) {
    this.name = name;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setValue(@Nullable String value) {
    this.value = value;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: setValue alone leaves 0x2, which meets 0x6 but not 0x5, so the name view keeps its
    // text. The 0x4 from invalidateAll meets both masks and rewrites both views.
    if ((dirtyFlags & 0x5L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, name);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, value);
    }
  }
}
