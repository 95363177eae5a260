/*
 * Holds the title, the range indicator text and the RangeSeekBar of a slider filter row, with the
 * slider filter model and theme colors as bindable variables. Both setters are abstract, so a
 * subclass decides how values reach the views, while the getters return the stored fields. Every
 * inflate overload ends in inflateInternal with row_slider_filter, and bind looks up the binding
 * on an existing view. The shorter overloads pass the default binding component.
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
import com.jaygoo.widget.RangeSeekBar;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.filters.SliderFilter;

/**
 * Row of a range slider filter: its title, the chosen range and the slider.
 */
public abstract class SliderFilterRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView rangeIndicator;

  @NonNull
  public final RangeSeekBar rangeSeekBar;

  /**
   * Stays null until a subclass's setSliderFilter stores a value; getSliderFilter returns it as
   * is, null included.
   */
  @Bindable
  protected SliderFilter mSliderFilter;

  @Bindable
  protected ThemeColors2 mThemeColors;

  protected SliderFilterRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title,
      TextView rangeIndicator,
      RangeSeekBar rangeSeekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.rangeIndicator = rangeIndicator;
    this.rangeSeekBar = rangeSeekBar;
  }

  public abstract void setSliderFilter(@Nullable SliderFilter sliderFilter);

  @Nullable
  public SliderFilter getSliderFilter() {
    return mSliderFilter;
  }

  public abstract void setThemeColors(@Nullable ThemeColors2 themeColors);

  @Nullable
  public ThemeColors2 getThemeColors() {
    return mThemeColors;
  }

  @NonNull
  public static SliderFilterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SliderFilterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SliderFilterRowBinding>inflateInternal(inflater, R.layout.row_slider_filter, root, attachToRoot, component);
  }

  @NonNull
  public static SliderFilterRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the unattached row, with no parent layout
    // params applied.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SliderFilterRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SliderFilterRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding found for row_slider_filter on view to this type.
    return (SliderFilterRowBinding) bind(component, view, R.layout.row_slider_filter);
  }
}
