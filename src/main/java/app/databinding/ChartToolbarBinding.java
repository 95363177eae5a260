/*
 * Declares the binding for chart_toolbar_layout, exposing the toolbar and its title text view as
 * public fields. It has no bindable variables, so callers set the title text directly on the view
 * field. Every inflate overload ends in the four-argument form, and every bind overload ends in
 * the two-argument form. Both pass this layout's id to the library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Toolbar of the chart screen with its title.
 */
public abstract class ChartToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  protected ChartToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar,
      TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ChartToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChartToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates chart_toolbar_layout under root, attaching only if attachToRoot is true, and
    // returns its binding.
    return ViewDataBinding.<ChartToolbarBinding>inflateInternal(inflater, R.layout.chart_toolbar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChartToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated toolbar is detached, and the caller adds it to a container.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ChartToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChartToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from chart_toolbar_layout rather than
    // inflating a new one.
    return (ChartToolbarBinding) bind(component, view, R.layout.chart_toolbar_layout);
  }
}
