/*
 * Concrete binding for the multi-line legend row, which has views but no variables. The
 * constructor asks mapBindings to collect the layout's views into a five-slot array, assigns the
 * fields from it and marks itself dirty. A later rebind pass only clears the dirty flags, since
 * nothing is bound into the views. setVariable and onFieldChange reject everything because no
 * variables or observed fields exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * One entry of a multi-line chart legend: its shape and its label, which may wrap.
 */
public class RowChartMultiLineLegendBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.legendShape, 2);
    sViewsWithIds.put(R.id.accessibleLegendShape, 3);
    sViewsWithIds.put(R.id.legendLabel, 4);
  }

  @NonNull
  public final LinearLayout legendContainer;

  @NonNull
  public final ImageView legendShape;

  @NonNull
  public final ImageView accessibleLegendShape;

  @NonNull
  public final TextView legendLabel;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with 1.
   */
  private long mDirtyFlags = -1L;

  public RowChartMultiLineLegendBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The slot count of 5 must exceed the highest slot used, which is 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private RowChartMultiLineLegendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.legendContainer = (LinearLayout) bindings[0];
    this.legendShape = (ImageView) bindings[2];
    this.accessibleLegendShape = (ImageView) bindings[3];
    this.legendLabel = (TextView) bindings[4];
    // Also slot 0, so mboundView0 and legendContainer are the same root view.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the view's tag before setRootTag attaches this binding to root.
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable ids exist, so every call reports that nothing was set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole bind pass, after which hasPendingBindings reports false.
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static RowChartMultiLineLegendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowChartMultiLineLegendBinding>inflateInternal(inflater, R.layout.row_chart_multi_line_legend, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowChartMultiLineLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowChartMultiLineLegendBinding bind(@NonNull View view) {
    return (RowChartMultiLineLegendBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_chart_multi_line_legend);
  }
}
