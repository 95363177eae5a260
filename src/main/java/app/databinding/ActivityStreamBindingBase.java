/*
 * Gives subclasses the one custom view of the activity stream layout. The constructor passes the
 * binding component, root and observed-field count to ViewDataBinding and stores the view in a
 * final field, so it cannot change afterwards.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the layout bound by ActivityStreamBinding.
 */
public abstract class ActivityStreamBindingBase extends ViewDataBinding {
  @NonNull
  public final com.zennetec.mobilesky.ui.documents.templates.activitystream.adapter.views.ActivityStreamLayout activityStreamLayout;

  protected ActivityStreamBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.zennetec.mobilesky.ui.documents.templates.activitystream.adapter.views.ActivityStreamLayout activityStreamLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityStreamLayout = activityStreamLayout;
  }
}
