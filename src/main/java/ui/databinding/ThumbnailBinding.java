/*
 * Declares the thumbnail layout's seven view handles, among them an image, a badge and action and
 * footer rows, and inflates that layout through the data binding library. With no bindable
 * variables, callers work with the fields directly after inflation.
 */
package ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.videoplayer.SixteenByNineFrameLayout;
import com.zennetec.sdk.ui.views.NowImageView;

import app.data2.LayoutRes;

public abstract class ThumbnailBinding extends ViewDataBinding {
  /**
   * Filled from the view whose id is label.
   */
  @NonNull
  public final TextView title;

  /**
   * Filled from the view whose id is imageFrame.
   */
  @NonNull
  public final SixteenByNineFrameLayout videoFrame;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final NowImageView image;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final LinearLayout footer;

  protected ThumbnailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, SixteenByNineFrameLayout videoFrame, ImageView icon, NowImageView image,
      AppCompatImageView badge, LinearLayout actions, LinearLayout footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.videoFrame = videoFrame;
    this.icon = icon;
    this.image = image;
    this.badge = badge;
    this.actions = actions;
    this.footer = footer;
  }

  /**
   * Forwards to the four-argument overload with the default binding component; when attachToRoot
   * is false, root only supplies layout parameters.
   */
  public static ThumbnailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThumbnailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<ThumbnailBinding>inflateInternal(inflater, LayoutRes.thumbnail, root, attachToRoot, bindingComponent);
  }
}
