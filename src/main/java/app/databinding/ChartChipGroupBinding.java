/*
 * Declares the binding for chart_chip_group and exposes its ChipGroup as a field set once by the
 * constructor. The static inflate methods create the views from that layout, and bind attaches to
 * a view already inflated. The overloads without a component fill in DataBindingUtil's default,
 * and the overloads that take a component are deprecated.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.chip.ChipGroup;
import com.zennetec.requestor.mam.intune.R;

/**
 * Scrolling row of the category chips of a chart.
 */
public abstract class ChartChipGroupBinding extends ViewDataBinding {
  @NonNull
  public final ChipGroup chipGroup;

  protected ChartChipGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup chipGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once from the view the subclass found for the chipGroup id.
    this.chipGroup = chipGroup;
  }

  @NonNull
  public static ChartChipGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChartChipGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which XML is inflated; inflateInternal returns the binding registered
    // for it, cast to this class.
    return ViewDataBinding.<ChartChipGroupBinding>inflateInternal(inflater, R.layout.chart_chip_group, root, attachToRoot, component);
  }

  @NonNull
  public static ChartChipGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached, so the caller adds getRoot() to a parent itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ChartChipGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChartChipGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a chart_chip_group layout for the cast to hold.
    return (ChartChipGroupBinding) bind(component, view, R.layout.chart_chip_group);
  }
}
