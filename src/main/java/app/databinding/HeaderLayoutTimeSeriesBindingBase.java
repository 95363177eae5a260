/*
 * Holds typed references to the views of the header_layout_time_series layout and offers static
 * factories that inflate that layout or bind an existing root. Every inflate overload ends in the
 * four-argument inflate and every bind overload in the two-argument bind. Those hand the layout id
 * to the data-binding library, which builds the concrete subclass registered for that id and
 * returns it as this base type. The view fields are set once in the constructor and are final, so
 * they never change for the life of a binding.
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
 * Header of a time series, bar or donut chart: title, category subtitle, the selected value with its description, and a footer with the navigation arrow.
 */
public abstract class HeaderLayoutTimeSeriesBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout valueLayout;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView description1;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final ImageView navigationArrow;

  protected HeaderLayoutTimeSeriesBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title,
      TextView subtitle,
      LinearLayout valueLayout,
      TextView value,
      TextView description1,
      LinearLayout footer,
      ImageView navigationArrow) {
    // The local field count comes from the subclass and tells the base class how many observable
    // fields it tracks; this class declares none of its own.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
    this.valueLayout = valueLayout;
    this.value = value;
    this.description1 = description1;
    this.footer = footer;
    this.navigationArrow = navigationArrow;
  }

  @NonNull
  public static HeaderLayoutTimeSeriesBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default binding component, which stays null unless the app has set one
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderLayoutTimeSeriesBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderLayoutTimeSeriesBindingBase>inflateInternal(inflater, R.layout.header_layout_time_series, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderLayoutTimeSeriesBindingBase inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back detached and its layout_
    // attributes from the XML are not applied, so the caller must add it to a container itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HeaderLayoutTimeSeriesBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderLayoutTimeSeriesBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated header_layout_time_series, because
    // the library picks the binding class by the layout id passed here.
    return (HeaderLayoutTimeSeriesBindingBase) bind(component, view, R.layout.header_layout_time_series);
  }
}
