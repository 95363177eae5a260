/*
 * Typed access to the file attachment row: the participant container, the download view and the
 * attachment activity the layout reads. Every inflate and bind overload ends in a data binding
 * library call with this layout's id and either the default or the given component. Each returns
 * the concrete subclass that implements setActivity, and getActivity returns whatever was last
 * stored.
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
import com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel;

/**
 * A file attachment of the activity stream: the participant header and the download row.
 */
public abstract class RowAttachmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout participant;

  @NonNull
  public final DownloadFileView attachment;

  /**
   * Null until setActivity runs.
   */
  @Bindable
  protected AttachmentActivityModel mActivity;

  protected RowAttachmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout participant,
      DownloadFileView attachment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.participant = participant;
    this.attachment = attachment;
  }

  public abstract void setActivity(@Nullable AttachmentActivityModel activity);

  @Nullable
  public AttachmentActivityModel getActivity() {
    return mActivity;
  }

  @NonNull
  public static RowAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding built for it.
    return ViewDataBinding.<RowAttachmentBinding>inflateInternal(inflater, R.layout.row_activity_stream_activity_attachment, root, attachToRoot, component);
  }

  @NonNull
  public static RowAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams and the view stays
    // detached until the caller adds it.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static RowAttachmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowAttachmentBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from this layout; the layout id selects the binding class, which
    // the cast relies on.
    return (RowAttachmentBinding) bind(component, view, R.layout.row_activity_stream_activity_attachment);
  }
}
