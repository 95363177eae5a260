/*
 * Typed access to a chart legend row: its container, two shape image views and the label. There is
 * no bindable variable and no setter, so callers fill the views directly. The inflate and bind
 * overloads only pass this layout's id to the data binding library, with the default component
 * unless one is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * One entry of a chart legend: its colour shape (or the pattern shape when accessible patterns are on) and its label.
 */
public abstract class RowChartLegendBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout legendContainer;

  /**
   * Both shapes exist in every row; this class does not decide which one is shown.
   */
  @NonNull
  public final ImageView legendShape;

  @NonNull
  public final ImageView accessibleLegendShape;

  @NonNull
  public final TextView legendLabel;

  protected RowChartLegendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout legendContainer,
      ImageView legendShape,
      ImageView accessibleLegendShape,
      TextView legendLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.legendContainer = legendContainer;
    this.legendShape = legendShape;
    this.accessibleLegendShape = accessibleLegendShape;
    this.legendLabel = legendLabel;
  }

  @NonNull
  public static RowChartLegendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowChartLegendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only if attachToRoot is true, and returns the binding built
    // for this layout.
    return ViewDataBinding.<RowChartLegendBinding>inflateInternal(inflater, R.layout.row_chart_legend, root, attachToRoot, component);
  }

  @NonNull
  public static RowChartLegendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped and the caller must add the view.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static RowChartLegendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowChartLegendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (RowChartLegendBinding) bind(component, view, R.layout.row_chart_legend);
  }
}
