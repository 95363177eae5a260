/*
 * Declares the chart-screen binding for fragment_chart_template. It exposes every view with an id,
 * and the binding of each included sub-layout, as public final fields set once in the constructor
 * from objects a concrete subclass passes in. It carries two bindable variables, the view model
 * and the screen handler. Their setters are left abstract, while the getters read the stored
 * fields. The static inflate methods create the views from the layout and bind attaches to views
 * already inflated; both return this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.chart.ChartTemplateFragment;
import app.chart.ChartViewModel;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.zennetec.mobilesky.ui.documents.templates.chart.bar.BarChartViewerView;
import com.zennetec.mobilesky.ui.documents.templates.chart.line.LineChartViewerView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binding of the chart screen: toolbar, headers, the line, bar and donut charts with their sparkline viewers, zoom controls, category chips, and the empty, error and message views.
 */
public abstract class ChartBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LineChartViewerView lineChartViewer;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final BarChartViewerView barChartViewer;

  @NonNull
  public final PieChart dountChart;

  @NonNull
  public final LinearLayout zoomControls;

  @NonNull
  public final FrameLayout resetZoomLayout;

  @NonNull
  public final Button resetZoomButton;

  @NonNull
  public final TextView emptyView;

  /**
   * Unlike most fields this may be null, so callers check before using it; chipScroll is the same.
   */
  @Nullable
  public final LinearLayout messageLayout;

  /**
   * Included layouts appear as their own bindings, so their views are reached through them, for
   * example errorLayout.errorMessage.
   */
  @NonNull
  public final ChartToolbarBinding toolbarLayout;

  @NonNull
  public final HeaderLayoutTimeSeriesBindingBase headerLayoutTimeSeries;

  @NonNull
  public final HeaderLayoutPaScoreBindingBase headerLayoutPaScore;

  @NonNull
  public final ChartErrorBinding errorLayout;

  @NonNull
  public final ChartChipGroupBinding categoryChips;

  @Nullable
  public final ChartChipGroupBinding chipScroll;

  /**
   * Holds whatever the subclass setter stores; getViewModel returns it as is, null before any set.
   */
  @Bindable
  protected ChartViewModel mViewModel;

  @Bindable
  protected ChartTemplateFragment mScreenHandler;

  /**
   * Arguments must come in exactly this order, each landing in the field of the same name;
   * _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  protected ChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar,
      SwipeRefreshLayout swipeRefreshLayout,
      LineChart lineChart,
      LineChartViewerView lineChartViewer,
      BarChart barChart,
      BarChartViewerView barChartViewer,
      PieChart dountChart,
      LinearLayout zoomControls,
      FrameLayout resetZoomLayout,
      Button resetZoomButton,
      TextView emptyView,
      LinearLayout messageLayout,
      ChartToolbarBinding toolbarLayout,
      HeaderLayoutTimeSeriesBindingBase headerLayoutTimeSeries,
      HeaderLayoutPaScoreBindingBase headerLayoutPaScore,
      ChartErrorBinding errorLayout,
      ChartChipGroupBinding categoryChips,
      ChartChipGroupBinding chipScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.lineChart = lineChart;
    this.lineChartViewer = lineChartViewer;
    this.barChart = barChart;
    this.barChartViewer = barChartViewer;
    this.dountChart = dountChart;
    this.zoomControls = zoomControls;
    this.resetZoomLayout = resetZoomLayout;
    this.resetZoomButton = resetZoomButton;
    this.emptyView = emptyView;
    this.messageLayout = messageLayout;
    this.toolbarLayout = toolbarLayout;
    this.headerLayoutTimeSeries = headerLayoutTimeSeries;
    this.headerLayoutPaScore = headerLayoutPaScore;
    this.errorLayout = errorLayout;
    this.categoryChips = categoryChips;
    this.chipScroll = chipScroll;
  }

  /**
   * Abstract, so the concrete binding decides how a new model reaches the views; null is allowed
   * by the annotation.
   */
  public abstract void setViewModel(@Nullable ChartViewModel viewModel);

  @Nullable
  public ChartViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setScreenHandler(@Nullable ChartTemplateFragment screenHandler);

  @Nullable
  public ChartTemplateFragment getScreenHandler() {
    return mScreenHandler;
  }

  @NonNull
  public static ChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is null unless one was set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_chart_template under root, attaching only when
    // attachToRoot is true, and returns the binding for the new view tree.
    return ViewDataBinding.<ChartBinding>inflateInternal(inflater, R.layout.fragment_chart_template, root, attachToRoot, component);
  }

  @NonNull
  public static ChartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the new tree is not attached, so the caller adds getRoot() to its hierarchy
    // itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ChartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChartBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from fragment_chart_template; the
    // view must come from that layout for the cast to hold.
    return (ChartBinding) bind(component, view, R.layout.fragment_chart_template);
  }
}
