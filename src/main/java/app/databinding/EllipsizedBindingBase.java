/*
 * Abstract data-binding base that holds the one EllipsizedTextView of its layout. A subclass finds
 * that view and passes it to the constructor, which keeps it in a final public field for callers
 * to reach.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zennetec.mobilesky.ui.core.views.EllipsizedTextView;

/**
 * The views and variables of the layout bound by EllipsizedTextBinding.
 */
public abstract class EllipsizedBindingBase extends ViewDataBinding {
  @NonNull
  public final EllipsizedTextView textView;

  /**
   * The super call hands the binding component, root view and count of observed local fields to
   * ViewDataBinding before the view is stored.
   */
  protected EllipsizedBindingBase(Object _bindingComponent, View _root, int _localFieldCount, EllipsizedTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
