/*
 * Holds final references to the views of a line chart card: the card and its container, the title,
 * an error message, the LineChart and a RecyclerView. It declares no variables, so binding is left
 * to a subclass.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binds row_chart_line, a line chart card of the applet home.
 */
public abstract class ChartLineBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView lineChartTitle;

  @NonNull
  public final TextView errorMessageView;

  @NonNull
  public final LineChart lineChart;

  /**
   * Unlike every other view here this one is annotated nullable, so callers must check it before
   * use.
   */
  @Nullable
  public final RecyclerView list;

  protected ChartLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card, LinearLayout container, TextView lineChartTitle, TextView errorMessageView, LineChart lineChart, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.container = container;
    this.lineChartTitle = lineChartTitle;
    this.errorMessageView = errorMessageView;
    this.lineChart = lineChart;
    this.list = list;
  }
}
