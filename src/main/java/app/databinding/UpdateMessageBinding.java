package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the update message line (layout layout_new_update_message) a screen shows above its
 * content.
 */
public abstract class UpdateMessageBinding extends ViewDataBinding {
  @Bindable
  @Nullable
  protected String mMessage;

  protected UpdateMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMessage(@Nullable String message);
}
