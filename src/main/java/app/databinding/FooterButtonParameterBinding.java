package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The variables of the footer button layout of the parameter screens (footer_button_parameter):
 * its colours (-1 leaves a colour unset) and whether the button is enabled.
 */
public abstract class FooterButtonParameterBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  // The button under the name the reference list screen reads it by.
  @NonNull
  public final Button label;

  protected FooterButtonParameterBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.label = button;
  }

  public abstract void setBackgroundColor(int backgroundColor);

  public abstract void setStrokeColor(int strokeColor);

  public void setBorderColor(int borderColor) {
    setStrokeColor(borderColor);
  }

  public abstract void setTextColor(int textColor);

  public abstract void setButtonEnabled(@Nullable Boolean buttonEnabled);
}
