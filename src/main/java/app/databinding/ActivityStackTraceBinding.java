/*
 * Declares the stack trace screen's views and ThemeColors variable: a TextView for the trace and a
 * simple toolbar binding. The setter is abstract so the implementation can mark a dirty bit, while
 * getTheme only returns the stored field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ThemeColors;

/**
 * The views and the theme variable of activity_stack_trace, bound by ActivityStackTraceBindingImpl.
 */
public abstract class ActivityStackTraceBinding extends ViewDataBinding {
  @NonNull
  public final TextView stackTraceText;

  @NonNull
  public final ToolbarSimpleBinding toolbar;

  @Bindable
  protected ThemeColors mTheme;

  /**
   * _localFieldCount is the number of observed slots; ActivityStackTraceBindingImpl passes 0.
   */
  protected ActivityStackTraceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView stackTraceText, ToolbarSimpleBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stackTraceText = stackTraceText;
    this.toolbar = toolbar;
  }

  public abstract void setTheme(@Nullable ThemeColors theme);

  @Nullable
  public ThemeColors getTheme() {
    return mTheme;
  }
}
