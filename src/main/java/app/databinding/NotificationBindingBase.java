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
  public final ConstraintLayout titleView;

  @NonNull
  public final TextView identifierView;

  @NonNull
  public final TextView container;

  @NonNull
  public final SwipeLayout messageView;

  @NonNull
  public final FrameLayout swipeLayoutDelete;

  @NonNull
  public final TextView actionsView;

  @NonNull
  public final TextView shadowView;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final View trailingActionsShadow;

  @Bindable
  @Nullable
  protected ThemeColors2 viewModel;

  @Bindable
  @Nullable
  protected PushNotificationItem notification;

  protected NotificationBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView swipeActionView, TextView statusView, ConstraintLayout titleView, TextView identifierView, TextView container, SwipeLayout messageView, FrameLayout swipeLayoutDelete, TextView actionsView, TextView shadowView, TextView timestamp, View trailingActionsShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeActionView = swipeActionView;
    this.statusView = statusView;
    this.titleView = titleView;
    this.identifierView = identifierView;
    this.container = container;
    this.messageView = messageView;
    this.swipeLayoutDelete = swipeLayoutDelete;
    this.actionsView = actionsView;
    this.shadowView = shadowView;
    this.timestamp = timestamp;
    this.trailingActionsShadow = trailingActionsShadow;
  }

  public abstract void setViewModel(@Nullable ThemeColors2 viewModel);

  public abstract void setNotification(@Nullable PushNotificationItem notification);
}
