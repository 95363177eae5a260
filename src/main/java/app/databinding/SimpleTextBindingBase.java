/*
 * Declares the single text view of a simple text layout and a nullable text variable, whose setter
 * a subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the layout bound by SimpleTextBinding.
 */
public abstract class SimpleTextBindingBase extends ViewDataBinding {
  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView textView;

  /**
   * The field is named text rather than with an m prefix, and it has no getter here, so subclasses
   * read it directly.
   */
  @Bindable
  @Nullable
  protected java.lang.String text;

  protected SimpleTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.zennetec.sdk.mam.ui.views.TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setText(@Nullable java.lang.String text);
}
