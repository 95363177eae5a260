/*
 * Binds the landscape donut-chart row. mapBindings walks the view tree once and uses the id table
 * to place the card, container, title, subtitle, error text, pie chart and legend list in slots 1
 * to 7. The constructor hands those slots to ChartDountBinding in that order. The root
 * LinearLayout sits in slot 0 and is kept privately. With no variables or observables,
 * invalidateAll and executeBindings only set and clear one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zennetec.requestor.mam.intune.R;
import databinding.ChartDountBinding;

/**
 * Maps the views of layout-land/row_chart_dount by id.
 */
public class ChartDountLandRowBinding extends ChartDountBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card, 1);
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.dountChartTitle, 3);
    sViewsWithIds.put(R.id.subtitle, 4);
    sViewsWithIds.put(R.id.errorMessageView, 5);
    sViewsWithIds.put(R.id.dountChart, 6);
    // Slot numbers must match the bindings[n] casts below; a view of another type in slot 6 would
    // fail the PieChart cast with ClassCastException.
    sViewsWithIds.put(R.id.legendList, 7);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ChartDountLandRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: 0 for the root and 1 to 7 for the ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ChartDountLandRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
        , (com.github.mikephil.charting.charts.PieChart) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Removes the root's layout tag so setRootTag can store this binding there.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit is enough since nothing else can change; hasPendingBindings tests it against zero.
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
    // No variables exist, so false signals the id was not handled.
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
