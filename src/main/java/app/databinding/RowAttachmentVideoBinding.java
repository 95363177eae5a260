/*
 * Typed access to the video attachment row: the participant container, the video preview and the
 * attachment activity the layout reads. The static factories route every call through the data
 * binding library with this layout's id, defaulting the component when none is passed. They return
 * the concrete subclass that implements setActivity, and getActivity reads back the stored model.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel;

/**
 * A video attachment of the activity stream: the participant header and the video preview.
 */
public abstract class RowAttachmentVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout participant;

  @NonNull
  public final VideoPreviewView video;

  /**
   * Null until setActivity stores a model.
   */
  @Bindable
  protected AttachmentActivityModel mActivity;

  protected RowAttachmentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout participant,
      VideoPreviewView video) {
    super(_bindingComponent, _root, _localFieldCount);
    this.participant = participant;
    this.video = video;
  }

  public abstract void setActivity(@Nullable AttachmentActivityModel activity);

  @Nullable
  public AttachmentActivityModel getActivity() {
    return mActivity;
  }

  @NonNull
  public static RowAttachmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so adapters registered there apply to this row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowAttachmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only if attachToRoot is true, and returns the binding created
    // for this layout.
    return ViewDataBinding.<RowAttachmentVideoBinding>inflateInternal(inflater, R.layout.row_activity_stream_activity_attachment_video, root, attachToRoot, component);
  }

  @NonNull
  public static RowAttachmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static RowAttachmentVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowAttachmentVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout; the layout id picks the binding class the cast expects.
    return (RowAttachmentVideoBinding) bind(component, view, R.layout.row_activity_stream_activity_attachment_video);
  }
}
