/*
 * Holds final references to the views of a donut chart card: the card and its container, the title
 * and subtitle, an error message, the PieChart and the legend RecyclerView. It is abstract and
 * declares no variables, so a subclass supplies the views and does any binding.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.card.MaterialCardView;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binds row_chart_dount, a donut chart card of the applet home.
 */
public abstract class ChartDountBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView dountChartTitle;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView errorMessageView;

  @NonNull
  public final PieChart dountChart;

  @NonNull
  public final RecyclerView legendList;

  /**
   * Each view arrives already found and cast by the caller; the first three arguments pass
   * unchanged to ViewDataBinding, where _localFieldCount sets how many observable fields it
   * tracks.
   */
  protected ChartDountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card, LinearLayout container, TextView dountChartTitle, TextView subtitle, TextView errorMessageView, PieChart dountChart, RecyclerView legendList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.container = container;
    this.dountChartTitle = dountChartTitle;
    this.subtitle = subtitle;
    this.errorMessageView = errorMessageView;
    this.dountChart = dountChart;
    this.legendList = legendList;
  }
}
