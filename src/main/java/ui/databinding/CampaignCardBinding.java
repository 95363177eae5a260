/*
 * Declares the campaign card's typed view handles and its two bindable variables, and inflates
 * that layout through the data binding library. The inflate overloads return an instance whose
 * concrete subclass fills the six final view fields and implements both setters. Callers set
 * highlighted and displayTheme, and the subclass turns them into colors, backgrounds and
 * visibility.
 */
package ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.sgv.views.CampaignImageSGVModel;
import com.zennetec.sdk.ui.videoplayer.SixteenByNineFrameLayout;
import com.zennetec.sdk.ui.views.NowImageView;

import app.data2.LayoutRes;

public abstract class CampaignCardBinding extends ViewDataBinding {
  /**
   * Filled from the view with the container id, not from the outermost layout, which the subclass
   * keeps in its own field.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final SixteenByNineFrameLayout videoFrame;

  @NonNull
  public final NowImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Boxed so it can be null; a null value reads as false when bindings run.
   */
  @Bindable
  protected Boolean highlighted;

  @Bindable
  protected CampaignImageSGVModel.DisplayTheme displayTheme;

  protected CampaignCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, View divider, SixteenByNineFrameLayout videoFrame, NowImageView image,
      TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.divider = divider;
    this.videoFrame = videoFrame;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
  }

  /**
   * Uses the library's default binding component; with attachToRoot true, the inflated card is
   * also added to root.
   */
  public static CampaignCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CampaignCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<CampaignCardBinding>inflateInternal(inflater, LayoutRes.campaignCard, root, attachToRoot, bindingComponent);
  }

  public abstract void setHighlighted(@Nullable Boolean highlighted);

  public abstract void setDisplayTheme(@Nullable CampaignImageSGVModel.DisplayTheme displayTheme);
}
