/*
 * Typed access to the image attachment row: the participant container, the image view and the
 * attachment activity the layout reads. The inflate and bind overloads all pass this layout's id
 * to the data binding library, using the default component unless one is given. They get back the
 * concrete subclass that implements setActivity, and getActivity only returns the stored model.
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
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel;
import com.zennetec.sdk.ui.views.NowImageView;

/**
 * An image attachment of the activity stream: the participant header and the image.
 */
public abstract class RowAttachmentImageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout participant;

  @NonNull
  public final NowImageView image;

  /**
   * Same model type as the file and video attachment rows; null until setActivity runs.
   */
  @Bindable
  protected AttachmentActivityModel mActivity;

  protected RowAttachmentImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout participant,
      NowImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.participant = participant;
    this.image = image;
  }

  public abstract void setActivity(@Nullable AttachmentActivityModel activity);

  @Nullable
  public AttachmentActivityModel getActivity() {
    return mActivity;
  }

  @NonNull
  public static RowAttachmentImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowAttachmentImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only if attachToRoot is true, and returns the binding the
    // library built for this layout.
    return ViewDataBinding.<RowAttachmentImageBinding>inflateInternal(inflater, R.layout.row_activity_stream_activity_attachment_image, root, attachToRoot, component);
  }

  @NonNull
  public static RowAttachmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are not applied, and the caller must add the view
    // itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static RowAttachmentImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowAttachmentImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid for a view inflated from this layout, since the layout id decides which binding
    // class the library returns.
    return (RowAttachmentImageBinding) bind(component, view, R.layout.row_activity_stream_activity_attachment_image);
  }
}
