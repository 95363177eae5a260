package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The variables of the footer button layout of the parameter screens (footer_button_parameter):
 * its colours (-1 leaves a colour unset) and whether the button is enabled.
 */
public abstract class FooterButtonParameterBinding extends ViewDataBinding {

  protected FooterButtonParameterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBackgroundColor(int backgroundColor);

  public abstract void setStrokeColor(int strokeColor);

  public abstract void setTextColor(int textColor);

  public abstract void setButtonEnabled(@Nullable Boolean buttonEnabled);
}
