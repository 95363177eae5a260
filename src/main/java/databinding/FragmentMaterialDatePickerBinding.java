/*
 * Base binding for the date picker dialog: it keeps the title, header, selected-date text,
 * calendar and three buttons as final fields. It holds three bindable variables that subclasses
 * write through their abstract setters and that the getters read back. The static inflate and bind
 * methods resolve R.layout.fragment_material_date_picker, using the app's default binding
 * component unless one is passed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.theme.ThemeColors;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Date picker dialog: the picked year and date, the calendar, and the clear, cancel and apply buttons.
 */
public abstract class FragmentMaterialDatePickerBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView selectedDateText;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button applyButton;

  /**
   * Boxed Booleans, so the getters return null until a setter has run.
   */
  @Bindable
  protected Boolean mHasSelection;

  @Bindable
  protected Boolean mApplyEnabled;

  @Bindable
  protected ThemeColors mThemeColors;

  protected FragmentMaterialDatePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText,
      TextView headerText,
      TextView selectedDateText,
      MaterialCalendarView calendarView,
      Button clearButton,
      Button cancelButton,
      Button applyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.headerText = headerText;
    this.selectedDateText = selectedDateText;
    this.calendarView = calendarView;
    this.clearButton = clearButton;
    this.cancelButton = cancelButton;
    this.applyButton = applyButton;
  }

  /**
   * Subclasses store the value in mHasSelection and schedule a rebind; the getter only reads that
   * field.
   */
  public abstract void setHasSelection(@Nullable Boolean hasSelection);

  @Nullable
  public Boolean getHasSelection() {
    return mHasSelection;
  }

  public abstract void setApplyEnabled(@Nullable Boolean applyEnabled);

  @Nullable
  public Boolean getApplyEnabled() {
    return mApplyEnabled;
  }

  public abstract void setThemeColors(@Nullable ThemeColors themeColors);

  @Nullable
  public ThemeColors getThemeColors() {
    return mThemeColors;
  }

  @NonNull
  public static FragmentMaterialDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Each short overload passes the default component to the four-argument form, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMaterialDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding created for it; attachToRoot decides if the view
    // is added to root.
    return ViewDataBinding.<FragmentMaterialDatePickerBinding>inflateInternal(inflater, R.layout.fragment_material_date_picker, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMaterialDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMaterialDatePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMaterialDatePickerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout instead of inflating a new one.
    return (FragmentMaterialDatePickerBinding) bind(component, view, R.layout.fragment_material_date_picker);
  }
}
