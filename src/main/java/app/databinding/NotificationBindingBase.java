/*
 * Abstract binding base for a swipeable notification row, with eleven views and two bindable
 * variables: theme colors and the push notification item. A concrete subclass maps the views,
 * passes them to the constructor and implements both setters. This class only keeps the fields. It
 * declares no inflate or bind factories, so instances come only from a subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.FrameLayout;
import com.daimajia.swipe.SwipeLayout;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.content.PushNotificationItem;
import app.theme.ThemeColors2;

/**
 * The views and variables of the layout bound by NotificationItemBinding.
 */
public abstract class NotificationBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView swipeActionView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView identifierView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final FrameLayout actionsView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView shadowView;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final View trailingActionsShadow;

  /**
   * Theme colors for the row; null until setViewModel is called, and only the subclass writes it.
   */
  @Bindable
  @Nullable
  protected ThemeColors2 viewModel;

  /**
   * The notification this row shows; null until setNotification stores one.
   */
  @Bindable
  @Nullable
  protected PushNotificationItem notification;

  /**
   * Argument order must match the order the subclass passes its mapped views; most are TextViews,
   * so a swap compiles and silently stores a view under the wrong field.
   */
  protected NotificationBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView swipeActionView, TextView statusView, ConstraintLayout container, TextView identifierView, TextView titleView, SwipeLayout swipeLayout, FrameLayout actionsView, TextView messageView, TextView shadowView, TextView timestamp, View trailingActionsShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeActionView = swipeActionView;
    this.statusView = statusView;
    this.container = container;
    this.identifierView = identifierView;
    this.titleView = titleView;
    this.swipeLayout = swipeLayout;
    this.actionsView = actionsView;
    this.messageView = messageView;
    this.shadowView = shadowView;
    this.timestamp = timestamp;
    this.trailingActionsShadow = trailingActionsShadow;
  }

  public abstract void setViewModel(@Nullable ThemeColors2 viewModel);

  public abstract void setNotification(@Nullable PushNotificationItem notification);
}
