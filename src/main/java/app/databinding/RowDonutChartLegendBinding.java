/*
 * Typed access to a donut chart legend row: its container, two shape image views, the label and
 * the description. No bindable variable or setter exists, so callers write to the views directly.
 * The inflate and bind overloads hand this layout's id to the data binding library, using the
 * default component unless one is supplied.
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
 * One entry of a donut chart legend: its shape, its label and its amount.
 */
public abstract class RowDonutChartLegendBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout legendContainer;

  /**
   * Both shapes are present in every row; this class does not choose between them.
   */
  @NonNull
  public final ImageView legendShape;

  @NonNull
  public final ImageView accessibleLegendShape;

  @NonNull
  public final TextView legendLabel;

  @NonNull
  public final TextView legendDescription;

  protected RowDonutChartLegendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout legendContainer,
      ImageView legendShape,
      ImageView accessibleLegendShape,
      TextView legendLabel,
      TextView legendDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.legendContainer = legendContainer;
    this.legendShape = legendShape;
    this.accessibleLegendShape = accessibleLegendShape;
    this.legendLabel = legendLabel;
    this.legendDescription = legendDescription;
  }

  @NonNull
  public static RowDonutChartLegendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowDonutChartLegendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only if attachToRoot is true, and returns the binding built
    // for this layout.
    return ViewDataBinding.<RowDonutChartLegendBinding>inflateInternal(inflater, R.layout.row_donut_chart_legend, root, attachToRoot, component);
  }

  @NonNull
  public static RowDonutChartLegendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are dropped and the view stays detached.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static RowDonutChartLegendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowDonutChartLegendBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from this layout, whose id picks the binding class the cast
    // expects.
    return (RowDonutChartLegendBinding) bind(component, view, R.layout.row_donut_chart_legend);
  }
}
