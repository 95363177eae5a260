/*
 * Base for a PIN-entry screen's binding. It keeps the views a subclass resolved as public final
 * fields, plus two bindable variables: the PIN view model and the theme colors. No view is looked
 * up here, so each field holds exactly what the subclass passed in. Concrete subclasses implement
 * both setters, and the getters return the stored values, which are null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.pin.fragment.CreatePinViewModel;
import com.zennetec.mobilesky.ui.pin.view.PinIndicatorView;
import com.zennetec.mobilesky.ui.pin.view.PinKeyboardView;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ThemeColors2;

/**
 * The views and variables of activity_pin_create (PIN entry, then re-entry), bound by
 * ActivityPinCreateBinding and, in landscape, ActivityPinCreateLandBinding.
 */
public abstract class GlobalSearchResults extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final PinIndicatorView pinIndicator;

  @NonNull
  public final PinKeyboardView pinKeyboard;

  @NonNull
  public final TextView titleText;

  /**
   * Protected so that a subclass setter can assign it directly; code outside the class reads it
   * through getViewModel.
   */
  @Bindable
  protected CreatePinViewModel mViewModel;

  @Bindable
  protected ThemeColors2 mThemeColors;

  protected GlobalSearchResults(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, TextView descriptionText, PinIndicatorView pinIndicator,
      PinKeyboardView pinKeyboard, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.descriptionText = descriptionText;
    this.pinIndicator = pinIndicator;
    this.pinKeyboard = pinKeyboard;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable CreatePinViewModel viewModel);

  @Nullable
  public CreatePinViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setThemeColors(@Nullable ThemeColors2 themeColors);

  @Nullable
  public ThemeColors2 getThemeColors() {
    return mThemeColors;
  }
}
