/*
 * Connects the donut chart legend row's views to a binding that has no variables. The constructor
 * maps six slots, passes the root and four id-mapped views to the superclass and marks the binding
 * dirty. Each rebind only clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zennetec.requestor.mam.intune.R;

/**
 * Maps the views of row_donut_chart_legend by id.
 */
public class DonutChartLegendRowBinding extends RowDonutChartLegendBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The ids go to slots 2 to 5, while bindings[0] holds the layout root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.legendShape, 2);
    sViewsWithIds.put(R.id.accessibleLegendShape, 3);
    sViewsWithIds.put(R.id.legendLabel, 4);
    sViewsWithIds.put(R.id.legendDescription, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public DonutChartLegendRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DonutChartLegendRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root in bindings[0] serves both as the superclass's first view and as mboundView0 below.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the single dirty bit so that the first scheduled pass runs.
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for any id, because the row has no variables to set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the mask is all the pass does, which makes hasPendingBindings false until the next
    // invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
