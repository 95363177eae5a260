/*
 * Abstract binding base for a PIN prompt, holding its views: attempts and error text, cancel and
 * forgot PIN buttons, the PIN indicator and the keyboard. It also holds two variables, a PIN view
 * model and theme colors. The setters are abstract, so each concrete binding decides how values
 * reach the views; the getters only return what was last stored in the m-prefixed fields. There
 * are no inflate or bind factories, so instances come from constructing a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.pin.fragment.AuthPinViewModel;
import com.zennetec.mobilesky.ui.pin.view.PinIndicatorView;
import com.zennetec.mobilesky.ui.pin.view.PinKeyboardView;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ThemeColors2;

/**
 * The views and variables of activity_pin_auth (the PIN prompt), bound by ActivityPinAuthBinding
 * and, in landscape, ActivityPinAuthLandBinding.
 */
public abstract class ReferenceListHelper extends ViewDataBinding {
  @NonNull
  public final TextView attemptsText;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button forgotPinButton;

  @NonNull
  public final PinIndicatorView pinIndicator;

  @NonNull
  public final PinKeyboardView pinKeyboard;

  @Bindable
  protected AuthPinViewModel mViewModel;

  @Bindable
  protected ThemeColors2 mThemeColors;

  /**
   * Stores every view as given; the fields are final and marked non-null, so a subclass must
   * supply each one.
   */
  protected ReferenceListHelper(Object _bindingComponent, View _root, int _localFieldCount,
      TextView attemptsText, Button cancelButton, TextView errorText, Button forgotPinButton,
      PinIndicatorView pinIndicator, PinKeyboardView pinKeyboard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attemptsText = attemptsText;
    this.cancelButton = cancelButton;
    this.errorText = errorText;
    this.forgotPinButton = forgotPinButton;
    this.pinIndicator = pinIndicator;
    this.pinKeyboard = pinKeyboard;
  }

  public abstract void setViewModel(@Nullable AuthPinViewModel viewModel);

  @Nullable
  public AuthPinViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setThemeColors(@Nullable ThemeColors2 themeColors);

  @Nullable
  public ThemeColors2 getThemeColors() {
    return mThemeColors;
  }
}
