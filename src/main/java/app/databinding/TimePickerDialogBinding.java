/*
 * Holds the TimePicker and the cancel and confirm buttons of a time picker dialog layout, with one
 * bindable theme colors variable. The variable uses the ThemeColors type rather than ThemeColors2,
 * so callers must pass that type to setThemeColors. The inflate overloads end in inflateInternal
 * with fragment_material_time_picker, and bind narrows the binding found on an existing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TimePicker;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.theme.ThemeColors;
import com.zennetec.requestor.mam.intune.R;

/**
 * Time picker dialog with its cancel and confirm buttons.
 */
public abstract class TimePickerDialogBinding extends ViewDataBinding {
  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  /**
   * Null until a subclass's setThemeColors stores a value; getThemeColors returns it unchanged.
   */
  @Bindable
  protected ThemeColors mThemeColors;

  /**
   * The views arrive already looked up; this constructor only stores them, after the superclass
   * records the root and the field count.
   */
  protected TimePickerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TimePicker timePicker,
      Button cancelButton,
      Button confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timePicker = timePicker;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  public abstract void setThemeColors(@Nullable ThemeColors themeColors);

  @Nullable
  public ThemeColors getThemeColors() {
    return mThemeColors;
  }

  @NonNull
  public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TimePickerDialogBinding>inflateInternal(inflater, R.layout.fragment_material_time_picker, root, attachToRoot, component);
  }

  @NonNull
  public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, returning the unattached dialog layout.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static TimePickerDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimePickerDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding looked up for fragment_material_time_picker on view.
    return (TimePickerDialogBinding) bind(component, view, R.layout.fragment_material_time_picker);
  }
}
