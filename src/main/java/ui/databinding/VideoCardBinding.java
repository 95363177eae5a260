/*
 * Declares the video card's title, subtitle, video view and its frame, and inflates the video card
 * layout through the data binding library. No variables are bindable, so callers set content on
 * these fields themselves.
 */
package ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.videoplayer.SixteenByNineFrameLayout;
import com.zennetec.sdk.ui.videoplayer.SuperVideoView;

import app.data2.LayoutRes;

public abstract class VideoCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final SuperVideoView video;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final SixteenByNineFrameLayout videoFrame;

  protected VideoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, SuperVideoView video, TextView subtitle, SixteenByNineFrameLayout videoFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.video = video;
    this.subtitle = subtitle;
    this.videoFrame = videoFrame;
  }

  /**
   * Uses the library's default binding component; with attachToRoot true, the card is added to
   * root.
   */
  public static VideoCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the video card layout resource with the given binding component.
   */
  @Deprecated
  public static VideoCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<VideoCardBinding>inflateInternal(inflater, LayoutRes.videoCard, root, attachToRoot, bindingComponent);
  }
}
