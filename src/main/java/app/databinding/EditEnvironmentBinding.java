package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of activity_environment_edit: the header with its back button and the container the
 * environment fragment is added to. Bound by ActivityEnvironmentEditBinding.
 */
public abstract class EditEnvironmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final HeaderBackBinding toolbarLayout;

  protected EditEnvironmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, HeaderBackBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolbarLayout = toolbarLayout;
  }
}
