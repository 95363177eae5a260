/*
 * Abstract binding for R.layout.view_preview_video. It exposes a DownloadProgressButton and the
 * ImageView for the preview frame, and keeps a VideoPreviewView.VideoPreviewState as its bindable
 * state. A subclass implements setState, and getState returns what is stored. The static helpers
 * inflate or wrap the layout through ViewDataBinding, passing DataBindingUtil's default component
 * when none is given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.mobilesky.ui.core.views.DownloadProgressButton;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewView;
import com.zennetec.requestor.mam.intune.R;

/**
 * Binding of an attached video: the preview frame and the download button, bound to the state.
 */
public abstract class ViewPreviewVideoBinding extends ViewDataBinding {
  @NonNull
  public final DownloadProgressButton downloadButton;

  @NonNull
  public final ImageView framePreview;

  /**
   * Null until set; getState reads it back.
   */
  @Bindable
  protected VideoPreviewView.VideoPreviewState mState;

  /**
   * The views arrive from the subclass, which found them in the inflated layout. The fields are
   * final and set only once.
   */
  protected ViewPreviewVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DownloadProgressButton downloadButton,
      ImageView framePreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadButton = downloadButton;
    this.framePreview = framePreview;
  }

  public abstract void setState(@Nullable VideoPreviewView.VideoPreviewState state);

  @Nullable
  public VideoPreviewView.VideoPreviewState getState() {
    return mState;
  }

  @NonNull
  public static ViewPreviewVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPreviewVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the concrete binding for this layout id and returns it as this type.
    return ViewDataBinding.<ViewPreviewVideoBinding>inflateInternal(inflater, R.layout.view_preview_video, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewPreviewVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPreviewVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be a root inflated from view_preview_video; the layout id passed here selects
    // which binding is built.
    return (ViewPreviewVideoBinding) bind(component, view, R.layout.view_preview_video);
  }
}
