/*
 * Declares the view fields and the two bindable variables of a dialog built from hour, minute and
 * second NumberPicker controls, three buttons and two text views. A subclass supplies the views
 * through the protected constructor and implements setEnabled and setFilter.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ThemeColors2;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class NumberPickerDialogBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button okButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final NumberPicker hourPicker;

  @NonNull
  public final ConstraintLayout pickerContainer;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final NumberPicker minutePicker;

  @NonNull
  public final NumberPicker secondPicker;

  @Bindable
  protected boolean mEnabled;

  @Bindable
  protected ThemeColors2 mFilter;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; each view argument is
   * stored in its field as passed.
   */
  protected NumberPickerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, Button okButton, Button cancelButton, Button resetButton,
      NumberPicker hourPicker, ConstraintLayout pickerContainer, ConstraintLayout dialogContainer,
      TextView titleView, TextView subtitleView, NumberPicker minutePicker,
      NumberPicker secondPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.okButton = okButton;
    this.cancelButton = cancelButton;
    this.resetButton = resetButton;
    this.hourPicker = hourPicker;
    this.pickerContainer = pickerContainer;
    this.dialogContainer = dialogContainer;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.minutePicker = minutePicker;
    this.secondPicker = secondPicker;
  }

  /**
   * How a new value reaches the views is left to the subclass implementation.
   */
  public abstract void setEnabled(boolean Enabled);

  public abstract void setFilter(ThemeColors2 Filter);

}
