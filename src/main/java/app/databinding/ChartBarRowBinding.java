/*
 * Binds the bar-chart row by filling the ChartCardBinding fields from the inflated views.
 * Construction walks the view tree once and uses the id table to place each chart view in a fixed
 * array slot. The constructor then hands slots 1 to 5, with the root from slot 0, to the
 * superclass. The row has no variables or observables, so invalidateAll sets one dirty bit and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zennetec.requestor.mam.intune.R;

/**
 * Maps the views of row_chart_bar by id. The layout names the card barChartCard and the legend
 * list legendsBarChartRecyclerView (the ids the landscape BarChartCardBinding maps too).
 */
public class ChartBarRowBinding extends ChartCardBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each value is the slot mapBindings fills for that id, and the constructor casts slots 1 to 5
    // in this same order, so renumbering an id means moving the matching cast too.
    sViewsWithIds.put(R.id.barChart, 1);
    sViewsWithIds.put(R.id.barChartCard, 2);
    sViewsWithIds.put(R.id.barChartTitle, 3);
    sViewsWithIds.put(R.id.errorMessageView, 4);
    sViewsWithIds.put(R.id.legendsBarChartRecyclerView, 5);
  }

  private long mDirtyFlags = -1L;

  public ChartBarRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: 0 for the root plus the five ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ChartBarRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.github.mikephil.charting.charts.BarChart) bindings[1]
        , (com.google.android.material.card.MaterialCardView) bindings[2]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.LinearLayout) bindings[0]
        );
    // Clears the root's layout tag; setRootTag then stores this binding on the root so it can be
    // looked up from the view.
    this.rowBarContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0 is the only flag; any non-zero value keeps hasPendingBindings true until
      // executeBindings runs.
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
    // No variables are declared, so every id is refused with false.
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
