package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the error layout included by the custom map screen (fragment_custom_map_error).
 */
public abstract class CustomMapErrorBinding extends ViewDataBinding {

  protected CustomMapErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
