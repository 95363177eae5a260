/*
 * Abstract binding for a FrameLayout container holding a ProgressView and an included layout
 * exposed as a ToolbarSimpleBinding. All three final references are set once by a subclass
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zennetec.nowviews.ProgressView;

public abstract class ProgressContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final ToolbarSimpleBinding contentBinding;

  protected ProgressContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, ProgressView progressView, ToolbarSimpleBinding contentBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.progressView = progressView;
    this.contentBinding = contentBinding;
  }
}
