/*
 * Declares the six views of a duration filter row and its two bindable values, and creates
 * bindings from the row_duration_filter layout. A concrete binding passes the views into the
 * constructor and implements the two setters, and the getters return what was last stored. The
 * non-deprecated inflate and bind methods pass the default binding component to the overloads that
 * take one explicitly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.filters.DurationFilter;

/**
 * Row of a duration range filter: its title and the from and to durations with their labels.
 */
public abstract class DurationFilterBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView fromDurationLabel;

  @NonNull
  public final TextView fromValue;

  /**
   * Typed as a plain View, unlike the five text views.
   */
  @NonNull
  public final View horizontalSeparator;

  @NonNull
  public final TextView toDurationLabel;

  @NonNull
  public final TextView toValue;

  /**
   * Both bindable fields start null; the concrete binding sets them through setDurationFilter and
   * setThemeColors.
   */
  @Bindable
  protected DurationFilter mDurationFilter;

  @Bindable
  protected ThemeColors2 mThemeColors;

  protected DurationFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title,
      TextView fromDurationLabel,
      TextView fromValue,
      View horizontalSeparator,
      TextView toDurationLabel,
      TextView toValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.fromDurationLabel = fromDurationLabel;
    this.fromValue = fromValue;
    this.horizontalSeparator = horizontalSeparator;
    this.toDurationLabel = toDurationLabel;
    this.toValue = toValue;
  }

  public abstract void setDurationFilter(@Nullable DurationFilter durationFilter);

  @Nullable
  public DurationFilter getDurationFilter() {
    return mDurationFilter;
  }

  public abstract void setThemeColors(@Nullable ThemeColors2 themeColors);

  @Nullable
  public ThemeColors2 getThemeColors() {
    return mThemeColors;
  }

  @NonNull
  public static DurationFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component, so the deprecated four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DurationFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates row_duration_filter and returns the binding that the component
    // creates for it.
    return ViewDataBinding.<DurationFilterBinding>inflateInternal(inflater, R.layout.row_duration_filter, root, attachToRoot, component);
  }

  @NonNull
  public static DurationFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is not attached anywhere.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DurationFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DurationFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the library finds for the view, which assumes the view comes from
    // row_duration_filter.
    return (DurationFilterBinding) bind(component, view, R.layout.row_duration_filter);
  }
}
