/*
 * Binds a legend row that paints a swatch with an integer color and shows a text label. setLabel
 * and setColor store the value, set a dirty bit and request a rebind; executeBindings then takes
 * and clears the bits under the same lock and updates only the views whose inputs changed.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.databinding.DebugDrawerLegendBinding;
import com.zennetec.requestor.mam.intune.R;
import res.BR;

/**
 * Maps the views of debug_drawer_transaction_detail_legend_layout: the swatch takes the color and
 * the text view the label.
 */
public class DebugDrawerTransactionDetailLegendLayoutBinding extends DebugDrawerLegendBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 2 of the three-slot bindings array; slot 0 is the root and slot 1 the label view.
    sViewsWithIds.put(R.id.colorView, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView1;

  /**
   * Bit 0x1 marks the label, 0x2 the color and 0x4 a full refresh; the all-ones start value is
   * replaced by invalidateAll in the constructor.
   */
  private long mDirtyFlags = -1L;

  public DebugDrawerTransactionDetailLegendLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DebugDrawerTransactionDetailLegendLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the binding tag that mapBindings used to locate this view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Other ids return false; a label or color of the wrong type throws ClassCastException at the
    // cast.
    if (BR.label == variableId) {
      setLabel((java.lang.String) variable);
    }
    else if (BR.color == variableId) {
      setColor((java.lang.Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLabel(@Nullable java.lang.String label) {
    this.label = label;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.label);
    super.requestRebind();
  }

  @Override
  public void setColor(@Nullable java.lang.Integer color) {
    this.color = color;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.color);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String label = this.label;
    java.lang.Integer color = this.color;
    // A null color unboxes to 0, so the swatch gets a fully transparent ColorDrawable instead of
    // failing.
    int androidxDatabindingViewDataBindingSafeUnboxColor = 0;

    // Example: after only setColor the flags are 0x2, so 0x2 & 0x6 is nonzero and the background
    // changes, while 0x2 & 0x5 is zero and the text stays; after invalidateAll, 0x4 passes both
    // masks.
    if ((dirtyFlags & 0x6L) != 0) {
      // read androidx.databinding.ViewDataBinding.safeUnbox(color)
      androidxDatabindingViewDataBindingSafeUnboxColor = ViewDataBinding.safeUnbox(color);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      ViewBindingAdapter.setBackground(this.colorView, Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxColor));
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, label);
    }
  }
}
