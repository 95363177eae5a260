/*
 * Declares the image card's four view handles and inflates that layout through the data binding
 * library. There are no bindable variables, so callers fill the views directly through these
 * fields.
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
import com.zennetec.sdk.ui.views.NowImageView;

import app.data2.LayoutRes;

public abstract class ImageCardBinding extends ViewDataBinding {
  /**
   * Filled from the view whose id is imageFrame.
   */
  @NonNull
  public final SixteenByNineFrameLayout videoFrame;

  @NonNull
  public final NowImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  protected ImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SixteenByNineFrameLayout videoFrame, NowImageView image, TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoFrame = videoFrame;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
  }

  /**
   * Passes the library's default binding component to the overload below; attachToRoot follows the
   * usual LayoutInflater meaning.
   */
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the image card layout resource with the given component and returns its binding.
   */
  @Deprecated
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<ImageCardBinding>inflateInternal(inflater, LayoutRes.imageCard, root, attachToRoot, bindingComponent);
  }
}
