/*
 * Declares the list item's seven view handles, including a video view inside a frame, and inflates
 * the list item layout through the data binding library. There are no bindable variables; the
 * subclass fills every field from the inflated views, and callers use them directly.
 */
package ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.videoplayer.SixteenByNineFrameLayout;
import com.zennetec.sdk.ui.videoplayer.SuperVideoView;

import app.data2.LayoutRes;

public abstract class ListItemBinding extends ViewDataBinding {
  /**
   * Filled from the view whose id is label.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SuperVideoView video;

  @NonNull
  public final LinearLayout actions;

  /**
   * Unlike the other cards, this binding exposes the outermost layout as a public field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SixteenByNineFrameLayout videoFrame;

  @NonNull
  public final LinearLayout footer;

  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, ImageView icon, SuperVideoView video, LinearLayout actions,
      ConstraintLayout rootLayout, SixteenByNineFrameLayout videoFrame, LinearLayout footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.icon = icon;
    this.video = video;
    this.actions = actions;
    this.rootLayout = rootLayout;
    this.videoFrame = videoFrame;
    this.footer = footer;
  }

  /**
   * Uses the library's default binding component; with attachToRoot true, the item is added to
   * root as it is inflated.
   */
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<ListItemBinding>inflateInternal(inflater, LayoutRes.listItem, root, attachToRoot, bindingComponent);
  }
}
