/*
 * Fills the ChartBinding view fields with the same eighteen id-to-slot pairs and the same
 * super-call order as FragmentChartTemplateBinding, so either class can back a ChartBinding
 * reference. The six included layouts in slots 13 to 18 get a child binding only when their view
 * was found. Each child is then registered, invalidated, polled for pending work and flushed in
 * that fixed order, and null children are skipped. The view model and screen handler setters share
 * dirty bit 1, and this class binds no view of its own.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.chart.ChartTemplateFragment;
import app.chart.ChartViewModel;
import app.databinding.ChartBinding;
import com.zennetec.requestor.mam.intune.R;

/**
 * Maps the views of fragment_chart_template by id.
 */
public class FragmentChartTemplateLandBinding extends ChartBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each value is an index into the mapBindings result that the super call casts, so renumbering
    // one requires changing the matching argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progressBar, 1);
    sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
    sViewsWithIds.put(R.id.lineChart, 3);
    sViewsWithIds.put(R.id.lineChartViewer, 4);
    sViewsWithIds.put(R.id.barChart, 5);
    sViewsWithIds.put(R.id.barChartViewer, 6);
    sViewsWithIds.put(R.id.dountChart, 7);
    sViewsWithIds.put(R.id.zoomControls, 8);
    sViewsWithIds.put(R.id.resetZoomLayout, 9);
    sViewsWithIds.put(R.id.resetZoomButton, 10);
    sViewsWithIds.put(R.id.emptyView, 11);
    sViewsWithIds.put(R.id.messageLayout, 12);
    sViewsWithIds.put(R.id.toolbarLayout, 13);
    sViewsWithIds.put(R.id.headerLayoutTimeSeries, 14);
    sViewsWithIds.put(R.id.headerLayoutPaScore, 15);
    sViewsWithIds.put(R.id.errorLayout, 16);
    sViewsWithIds.put(R.id.categoryChips, 17);
    sViewsWithIds.put(R.id.chipScroll, 18);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentChartTemplateLandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 slots: the root in slot 0 plus the 18 ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private FragmentChartTemplateLandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A cast throws ClassCastException if a view with one of these ids has a different type in the
    // layout. The included slots are null-checked because an id absent from the layout leaves its
    // slot empty. Both chip slots use ChartChipGroupBindingImpl.
    super(bindingComponent, root, 0
        , (android.widget.ProgressBar) bindings[1]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        , (com.github.mikephil.charting.charts.LineChart) bindings[3]
        , (com.zennetec.mobilesky.ui.documents.templates.chart.line.LineChartViewerView) bindings[4]
        , (com.github.mikephil.charting.charts.BarChart) bindings[5]
        , (com.zennetec.mobilesky.ui.documents.templates.chart.bar.BarChartViewerView) bindings[6]
        , (com.github.mikephil.charting.charts.PieChart) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.Button) bindings[10]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , bindings[13] != null ? new app.databinding.ChartToolbarBindingImpl(bindingComponent, (View) bindings[13]) : null
        , bindings[14] != null ? new app.databinding.HeaderLayoutTimeSeriesBinding(bindingComponent, (View) bindings[14]) : null
        , bindings[15] != null ? new app.databinding.HeaderLayoutPaScoreBinding(bindingComponent, (View) bindings[15]) : null
        , bindings[16] != null ? new app.databinding.ChartErrorBindingImpl(bindingComponent, (View) bindings[16]) : null
        , bindings[17] != null ? new app.databinding.ChartChipGroupBindingImpl(bindingComponent, (View) bindings[17]) : null
        , bindings[18] != null ? new app.databinding.ChartChipGroupBindingImpl(bindingComponent, (View) bindings[18]) : null
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Drops the root's layout tag now that the root is held from slot 0.
    this.mboundView0.setTag(null);
    // Child bindings are linked only when they were created, so a null field is never passed on.
    if (this.toolbarLayout != null) {
      setContainedBinding(this.toolbarLayout);
    }
    if (this.headerLayoutTimeSeries != null) {
      setContainedBinding(this.headerLayoutTimeSeries);
    }
    if (this.headerLayoutPaScore != null) {
      setContainedBinding(this.headerLayoutPaScore);
    }
    if (this.errorLayout != null) {
      setContainedBinding(this.errorLayout);
    }
    if (this.categoryChips != null) {
      setContainedBinding(this.categoryChips);
    }
    if (this.chipScroll != null) {
      setContainedBinding(this.chipScroll);
    }
    setRootTag(root);
    // Schedules the first pass with every present child marked dirty.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 is the only flag, and any pending setter change is folded into it.
      mDirtyFlags = 1L;
    }
    if (toolbarLayout != null) {
      toolbarLayout.invalidateAll();
    }
    if (headerLayoutTimeSeries != null) {
      headerLayoutTimeSeries.invalidateAll();
    }
    if (headerLayoutPaScore != null) {
      headerLayoutPaScore.invalidateAll();
    }
    if (errorLayout != null) {
      errorLayout.invalidateAll();
    }
    if (categoryChips != null) {
      categoryChips.invalidateAll();
    }
    if (chipScroll != null) {
      chipScroll.invalidateAll();
    }
    // Requested last, after every child is marked dirty.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checks the own flag first, under the lock. Children are asked only if that flag is clear,
    // and a null child counts as having nothing pending.
    if (toolbarLayout != null && toolbarLayout.hasPendingBindings()) {
      return true;
    }
    if (headerLayoutTimeSeries != null && headerLayoutTimeSeries.hasPendingBindings()) {
      return true;
    }
    if (headerLayoutPaScore != null && headerLayoutPaScore.hasPendingBindings()) {
      return true;
    }
    if (errorLayout != null && errorLayout.hasPendingBindings()) {
      return true;
    }
    if (categoryChips != null && categoryChips.hasPendingBindings()) {
      return true;
    }
    if (chipScroll != null && chipScroll.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports every id as unknown, so the typed setters are the only way to supply variables.
    return false;
  }

  @Override
  public void setViewModel(@Nullable ChartViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    // Example: setViewModel(vm) sets mDirtyFlags from 0 to 1, so hasPendingBindings returns true
    // until the next executeBindings.
    requestRebind();
  }

  @Override
  public void setScreenHandler(@Nullable ChartTemplateFragment screenHandler) {
    this.mScreenHandler = screenHandler;
    synchronized(this) {
      // Shares bit 1 with the view model, so either change leads to the same pass.
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are tracked, so there is nothing to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Cleared inside the lock before the children run, so a change made during their binding is
      // kept for the next pass.
      mDirtyFlags = 0;
    }
    // Child passes run here, in slot order, as part of this pass.
    if (toolbarLayout != null) {
      executeBindingsOn(toolbarLayout);
    }
    if (headerLayoutTimeSeries != null) {
      executeBindingsOn(headerLayoutTimeSeries);
    }
    if (headerLayoutPaScore != null) {
      executeBindingsOn(headerLayoutPaScore);
    }
    if (errorLayout != null) {
      executeBindingsOn(errorLayout);
    }
    if (categoryChips != null) {
      executeBindingsOn(categoryChips);
    }
    if (chipScroll != null) {
      executeBindingsOn(chipScroll);
    }
  }
}
