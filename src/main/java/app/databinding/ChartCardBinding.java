package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.card.MaterialCardView;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Holds the views of row_chart_bar, a bar chart card of the applet home: the chart, its card,
 * title, error text, legend list and the row container. Each is set once in the constructor.
 */
public abstract class ChartCardBinding extends ViewDataBinding {
  @NonNull
  public final BarChart barChart;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView barChartTitle;

  @NonNull
  public final TextView errorMessageView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout rowBarContainer;

  /** The row container under the name the generated binding uses. */
  @NonNull
  public final LinearLayout container;

  protected ChartCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarChart barChart, MaterialCardView card, TextView barChartTitle, TextView errorMessageView,
      RecyclerView list, LinearLayout rowBarContainer) {
    // _localFieldCount goes to ViewDataBinding as the number of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.barChart = barChart;
    this.card = card;
    this.barChartTitle = barChartTitle;
    this.errorMessageView = errorMessageView;
    this.list = list;
    this.rowBarContainer = rowBarContainer;
    this.container = rowBarContainer;
  }
}
