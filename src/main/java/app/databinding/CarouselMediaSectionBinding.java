/*
 * Declares the views of a media section row: an image view and a video view with a progress bar, a
 * title block with headline and description, and a button. It also declares a model and a selected
 * flag as bindable variables. The setters are left to a subclass, and the getters return the
 * protected fields those setters write. Static inflate and bind methods obtain an instance for
 * row_alp_list_media_section through the data binding library, using the default component unless
 * one is passed to a deprecated overload.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.clp.sections.AlpMediaSectionModel;
import com.zennetec.sdk.ui.videoplayer.SuperVideoView;
import com.zennetec.sdk.ui.views.NowImageView;

/**
 * Row of a media section: the image or video, the headline, the description and the button.
 */
public abstract class CarouselMediaSectionBinding extends ViewDataBinding {
  @NonNull
  public final NowImageView contentImage;

  @NonNull
  public final SuperVideoView superVideoView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout titleLL;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout mediaButtonLayout;

  @NonNull
  public final TextView mediaButton;

  /**
   * Null until setModel runs; getModel returns it as is.
   */
  @Bindable
  protected AlpMediaSectionModel mModel;

  /**
   * A primitive boolean, so it starts false rather than null and cannot be unset.
   */
  @Bindable
  protected boolean mIsSelected;

  /**
   * Stores the eight views the subclass has located, in the order the layout's fields are
   * declared.
   */
  protected CarouselMediaSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NowImageView contentImage,
      SuperVideoView superVideoView,
      ProgressBar progressBar,
      LinearLayout titleLL,
      TextView title,
      TextView description,
      LinearLayout mediaButtonLayout,
      TextView mediaButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentImage = contentImage;
    this.superVideoView = superVideoView;
    this.progressBar = progressBar;
    this.titleLL = titleLL;
    this.title = title;
    this.description = description;
    this.mediaButtonLayout = mediaButtonLayout;
    this.mediaButton = mediaButton;
  }

  public abstract void setModel(@Nullable AlpMediaSectionModel model);

  @Nullable
  public AlpMediaSectionModel getModel() {
    return mModel;
  }

  public abstract void setIsSelected(boolean isSelected);

  public boolean getIsSelected() {
    return mIsSelected;
  }

  @NonNull
  public static CarouselMediaSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselMediaSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates row_alp_list_media_section, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<CarouselMediaSectionBinding>inflateInternal(inflater, R.layout.row_alp_list_media_section, root, attachToRoot, component);
  }

  @NonNull
  public static CarouselMediaSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout parameters apply to the
    // row.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CarouselMediaSectionBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselMediaSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from row_alp_list_media_section, since bind
    // is given that id.
    return (CarouselMediaSectionBinding) bind(component, view, R.layout.row_alp_list_media_section);
  }
}
