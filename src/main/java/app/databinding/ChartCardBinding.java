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
 * Holds the views of a card with a bar chart, title, subtitle and list. Each is set once in the
 * constructor and never reassigned.
 */
public abstract class ChartCardBinding extends ViewDataBinding {
  @NonNull
  public final BarChart chart;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout container;

  protected ChartCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarChart chart, MaterialCardView card, TextView title, TextView subtitle, RecyclerView list,
      LinearLayout container) {
    // _localFieldCount goes to ViewDataBinding as the number of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.card = card;
    this.title = title;
    this.subtitle = subtitle;
    this.list = list;
    this.container = container;
  }
}
