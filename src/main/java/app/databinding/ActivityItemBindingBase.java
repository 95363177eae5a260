/*
 * Holds the two views of an activity stream item, its layout and its title, together with the
 * bindable item. The views are fixed at construction, while the item changes through setItem,
 * which subclasses implement.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.activitystream.ActivityStreamData;

/**
 * The views and variables of the layout bound by ActivityItemBinding.
 */
public abstract class ActivityItemBindingBase extends ViewDataBinding {
  @NonNull
  public final com.zennetec.mobilesky.ui.documents.templates.activitystream.adapter.views.ActivityStreamLayout activityLayout;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView titleTextView;

  /**
   * This class declares no getter, so the item is written through setItem and read only inside the
   * binding.
   */
  @Bindable
  @Nullable
  protected ActivityStreamData.ActivityItem mItem;

  /**
   * The local field count goes to the base binding, which sizes its observable registrations by
   * it.
   */
  protected ActivityItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.zennetec.mobilesky.ui.documents.templates.activitystream.adapter.views.ActivityStreamLayout activityLayout, com.zennetec.sdk.mam.ui.views.TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityLayout = activityLayout;
    this.titleTextView = titleTextView;
  }

  public abstract void setItem(@Nullable ActivityStreamData.ActivityItem mItem);
}
