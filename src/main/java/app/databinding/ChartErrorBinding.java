/*
 * Declares the binding for chart_error_layout, exposing the error container and its message text
 * as fields set once by the constructor. inflate creates the layout, optionally under a parent,
 * and bind wraps a view already inflated. The overloads without a component pass DataBindingUtil's
 * default, and the component-taking overloads are deprecated.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Error message shown in place of a chart.
 */
public abstract class ChartErrorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorMessage;

  protected ChartErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout errorContainer,
      TextView errorMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorContainer = errorContainer;
    // Both fields are final; they are set from the views a subclass found by id.
    this.errorMessage = errorMessage;
  }

  @NonNull
  public static ChartErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChartErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates chart_error_layout and returns the binding registered for that
    // layout.
    return ViewDataBinding.<ChartErrorBinding>inflateInternal(inflater, R.layout.chart_error_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChartErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the view is created detached, and the caller attaches getRoot().
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ChartErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChartErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from chart_error_layout for this cast to succeed.
    return (ChartErrorBinding) bind(component, view, R.layout.chart_error_layout);
  }
}
